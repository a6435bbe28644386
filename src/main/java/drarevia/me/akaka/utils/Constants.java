/*
 * Holds app-wide constants that have no behaviour of their own: keys for login and preference
 * data, date and time pattern strings, event names, server result codes, and request codes for
 * activity results and image capture, gallery and crop. Every value is a literal, so editing a
 * string changes every key or code built from it.
 */
package drarevia.me.akaka.utils;

public class Constants {
    public static final String ACCOUNT = "account" ;
    public static final String PASSWORD = "password" ;
    public static final String APPVERSION = "appversion" ;
    /**
     * Differs from URLHelpers.PHONE_KEFU, so the number a caller shows depends on which of the two
     * classes it names.
     */
    public static final String PHONE_KEFU = "010-00000000" ;
    public static final String ISLOGIN = "islogin" ;
    /**
     * The _Z variants put 年, 月, 日, 时, 分 and 秒 after the fields instead of separators.
     * TIME_FORMAT_ZYMDHM here ends in HH:mm, while the URLHelpers field of the same name ends in
     * HH时mm分.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_FORMAT_Z = "yyyy年MM月dd日";
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String TIME_FORMAT_YMDHM = "yyyy-MM-dd HH:mm";
    public static final String TIME_FORMAT_ZYMDHM = "yyyy年MM月dd日 HH:mm";
    public static final String TIME_FORMAT_M_S = "mm:ss";
    public static final String TIME_FORMAT_Z = "yyyy年MM月dd日 HH时mm分ss秒";
    public static final String TIME_FORMAT_ZM_S = "mm分ss秒";
    public static final String TIME_FORMAT_M_D_H_M = "MM-dd HH:mm";
    public static final String TIME_FORMAT_ZM_D_H_M = "MM月dd日 HH时mm分";
    public static final String TIME_FORMAT_ZYMDHM1 = "yyyy.MM.dd HH:mm";

    public static final String KEY_PREFS_FIRSTSTART = "PREFS_FIRSTSTART";
    public static final String KEY_PREFS_TAG = "PREFS_TAG";
    /**
     * The stored key string is PREFS_JIAXIAO, not the constant's name, so a search of saved
     * preferences by the name will not find it.
     */
    public static final String KEY_PREFS_FAXINGWU = "PREFS_JIAXIAO";
    public static final String KEY_PREFS_HONGBAO = "PREFS_HONGBAO";
    public static final String KEY_PREFS_REGADDR = "PREFS_REGADDR";
    public static final String KEY_PREFS_USERAVATAR = "PREFS_USERAVATAR";
    public static final String KEY_PREFS_USERHEAD = "PREFS_USERHEAD";
    public static final String KEY_PREFS_USERID = "PREFS_USERID";
    public static final String KEY_PREFS_USERNICKNAME = "PREFS_USERNICKNAME";
    public static final String KEY_PREFS_USERNAME = "PREFS_USERNAME";
    public static final String KEY_PREFS_USERQQID = "PREFS_USERQQID";
    public static final String KEY_PREFS_USERWEIBOID = "PREFS_USERWEIBOID";
    public static final String KEY_PREFS_USERWEIXINID = "PREFS_USERWEIXINID";
    public static final String KEY_PREFS_USERAUTOLOGIN = "PREFS_USERAUTOLOGIN";
    public static final String KEY_PREFS_USERISLOACL = "PREFS_USERISLOACL";
    public static final String KEY_PREFS_USERMOBILE = "PREFS_USERMOBILE";
    public static final String KEY_PREFS_THIRDMOBILE = "PREFS_THIRDMOBILE";
    public static final String KEY_PREFS_USERTEL = "PREFS_USERTEL";
    public static final String KEY_PREFS_USERSEXY = "PREFS_USERSEXY";
    public static final String KEY_PREFS_USEREMAIL = "PREFS_USEREMAIL";
    public static final String KEY_PREFS_USERBIRTHDAY = "PREFS_USERBIRTHDAY";
    public static final String KEY_PREFS_USERADDRESS = "PREFS_USERADDRESS";
    public static final String KEY_PREFS_USERCARDNO = "PREFS_USERCARDNO";
    public static final String KEY_PREFS_USERCARDID = "PREFS_USERCARDID";
    public static final String KEY_PREFS_USERTHIRDMOBILE = "PREFS_USERTHIRDMOBILE";

    public static final String KEY_PREFS_USERPWD = "PREFS_USERPWD";
    public static final String KEY_PREFS_USERISVIP = "PREFS_USERISVIP";
    
    public static final int INTENT_RESULT_PUDATA_VIEWS = 1;
	
	public static final String KEY_EVT_INIT_SUBJECT_FINISH = "EVT_INIT_SUBJECT_FINISH";
	public static final String KEY_EVT_POSTHEAD = "EVT_POSTHEAD";
	/**
	 * Unlike its neighbours, this value keeps the KEY_ prefix, so a listener must match the exact
	 * string KEY_EVT_UPDATEUSERHEAD.
	 */
	public static final String KEY_EVT_UPDATEUSERHEAD = "KEY_EVT_UPDATEUSERHEAD";
	public static final String KEY_EVT_UPDATEUSERINFO = "EVT_UPDATEUSERINFO";
	public static final String KEY_EVT_SUBMIT_FAILURE = "EVT_SUBMIT_FAILURE";
	public static final String KEY_EVT_SUBMIT_SUCCESS = "EVT_SUBMIT_SUCCESS";
	public static final String KEY_EVT_YUYUE_SUBMIT_FAILURE = "EVT_YUYUE_SUBMIT_FAILURE";
	public static final String KEY_EVT_YUYUE_SUBMIT_SUCCESS = "EVT_YUYUE_SUBMIT_SUCCESS";
	public static final String KEY_EVT_SUBMIT_ANSWER = "EVT_SUBMIT_ANSWER";

	public static final String EVT_PROGRESS_REQ_OK = "EVT_PROGRESS_REQ_OK";


	/**
     * 网络请求返回码
     */
    public static final int RESULT_CODE_NODATA = 0 ;
    /**
     * RESULT_CODE_HAVEDATA and RESULT_CODE_LOG_SUCCESS are both 1, so a result of 1 means one or
     * the other depending on which request produced it.
     */
    public static final int RESULT_CODE_HAVEDATA = 1 ;
    public static final int RESULT_CODE_LOG_SUCCESS = 1 ;
    public static final int RESULT_CODE_LOG_FAULT = 2 ;

    /**
     * startActivityForResult请求返回值
     */
    public static final int  REQUEST_CODE_LOG = 1 ;
    /**
     * Equal to REQUEST_CODE_LOG (both 1), so a result handler receives the same request code for
     * login and shop detail.
     */
    public static final int  REQUEST_CODE_SHOPDETAIL = 1 ;
    public static final int  REQUEST_CODE_SHOPDBOOKTIME = 2 ;



	//图片裁切
	public static final int CAMERA_REQUEST_CODE = 4;
	/**
	 * Camera, gallery and crop use 4 to 6, apart from the 1 and 2 used by the request codes above,
	 * so one handler can switch on all of them.
	 */
	public static final int GALLERY_REQUEST_CODE = 5;
	public static final int CROP_REQUEST_CODE = 6;


}
