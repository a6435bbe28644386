/*
 * Models a feed as a state code plus items. Each item has a dt value, its text, a list of comments
 * with user name and text, and a list of Image entries.
 */
package drarevia.me.akaka.bean;

import java.util.List;

/**
 * 家园圈列表：动态及其图片与评论
 */
public class HomelandCirlceList {

    /**
     * state is an int code, and this class gives it no meaning of its own.
     */
    private int state;
    private List<HomelandCirlceBean> items;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<HomelandCirlceBean> getItems() {
        return items;
    }

    public void setItems(List<HomelandCirlceBean> items) {
        this.items = items;
    }

    public static class HomelandCirlceBean {
        private long dt;
        private String content;
        private List<CommentsBean> comments;
        /**
         * Uses the package's Image type rather than a nested one, so the entries can go into a
         * Parcel as they are.
         */
        private List<Image> images;

        public long getDt() {
            return dt;
        }

        public void setDt(long dt) {
            this.dt = dt;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        public List<Image> getImages() {
            return images;
        }

        public void setImages(List<Image> images) {
            this.images = images;
        }

        /**
         * Each comment holds only a user name and its text, with no id or time.
         */
        public static class CommentsBean {
            private String content;
            private String userName;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
