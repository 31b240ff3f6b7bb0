/*
 * Holds the server's van list as read-only values: getters only, no setters, so the fields can be
 * filled only from outside by reflection, as JSON parsers do.
 */
package com.drarotra.passenger.bean;

import java.util.List;

/**
 * Answer of /user/trans/transCarInfo: the freight van types offered in a city, with their load,
 * size and starting price.
 */
public class TransCarInfoBean {

    private int status;
    /**
     * Null when the answer carries no list; status is then 0 unless it was set.
     */
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private String load;
        private String size;
        private String volume;
        /**
         * Price, load, size and volume are kept as text; a caller needing arithmetic must parse
         * them itself.
         */
        private String start_mileage_cost;
        private String pic;
        private String detail_pic;
        private String intro;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLoad() {
            return load;
        }

        public String getSize() {
            return size;
        }

        public String getVolume() {
            return volume;
        }

        public String getStart_mileage_cost() {
            return start_mileage_cost;
        }

        public String getPic() {
            return pic;
        }

        public String getDetail_pic() {
            return detail_pic;
        }

        public String getIntro() {
            return intro;
        }
    }
}
