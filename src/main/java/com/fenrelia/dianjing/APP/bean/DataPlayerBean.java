/*
 * Plain bean for one player: player_id, nick_name, team_name and avatar as strings, plus a nested
 * DataPlayerOneDataBean under onedata. It has only getters and setters. Its snake_case names match
 * JSON keys of exactly that spelling when a mapper fills it by property name.
 */
package com.fenrelia.dianjing.APP.bean;

public class DataPlayerBean {

    private String player_id;
    private String nick_name;
    private String team_name;
    private String avatar;
    private DataPlayerOneDataBean onedata;

    public String getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(String player_id) {
        this.player_id = player_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public DataPlayerOneDataBean getOnedata() {
        return onedata;
    }

    public void setOnedata(DataPlayerOneDataBean onedata) {
        this.onedata = onedata;
    }
}
