/*
 * Adds three read-only fields to BaseGson: a version name, a url and an int versioncode.
 * versioncode compares numerically, which the version string does not.
 */
package com.sg.soldaza.common.domain;

public class VersionGson extends BaseGson {

    private String version;
    private String url;
    private int versioncode;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public int getVersioncode() {
        return versioncode;
    }
}
