/*
 * Holds a reply made of an int error code and a data object whose page_data list carries shop
 * entries, each with an id, image, name, average score and address, all as Strings. Every class
 * here is plain getters and setters with no checks, so a field that is never set stays null, or 0
 * for errcode.
 */
package drarevia.me.akaka.bean;

import java.util.List;

/**
 * 推荐店铺
 */
public class VipShopData {

    private DataEntity data;
    private int errcode;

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

    public static class DataEntity {
        /**
         * Null until setPage_data runs, so readers must check it before iterating.
         */
        private List<PageDataEntity> page_data;

        public List<PageDataEntity> getPage_data() {
            return page_data;
        }

        public void setPage_data(List<PageDataEntity> page_data) {
            this.page_data = page_data;
        }

        public static class PageDataEntity {
            private String id;
            private String img;
            private String driving_name;
            /**
             * Kept as text, not a number: sorting or averaging by score needs parsing first, and
             * an unset score is null.
             */
            private String average_score;
            private String address;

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

            public String getAverage_score() {
                return average_score;
            }

            public void setAverage_score(String average_score) {
                this.average_score = average_score;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
