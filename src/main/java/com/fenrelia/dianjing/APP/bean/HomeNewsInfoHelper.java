/*
 * Wrapper whose single list field holds the HomeNewsInfo entries for a home feed's news_list.
 */
package com.fenrelia.dianjing.APP.bean;

import java.util.List;

public class HomeNewsInfoHelper {
    private List<HomeNewsInfo> list;

    public List<HomeNewsInfo> getList() {
        return list;
    }

    public void setList(List<HomeNewsInfo> list) {
        this.list = list;
    }
}
