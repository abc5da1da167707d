/*
 * Holds one match entry as a mutable bean: twenty private fields, each read and written only
 * through its own public getter and setter, with no validation, defaults or derived values. Every
 * field, even the scores, win counts, times and best-of count, is a String or a List of String, so
 * any arithmetic or ordering on them needs the caller to parse first. The class sets nothing
 * itself, so each field stays null until its setter runs.
 */
package com.fenrelia.dianjing.APP.bean;

import java.util.List;

/**
 * Under JavaBean naming the accessors keep the underscores, so getTeam_a_win exposes a property
 * named team_a_win, not teamAWin.
 */
public class TaskInfo {
    private String team_a_win;
    private String team_b_logo;
    private String bo;
    private String set_clock_id;
    /**
     * The setter stores the caller's list object itself, and the getter returns that same object,
     * so adding to the returned list changes this bean and any other holder of that list.
     */
    private List<String> team_a_win_record;
    private String set_clock;
    private String team_b_name;
    private String league_id;
    private String stage;
    private String start_time;
    private String type;
    private String team_a_logo;
    private String team_a_name;
    /**
     * Scores are text, and text order differs from number order: "10".compareTo("9") is negative,
     * so parse both scores before ranking teams.
     */
    private String team_a_score;
    private String status;
    private String team_b_win;
    private String match_id;
    private String team_b_score;
    private List<String> team_b_win_record;
    private String exist_data;

    /**
     * Returns null, not an empty string, when setBo has never been called.
     */
    public String getBo() {
        return bo;
    }

    public void setBo(String bo) {
        this.bo = bo;
    }

    public String getExist_data() {
        return exist_data;
    }

    public void setExist_data(String exist_data) {
        this.exist_data = exist_data;
    }

    public String getLeague_id() {
        return league_id;
    }

    public void setLeague_id(String league_id) {
        this.league_id = league_id;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getSet_clock() {
        return set_clock;
    }

    public void setSet_clock(String set_clock) {
        this.set_clock = set_clock;
    }

    public String getSet_clock_id() {
        return set_clock_id;
    }

    public void setSet_clock_id(String set_clock_id) {
        this.set_clock_id = set_clock_id;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTeam_a_logo() {
        return team_a_logo;
    }

    public void setTeam_a_logo(String team_a_logo) {
        this.team_a_logo = team_a_logo;
    }

    public String getTeam_a_name() {
        return team_a_name;
    }

    public void setTeam_a_name(String team_a_name) {
        this.team_a_name = team_a_name;
    }

    public String getTeam_a_score() {
        return team_a_score;
    }

    public void setTeam_a_score(String team_a_score) {
        this.team_a_score = team_a_score;
    }

    public String getTeam_a_win() {
        return team_a_win;
    }

    public void setTeam_a_win(String team_a_win) {
        this.team_a_win = team_a_win;
    }

    public List<String> getTeam_a_win_record() {
        return team_a_win_record;
    }

    public void setTeam_a_win_record(List<String> team_a_win_record) {
        this.team_a_win_record = team_a_win_record;
    }

    public String getTeam_b_logo() {
        return team_b_logo;
    }

    public void setTeam_b_logo(String team_b_logo) {
        this.team_b_logo = team_b_logo;
    }

    public String getTeam_b_name() {
        return team_b_name;
    }

    public void setTeam_b_name(String team_b_name) {
        this.team_b_name = team_b_name;
    }

    public String getTeam_b_win() {
        return team_b_win;
    }

    public void setTeam_b_win(String team_b_win) {
        this.team_b_win = team_b_win;
    }

    public List<String> getTeam_b_win_record() {
        return team_b_win_record;
    }

    public void setTeam_b_win_record(List<String> team_b_win_record) {
        this.team_b_win_record = team_b_win_record;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTeam_b_score() {
        return team_b_score;
    }

    public void setTeam_b_score(String team_b_score) {
        this.team_b_score = team_b_score;
    }
}
