/*
 * Callbacks the shop-detail presenter uses: setData hands over the shop info before success(code),
 * and failure reports a failed request.
 */
package drarevia.me.akaka.ui.barber.BarberDetail;

import drarevia.me.akaka.base.basemvp.BaseView;
import drarevia.me.akaka.bean.ShopDetailData;

public interface BarberDetailView extends BaseView {
    void success(int code);
    void failure();
    void setData(ShopDetailData.DataEntity.InfoDataEntity data);
}
