/*
 * Holds a reply with an info string, an int status and a list of ListBean entries, each with an
 * id, name, main_pic and int prices. Getters return stored values or references and setters
 * overwrite them with no checks.
 */
package com.drarotra.passenger.bean;

import com.drarotra.passenger.model.BaseBean;

import java.util.List;

public class EleMoreBean extends BaseBean{

    private String info;
    private int status;
    /**
     * Null until setList is called; getList returns the stored list itself, so changes through it
     * alter this bean.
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
     * Same fields as EleHotBean.ListBean, but price and origin_price are ints here, so the two
     * item types cannot share price-handling code unchanged.
     */
    public static class ListBean {
        private int id;
        private String name;
        private String main_pic;
        /**
         * Whole numbers only; both price fields default to 0 when never set.
         */
        private int price;
        private int origin_price;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public int getPrice() {
            return price;
        }

        public int getOrigin_price() {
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

        public void setPrice(int price) {
            this.price = price;
        }

        public void setOrigin_price(int origin_price) {
            this.origin_price = origin_price;
        }
    }
}
