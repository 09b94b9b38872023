package com.sg.soldaza.common.domain;

public class VersionGson extends BaseGson {

    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
