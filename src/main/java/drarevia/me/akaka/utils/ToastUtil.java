/*
 * Shows a toast by handing the context and message straight to Api.toastMsg.
 */
package drarevia.me.akaka.utils;

import android.content.Context;

public class ToastUtil {

    public static void showToast(Context context, String msg) {
        Api.toastMsg(context, msg);
    }
}
