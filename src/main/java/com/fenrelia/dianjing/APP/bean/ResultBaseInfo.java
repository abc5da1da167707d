/*
 * Data holder for a match result header. It holds battle_num as text, nested match and league
 * objects, and one ResultBaseHelper per side, each with a plain getter and setter.
 */
package com.fenrelia.dianjing.APP.bean;

public class ResultBaseInfo {

    private String battle_num;
    private ResultBaseMatch match_info;
    private ResultBaseLeague league_info;
    /**
     * team_a_info and team_b_info share the ResultBaseHelper type, so the same code can read
     * either side; only the field names tell the sides apart.
     */
    private ResultBaseHelper team_a_info;
    private ResultBaseHelper team_b_info;

    public String getBattle_num() {
        return battle_num;
    }

    public void setBattle_num(String battle_num) {
        this.battle_num = battle_num;
    }

    public ResultBaseMatch getMatch_info() {
        return match_info;
    }

    public void setMatch_info(ResultBaseMatch match_info) {
        this.match_info = match_info;
    }

    public ResultBaseLeague getLeague_info() {
        return league_info;
    }

    public void setLeague_info(ResultBaseLeague league_info) {
        this.league_info = league_info;
    }

    public ResultBaseHelper getTeam_a_info() {
        return team_a_info;
    }

    public void setTeam_a_info(ResultBaseHelper team_a_info) {
        this.team_a_info = team_a_info;
    }

    public ResultBaseHelper getTeam_b_info() {
        return team_b_info;
    }

    public void setTeam_b_info(ResultBaseHelper team_b_info) {
        this.team_b_info = team_b_info;
    }
}
