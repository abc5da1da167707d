/*
 * Plain data holder for per-player detail values. All twelve fields are strings with matching
 * getters and setters and no logic, so numeric-looking values such as KDA, mvp and score are never
 * parsed here.
 */
package com.fenrelia.dianjing.APP.bean;

public class DataPlayerOneDataBean {

    private String aga;
    /**
     * birthday is held as text; no date parsing or validation happens in this bean.
     */
    private String birthday;
    private String country;
    private String constellation;
    /**
     * KDA is the one field named in capitals, and its accessors, getKDA and setKDA, keep that
     * spelling.
     */
    private String KDA;
    /**
     * live_room and wei_bo are plain strings; the bean does not check their format.
     */
    private String live_room;
    private String mvp;
    private String score;
    private String surfing;
    private String svp;
    private String war_criminal;
    private String wei_bo;

    public String getAga() {
        return aga;
    }

    public void setAga(String aga) {
        this.aga = aga;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getKDA() {
        return KDA;
    }

    public void setKDA(String KDA) {
        this.KDA = KDA;
    }

    public String getLive_room() {
        return live_room;
    }

    public void setLive_room(String live_room) {
        this.live_room = live_room;
    }

    public String getMvp() {
        return mvp;
    }

    public void setMvp(String mvp) {
        this.mvp = mvp;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSurfing() {
        return surfing;
    }

    public void setSurfing(String surfing) {
        this.surfing = surfing;
    }

    public String getSvp() {
        return svp;
    }

    public void setSvp(String svp) {
        this.svp = svp;
    }

    public String getWar_criminal() {
        return war_criminal;
    }

    public void setWar_criminal(String war_criminal) {
        this.war_criminal = war_criminal;
    }

    public String getWei_bo() {
        return wei_bo;
    }

    public void setWei_bo(String wei_bo) {
        this.wei_bo = wei_bo;
    }
}
