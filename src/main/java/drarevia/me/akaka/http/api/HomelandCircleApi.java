/*
 * Requests the homeland circle list by posting paging fields and a fixed cmd value to URL through
 * the shared OkHttpManager, passing along the caller's OkCallback for the result.
 */
package drarevia.me.akaka.http.api;

import drarevia.me.akaka.http.OkHttpManager;

import com.socks.okhttp.plus.callback.OkCallback;

import java.util.HashMap;
import java.util.Map;

public class HomelandCircleApi {
    private static final String URL = "http://www";

    private static HomelandCircleApi api;

    private HomelandCircleApi() {
    }

    public static HomelandCircleApi getInstance() {
        if (api == null) {
            api = new HomelandCircleApi();
        }
        return api;
    }

    /**
     * 家乡圈列表
     */
    public void homelandCirlce(long dt, int pullType, int size, OkCallback okCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("dt", dt);
        map.put("pullType", pullType);
        map.put("size", size);
        map.put("cmd", 100301);
        OkHttpManager.getInstance().postAsync(URL, map, okCallback);
    }

}
