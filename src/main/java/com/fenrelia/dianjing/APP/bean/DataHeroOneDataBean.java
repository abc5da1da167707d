/*
 * Nested data holder for a hero record's onedata field: two strings, echelon and rank, with plain
 * getters and setters.
 */
package com.fenrelia.dianjing.APP.bean;

public class DataHeroOneDataBean {

    private String echelon;
    private String rank;

    public String getEchelon() {
        return echelon;
    }

    public void setEchelon(String echelon) {
        this.echelon = echelon;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
