/*
 * Holds a team's logo, name, introduction and player list as plain properties with no logic.
 */
package com.fenrelia.dianjing.APP.bean;

import java.util.List;

public class TeamDetailInfo {

    private String logo;
    private String name;
    private String introduction;
    /**
     * The list reference is stored and returned as given, so changes made through getPlayers show
     * in this object. It stays null until it is set.
     */
    private List<DetailPlayerInfo> players;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public List<DetailPlayerInfo> getPlayers() {
        return players;
    }

    public void setPlayers(List<DetailPlayerInfo> players) {
        this.players = players;
    }
}
