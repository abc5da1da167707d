/*
 * Holds one hero statistics record for a league. It is a plain data holder in which every field
 * has a getter and setter and no logic, so a bean-based JSON parser such as fastjson, which the
 * app uses elsewhere, can fill it by property name.
 */
package com.fenrelia.dianjing.APP.bean;

public class DataHeroBean {

    private String _id;
    /**
     * Counts are kept as strings while the three rates are floats, so count values stay text and
     * rate values are numbers; a rate that is never set stays 0.0.
     */
    private String ban_count;
    private float ban_rate;
    private String hero_avatar;
    private String hero_id;
    private String hero_name;
    /**
     * Each name has a separate _en string beside it, and nothing in the bean ties the two values
     * together.
     */
    private String hero_name_en;
    /**
     * kda is stored as text and is never parsed or formatted here.
     */
    private String kda;
    private String league_id;
    private String league_name;
    private String league_name_en;
    /**
     * onedata holds a nested DataHeroOneDataBean carrying echelon and rank strings, and is null
     * until it is set.
     */
    private DataHeroOneDataBean onedata;
    /**
     * onetype and range_type are free strings; the bean enforces no set of allowed values.
     */
    private String onetype;
    private String pick_count;
    private float pick_rate;
    private String range_type;
    private String win_count;
    private float win_rate;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getBan_count() {
        return ban_count;
    }

    public void setBan_count(String ban_count) {
        this.ban_count = ban_count;
    }

    /**
     * Returns the raw float unchanged; no scaling to a percentage happens in the bean.
     */
    public float getBan_rate() {
        return ban_rate;
    }

    public void setBan_rate(float ban_rate) {
        this.ban_rate = ban_rate;
    }

    public String getHero_avatar() {
        return hero_avatar;
    }

    public void setHero_avatar(String hero_avatar) {
        this.hero_avatar = hero_avatar;
    }

    public String getHero_id() {
        return hero_id;
    }

    public void setHero_id(String hero_id) {
        this.hero_id = hero_id;
    }

    public String getHero_name() {
        return hero_name;
    }

    public void setHero_name(String hero_name) {
        this.hero_name = hero_name;
    }

    public String getHero_name_en() {
        return hero_name_en;
    }

    public void setHero_name_en(String hero_name_en) {
        this.hero_name_en = hero_name_en;
    }

    public String getKda() {
        return kda;
    }

    public void setKda(String kda) {
        this.kda = kda;
    }

    public String getLeague_id() {
        return league_id;
    }

    public void setLeague_id(String league_id) {
        this.league_id = league_id;
    }

    public String getLeague_name() {
        return league_name;
    }

    public void setLeague_name(String league_name) {
        this.league_name = league_name;
    }

    public String getLeague_name_en() {
        return league_name_en;
    }

    public void setLeague_name_en(String league_name_en) {
        this.league_name_en = league_name_en;
    }

    public DataHeroOneDataBean getOnedata() {
        return onedata;
    }

    public void setOnedata(DataHeroOneDataBean onedata) {
        this.onedata = onedata;
    }

    public String getOnetype() {
        return onetype;
    }

    public void setOnetype(String onetype) {
        this.onetype = onetype;
    }

    public String getPick_count() {
        return pick_count;
    }

    public void setPick_count(String pick_count) {
        this.pick_count = pick_count;
    }

    public float getPick_rate() {
        return pick_rate;
    }

    public void setPick_rate(float pick_rate) {
        this.pick_rate = pick_rate;
    }

    public String getRange_type() {
        return range_type;
    }

    public void setRange_type(String range_type) {
        this.range_type = range_type;
    }

    public String getWin_count() {
        return win_count;
    }

    public void setWin_count(String win_count) {
        this.win_count = win_count;
    }

    public float getWin_rate() {
        return win_rate;
    }

    public void setWin_rate(float win_rate) {
        this.win_rate = win_rate;
    }

}
