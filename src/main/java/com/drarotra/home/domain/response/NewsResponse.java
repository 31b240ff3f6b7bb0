/*
 * Holds a news list reply with the same info, status and list layout as the banner reply. Each
 * entry carries a news_id, an image source, an add time, an author, a title and an intro instead
 * of an id and a type. The accessors only read and write fields.
 */
package com.drarotra.home.domain.response;

import java.util.List;

public class NewsResponse {

    private String info;
    private int status;
    /**
     * Stays null when no list was set, so callers that iterate it must check for null first.
     */
    private List<ListBean> list;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int news_id;
        private String slide_src;
        /**
         * addtime is kept as a String, not a parsed date or number, so whoever reads it has to do
         * any ordering or formatting.
         */
        private String addtime;
        private String author;
        private String title;
        private String intro;

        public int getNews_id() {
            return news_id;
        }

        public void setNews_id(int news_id) {
            this.news_id = news_id;
        }

        public String getSlide_src() {
            return slide_src;
        }

        public void setSlide_src(String slide_src) {
            this.slide_src = slide_src;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
    }
}
