/*
 * Holds the detail reply for one entry: errcode, errmsg and a DataEntity whose only member, info,
 * carries the descriptive fields and a list of ProductDataEntity offers. Reading anything goes
 * through three levels, getData, getInfo and then the field, and each level is null until its
 * setter runs. Every value, including coordinates, scores, counts and prices, is a String, so
 * callers parse them before arithmetic or map use.
 */
package drarevia.me.akaka.bean;

import java.util.List;

/**
 * 店铺详情
 */
public class ShopDetailData {

    /**
     * Null until setData is called.
     */
    private DataEntity data;
    /**
     * Defaults to 0 if it was never set.
     */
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

    /**
     * Wraps info alone, so the detail fields sit one level below data rather than directly in it.
     */
    public static class DataEntity {
        private InfoDataEntity info;

        public InfoDataEntity getInfo() {
            return info;
        }

        public void setInfo(InfoDataEntity info) {
            this.info = info;
        }

        public static class InfoDataEntity {
            /**
             * Nothing here ties favor_id to the value of is_favor; each is read exactly as set.
             */
            private String is_favor;
            private String favor_id;
            private String driving_name;
            private String address;
            /**
             * lat and lng are Strings; converting them with Double.parseDouble throws on null or
             * non-numeric text, so callers that build a location check them first.
             */
            private String lat;
            private String lng;
            /**
             * average_score, comment_num, month_orders and all_orders are Strings too, so for
             * example "4.5" has to be parsed before it can be rounded or compared.
             */
            private String average_score;
            private String comment_num;
            private String month_orders;
            private String all_orders;
            private String contact_name;
            /**
             * Kept as text, so any formatting such as spaces or a leading plus sign is left as
             * given.
             */
            private String contact_mobile;
            private String summary;
            /**
             * Null until set; the getter returns the stored list, not a copy.
             */
            private List<ProductDataEntity> driving_product;

            public String getIs_favor() {
                return is_favor;
            }

            public void setIs_favor(String is_favor) {
                this.is_favor = is_favor;
            }

            public String getFavor_id() {
                return favor_id;
            }

            public void setFavor_id(String favor_id) {
                this.favor_id = favor_id;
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

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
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

            public String getMonth_orders() {
                return month_orders;
            }

            public void setMonth_orders(String month_orders) {
                this.month_orders = month_orders;
            }

            public String getAll_orders() {
                return all_orders;
            }

            public void setAll_orders(String all_orders) {
                this.all_orders = all_orders;
            }

            public String getContact_name() {
                return contact_name;
            }

            public void setContact_name(String contact_name) {
                this.contact_name = contact_name;
            }

            public String getContact_mobile() {
                return contact_mobile;
            }

            public void setContact_mobile(String contact_mobile) {
                this.contact_mobile = contact_mobile;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public List<ProductDataEntity> getDriving_product() {
                return driving_product;
            }

            public void setDriving_product(List<ProductDataEntity> driving_product) {
                this.driving_product = driving_product;
            }

            /**
             * One offer inside the detail; it carries its own driving_id, a field the enclosing
             * info object does not have.
             */
            public static class ProductDataEntity {
                private String driving_id;
                private String product_title;
                /**
                 * local_price and nolocal_price are two separate String prices; choosing between
                 * them is left to callers, and each must be parsed before arithmetic.
                 */
                private String local_price;
                private String nolocal_price;

                public String getDriving_id() {
                    return driving_id;
                }

                public void setDriving_id(String driving_id) {
                    this.driving_id = driving_id;
                }

                public String getProduct_title() {
                    return product_title;
                }

                public void setProduct_title(String product_title) {
                    this.product_title = product_title;
                }

                public String getLocal_price() {
                    return local_price;
                }

                public void setLocal_price(String local_price) {
                    this.local_price = local_price;
                }

                public String getNolocal_price() {
                    return nolocal_price;
                }

                public void setNolocal_price(String nolocal_price) {
                    this.nolocal_price = nolocal_price;
                }
            }
        }
    }
}
