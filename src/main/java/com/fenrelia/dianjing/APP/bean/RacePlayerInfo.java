/*
 * Data holder for one entry of a race's enroll_show_list: avatar URL, enroll id and uid as
 * strings, with plain getters and setters.
 */
package com.fenrelia.dianjing.APP.bean;

public class RacePlayerInfo {
    private String avatar_url;
    private String enroll_id;
    private String uid;

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getEnroll_id() {
        return enroll_id;
    }

    public void setEnroll_id(String enroll_id) {
        this.enroll_id = enroll_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
