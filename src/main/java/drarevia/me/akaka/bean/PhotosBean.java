/*
 * Groups AlumbBean entries under one long dt; the list starts empty, but setList can replace it
 * with any list, including null.
 */
package drarevia.me.akaka.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 按日期分组的相册图片
 */
public class PhotosBean {

    private long dt;
    private List<AlumbBean> list = new ArrayList<>();

    public long getDt() {
        return dt;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }

    public List<AlumbBean> getList() {
        return list;
    }

    public void setList(List<AlumbBean> list) {
        this.list = list;
    }
}
