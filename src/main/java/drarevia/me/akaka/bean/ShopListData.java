/*
 * Holds a paged list reply: errcode, errmsg and a DataEntity with max_page and a list of
 * PageDataEntity summaries. Each summary carries display fields such as name, address, distance,
 * counts, score and flags, all as Strings. The classes only store and return values, so any paging
 * decision based on max_page is made by callers.
 */
package drarevia.me.akaka.bean;

import java.util.List;

/**
 * 店铺列表
 */
public class ShopListData {

    /**
     * Null until setData is called; callers check it before reading max_page.
     */
    private DataEntity data;
    private int errcode;
    private String errmsg;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class DataEntity {
        /**
         * A String; comparing it with a page number needs a parse first, and parsing null or
         * non-numeric text throws.
         */
        private String max_page;
        /**
         * Null until set; an empty page and a missing list are distinct states here.
         */
        private List<PageDataEntity> page_data;

        public String getMax_page() {
            return max_page;
        }

        public void setMax_page(String max_page) {
            this.max_page = max_page;
        }

        public List<PageDataEntity> getPage_data() {
            return page_data;
        }

        public void setPage_data(List<PageDataEntity> page_data) {
            this.page_data = page_data;
        }

        /**
         * One entry in a page; id is a String and is the only identifier field on the entry.
         */
        public static class PageDataEntity {
            private String id;
            private String img;
            private String driving_name;
            private String address;
            /**
             * distance is a String, so sorting by it as text would place "10" before "9"; parse it
             * to sort by value.
             */
            private String distance;
            private String favor_num;
            private String average_score;
            private String comment_num;
            /**
             * activity and is_identity are Strings kept as given; no method turns is_identity into
             * a boolean.
             */
            private String activity;
            private String is_identity;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getDriving_name() {
                return driving_name;
            }

            public void setDriving_name(String driving_name) {
                this.driving_name = driving_name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getFavor_num() {
                return favor_num;
            }

            public void setFavor_num(String favor_num) {
                this.favor_num = favor_num;
            }

            public String getAverage_score() {
                return average_score;
            }

            public void setAverage_score(String average_score) {
                this.average_score = average_score;
            }

            public String getComment_num() {
                return comment_num;
            }

            public void setComment_num(String comment_num) {
                this.comment_num = comment_num;
            }

            public String getActivity() {
                return activity;
            }

            public void setActivity(String activity) {
                this.activity = activity;
            }

            public String getIs_identity() {
                return is_identity;
            }

            public void setIs_identity(String is_identity) {
                this.is_identity = is_identity;
            }
        }
    }
}
