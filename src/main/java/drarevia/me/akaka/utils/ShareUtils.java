/*
 * Opens the ShareSDK one-key share dialog with fixed app text, image and link. The class also
 * implements PlatformActionListener and Handler.Callback. Its onComplete, onCancel and onError
 * pack the outcome into a Message (arg1 is 1 for success, 2 for error and 3 for cancel; arg2 is
 * the action code). They post it through UIHandler to handleMessage, which turns it into a toast.
 * All strings, toasts and the dialog use the application context taken from kgApplication.
 */
package drarevia.me.akaka.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.kgApplication;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.mob.tools.utils.UIHandler;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * 分享工具
 */
public class ShareUtils implements Handler.Callback, PlatformActionListener{
    private static ShareUtils instanceUtils = null;
    /**
     * Created on the first call and reused afterwards, so callers share one listener object.
     */
    public static ShareUtils getShareUtils(){
        if(instanceUtils == null){
            instanceUtils = new ShareUtils();
        }
        return instanceUtils;
    }

    /**
     * Turns action codes into names for the toast text. Codes 3 and 4, like any other unlisted
     * value, give UNKNOWN.
     */
    public String actionToString(int action) {
        switch (action) {
            case 1:
                return "ACTION_AUTHORIZING";
            case 2:
                return "ACTION_GETTING_FRIEND_LIST";
            case 6:
                return "ACTION_FOLLOWING_USER";
            case 5:
                return "ACTION_SENDING_DIRECT_MESSAGE";
            case 7:
                return "ACTION_TIMELINE";
            case 8:
                return "ACTION_USER_INFOR";
            case 9:
                return "ACTION_SHARE";
            default: {
                return "UNKNOWN";
            }
        }
    }

    /**
     * None of the callbacks touches the UI directly; each posts a Message through UIHandler, and
     * handleMessage builds and shows the toast.
     */
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        // 成功
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    public void onCancel(Platform plat, int action) {
        // 取消
        Message msg = new Message();
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * obj holds the Throwable, not the Platform, so the error branch of handleMessage reads the
     * exception's class instead of a platform name.
     */
    public void onError(Platform plat, int action, Throwable t) {
        t.printStackTrace();
        Message msg = new Message();
        msg.arg1 = 2;
        msg.arg2 = action;
        msg.obj = t;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Example: a cancel with arg2 9 on a platform named X toasts "X canceled at ACTION_SHARE". An
     * arg1 outside 1 to 3 toasts just the action name. Returning false means the message is not
     * reported as handled.
     */
    public boolean handleMessage(Message msg) {
        String text = actionToString(msg.arg2);
        switch (msg.arg1) {
            case 1: {
                // 成功
                Platform plat = (Platform) msg.obj;
                text = plat.getName() + " completed at " + text;
            }
            break;
            case 2: {
                // 失败
                if ("WechatClientNotExistException".equals(msg.obj.getClass().getSimpleName())) {
                    text = getContext().getString(R.string.wechat_client_inavailable);
                } else if ("WechatTimelineNotSupportedException".equals(msg.obj.getClass().getSimpleName())) {
                    text = getContext().getString(R.string.wechat_client_inavailable);
                } else {
                    text = getContext().getString(R.string.share_failed);
                }
            }
            break;
            case 3: {
                // 取消
                Platform plat = (Platform) msg.obj;
                text = plat.getName() + " canceled at " + text;
            }
            break;
        }

        Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
        return false;
    }
    public Context getContext(){
      return   kgApplication.getInstance().getApplicationContext();
    }


    /**
     * 一键分享
     */
    public void showShare(boolean silent, String platform, boolean captureView) {
        // A new OnekeyShare is built on each call, so no settings carry over between shares.
        final OnekeyShare oks = new OnekeyShare();
        // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
        oks.setTitle("阿卡卡");
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl("http://app.example");
        // text是分享文本，所有平台都需要这个字段
        String customText = "刚用了阿卡卡做了一个造型，很棒哦！";
        oks.setText(customText);

        // The same TEST_IMAGE path is also passed to setFilePath below.
        oks.setImagePath(kgApplication.TEST_IMAGE);// 确保SDcard下面存在此张图片

        // url仅在微信（包括好友和朋友圈）中使用
        String shareUrl = "http://app.example";
        // shareUrl is only reassigned when toUTF_8 returns normally, so on an exception the
        // original address is kept.
        try {
            shareUrl = toUTF_8(shareUrl);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        oks.setUrl(shareUrl);
        // filePath是待分享应用程序的本地路径，仅在微信（包括好友和朋友圈）中使用
        oks.setFilePath(kgApplication.TEST_IMAGE);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment(getContext().getResources().getString(R.string.share));
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getContext().getResources().getString(R.string.app_name));
        oks.setVenueName(getContext().getResources().getString(R.string.app_name));

        oks.setVenueDescription(customText);
        oks.setSilent(silent);

        oks.setTheme(OnekeyShareTheme.CLASSIC);
        /**
         * 绕过分享菜单，直接分享
         */
        if (platform != null) {
            // A non-null name skips the menu and shares straight to that platform; null shows the
            // full platform menu.
            oks.setPlatform(platform);
        }

        oks.setDialogMode();

        // Shown with the application context rather than an activity.
        oks.show(getContext());
    }

   /**
    * Null in gives null out. Otherwise the string is encoded with the default charset and decoded
    * as UTF-8. Android's default is UTF-8, so an ASCII address like the one passed in comes back
    * unchanged.
    */
   public String toUTF_8(String str) throws UnsupportedEncodingException{
        String s = null ;
        if(str != null){
            byte[] b = str.getBytes();
            s = new String(b,"UTF-8");
        }
        return s ;
    }
    /**
     * Shows the full platform menu in non-silent mode.
     */
    public void doShare(){
        showShare(false, null, false);
    }
}
