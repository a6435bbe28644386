/*
 * Gathers the server endpoints as compile-time string constants, each made by appending an API
 * path to KEY_BASEURL, so changing that one value moves every endpoint. It also repeats the date
 * pattern strings and holds a support phone number and several preference and intent keys.
 * Interface fields are implicitly public static final, so callers either implement the interface
 * to use the names unqualified or write URLHelpers.X. Some paths end in "=" or "/" so that more
 * text can be appended.
 */
package drarevia.me.akaka.utils;

public interface URLHelpers {
	/**
	 * The base carries no trailing slash, so each path below starts with one. Being compile-time
	 * constants, these values are copied into the classes that use them, which must be recompiled
	 * after a change.
	 */
	public final static String KEY_BASEURL = "https://app.example" ;
	public final static String KEY_URL_LOGINWEB = KEY_BASEURL+"/api/user/web_login";
	public final static String KEY_URL_LOGIN_THIRD = KEY_BASEURL+"/api/user/third_login";
	public final static String KEY_URL_REGISTER = KEY_BASEURL+"/api/user/register";
	public final static String KEY_URL_REGISTER_SENDMSG = KEY_BASEURL+"/api/tool/sendmsg";
	/**
	 * GETUSERDETAIL and GETUSERINFO resolve to the same address. So do SHOPSEARCH and SHOPPAGE,
	 * FEEDBACK and ADDFEADBACK, and YUYUE and ADDORDER.
	 */
	public final static String KEY_URL_GETUSERDETAIL = KEY_BASEURL+"/api/user/profile";
	public final static String KEY_URL_GETUSERINFO = KEY_BASEURL+"/api/user/profile";
	public final static String KEY_URL_MODIFUSERINFO = KEY_BASEURL+"/api/user/update_profile";
	public final static String KEY_URL_UPDATEUSER = KEY_BASEURL+"/api/user/update_userfile";
	public final static String KEY_URL_FEEDBACK = KEY_BASEURL+"/api/action/feedback";
	public final static String KEY_URL_MYEVALUATE = KEY_BASEURL+"/api/reviews/get_comment_page";
	public final static String KEY_URL_MYORDER = KEY_BASEURL+"/api/order/my_order1";
	public final static String KEY_URL_SHOPSEARCH = KEY_BASEURL+"/api/driving/get_page";
	public final static String KEY_URL_SHOPPAGEZUIYOU = KEY_BASEURL+"/api/driving/get_top";
	public final static String KEY_URL_SHOPDETAIL = KEY_BASEURL+"/api/driving/get_info";
	public final static String KEY_URL_SHOPPAGE = KEY_BASEURL+"/api/driving/get_page";
	public final static String KEY_URL_ADDCONCERN = KEY_BASEURL+"/api/action/add_favor";
	public final static String KEY_URL_DELCONCERN = KEY_BASEURL+"/api/action/del_favor";
	public final static String KEY_URL_YUYUE = KEY_BASEURL+"/api/order/add";
	public final static String KEY_URL_MYFEADBACK = KEY_BASEURL+"/api/action/my_feedback";
	public final static String KEY_URL_MYMESSAGE = KEY_BASEURL+"/api/action/my_message";
	public final static String KEY_URL_MODIFYPWD = KEY_BASEURL+"/api/user/change_pwd";
	public final static String KEY_URL_RESETPWD = KEY_BASEURL+"/api/user/reset_pwd";
	public final static String KEY_URL_MYCONCERN = KEY_BASEURL+"/api/action/my_favor";
	public final static String KEY_URL_ADDFEADBACK = KEY_BASEURL+"/api/action/feedback";
	public final static String KEY_URL_MYPINGLUN = KEY_BASEURL+"/api/reviews/my_review";
	public final static String KEY_URL_UPDATEMESSAGE = KEY_BASEURL+"/api/action/update_message";
	public final static String KEY_URL_CANCELORDER = KEY_BASEURL+"/api/order/cancel_order";
	public final static String KEY_URL_SUBMITPINGLUN = KEY_BASEURL+"/api/reviews/review";
	public final static String KEY_URL_PINGLUN = KEY_BASEURL+"/api/reviews/get_driving_page";
	public final static String KEY_URL_COUPON = KEY_BASEURL+"/api/action/coupon";
	public final static String KEY_URL_MYCOUPON = KEY_BASEURL+"/api/action/my_coupon";
	/**
	 * Same path as KEY_URL_SHOPDETAIL but with a trailing slash, so anything appended becomes a
	 * further path segment.
	 */
	public final static String KEY_URL_SCHOOLPAGE_INFO = KEY_BASEURL+"/api/driving/get_info/";
	public final static String KEY_URL_VIDEOLIST = KEY_BASEURL+"/api/video/index";
	public final static String KEY_URL_CASELIST = KEY_BASEURL+"/api/listeses/case_list";
	/**
	 * Ends in "user_id=", so a value is concatenated straight onto the query: appending 7 gives
	 * "...sheji_list?user_id=7", with no encoding done here. CASE_COMMENT and PROGRESS work the
	 * same way.
	 */
	public final static String KEY_URL_DESCRIBE_COMMENT = KEY_BASEURL+"/api/listeses/sheji_list?user_id=";
	public final static String KEY_URL_CASE_COMMENT = KEY_BASEURL+"/api/listeses/case_comment?case_id=";
	public final static String KEY_URL_UPTHUNB = KEY_BASEURL+"/api/reviews/thumb_up";
	public final static String KEY_URL_PROGRESS = KEY_BASEURL+"/api/user/progress?user_id=";
	public final static String KEY_URL_CMSLIST = KEY_BASEURL+"/api/listeses/cms_list";
	public final static String KEY_URL_CMS_XIANGQING = KEY_BASEURL+"/web/web_cms/article";
	public final static String KEY_URL_ADDORDER = KEY_BASEURL+"/api/order/add";
	public final static String KEY_URL_NEARBY = KEY_BASEURL+"/api/driving/get_nearby";
	public final static String KEY_URL_GETVERIFYCODE = KEY_BASEURL+"/api/user/mobile_valid";
	public final static String KEY_URL_BARBERPAGE = KEY_BASEURL+"/api/driving/get_p";
	public final static String KEY_URL_ADDREPAIR = KEY_BASEURL+"/api/order/add_repair";
	public final static String KEY_URL_UPLOADIMAGE = KEY_BASEURL+"/api/apiupload/upload_img";
    /**
     * Unlike the other endpoints, this path puts /index.php before /api.
     */
    public final static String KEY_URL_UPLOAD_AVATAR = KEY_BASEURL+"/index.php/api/user/upload_avatar";

	// 日期格式化格式
	public final static String DATE_FORMAT = "yyyy-MM-dd";
	public final static String DATE_FORMAT_Z = "yyyy年MM月dd日";
	public final static String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	public final static String TIME_FORMAT_YMDHM = "yyyy-MM-dd HH:mm";
	/**
	 * Differs from Constants.TIME_FORMAT_ZYMDHM, which ends in HH:mm rather than HH时mm分.
	 */
	public final static String TIME_FORMAT_ZYMDHM = "yyyy年MM月dd日 HH时mm分";
	public final static String TIME_FORMAT_M_S = "mm:ss";
	public final static String TIME_FORMAT_Z = "yyyy年MM月dd日 HH时mm分ss秒";
	public final static String TIME_FORMAT_ZM_S = "mm分ss秒";
	public final static String TIME_FORMAT_M_D_H_M = "MM-dd HH:mm";
	public final static String TIME_FORMAT_ZM_D_H_M = "MM月dd日 HH时mm分";
	// 快捷分享地址
	public final static String KEY_SHAR_UTIL = KEY_BASEURL;

	//验证码
	public static final String KEY_PREFS_YANZHENG = "KEY_PREFS_YANZHENG";
	//客服电话
	public final static String PHONE_KEFU = "400-0000-000";
	//第三方登录信息
	public static final String KEY_PREFS_ThirdLogin = "KEY_PREFS_ThirdLogin";
	//网页链接字段
	public static final String KEY_WEB_URL = "KEY_WEB_URL";
}
