/*
 * Holds one race list entry as ten plain mutable properties. Each property has a getter and a
 * setter with no logic, so every value is returned exactly as it was set. Because the class is
 * Serializable and every field is a String or a boolean, an instance can go through Java
 * serialization as is.
 */
package com.fenrelia.dianjing.APP.bean;

import java.io.Serializable;

/**
 * 比赛列表条目，team 为 true 时是战队赛
 */
public class SaiShiBean implements Serializable {
    private String id;
    private String name;
    /**
     * Counts are kept as Strings, so comparing enroll_count with max_enroll_count needs parsing
     * first. A null or non-numeric value is not checked anywhere here.
     */
    private String enroll_count;
    private String max_enroll_count;
    /**
     * This is a primitive boolean, so it reads false until it is set.
     */
    private boolean team;
    private String total_reward;
    /**
     * The time is stored as whatever text was set; no date format is enforced.
     */
    private String enroll_start_time;
    private String status;
    private String banner_url;
    private String icon_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnroll_count() {
        return enroll_count;
    }

    public void setEnroll_count(String enroll_count) {
        this.enroll_count = enroll_count;
    }

    public String getMax_enroll_count() {
        return max_enroll_count;
    }

    public void setMax_enroll_count(String max_enroll_count) {
        this.max_enroll_count = max_enroll_count;
    }

    public boolean isTeam() {
        return team;
    }

    public void setTeam(boolean team) {
        this.team = team;
    }

    public String getTotal_reward() {
        return total_reward;
    }

    public void setTotal_reward(String total_reward) {
        this.total_reward = total_reward;
    }

    public String getEnroll_start_time() {
        return enroll_start_time;
    }

    public void setEnroll_start_time(String enroll_start_time) {
        this.enroll_start_time = enroll_start_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }
}
