/*
 * Plain bean for one team: team_id, name, short_name and logo strings, plus a nested
 * DataTeamOneDataBean under onedata. It has no logic, and every field stays null until its setter,
 * or a mapper using these property names, sets it.
 */
package com.fenrelia.dianjing.APP.bean;

public class DataTeamBean {

    private String team_id;
    private String name;
    private String short_name;
    private String logo;
    private DataTeamOneDataBean onedata;

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public DataTeamOneDataBean getOnedata() {
        return onedata;
    }

    public void setOnedata(DataTeamOneDataBean onedata) {
        this.onedata = onedata;
    }
}
