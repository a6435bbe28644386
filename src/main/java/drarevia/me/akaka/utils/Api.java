/*
 * Collects stateless helpers used across the app. They cover an emptiness test that several other
 * helpers reuse, toasts and a phone-number pattern check. Other helpers use reflection to turn an
 * object's fields into request parameters, choose a cache directory, convert timestamps, build
 * image spans for inline labels and faces, convert between dp and px, decode assets and build
 * layout parameters. All methods are static except addLabel, which needs an Api instance. Checked
 * exceptions in the reflection, parsing and asset helpers are printed, not thrown, and the method
 * returns what it has so far or null.
 */
package drarevia.me.akaka.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Movie;
import android.net.Uri;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import drarevia.me.akaka.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Api {

    // The string "null" counts as empty; an array counts as empty when every element is.
    public static boolean isNullOrEmpty(Object obj) {

        if (obj == null)
            return true;

        // Compared with equals, so only a String holding exactly "null" matches; a blank string
        // such as " " is not empty.
        if (obj instanceof CharSequence)
            return ((CharSequence) obj).equals("null") || ((CharSequence) obj).length() == 0;

        if (obj instanceof Collection)
            return ((Collection) obj).isEmpty();

        if (obj instanceof Map)
            return ((Map) obj).isEmpty();

        // Recurses per element, so {null, "", new ArrayList()} is empty but {null, 0} is not,
        // because a Number falls through to false.
        if (obj instanceof Object[]) {
            Object[] object = (Object[]) obj;
            if (object.length == 0) {
                return true;
            } else {
                for (int i = 0; i < object.length; i++) {
                    boolean empty = isNullOrEmpty(object[i]);
                    if (!empty) {
                        return false;
                    } else {
                        continue;
                    }
                }
                return true;
            }
        }
        // Any other type, including numbers and primitive arrays such as int[], is never treated
        // as empty.
        return false;
    }

    public static void toastMsg(Context context, String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    public static void toastMsgStyle(Context context, String info) {
        // Builds a custom toast centred on screen from layout_toast; the text goes into its
        // tvContent TextView.
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View v = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        TextView content = (TextView) v.findViewById(R.id.tvContent);
        content.setText(info);
        toast.setView(v);
        toast.show();
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        // Matches the whole string, which must be 11 digits: 1, then 3, 5, 7 or 8, then nine more.
        // "13812345678" passes; "14812345678" and any 12-digit string do not.
        String telRegex = "[1][3578]\\d{9}";
        return !isNullOrEmpty(phoneNumber) ? phoneNumber.matches(telRegex) : false;
    }

    /**
     * Maps each field declared on the object's own class, not inherited ones, to its toString
     * value, with null values stored as "". Empty input gives an empty map, and the iteration
     * order follows HashMap, not declaration order.
     */
    public static Map<String, String> getParams(Object obj) {
        Map<String, String> maps = new HashMap<>();
        if (isNullOrEmpty(obj)) {

        } else {

            Field[] fields = obj.getClass().getDeclaredFields();

            if (fields.length == 0) {

            } else {

                for (Field field : fields) {
                    // Needed to read private fields; a field whose read throws is printed and left
                    // out.
                    field.setAccessible(true);
                    try {
                        if (field.equals(null)) {

                        } else {
                            String value = "";
                            if (field.get(obj) != null) {
                                value = field.get(obj).toString();
                            }
                            maps.put(field.getName(), value);
                        }

                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return maps;
    }

    public static String getParamStrings(Object obj) {
        // Walks the fields the same way as getParams but builds a query string that starts with
        // "?" even when empty. Fields a = "x y" and b = null give "?a=x%20y&b=".
        String params = "?";

        if (isNullOrEmpty(obj)) {

        } else {

            Field[] fields = obj.getClass().getDeclaredFields();

            if (fields.length == 0) {

            } else {

                for (Field field : fields) {
                    field.setAccessible(true);
                    try {
                        if (field.equals(null)) {

                        } else {
                            String value = "";
                            if (field.get(obj) != null) {
                                value = field.get(obj).toString();
                            }

                            params += field.getName() + "=" + Uri.encode(value) + "&";
                        }

                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }

                // Drops the trailing & left by the last pair; a bare "?" is returned unchanged.
                if (String.valueOf(params.charAt(params.length() - 1)).equals("&")) {
                    params = params.substring(0, params.length() - 1);
                }
            }
        }

        return params;
    }

    public static String getDiskCacheDir(Context context) {
        String cachePath;
        // Uses the external cache when storage is mounted or built in and the app has an external
        // cache directory; otherwise it uses the internal cache.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) && context.getExternalCacheDir() != null) {

            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    public static String convert2String(long timeInMillis, String dateFormat) {
        String date = "";
        // Negative times give "". Formatting uses the default locale and time zone, so the same
        // millis can print differently on different devices.
        if (timeInMillis >= 0) {
            SimpleDateFormat sf = new SimpleDateFormat(dateFormat);
            Date d = new Date(timeInMillis);
            date = sf.format(d);
        }
        return date;
    }

    /**
     * Returns "" for empty input and null when the text does not parse; otherwise it returns epoch
     * milliseconds as a decimal string.
     */
    public static String string2Time(String u_time, String dateFormat) {
        String timestamp = "";
        if (!isNullOrEmpty(u_time)) {
            SimpleDateFormat sf = new SimpleDateFormat(dateFormat);
            // Reset to null so that a parse failure returns null rather than the empty-input
            // value.
            timestamp = null;
            try {
                Date d = sf.parse(u_time);
                long l = d.getTime();
                timestamp = String.valueOf(l);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return timestamp;
    }

    /**
     * Renders text in a TextView with resId as its background, captures that as a bitmap and
     * scales it to 22dp high. The span replaces "[text]" with the image. Returns null for empty
     * text.
     */
    public SpannableString addLabel(Context context, int resId, String text) {
        SpannableString spannable = null;
        if (TextUtils.isEmpty(text)) {

        } else {
            TextView textView = new TextView(context);
            textView.setBackgroundResource(resId);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(16);
            textView.setTextColor(context.getResources().getColor(R.color.white));
            textView.setText(" " + text + " ");
            String tp = "[" + text + "]";
            // measure and layout give the detached view a size, so the drawing cache has pixels to
            // capture.
            textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
            textView.buildDrawingCache();
            Bitmap bitmap = textView.getDrawingCache();

            int bm_w = bitmap.getWidth();
            int bm_h = bitmap.getHeight();
            int dip = 22;
            int px = dip2px(context, dip);
            // Keeps the aspect ratio: a 100x50 bitmap at density 2 gives px = 44 and width =
            // dip2px(44) = 88.
            int width = dip2px(context, (float) bm_w * dip / bm_h);

            bitmap = Bitmap.createScaledBitmap(bitmap, width, px, true);
            ImageSpan imageSpan = new ImageSpan(context, bitmap);
            spannable = new SpannableString(tp);
            spannable.setSpan(imageSpan, 0, tp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
    /**
     * Decodes resId, scales it to 20dp high with its aspect ratio kept, and lays the image over
     * the whole of spannableString; returns null for empty input.
     */
    public static SpannableString addFace(Context context, int resId, String spannableString) {
        SpannableString spannable = null;
        if (TextUtils.isEmpty(spannableString)) {

        } else {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            opts.inSampleSize = 1;

            opts.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, opts);
            // outWidth and outHeight are filled in by the decode call just above.
            int bm_w = opts.outWidth;
            int bm_h = opts.outHeight;
            int dip = 20;
            int px = Api.dip2px(context, dip);
            int width = Api.dip2px(context, (float) bm_w * dip / bm_h);

            bitmap = Bitmap.createScaledBitmap(bitmap, width, px, true);
            ImageSpan imageSpan = new ImageSpan(context, bitmap);
            spannable = new SpannableString(spannableString);
            spannable.setSpan(imageSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest for positive values: 15dp at density 1.5 is 22.5, plus 0.5
        // gives 23.0, truncated to 23px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Returns null when the asset cannot be opened; decodeStream also returns null for data it
     * cannot decode.
     */
    public static Bitmap getBitmapFromAssets(Context context,String fileName){
        Bitmap image = null;
        AssetManager am =context.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }

    public static Movie getNativeGifFromAssets(Context context,String fileName){
        Movie mMovie=null;
        AssetManager am =context.getResources().getAssets();
        try {
           InputStream is = am.open(fileName);
           mMovie=Movie.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mMovie;
    }

    /**
     * Mutates the view's existing params in place into a screenWidth square and returns them. The
     * cast throws unless those params are LinearLayout.LayoutParams.
     */
    public static LinearLayout.LayoutParams getIvSameWH(ImageView ivHead,int screenWidth){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivHead.getLayoutParams();
        Log.e("screenWidth",""+screenWidth);
        params.width=screenWidth;
        params.height=screenWidth;
return params;
    }

    /**
     * Returns new params with match-parent width and wrap-content height.
     */
    public static LinearLayout.LayoutParams getLlMatchWrap(LinearLayout linearLayout){
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
