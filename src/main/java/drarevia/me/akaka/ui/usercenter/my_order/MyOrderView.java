/*
 * Callbacks through which the order presenter delivers the order list or reports a failed request.
 */
package drarevia.me.akaka.ui.usercenter.my_order;

import drarevia.me.akaka.base.basemvp.BaseView;
import drarevia.me.akaka.bean.MyOrderData;

import java.util.List;

public interface MyOrderView extends BaseView {
    void success(List<MyOrderData.DataEntity> data);

    void failure();
}
