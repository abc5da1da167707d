/*
 * Plain bean for a player profile: avatar, nickname, country, real_name, introduction, team_name
 * and team_logo, all strings. It only stores values through getters and setters. Nothing here
 * formats, validates or defaults them, so an absent field stays null and every reader has to allow
 * for that. The snake_case names are the property names a mapper would match against JSON keys.
 */
package com.fenrelia.dianjing.APP.bean;

public class PlayerInfo {

    private String avatar;
    private String nickname;
    private String country;
    private String real_name;
    private String introduction;
    private String team_name;
    private String team_logo;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getTeam_logo() {
        return team_logo;
    }

    public void setTeam_logo(String team_logo) {
        this.team_logo = team_logo;
    }
}
