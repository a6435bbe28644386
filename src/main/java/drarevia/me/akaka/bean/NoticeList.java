/*
 * Wraps a list of NoticeBean items; it stays null until setItems is called.
 */
package drarevia.me.akaka.bean;

import java.util.List;

/**
 * 公告实体类
 */
public class NoticeList {
    private List<NoticeBean> items;

    public List<NoticeBean> getItems() {
        return items;
    }

    public void setItems(List<NoticeBean> items) {
        this.items = items;
    }
}
