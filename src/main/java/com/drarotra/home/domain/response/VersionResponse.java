/*
 * Holds a version reply whose only content is a nested visioninfo object with paired andro_ and
 * ios_ fields plus a title and min_nums. There is no logic; each accessor touches one field, so
 * unset Strings read as null and unset ints read as 0.
 */
package com.drarotra.home.domain.response;

public class VersionResponse {

    /**
     * Null until setVisioninfo is called, so reading any nested field needs a null check on this
     * first.
     */
    private VisioninfoBean visioninfo;

    public VisioninfoBean getVisioninfo() {
        return visioninfo;
    }

    public void setVisioninfo(VisioninfoBean visioninfo) {
        this.visioninfo = visioninfo;
    }

    public static class VisioninfoBean {

        /**
         * The two prefixes do not share types: andro_min_vision and andro_vision are int, while
         * ios_min_vision and ios_vision are String. Comparisons written for one side cannot be
         * reused unchanged on the other.
         */
        private String andro_load_url;
        private String ios_min_vision;
        private String ios_load_url;
        private int andro_min_vision;
        private String title;
        private int min_nums;
        private String ios_vision;
        private String andro_vision_name;
        /**
         * If the reply leaves this out, it stays 0, as do andro_min_vision and min_nums.
         */
        private int andro_vision;
        /**
         * An int rather than a boolean, so a value missing from the reply cannot be told apart
         * from an explicit 0.
         */
        private int ios_is_check;

        public String getAndro_load_url() {
            return andro_load_url;
        }

        public void setAndro_load_url(String andro_load_url) {
            this.andro_load_url = andro_load_url;
        }

        public String getIos_min_vision() {
            return ios_min_vision;
        }

        public void setIos_min_vision(String ios_min_vision) {
            this.ios_min_vision = ios_min_vision;
        }

        public String getIos_load_url() {
            return ios_load_url;
        }

        public void setIos_load_url(String ios_load_url) {
            this.ios_load_url = ios_load_url;
        }

        public int getAndro_min_vision() {
            return andro_min_vision;
        }

        public void setAndro_min_vision(int andro_min_vision) {
            this.andro_min_vision = andro_min_vision;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getMin_nums() {
            return min_nums;
        }

        public void setMin_nums(int min_nums) {
            this.min_nums = min_nums;
        }

        public String getIos_vision() {
            return ios_vision;
        }

        public void setIos_vision(String ios_vision) {
            this.ios_vision = ios_vision;
        }

        public String getAndro_vision_name() {
            return andro_vision_name;
        }

        public void setAndro_vision_name(String andro_vision_name) {
            this.andro_vision_name = andro_vision_name;
        }

        public int getAndro_vision() {
            return andro_vision;
        }

        public void setAndro_vision(int andro_vision) {
            this.andro_vision = andro_vision;
        }

        public int getIos_is_check() {
            return ios_is_check;
        }

        public void setIos_is_check(int ios_is_check) {
            this.ios_is_check = ios_is_check;
        }
    }
}
