/*
 * Callbacks the album presenter uses: success delivers date groups with their pull type, and
 * delete reports a removed entry.
 */
package drarevia.me.akaka.ui.usercenter.Alumb;

import drarevia.me.akaka.base.basemvp.BaseView;
import drarevia.me.akaka.bean.PhotosBean;

import java.util.List;

public interface AlumbView extends BaseView {
    void success(int pulltype, List<PhotosBean> beanList);

    void delete(int groupposition, int alumbid);
}
