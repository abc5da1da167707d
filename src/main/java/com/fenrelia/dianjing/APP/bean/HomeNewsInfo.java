/*
 * Serializable bean passed whole in an Intent to HomeNewsDtailActivity. That screen shows the
 * title and loads each URL in purl as an image.
 */
package com.fenrelia.dianjing.APP.bean;

import java.io.Serializable;
import java.util.List;

public class HomeNewsInfo implements Serializable {
    private String title;
    private List<String> purl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getPurl() {
        return purl;
    }

    public void setPurl(List<String> purl) {
        this.purl = purl;
    }
}
