/*
 * Plain bean with a player's avatar and name strings. It has only getters and setters, with no
 * validation and no default other than null.
 */
package com.fenrelia.dianjing.APP.bean;

public class DetailPlayerInfo {

    private String avatar;
    private String name;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
