/*
 * Plain Gson model for one activity entry, with its name, description text and integer id; Gson
 * fills it by matching these field names to the JSON keys.
 */
package com.sg.soldaza.common.domain;

public class Activitydes {
    private String activityname;
    private String activitydes;
    private int activityId;

    public String getActivityname() {
        return activityname;
    }

    public void setActivityname(String activityname) {
        this.activityname = activityname;
    }

    public String getActivitydes() {
        return activitydes;
    }

    public void setActivitydes(String activitydes) {
        this.activitydes = activitydes;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }
}
