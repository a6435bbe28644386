/*
 * Posts notice requests to one shared URL through the OkHttpManager singleton, each with its own
 * cmd value and fields, and passes along the caller's OkCallback for the result.
 */
package drarevia.me.akaka.http.api;

import drarevia.me.akaka.http.OkHttpManager;

import com.socks.okhttp.plus.callback.OkCallback;

import java.util.HashMap;
import java.util.Map;

public class NoticeApi {

    private static final String URL = "http://www";

    private static NoticeApi api;

    private NoticeApi() {
    }

    public static NoticeApi getInstance() {
        if (api == null) {
            api = new NoticeApi();
        }
        return api;
    }

    /**
     * 发布通知
     */
    public void sendNotice(String content, OkCallback okCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("cmd", 100202);
        OkHttpManager.getInstance().postAsync(URL, map, okCallBack);
    }

    /**
     * 通知列表
     */
    public void getNoticeItems(long dt, int pullType, int type, int size, OkCallback okCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", 100201);
        map.put("dt", dt);
        map.put("pullType", pullType);
        map.put("type", type);
        map.put("size", size);
        OkHttpManager.getInstance().postAsync(URL, map, okCallBack);
    }
}
