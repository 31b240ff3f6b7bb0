/*
 * Holds a reply with an info string, an int status and one ListBean carrying two String lists,
 * bicycle_type and brand. Getters return the stored references and setters replace them with no
 * checks or copying.
 */
package com.drarotra.passenger.bean;

import com.drarotra.passenger.model.BaseBean;

import java.util.List;

public class EleMoreFilterBean extends BaseBean{

    private String info;
    private int status;
    /**
     * A single ListBean, not a list; null until setList is called.
     */
    private ListBean list;

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public ListBean getList() {
        return list;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Two independent String lists; nothing ties their lengths or order together, so each must be
     * read on its own.
     */
    public static class ListBean {
        private List<String> bicycle_type;
        private List<String> brand;

        public List<String> getBicycle_type() {
            return bicycle_type;
        }

        public List<String> getBrand() {
            return brand;
        }

        public void setBicycle_type(List<String> bicycle_type) {
            this.bicycle_type = bicycle_type;
        }

        public void setBrand(List<String> brand) {
            this.brand = brand;
        }
    }
}
