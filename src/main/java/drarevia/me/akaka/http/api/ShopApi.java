/*
 * Builds shop requests: a paged nearby list, details, reviews, the top list, adding and removing
 * favorites, and booking a product. Each method only assembles a URL or field map and hands it to
 * the shared OkHttpManager, using getAsync for lookups and postAsync for changes, together with
 * the caller's OkCallback. User data comes from APPPreferenceUtil at call time. Apart from the
 * listing and the log text in delConcern, the requests match those BarberApi sends.
 */
package drarevia.me.akaka.http.api;

import android.util.Log;

import drarevia.me.akaka.bean.ShopDetailData;
import drarevia.me.akaka.bean.ShopListBean;
import drarevia.me.akaka.http.OkHttpManager;
import drarevia.me.akaka.utils.APPPreferenceUtil;

import com.socks.okhttp.plus.callback.OkCallback;

import java.util.HashMap;
import java.util.Map;

public class ShopApi {
    private static ShopApi api;

    private ShopApi() {
    }

    /**
     * Lazily creates the single instance; later calls return the same object.
     */
    public static ShopApi getInstance() {
        if (api == null) {
            api = new ShopApi();
        }
        return api;
    }

    /**
     * Unlike the barber list, this one sends nearby_type and no page_size; e.g. nearby_type 1, lng
     * 1.5, lat 2.5 and page 2 give ...get_page?nearby_type=1&lng=1.5&lat=2.5&page_no=2.
     */
    public void getShopList(ShopListBean listBean, OkCallback okCallBack) {
        String url = "https://backend.example/api/driving/get_page?"
                + "nearby_type=" + listBean.getNearby_type() + "&lng=" + listBean.getLng()
                + "&lat=" + listBean.getLat() + "&page_no=" + listBean.getPage_no();
        OkHttpManager.getInstance().getAsync(url, okCallBack);
    }

    /**
     * shopId is appended as is, so it must already be fit for a query string.
     */
    public void getShopDetail(String shopId, OkCallback okCallBack) {
        String url = "https://backend.example/api/driving/get_info?id=" + shopId;
        OkHttpManager.getInstance().getAsync(url, okCallBack);
    }

    public void getPinglunList(String shopId, OkCallback okCallBack) {
        String url = "https://backend.example/api/reviews/get_driving_page?id=" + shopId;
        OkHttpManager.getInstance().getAsync(url, okCallBack);
    }

    public void getVipShop(OkCallback okCallBack) {
        String url = "https://backend.example/api/driving/get_top";
        OkHttpManager.getInstance().getAsync(url, okCallBack);
    }

    /**
     * The user id is read from preferences, so a logged-in user must be stored first; the string
     * built below only goes to the log.
     */
    public void addConcern(String shopId, OkCallback okCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", APPPreferenceUtil.getInstance().getUserId());
        map.put("driving_id", shopId);
        String url = "https://backend.example/api/action/add_favor?user_id=" + APPPreferenceUtil.getInstance().getUserId() + "&driving_id" + shopId;
        Log.e("aurl", url);
        OkHttpManager.getInstance().postAsync("https://backend.example/api/action/add_favor", map, okCallBack);
    }

    /**
     * Removal sends concernId under the key id, rather than the user and shop pair that addConcern
     * sends.
     */
    public void delConcern(String concernId, OkCallback okCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", concernId);
        String url = "https://backend.example/api/action/del_favor?id=" + concernId;
        Log.e("durl", url);
        OkHttpManager.getInstance().postAsync("https://backend.example/api/action/del_favor", map, okCallBack);
    }

    public void booking(ShopDetailData.DataEntity.InfoDataEntity.ProductDataEntity bean, String time, OkCallback okCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", APPPreferenceUtil.getInstance().getUserId());
        map.put("driving_id", bean.getDriving_id());
        map.put("contact_name", APPPreferenceUtil.getInstance().getUserName());
        map.put("contact_mobile", APPPreferenceUtil.getInstance().getUserMobile());
        map.put("gender", APPPreferenceUtil.getInstance().getSexy());
        map.put("class_type", bean.getProduct_title());
        map.put("amount", bean.getNolocal_price());
        map.put("booking_time", time);

        OkHttpManager.getInstance().postAsync("https://backend.example/api/order/add", map, okCallBack);
    }

}
