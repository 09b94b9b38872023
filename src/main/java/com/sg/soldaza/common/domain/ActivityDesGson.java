/*
 * Gson model for an activity response: BaseGson's shared fields plus a result list of Activitydes
 * entries.
 */
package com.sg.soldaza.common.domain;

import java.util.List;

public class ActivityDesGson extends BaseGson {
    private List<Activitydes> result;

    public List<Activitydes> getResult() {
        return result;
    }

    public void setResult(List<Activitydes> result) {
        this.result = result;
    }
}
