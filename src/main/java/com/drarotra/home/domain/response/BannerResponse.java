/*
 * Holds a banner list reply: an info message, an integer status and a list of slide entries, each
 * with an id, an image source string and a type. There is no logic; each accessor reads or writes
 * its field directly.
 */
package com.drarotra.home.domain.response;

import java.util.List;

public class BannerResponse {

    private String info;
    private int status;
    /**
     * Null until setList is called; the getter hands back the stored list itself, so changes made
     * through it show up in this object.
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

        private int id;
        private String slide_src;
        private int type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSlide_src() {
            return slide_src;
        }

        public void setSlide_src(String slide_src) {
            this.slide_src = slide_src;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
