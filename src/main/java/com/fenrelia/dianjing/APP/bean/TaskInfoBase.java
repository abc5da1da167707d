/*
 * Groups a list of TaskInfoHelper entries with two day-time strings; the list is stored and
 * returned by reference, and all three fields stay null until set.
 */
package com.fenrelia.dianjing.APP.bean;

import java.util.List;

public class TaskInfoBase {
    private List<TaskInfoHelper> data_list;
    private String day_time;
    private String day_time_str;

    public List<TaskInfoHelper> getData_list() {
        return data_list;
    }

    public void setData_list(List<TaskInfoHelper> data_list) {
        this.data_list = data_list;
    }

    public String getDay_time() {
        return day_time;
    }

    public void setDay_time(String day_time) {
        this.day_time = day_time;
    }

    public String getDay_time_str() {
        return day_time_str;
    }

    public void setDay_time_str(String day_time_str) {
        this.day_time_str = day_time_str;
    }
}
