/*
 * Holds a shipment-tracking result: status and info at the top, then one Detail with an express
 * number, a company name and a list of Traces, each made of time, station and remark strings. All
 * classes are plain mutable holders with no logic, so unset fields read as null, or 0 for status.
 */
package com.drarotra.merchant.domain.response;

import java.util.List;

public class LogisticsResponse {

    private String info;
    private int status;

    /**
     * Despite its name, this field holds a single Detail, not a collection; the actual list sits
     * one level down in Detail.traces.
     */
    private Detail list;

    public String getInfo() {
        return info;
    }

    public Detail getList() {
        return list;
    }

    public int getStatus() {
        return status;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setList(Detail list) {
        this.list = list;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class Detail {
        private String express_no;
        private String express_company;

        /**
         * Null when never set, so callers that iterate over it should check first.
         * OrderListResponse.OrderInfo.Express has the same three-field shape, but it is a separate
         * type.
         */
        private List<Traces> traces;

        public String getExpress_company() {
            return express_company;
        }

        public String getExpress_no() {
            return express_no;
        }

        public List<Traces> getTraces() {
            return traces;
        }

        public void setExpress_company(String express_company) {
            this.express_company = express_company;
        }

        public void setExpress_no(String express_no) {
            this.express_no = express_no;
        }

        public void setTraces(List<Traces> traces) {
            this.traces = traces;
        }

        public static class Traces {
            private String accept_time;
            private String accept_station;
            private String remark;

            public String getAccept_station() {
                return accept_station;
            }

            public String getAccept_time() {
                return accept_time;
            }

            public String getRemark() {
                return remark;
            }

            public void setAccept_station(String accept_station) {
                this.accept_station = accept_station;
            }

            public void setAccept_time(String accept_time) {
                this.accept_time = accept_time;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
