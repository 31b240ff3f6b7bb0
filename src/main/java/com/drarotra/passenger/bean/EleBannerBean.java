/*
 * Holds a reply made of an info string, an int status and a list of ListBean entries, each pairing
 * an int id with a slide_src string. Plain getters and setters store and return values without
 * checks or copying.
 */
package com.drarotra.passenger.bean;

import com.drarotra.passenger.model.BaseBean;

import java.util.List;

public class EleBannerBean extends BaseBean {


    private String info;
    private int status;
    /**
     * The list returned by getList is the stored instance, so changes made through it alter this
     * object; it stays null until setList is called.
     */
    private List<ListBean> list;


    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry of the list, holding only an int id and a slide_src string.
     */
    public static class ListBean {
        private int id;
        private String slide_src;

        public int getId() {
            return id;
        }

        public String getSlide_src() {
            return slide_src;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSlide_src(String slide_src) {
            this.slide_src = slide_src;
        }
    }
}
