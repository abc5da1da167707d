/*
 * Holds a single schedule row as a flat top-level bean whose fields and accessors repeat
 * WanPlusBean.DataBean.SchdListBean in name and type, so a row can be created and passed around
 * without the nested path. The two classes share no supertype, so copying one into the other by
 * hand means pairing each getter with the matching setter. Int fields default to 0 and object
 * fields to null, and lists are kept by reference.
 */
package com.fenrelia.dianjing.APP.bean;

import java.util.List;

/**
 * Under JavaBean naming getOneScore exposes a property named oneScore and getDateStr one named
 * dateStr, matching the field names exactly.
 */
public class WanPlusItemBean {

    private int eid;
    private String name;
    /**
     * Held as an int beside the String fields date and starttime; each is set on its own, so
     * nothing here keeps them consistent.
     */
    private int timestamp;
    private String date;
    private String starttime;
    private int status;
    private String ename;
    private String oneicon;
    private String twoicon;
    private int startdate;
    /**
     * 0 when unset; setBonum accepts any int, negatives included, with no range enforced.
     */
    private int bonum;
    private String poster;
    private int gametype;
    private int type;
    private int scheduleid;
    private String seedscores;
    private int oneseedid;
    private String oneseedname;
    private int twoseedid;
    private String twoseedname;
    private int onewin;
    private int twowin;
    private int hasvideo;
    private int playernum;
    private String groupname;
    private String jumpto;
    private String esportscache;
    /**
     * With the wildcard type, reading yields only Object, and the returned list accepts no added
     * element except null.
     */
    private List<?> teamlist;
    /**
     * Integer elements may be null, and unboxing such an element to int throws
     * NullPointerException.
     */
    private List<Integer> oneScore;
    private List<Integer> twoScore;
    /**
     * Stored separately from date; changing one does not update the other.
     */
    private String dateStr;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public int getScheduleid() {
        return scheduleid;
    }

    public void setScheduleid(int scheduleid) {
        this.scheduleid = scheduleid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGametype() {
        return gametype;
    }

    public void setGametype(int gametype) {
        this.gametype = gametype;
    }

    public int getOneseedid() {
        return oneseedid;
    }

    public void setOneseedid(int oneseedid) {
        this.oneseedid = oneseedid;
    }

    public String getOneseedname() {
        return oneseedname;
    }

    public void setOneseedname(String oneseedname) {
        this.oneseedname = oneseedname;
    }

    public int getTwoseedid() {
        return twoseedid;
    }

    public void setTwoseedid(int twoseedid) {
        this.twoseedid = twoseedid;
    }

    public String getTwoseedname() {
        return twoseedname;
    }

    public void setTwoseedname(String twoseedname) {
        this.twoseedname = twoseedname;
    }

    public int getOnewin() {
        return onewin;
    }

    public void setOnewin(int onewin) {
        this.onewin = onewin;
    }

    public int getTwowin() {
        return twowin;
    }

    public void setTwowin(int twowin) {
        this.twowin = twowin;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public int getHasvideo() {
        return hasvideo;
    }

    public void setHasvideo(int hasvideo) {
        this.hasvideo = hasvideo;
    }

    public int getBonum() {
        return bonum;
    }

    public void setBonum(int bonum) {
        this.bonum = bonum;
    }

    public String getSeedscores() {
        return seedscores;
    }

    public void setSeedscores(String seedscores) {
        this.seedscores = seedscores;
    }

    public int getPlayernum() {
        return playernum;
    }

    public void setPlayernum(int playernum) {
        this.playernum = playernum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<?> getTeamlist() {
        return teamlist;
    }

    public void setTeamlist(List<?> teamlist) {
        this.teamlist = teamlist;
    }

    public String getOneicon() {
        return oneicon;
    }

    public void setOneicon(String oneicon) {
        this.oneicon = oneicon;
    }

    public String getTwoicon() {
        return twoicon;
    }

    public void setTwoicon(String twoicon) {
        this.twoicon = twoicon;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getStartdate() {
        return startdate;
    }

    public void setStartdate(int startdate) {
        this.startdate = startdate;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getJumpto() {
        return jumpto;
    }

    public void setJumpto(String jumpto) {
        this.jumpto = jumpto;
    }

    /**
     * Returns the stored list itself, so sorting or clearing it alters this bean's scores as well.
     */
    public List<Integer> getOneScore() {
        return oneScore;
    }

    public void setOneScore(List<Integer> oneScore) {
        this.oneScore = oneScore;
    }

    public List<Integer> getTwoScore() {
        return twoScore;
    }

    public void setTwoScore(List<Integer> twoScore) {
        this.twoScore = twoScore;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getEsportscache() {
        return esportscache;
    }

    /**
     * Like every setter here, accepts null and simply overwrites the previous value.
     */
    public void setEsportscache(String esportscache) {
        this.esportscache = esportscache;
    }
}
