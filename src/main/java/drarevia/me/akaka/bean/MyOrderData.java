/*
 * Holds the order-list reply: errcode, errmsg and a list of DataEntity orders, where each order
 * also nests a DrivingEntity with name, image, contact, address and mobile fields. The nesting is
 * only field-to-field, with getters and setters and no logic, so reading a contact mobile means
 * going from getData to an entry, to getDriving, to getDriving_mobile, checking each step for
 * null.
 */
package drarevia.me.akaka.bean;

import java.util.List;

/**
 * 我的订单
 */
public class MyOrderData {

    /**
     * Null until set; no initializer supplies an empty list.
     */
    private List<DataEntity> data;
    /**
     * Defaults to 0 when never set.
     */
    private int errcode;
    private String errmsg;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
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
     * One order; status, comment flag, class type, booking time and check code are all Strings, so
     * any mapping of order_status values to states happens in callers.
     */
    public static class DataEntity {
        private String order_id;
        private String order_status;
        private String is_commented;
        private String class_type;
        private String booking_time;
        private String check_code;
        /**
         * driving_id sits beside the nested driving object; nothing here keeps the two consistent,
         * so each is read as set.
         */
        private String driving_id;
        /**
         * Null until setDriving is called, so the getter may return null.
         */
        private DrivingEntity driving;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getIs_commented() {
            return is_commented;
        }

        public void setIs_commented(String is_commented) {
            this.is_commented = is_commented;
        }

        public String getClass_type() {
            return class_type;
        }

        public void setClass_type(String class_type) {
            this.class_type = class_type;
        }

        public String getBooking_time() {
            return booking_time;
        }

        public void setBooking_time(String booking_time) {
            this.booking_time = booking_time;
        }

        public String getCheck_code() {
            return check_code;
        }

        public void setCheck_code(String check_code) {
            this.check_code = check_code;
        }

        public String getDriving_id() {
            return driving_id;
        }

        public void setDriving_id(String driving_id) {
            this.driving_id = driving_id;
        }

        public DrivingEntity getDriving() {
            return driving;
        }

        public void setDriving(DrivingEntity driving) {
            this.driving = driving;
        }

        /**
         * Contact and location fields nested inside an order; driving_mobile is a String, so
         * leading zeros or a plus sign are kept exactly as given.
         */
        public static class DrivingEntity {
            private String driving_name;
            private String img;
            private String contact_user;
            private String address;
            private String driving_mobile;

            public String getDriving_name() {
                return driving_name;
            }

            public void setDriving_name(String driving_name) {
                this.driving_name = driving_name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getContact_user() {
                return contact_user;
            }

            public void setContact_user(String contact_user) {
                this.contact_user = contact_user;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDriving_mobile() {
                return driving_mobile;
            }

            public void setDriving_mobile(String driving_mobile) {
                this.driving_mobile = driving_mobile;
            }
        }
    }
}
