/*
 * Assembles account, profile, password, review, message, favorite and order requests and passes
 * them to the shared OkHttpManager, using getAsync with a query string for lookups and postAsync
 * with a field map for changes, always with the caller's OkCallback. Methods without a user
 * argument take the user id, and sometimes name, gender or birthday, from APPPreferenceUtil at
 * call time, so those values must be saved before use. Password-changing calls send MD5 hashes
 * plus a salted MD5 checksum; login and registration send the password as passed in.
 */
package drarevia.me.akaka.http.api;

import android.content.Context;

import drarevia.me.akaka.bean.LoginBean;
import drarevia.me.akaka.bean.PageBean;
import drarevia.me.akaka.bean.PinglunBean;
import drarevia.me.akaka.bean.UserBean;
import drarevia.me.akaka.http.OkHttpManager;
import drarevia.me.akaka.utils.APPPreferenceUtil;
import drarevia.me.akaka.utils.Log;
import drarevia.me.akaka.utils.MD5;

import com.socks.okhttp.plus.callback.OkCallback;

import java.util.HashMap;
import java.util.Map;

public class UserCenterApi {

    private static UserCenterApi api;

    private UserCenterApi() {
    }

    /**
     * Lazily creates the one instance; later calls return it unchanged.
     */
    public static UserCenterApi getInstance() {
        if (api == null) {
            api = new UserCenterApi();
        }
        return api;
    }

    /**
     * 手机号登录
     */
    public void loginMobile(LoginBean loginBean, OkCallback okCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", loginBean.getMobile());
        map.put("pwd", loginBean.getPwd());
        OkHttpManager.getInstance().postAsync("https://backend.example/api/user/web_login", map, okCallBack);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(String userId, OkCallback okCallBack) {
        String url = "https://backend.example/api/user/profile?user_id=" + userId;
        OkHttpManager.getInstance().getAsync(url, okCallBack);
    }

    /**
     * 修改用户信息
     */
    public void modifyUserInfo(UserBean userBean, OkCallback okCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userBean.getUser_id());
        map.put("third_mobile", userBean.getThird_mobile());
        map.put("user_name", userBean.getUser_name());
        map.put("gender", userBean.getGender());
        map.put("card_no", userBean.getCard_no());
        OkHttpManager.getInstance().postAsync("https://backend.example/api/user/update_profile", map, okCallBack);
    }

    /**
     * 修改密码
     */
    public void changePassword(String user_id, String pwd, OkCallback okCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("pwd", MD5.getMD5(pwd));
        map.put("checksum", MD5.getMD5("CHECKSUM_SALT_" + user_id + "_" + pwd));
        OkHttpManager.getInstance().postAsync("http://www", map, okCallBack);
    }

    /**
     * 注册
     */
    public void registMobile(String mobile, String pwd, String code, OkCallback okCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("pwd", pwd);
        map.put("code", code);
        map.put("client_type", "android");
        OkHttpManager.getInstance().postAsync("https://backend.example/api/user/register", map, okCallBack);
    }

    // 电话号码是否已注册
    public void verifyMobile(String mobile, OkCallback okCallBack) {
        String url = "https://backend.example/api/user/mobile_valid?mobile=" + mobile;
        OkHttpManager.getInstance().getAsync(url, okCallBack);
    }

    // 注册 获取验证码
    public void registerSendVerifyCode(String mobile, OkCallback okCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", "register");
        OkHttpManager.getInstance().postAsync("https://backend.example/api/tool/sendmsg", map, okCallBack);
    }

    // 找回密码 获取验证码
    public void getbackSendVerifyCode(String mobile, OkCallback okCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", "find_pwd");
        OkHttpManager.getInstance().postAsync("https://backend.example/api/tool/sendmsg", map, okCallBack);
    }

    // 找回密码
    public void resetPwd(String mobile, String pwd, String code, OkCallback okCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("pwd", MD5.getMD5(pwd));
        map.put("code", code);
        map.put("checksum", MD5.getMD5("CHECKSUM_SALT_" + mobile + "_" + MD5.getMD5(pwd)));
        OkHttpManager.getInstance().postAsync("https://backend.example/api/user/reset_pwd", map, okCallBack);
    }

    //更新用户信息
    public void updataUserInfo(OkCallback okCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", APPPreferenceUtil.getInstance().getUserId());
        map.put("user_name", APPPreferenceUtil.getInstance().getUserName());
        map.put("gender", APPPreferenceUtil.getInstance().getSexy());
        map.put("card_no", APPPreferenceUtil.getInstance().getBirthday());
        OkHttpManager.getInstance().postAsync("https://backend.example/api/user/update_profile", map, okCallBack);
    }

    /**
     * msg is posted with the stored user id; empty text is not filtered here.
     */
    public void feedbackMsg(String msg, OkCallback okCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", APPPreferenceUtil.getInstance().getUserId());
        map.put("content", msg);
        OkHttpManager.getInstance().postAsync("https://backend.example/api/action/feedback", map, okCallBack);
    }

    /**
     * userId is read once so the user_id field and the checksum agree; both passwords are hashed,
     * and the checksum salts the hashed new one as in resetPwd.
     */
    public void modifyPwd(String oldPwd, String pwd, OkCallback okCallBack) {
        String userId = APPPreferenceUtil.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("old_pwd", MD5.getMD5(oldPwd));
        map.put("pwd", MD5.getMD5(pwd));
        map.put("checksum", MD5.getMD5("CHECKSUM_SALT_" + userId + "_" + MD5.getMD5(pwd)));
        OkHttpManager.getInstance().postAsync("https://backend.example/api/user/change_pwd", map, okCallBack);
    }

    /**
     * Only the stored user id is sent, so no paging is requested.
     */
    public void getMyOrder(OkCallback okCallBack) {
        String url = "https://backend.example/api/order/my_order1?user_id=" + APPPreferenceUtil.getInstance().getUserId();
        OkHttpManager.getInstance().getAsync(url, okCallBack);
    }

    /**
     * Copies all seven review fields from bean; imgs and key_tags go in as whatever objects bean
     * returns.
     */
    public void submitEvaluate(PinglunBean bean, OkCallback okCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", bean.getUser_id());
        map.put("driving_id", bean.getDriving_id());
        map.put("order_id", bean.getOrder_id());
        map.put("score", bean.getScore());
        map.put("content", bean.getContent());
        map.put("key_tags", bean.getKey_tags());
        map.put("imgs", bean.getImgs());
        OkHttpManager.getInstance().postAsync("https://backend.example/api/reviews/review", map, okCallBack);
    }

    /**
     * Pages the stored user's reviews; bean supplies only page_no, e.g. page 3 gives
     * ...get_comment_page?user_id=<id>&page_no=3.
     */
    public void getMyEvaluate(PageBean bean, OkCallback okCallBack) {
        Log.e("getMyEvaluate", "https://backend.example/api/reviews/get_comment_page?user_id=" + APPPreferenceUtil.getInstance().getUserId() + "&page_no=" + bean.getPage_no());
        OkHttpManager.getInstance().getAsync("https://backend.example/api/reviews/get_comment_page?user_id=" + APPPreferenceUtil.getInstance().getUserId() + "&page_no=" + bean.getPage_no(), okCallBack);
    }

    /**
     * Pages one shop's reviews by bean's id and page_no on get_driving_page, the same listing that
     * getPinglunList in ShopApi requests without paging.
     */
    public void getShopEvaluate(PageBean bean, OkCallback okCallBack) {
        Log.e("getShopEvaluate", "https://backend.example/api/reviews/get_comment_page?id=" + bean.getId() + "&page_no=" + bean.getPage_no());
        OkHttpManager.getInstance().getAsync("https://backend.example/api/reviews/get_driving_page?id=" + bean.getId() + "&page_no=" + bean.getPage_no(), okCallBack);
    }

    public void getMyMessage(OkCallback okCallBack) {
        OkHttpManager.getInstance().getAsync("https://backend.example/api/action/my_message?user_id=" + APPPreferenceUtil.getInstance().getUserId(), okCallBack);
    }

    /**
     * Posts the stored user id with the message id, tying the update to the current user.
     */
    public void upMessage(String id, OkCallback okCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", APPPreferenceUtil.getInstance().getUserId());
        map.put("message_id", id);
        OkHttpManager.getInstance().postAsync("https://backend.example/api/action/update_message", map, okCallBack);
    }

    /**
     * Favorites are listed by the stored user id, the same id that addConcern sends.
     */
    public void getMyConcern(OkCallback okCallBack) {
        Log.e("url", "https://backend.example/api/action/my_favor?user_id=" + APPPreferenceUtil.getInstance().getUserId());
        OkHttpManager.getInstance().getAsync("https://backend.example/api/action/my_favor?user_id=" + APPPreferenceUtil.getInstance().getUserId(), okCallBack);
    }

    /**
     * Posts appVersion with a fixed cmd value; the answer arrives only through okCallBack.
     */
    public void checkVersion(Context mContext, String appVersion, OkCallback okCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", 100106);
        map.put("appVersion", appVersion);
        OkHttpManager.getInstance().postAsync("http://www", map, okCallBack);
    }

    /**
     * Paging uses the same pullType, dt and size fields as the notice and homeland circle lists,
     * with pagesize sent as size.
     */
    public void getAlumbList(Context mContext, int pulltype, long dt, int pagesize, OkCallback okCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", 100104);
        map.put("pullType", pulltype);
        map.put("dt", dt);
        map.put("size", pagesize);
        OkHttpManager.getInstance().postAsync("http://www", map, okCallBack);
    }

    /**
     * Passes the local file path, not the file contents, to OkHttpManager's upload call.
     */
    public void uploadCommentImg(String imgPath, OkCallback okCallBack) {
        OkHttpManager.getInstance().PostUploadImg("https://backend.example/api/apiupload/upload_img", imgPath, okCallBack);
    }

    /**
     * Posts alumbId and type with a fixed cmd value.
     */
    public void getDeleteAlumb(Context mContext, int alumbId, int type, OkCallback okCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", 100109);
        map.put("alumbId", alumbId);
        map.put("type", type);
        OkHttpManager.getInstance().postAsync("http://www", map, okCallBack);
    }
}
