/*
 * Data holder for one comparison row between two teams. It holds a desc string and, for each side,
 * a num value and a str value, all kept as text with plain getters and setters.
 */
package com.fenrelia.dianjing.APP.bean;

public class ResultDetailInfo {

    /**
     * desc : 类型
     * team_a_num : 数值
     * team_a_str : 字符
     * team_b_num : 数值2
     * team_b_str : 字符2
     */

    private String desc;
    /**
     * The _num values are strings, so comparing the two sides numerically needs parsing first, and
     * an unset value comes back from its getter as null.
     */
    private String team_a_num;
    private String team_a_str;
    private String team_b_num;
    private String team_b_str;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTeam_a_num() {
        return team_a_num;
    }

    public void setTeam_a_num(String team_a_num) {
        this.team_a_num = team_a_num;
    }

    public String getTeam_a_str() {
        return team_a_str;
    }

    public void setTeam_a_str(String team_a_str) {
        this.team_a_str = team_a_str;
    }

    public String getTeam_b_num() {
        return team_b_num;
    }

    public void setTeam_b_num(String team_b_num) {
        this.team_b_num = team_b_num;
    }

    public String getTeam_b_str() {
        return team_b_str;
    }

    public void setTeam_b_str(String team_b_str) {
        this.team_b_str = team_b_str;
    }
}
