/*
 * Top-level holder for a home feed: a list of HomeLunBoInfo entries, plus a HomeNewsInfoHelper
 * that wraps the news list one level deeper.
 */
package com.fenrelia.dianjing.APP.bean;

import java.util.List;

public class HomeBeanHelper {
    private List<HomeLunBoInfo> lunbo;
    /**
     * news_list is an object, not a list; its entries are reached through getList().
     */
    private HomeNewsInfoHelper news_list;

    public List<HomeLunBoInfo> getLunbo() {
        return lunbo;
    }

    public void setLunbo(List<HomeLunBoInfo> lunbo) {
        this.lunbo = lunbo;
    }

    public HomeNewsInfoHelper getNews_list() {
        return news_list;
    }

    public void setNews_list(HomeNewsInfoHelper news_list) {
        this.news_list = news_list;
    }
}
