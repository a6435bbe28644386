/*
 * Callbacks through which ShopDetailPresenter hands the screen its shop details, comments, member
 * shops and follow id.
 */
package drarevia.me.akaka.ui.Shop.ShopDetail;

import drarevia.me.akaka.base.basemvp.BaseView;
import drarevia.me.akaka.bean.ShopDetailData;
import drarevia.me.akaka.bean.ShopPinglunListData;
import drarevia.me.akaka.bean.VipShopData;

import java.util.List;

public interface ShopDetailView extends BaseView {

    /**
     * mark is one of the presenter's constants 1 to 5, telling which request succeeded.
     */
    void success(int mark);

    void failure();

    void setData(ShopDetailData.DataEntity.InfoDataEntity users);

    void setPinglunListData(ShopPinglunListData.DataEntity users);

    void setVipShopData(List<VipShopData.DataEntity.PageDataEntity> users);

    void setConcernId(String id);
 }
