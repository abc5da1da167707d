/*
 * Bean for one news article. NewsDtailActivity fills it from the data object and reads title, pic
 * and content. The id and watch_count fields are stored but not read by that screen. Every field
 * is a string and stays null when the JSON lacks it.
 */
package com.fenrelia.dianjing.APP.bean;

public class HaoFangNewsInfo {
    private String id;
    private String title;
    private String watch_count;
    private String pic;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWatch_count() {
        return watch_count;
    }

    public void setWatch_count(String watch_count) {
        this.watch_count = watch_count;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
