/*
 * Mirrors the reply as nested types. errcode and errmsg sit at the top, and data holds max_page
 * and page_data. Each page_data entry describes one barber with contact and count fields, and imgs
 * lists that barber's pictures. GridAdapter and BarberViewPagerAdapter take a list of
 * ImagesDataEntity directly and read image_path from each entry. Counts and flags such as img_num,
 * favor_num and is_training are strings, so callers parse them themselves.
 */
package drarevia.me.akaka.bean;

import java.util.List;

/**
 * 理发师列表
 */
public class BarberListData {

    /**
     * data is null until set, so readers should check it before reaching max_page or page_data.
     */
    private DataEntity data;
    /**
     * errcode and errmsg carry the call's outcome, with the same two fields as CommData.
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

    public static class DataEntity {
        /**
         * max_page is a string, so comparing it with a page number needs parsing first, e.g. "3"
         * becomes 3.
         */
        private String max_page;
        /**
         * Holds one entry per barber on this page and is null until set.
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
         * Each nested static class maps one level of the reply to one type.
         */
        public static class PageDataEntity {
            private String driving_id;
            private String driving_name;
            private String training_avatar;
            private String training_name;
            /**
             * img_num and favor_num are strings, not ints, so a count such as "12" must be parsed
             * before any arithmetic.
             */
            private String img_num;
            private String favor_num;
            /**
             * is_training is a string too, and this class does not check its values.
             */
            private String is_training;
            private String address;
            private String driving_mobile;
            private String having_content;
            /**
             * This is the list BarberViewPagerAdapter and GridAdapter receive as their data. It is
             * null until set, and both adapters treat null as zero items.
             */
            private List<ImagesDataEntity> imgs;

            public String getDriving_id() {
                return driving_id;
            }

            public void setDriving_id(String driving_id) {
                this.driving_id = driving_id;
            }

            public String getDriving_name() {
                return driving_name;
            }

            public void setDriving_name(String driving_name) {
                this.driving_name = driving_name;
            }

            public String getTraining_avatar() {
                return training_avatar;
            }

            public void setTraining_avatar(String training_avatar) {
                this.training_avatar = training_avatar;
            }

            public String getTraining_name() {
                return training_name;
            }

            public void setTraining_name(String training_name) {
                this.training_name = training_name;
            }

            public String getImg_num() {
                return img_num;
            }

            public void setImg_num(String img_num) {
                this.img_num = img_num;
            }

            public String getFavor_num() {
                return favor_num;
            }

            public void setFavor_num(String favor_num) {
                this.favor_num = favor_num;
            }

            public String getIs_training() {
                return is_training;
            }

            public void setIs_training(String is_training) {
                this.is_training = is_training;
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

            public String getHaving_content() {
                return having_content;
            }

            public void setHaving_content(String having_content) {
                this.having_content = having_content;
            }

            public List<ImagesDataEntity> getImgs() {
                return imgs;
            }

            public void setImgs(List<ImagesDataEntity> imgs) {
                this.imgs = imgs;
            }

            /**
             * One picture: the adapters load image_path with Picasso, and image_alt is stored
             * alongside it but not read by them.
             */
            public static class ImagesDataEntity {
                private String image_path;
                private String image_alt;

                public String getImage_path() {
                    return image_path;
                }

                public void setImage_path(String image_path) {
                    this.image_path = image_path;
                }

                public String getImage_alt() {
                    return image_alt;
                }

                public void setImage_alt(String image_alt) {
                    this.image_alt = image_alt;
                }
            }
        }
    }
}
