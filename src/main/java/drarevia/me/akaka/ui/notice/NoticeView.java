/*
 * Callbacks that NoticePresenter uses to hand a single notice or a list of notices to a view, and
 * to end its refresh.
 */
package drarevia.me.akaka.ui.notice;

import drarevia.me.akaka.base.basemvp.BaseView;
import drarevia.me.akaka.bean.NoticeBean;

import java.util.List;

public interface NoticeView  extends BaseView{

    void setBean(NoticeBean data);

    void addListItem(List<NoticeBean> data);

    void flashDate();
}
