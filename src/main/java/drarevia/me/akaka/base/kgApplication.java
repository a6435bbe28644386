package drarevia.me.akaka.base;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import drarevia.me.akaka.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class kgApplication extends Application {

    private static kgApplication instance;

    /**
     * The image file that shares attach (ShareUtils); written in onCreate when absent.
     */
    public static String TEST_IMAGE;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initImagePath();
    }

    public static kgApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Makes sure the share image exists, as the placeholder art saved as a PNG.
     */
    private void initImagePath() {
        File file = new File(getFilesDir(), "share_image.png");
        TEST_IMAGE = file.getAbsolutePath();
        if (file.exists()) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.placeholder);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
