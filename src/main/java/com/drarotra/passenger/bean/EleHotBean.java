/*
 * Holds a reply with an info string, an int status and a list of ListBean entries, each giving an
 * id, name, main_pic, price and origin_price. Getters return stored values or references and
 * setters overwrite them with no checks.
 */
package com.drarotra.passenger.bean;

import com.drarotra.passenger.model.BaseBean;

import java.util.List;

public class EleHotBean extends BaseBean {

    private String info;
    private int status;
    /**
     * getList returns this stored list itself or null before setList, never a copy.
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
     * Unlike the item classes in EleMoreBean and EleDetailBean, price and origin_price here are
     * Strings, so they need parsing before arithmetic or numeric comparison.
     */
    public static class ListBean {
        private int id;
        private String name;
        private String main_pic;
        /**
         * Held as text exactly as set; a null or non-numeric value is accepted here and only fails
         * where it is parsed.
         */
        private String price;
        private String origin_price;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public String getPrice() {
            return price;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }
    }
}
