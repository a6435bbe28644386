/*
 * Hands dip-to-pixel conversion straight to Api.dip2px, adding nothing.
 */
package drarevia.me.akaka.utils;

import android.content.Context;

public class DeviceUtils {

    public static int dip2px(Context context, float dpValue) {
        return Api.dip2px(context, dpValue);
    }
}
