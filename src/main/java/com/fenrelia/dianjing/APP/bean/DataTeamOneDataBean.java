/*
 * Plain bean meant for DataTeamBean.onedata, with area and score. Both are kept as strings, so no
 * numeric parsing happens here.
 */
package com.fenrelia.dianjing.APP.bean;

public class DataTeamOneDataBean {

    private String area;
    private String score;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
