/*
 * Wraps one SharedPreferences file behind typed getters and setters, most of them tied to fixed
 * keys for the logged-in user's profile and login data. getInstance lazily builds one shared
 * instance on the file "app" using the application context. The public constructor instead opens
 * any named file as a separate object. Every setter calls commit, which writes synchronously, and
 * the returned result is ignored. String getters default to an empty string, which callers such as
 * UserInfoPresenter treat as "not set".
 */
package drarevia.me.akaka.utils;

import android.content.Context;
import android.content.SharedPreferences;

import drarevia.me.akaka.base.kgApplication;

public class APPPreferenceUtil {

    /**
     * Created on the first getInstance call; every later call returns this same object.
     */
    private static APPPreferenceUtil instance = null;
    private SharedPreferences sp = null;

    /**
     * Gives a separate instance on the named file; it is not the one getInstance returns and does
     * not replace it.
     */
    public APPPreferenceUtil(Context c, String file) {
        sp = c.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    private APPPreferenceUtil() {
        // kgApplication.getAppContext() must return a context by the first getInstance call, or
        // the getSharedPreferences call below throws.
        Context ctx = kgApplication.getAppContext();

        sp = ctx.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads racing on the first call cannot each create an instance.
     */
    public static synchronized APPPreferenceUtil getInstance() {
        if (instance == null) {
            instance = new APPPreferenceUtil();
        }

        return instance;
    }

    /**
     * The generic accessors use caller-supplied keys in the same file, so a key equal to one of
     * the constants below reads or writes that same entry.
     */
    public void setPrefBoolean(String propertyName, boolean value) {
        sp.edit().putBoolean(propertyName, value).commit();
    }

    public boolean getPrefBoolean(String propertyName, boolean defaultValue) {
        return sp.getBoolean(propertyName, defaultValue);
    }

    public void setPrefString(String propertyName, String value) {
        sp.edit().putString(propertyName, value).commit();
    }

    public String getPrefString(String propertyName, String defaultValue) {
        return sp.getString(propertyName, defaultValue);
    }

    public void setPrefInt(String propertyName, int value) {
        sp.edit().putInt(propertyName, value).commit();
    }

    public int getPrefInt(String propertyName, int defaultValue) {
        return sp.getInt(propertyName, defaultValue);
    }

    public void setPrefFloat(String propertyName, float value) {
        sp.edit().putFloat(propertyName, value).commit();
    }

    public float getPrefFloat(String propertyName, float defaultValue) {
        return sp.getFloat(propertyName, defaultValue);
    }

    public void setPreLong(String propertyName, long value) {
        sp.edit().putLong(propertyName, value).commit();
    }

    public long getPrefLong(String propertyName, long defaultValue) {
        return sp.getLong(propertyName, defaultValue);
    }


    /**
     * These values are the stored key names, so changing one loses access to data already saved
     * under the old value.
     */
    final static String PREFS_ACCOUNT = "account";
    final static String PREFS_USERPWD = "PREFS_USERPWD";
    final static String PREFS_USERID = "PREFS_USERID";
    final static String PREFS_USERNAME = "PREFS_USERNAME";
    final static String PREFS_USERNICKNAME = "PREFS_USERNICKNAME";
    final static String PREFS_USERAVATAR = "PREFS_USERAVATAR";
    final static String PREFS_USEREMAIL = "PREFS_USEREMAIL";
    final static String PREFS_USERMOBILE = "PREFS_USERMOBILE";
    final static String PREFS_THIRDMOBILE = "PREFS_THIRDMOBILE";
    final static String PREFS_USERSEXY = "PREFS_USERSEXY";
    final static String PREFS_USERCARDNO = "PREFS_USERCARDNO";
    final static String PREFS_USERBIRTHDAY = "PREFS_USERBIRTHDAY";
    final static String PREFS_USERTEL = "PREFS_USERTEL";
    final static String PREFS_USERISLOACL = "PREFS_USERISLOACL";
    final static String PREFS_REGADDR = "PREFS_REGADDR";
    final static String PREFS_FIRSTSTART = "PREFS_FIRSTSTART";

    public void setAccount(String account) {
        sp.edit().putString(PREFS_ACCOUNT, account).commit();
    }

    public String getAccount() {
        return sp.getString(PREFS_ACCOUNT, "");
    }

    public void setPasswd(String passwd) {
        sp.edit().putString(PREFS_USERPWD, passwd).commit();
    }

    public String getPasswd() {
        return sp.getString(PREFS_USERPWD, "");
    }

    public void setUserId(String userId) {
        sp.edit().putString(PREFS_USERID, userId).commit();
    }

    public String getUserId() {
        return sp.getString(PREFS_USERID, "");
    }

    public String getUserName() {
        return sp.getString(PREFS_USERNAME, "");
    }

    public void setUserName(String userName) {
        sp.edit().putString(PREFS_USERNAME, userName).commit();
    }

    public String getUserNickName() {
        return sp.getString(PREFS_USERNICKNAME, "");
    }

    public void setUserNickName(String userName) {
        sp.edit().putString(PREFS_USERNICKNAME, userName).commit();
    }

    public String getUserAvatar() {
        return sp.getString(PREFS_USERAVATAR, "");
    }

    public void setUserAvatar(String avatar) {
        sp.edit().putString(PREFS_USERAVATAR, avatar).commit();
    }

    public String getUserEmail() {
        return sp.getString(PREFS_USEREMAIL, "");
    }

    public void setUserEmail(String userEmail) {
        sp.edit().putString(PREFS_USEREMAIL, userEmail).commit();
    }

    public String getUserMobile() {
        return sp.getString(PREFS_USERMOBILE, "");
    }

    public void setUserMobile(String userMobile) {
        sp.edit().putString(PREFS_USERMOBILE, userMobile).commit();
    }

    public String getThirdMobile() {
        return sp.getString(PREFS_THIRDMOBILE, "");
    }

    public void setThirdMobile(String thirdMobile) {
        sp.edit().putString(PREFS_THIRDMOBILE, thirdMobile).commit();
    }

    public String getSexy() {
        return sp.getString(PREFS_USERSEXY, "");
    }

    public void setSexy(String sex) {
        sp.edit().putString(PREFS_USERSEXY, sex).commit();
    }

    public String getCardNo() {
        return sp.getString(PREFS_USERCARDNO, "");
    }

    public void setCardNo(String cardNo) {
        sp.edit().putString(PREFS_USERCARDNO, cardNo).commit();
    }

    public String getBirthday() {
        return sp.getString(PREFS_USERBIRTHDAY, "");
    }

    public void setBirthday(String birthday) {
        sp.edit().putString(PREFS_USERBIRTHDAY, birthday).commit();
    }

    public String getUserTel() {
        return sp.getString(PREFS_USERTEL, "");
    }

    public void setUserTel(String userTel) {
        sp.edit().putString(PREFS_USERTEL, userTel).commit();
    }

    /**
     * The value is stored and returned as a string, not a boolean, even though the getter is named
     * isLocal.
     */
    public void setLocal(String local) {
        sp.edit().putString(PREFS_USERISLOACL, local).commit();
    }

    public String isLocal() {
        return sp.getString(PREFS_USERISLOACL, "");
    }

    public void setRegAddr(String regAddr) {
        sp.edit().putString(PREFS_REGADDR, regAddr).commit();
    }

    public String getRegAddr() {
        return sp.getString(PREFS_REGADDR, "");
    }

    /**
     * Removes every named key except the first-start flag in one commit. After logout, getUserId
     * returns an empty string and UserInfoPresenter.getUserInfo yields null. Keys written through
     * the generic setters are left in place.
     */
    public void logout() {
        sp.edit().remove(PREFS_USERID).remove(PREFS_USERNAME).remove(PREFS_USERNICKNAME).remove(PREFS_USERAVATAR)
                .remove(PREFS_USERPWD).remove(PREFS_USEREMAIL).remove(PREFS_THIRDMOBILE).remove(PREFS_USERCARDNO).remove(PREFS_USERSEXY)
                .remove(PREFS_USERISLOACL).remove(PREFS_USERTEL).remove(PREFS_USERMOBILE).remove(PREFS_USERBIRTHDAY)
                .remove(PREFS_REGADDR).remove(PREFS_ACCOUNT).commit();
    }


    public void setIsFirst(boolean isFirst) {
        sp.edit().putBoolean(PREFS_FIRSTSTART, isFirst).commit();
    }

    /**
     * Defaults to true, so a fresh install or a cleared file reads as a first start.
     */
    public boolean getisFirst() {
        return sp.getBoolean(PREFS_FIRSTSTART, true);
    }


    /**
     * Unlike logout, this also drops the first-start flag and every key written through the
     * generic setters.
     */
    public void clearPreference() {
        sp.edit().clear().commit();
    }
}
