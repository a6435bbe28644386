/*
 * Callbacks for the follow-list screen: loaded items, deleting a row by position, and confirmation
 * of that deletion.
 */
package drarevia.me.akaka.ui.usercenter.my_concern;

import drarevia.me.akaka.base.basemvp.BaseView;
import drarevia.me.akaka.bean.MyConcernData;

import java.util.List;

public interface MyConcernView extends BaseView {

    void success(List<MyConcernData.DataEntity> data);

    void delConcern(int position);

    void delConcernOk();

    void failure();
}
