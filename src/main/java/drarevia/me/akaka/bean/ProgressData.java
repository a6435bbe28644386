/*
 * Models a progress response: errcode and errmsg beside a data object whose page_data lists
 * progress entries. Each entry has ids, a comment, a creation time, an admin and a list of image
 * paths. Most string setters trim their input before storing it, so stored values carry no
 * surrounding whitespace. A null passed to any of them throws NullPointerException. setData,
 * setErrcode, setPage_data and setImgs store their values as given.
 */
package drarevia.me.akaka.bean;

import java.util.List;

/**
 * 进度数据
 */
public class ProgressData {

    /**
     * data : {"page_data":[{"progress_id":"1","admin_id":"1","comment":"汽车等待检测","create_time":"2016-08-10 22:28:23","admin":"系统","imgs": []}]}
     * errcode : 0
     * errmsg :
     */

    private DataEntity data;
    /**
     * Stays 0 when no value is set.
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
        // trim runs on the argument, so a null errmsg throws NullPointerException instead of being
        // stored.
        this.errmsg = errmsg.trim();
    }

    public static class DataEntity {
        /**
         * Package-private, so code in the same package can read or replace the list without the
         * accessors.
         */
        List<PageDataEntity> page_data;

        public List<PageDataEntity> getPage_data() {
            return page_data;
        }

        public void setPage_data(List<PageDataEntity> page_data) {
            this.page_data = page_data;
        }

        public static class PageDataEntity {
            /**
             * progress_id : 1
             * admin_id : 1
             * comment : 汽车等待检测
             * create_time : 2016-08-10 22:28:23
             * admin : 系统
             * imgs : []
             */

            private String progress_id;
            private String admin_id;
            private String comment;
            private String create_time;
            private String admin;
            /**
             * Stored by reference; changes to the list passed in show through getImgs.
             */
            private List<ImagePathEntity> imgs;

            public String getProgress_id() {
                return progress_id;
            }

            public void setProgress_id(String progress_id) {
                this.progress_id = progress_id.trim();
            }

            public String getAdmin_id() {
                return admin_id;
            }

            public void setAdmin_id(String admin_id) {
                this.admin_id = admin_id.trim();
            }

            public String getComment() {
                // The comment is trimmed again on read, so getComment throws NullPointerException
                // while comment is still null.
                return comment.trim();
            }

            public void setComment(String comment) {
                this.comment = comment.trim();
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time.trim();
            }

            public String getAdmin() {
                return admin;
            }

            public void setAdmin(String admin) {
                this.admin = admin.trim();
            }

            public List<ImagePathEntity> getImgs() {
                return imgs;
            }

            public void setImgs(List<ImagePathEntity> imgs) {
                this.imgs = imgs;
            }

            /**
             * Holds one image path, trimmed on set like the other strings.
             */
            public static class ImagePathEntity {
                private String image_path;

                public String getImage_path() {
                    return image_path;
                }

                public void setImage_path(String image_path) {
                    this.image_path = image_path.trim();
                }
            }
        }
    }
}
