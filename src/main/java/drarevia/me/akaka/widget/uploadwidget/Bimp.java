/*
 * Holds the static selection state shared by the upload screens and helpers that decode, rotate
 * and save pictures. drr holds picked paths, max a count and bmp bitmaps; recycleBimp resets all
 * three together, and ImageChildGridAdapter reads drr's size to limit further picks. The helpers
 * chain: revitionImageSize decodes a file small, rotaingImageView turns it by the angle
 * readPictureDegree reads from EXIF, and SavePicInLocal or saveBitmap writes it as JPEG.
 */
package drarevia.me.akaka.widget.uploadwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图、压缩、保存图片的共享状态与工具方法
 * drr: 选中图片的路径；max: drr 中已处理的条数；bmp: 处理后的图片
 */
public class Bimp {
    public static int max = 0;
    public static List<Bitmap> bmp = new ArrayList<Bitmap>();
    public static List<String> drr = new ArrayList<String>();

    /**
     * 把裁剪得到的图片存到缓存目录，返回文件路径
     */
    public static String SavePicInLocal(Bitmap bitmap, Context context) {
        // The file is named by the current millisecond, so a second save within the same
        // millisecond overwrites the first.
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An IOException is only printed, and the path is returned either way.
        return file.getAbsolutePath();
    }

    /**
     * 读取图片 EXIF 中的旋转角度
     */
    public static int readPictureDegree(String path) {
        // Stays 0 for a missing, normal or mirrored orientation tag, and when reading the file
        // throws.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 按 2 的倍数缩小解码，使长边不超过 1000 像素
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int sampleSize = 1;
        // The first pass decoded only the bounds, so no pixels were allocated; the sample size
        // then doubles until both sides fit in 1000. E.g. 4000×3000: 4000 at 1, 2000 at 2, 1000 at
        // 4, so sampleSize 4 gives about 1000×750.
        while (options.outWidth / sampleSize > 1000 || options.outHeight / sampleSize > 1000) {
            sampleSize *= 2;
        }
        in = new BufferedInputStream(new FileInputStream(new File(path)));
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }

    /**
     * 旋转图片
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // For 90 or 270 degrees width and height swap, e.g. 1000×750 becomes 750×1000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 保存为 files 目录下 images/<name>.JPEG，返回文件路径
     */
    public static String saveBitmap(Bitmap bm, String picName, Context context) {
        // Unlike SavePicInLocal this writes under the app's files directory rather than its cache,
        // and the name comes from picName, so saving the same name again replaces that file.
        File dir = new File(context.getFilesDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, picName + ".JPEG");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /**
     * 上传完成后重置：回收图片并清空列表
     */
    public static void recycleBimp() {
        // Null and already recycled bitmaps are skipped; each other one frees its pixels before
        // the list is cleared.
        for (Bitmap bitmap : bmp) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        bmp.clear();
        drr.clear();
        max = 0;
    }
}
