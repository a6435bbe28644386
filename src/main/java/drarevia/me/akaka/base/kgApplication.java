package drarevia.me.akaka.base;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import drarevia.me.akaka.R;
import drarevia.me.akaka.http.OkHttpManager;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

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
        initPicasso();
    }

    public static kgApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * The one Picasso instance fetches pictures through the app's HTTP client, so they take the
     * same server setting and cookies as every other request; a non-2xx reply shows the error image.
     */
    private void initPicasso() {
        Picasso.setSingletonInstance(new Picasso.Builder(this).downloader(new Downloader() {
            @Override
            public Response load(Uri uri, int networkPolicy) throws IOException {
                okhttp3.Response response = OkHttpManager.getInstance().newCall(uri.toString(), null).execute();
                if (!response.isSuccessful()) {
                    response.close();
                    throw new ResponseException(response.code() + " " + response.message(), networkPolicy, response.code());
                }
                return new Response(response.body().byteStream(), false, response.body().contentLength());
            }

            @Override
            public void shutdown() {
            }
        }).build());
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
