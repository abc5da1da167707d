/*
 * Nested beans that mirror a JSON document shaped as data.list[]. Each list entry is a ListBean
 * with article id, title, created, banner and content. GameDetailActivity also parses a detail
 * response's data object straight into a ListBean, so the inner class is used on its own as well
 * as inside the list.
 */
package com.fenrelia.dianjing.APP.bean;

import java.util.List;

/**
 * 俱乐部资讯列表，data.list 为资讯条目
 */
public class HomeNewsList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an outer HomeNewsList instance. This is what lets a
     * mapper build it directly.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Static for the same reason, which lets GameDetailActivity parse it on its own.
         */
        public static class ListBean {
            /**
             * An int rather than a string, so it reads 0 when the value was never set.
             */
            private int articleid;
            private String title;
            private String created;
            private String banner;
            /**
             * Holds HTML. GameDetailActivity strips the tags before showing it.
             */
            private String content;

            public int getArticleid() {
                return articleid;
            }

            public void setArticleid(int articleid) {
                this.articleid = articleid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreated() {
                return created;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public String getBanner() {
                return banner;
            }

            public void setBanner(String banner) {
                this.banner = banner;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
