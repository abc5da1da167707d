/*
 * Wraps a list of TaskInfoBase groups with a next_time string; both fields are plain stored
 * values, null until their setters run.
 */
package com.fenrelia.dianjing.APP.bean;

import java.util.List;

public class TaskInfoBaseList {
    private String next_time;
    private List<TaskInfoBase> list;

    public String getNext_time() {
        return next_time;
    }

    public void setNext_time(String next_time) {
        this.next_time = next_time;
    }

    public List<TaskInfoBase> getList() {
        return list;
    }

    public void setList(List<TaskInfoBase> list) {
        this.list = list;
    }
}
