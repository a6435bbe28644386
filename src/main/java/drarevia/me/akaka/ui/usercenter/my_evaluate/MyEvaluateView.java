/*
 * Callbacks through which the evaluation presenter hands a screen the parsed page data or a
 * request failure.
 */
package drarevia.me.akaka.ui.usercenter.my_evaluate;

import drarevia.me.akaka.base.basemvp.BaseView;
import drarevia.me.akaka.bean.MyEvaluateData;

public interface MyEvaluateView extends BaseView {

    void success(MyEvaluateData.DataEntity data);

    void failure();

}
