/*
 * Holds a three-level structure as nested mutable beans: WanPlusBean carries ret, code, msg and a
 * DataBean, and DataBean carries two flags, two int calendar bounds and a list of SchdListBean
 * rows. A reader walks getData, then getSchdList, then each row's getters, checking for null at
 * each step because no field is initialised. The nested classes are static, so a DataBean or a row
 * can be built on its own with no enclosing WanPlusBean. No method validates or derives anything;
 * each accessor only reads or writes its own field.
 */
package com.fenrelia.dianjing.APP.bean;

import java.util.List;

public class WanPlusBean {

    /**
     * ret and code are ints, so a value never set reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int ret;
    private int code;
    private String msg;
    /**
     * Null until setData runs, so check it before calling getSchdList on the result.
     */
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Being static, it is created with new WanPlusBean.DataBean() and keeps no link to any outer
     * bean; the same DataBean can be set on several WanPlusBean objects and is shared, not copied.
     */
    public static class DataBean {

        /**
         * Both flags default to false; their getters use the is prefix, so JavaBean naming exposes
         * them as properties leftOver and rightOver.
         */
        private boolean leftOver;
        private boolean rightOver;
        /**
         * The two bounds are independent ints defaulting to 0; the setters accept any pair,
         * including a start above the end.
         */
        private int calendarStart;
        private int calendarEnd;
        /**
         * getSchdList returns the very list passed to setSchdList, and it is null, not empty,
         * until that setter runs.
         */
        private List<SchdListBean> schdList;

        public List<SchdListBean> getSchdList() {
            return schdList;
        }

        public void setSchdList(List<SchdListBean> schdList) {
            this.schdList = schdList;
        }

        public boolean isLeftOver() {
            return leftOver;
        }

        public void setLeftOver(boolean leftOver) {
            this.leftOver = leftOver;
        }

        public boolean isRightOver() {
            return rightOver;
        }

        public void setRightOver(boolean rightOver) {
            this.rightOver = rightOver;
        }

        public int getCalendarStart() {
            return calendarStart;
        }

        public void setCalendarStart(int calendarStart) {
            this.calendarStart = calendarStart;
        }

        public int getCalendarEnd() {
            return calendarEnd;
        }

        public void setCalendarEnd(int calendarEnd) {
            this.calendarEnd = calendarEnd;
        }

        /**
         * Row type held in schdList; static, so a row can be built with new
         * WanPlusBean.DataBean.SchdListBean() without outer instances. Its fields match
         * WanPlusItemBean one for one in name and type, yet the two classes share no supertype, so
         * neither can be used where the other is expected.
         */
        public static class SchdListBean {

            /**
             * Every int field here defaults to 0, so an unset id, count or status reads the same
             * as a real 0.
             */
            private int eid;
            private String name;
            /**
             * timestamp and startdate are ints while date and starttime are Strings; no accessor
             * converts between them, so setting one leaves the others unchanged and they can
             * disagree.
             */
            private int timestamp;
            private String date;
            private String starttime;
            private int status;
            private String ename;
            private String oneicon;
            private String twoicon;
            private int startdate;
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
             * The wildcard lets setTeamlist take a list of any element type, but through
             * getTeamlist elements can be read only as Object and nothing except null can be
             * added.
             */
            private List<?> teamlist;
            /**
             * Elements are boxed Integers and may be null; unboxing a null one, as in int s =
             * getOneScore().get(0), throws NullPointerException.
             */
            private List<Integer> oneScore;
            private List<Integer> twoScore;
            /**
             * Kept apart from date; setting either leaves the other as it was.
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

            /**
             * Status is an int here, 0 when unset, whereas TaskInfo keeps its status as a String,
             * so values from the two need converting before they are compared.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getEsportscache() {
                return esportscache;
            }

            public void setEsportscache(String esportscache) {
                this.esportscache = esportscache;
            }
        }
    }
}
