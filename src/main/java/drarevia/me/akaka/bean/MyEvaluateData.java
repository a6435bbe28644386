/*
 * Holds a paged evaluation reply: the outer object carries errcode, errmsg and one DataEntity,
 * which holds page counts and a list of PageDataEntity rows. Each row's image list reuses the
 * image entry type nested under BarberListData, so a change to that type affects this reply too.
 * No method does more than read or write one field.
 */
package drarevia.me.akaka.bean;

import java.util.List;

/**
 * 评价列表 (我的评价 / 店铺评价)
 */
public class MyEvaluateData {

    /**
     * Null until setData is called, so readers check it before going down to page_data.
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
         * max_page and total are Strings, not numbers; a caller comparing a page index against
         * max_page must parse it first, and a null or non-numeric value makes that parse throw.
         */
        private String max_page;
        private String total;
        /**
         * Null until set; the getter hands back the stored list itself rather than a copy.
         */
        private List<PageDataEntity> page_data;

        public String getMax_page() {
            return max_page;
        }

        public void setMax_page(String max_page) {
            this.max_page = max_page;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<PageDataEntity> getPage_data() {
            return page_data;
        }

        public void setPage_data(List<PageDataEntity> page_data) {
            this.page_data = page_data;
        }

        /**
         * One evaluation row; score, comment_num and create_time are kept as Strings as received,
         * with no parsing or checking here.
         */
        public static class PageDataEntity {
            private String driving_name;
            private String score;
            private String content;
            private String create_time;
            private String comment_num;
            private String user_avatar;
            private String user_name;
            /**
             * Typed with BarberListData.DataEntity.PageDataEntity.ImagesDataEntity, the same
             * element type used by ShopPinglunListData rows, so both image lists share one element
             * type.
             */
            private List<BarberListData.DataEntity.PageDataEntity.ImagesDataEntity> imgs;

            public String getDriving_name() {
                return driving_name;
            }

            public void setDriving_name(String driving_name) {
                this.driving_name = driving_name;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getComment_num() {
                return comment_num;
            }

            public void setComment_num(String comment_num) {
                this.comment_num = comment_num;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public List<BarberListData.DataEntity.PageDataEntity.ImagesDataEntity> getImgs() {
                return imgs;
            }

            public void setImgs(List<BarberListData.DataEntity.PageDataEntity.ImagesDataEntity> imgs) {
                this.imgs = imgs;
            }
        }
    }
}
