/*
 * Callbacks through which ShopPresenter hands a shop page or failure over.
 */
package drarevia.me.akaka.ui.main;

import drarevia.me.akaka.base.basemvp.BaseView;
import drarevia.me.akaka.bean.ShopListData;

public interface ShopView extends BaseView{

    void success(ShopListData.DataEntity data);
    void failure();
}
