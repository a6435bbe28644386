/*
 * Holds a list of evaluation rows under data.page_data with an errcode; unlike the other replies
 * it has no errmsg field and no page count. Each row holds user name and avatar, time, text and an
 * image list typed with the image entry nested under BarberListData.
 */
package drarevia.me.akaka.bean;

import java.util.List;

/**
 * 店铺评价列表
 */
public class ShopPinglunListData {

    private DataEntity data;
    /**
     * Defaults to 0 if never set.
     */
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
         * Null until set; the getter returns the stored list itself.
         */
        private List<PageDataEntity> page_data;

        public List<PageDataEntity> getPage_data() {
            return page_data;
        }

        public void setPage_data(List<PageDataEntity> page_data) {
            this.page_data = page_data;
        }

        /**
         * Holds fewer fields than MyEvaluateData rows: no score, comment count or name of the
         * evaluated entry, so code shared between the two must not expect those.
         */
        public static class PageDataEntity {
            private String user_avatar;
            private String user_name;
            private String create_time;
            private String content;
            /**
             * Uses the same element type as MyEvaluateData rows, so one image list can be assigned
             * between them without conversion.
             */
            private List<BarberListData.DataEntity.PageDataEntity.ImagesDataEntity> imgs;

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

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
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
