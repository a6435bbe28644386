/*
 * These tests cover the Me tab: changing the avatar from the camera or the gallery, through a
 * crop, up to the server, and showing a name saved in personal info. Media is registered as the
 * media store provider, so gallery queries see exactly one photo, the file the test writes. reply
 * stands in for the OS: it delivers a result to main and returns whatever main starts for a result
 * next. The avatar test must run in order: log in, write the photo, register the provider, reset
 * the album cache, then try the camera path and then the gallery path.
 */
package drarevia.me.akaka.ui.main;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;

import drarevia.me.akaka.AppTest;
import drarevia.me.akaka.R;
import drarevia.me.akaka.ui.usercenter.user_info.UserInfoActivity;
import drarevia.me.akaka.widget.uploadwidget.AlbumHelper;
import drarevia.me.akaka.widget.uploadwidget.ImageBucketActivity;
import drarevia.me.akaka.widget.uploadwidget.ImageChildGridActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MeFragmentTest extends AppTest {

    private MainActivity main;

    /** The device's media store: one photo; a file handed to the camera is scanned as it is. */
    public static class Media extends ContentProvider {
        /**
         * Set by the test right after registration and returned as the DATA column of every query.
         */
        String photo;

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor takes the caller's projection. MatrixCursor's row builder ignores any
            // named column the projection lacks.
            MatrixCursor rows = new MatrixCursor(columns);
            // Every query returns one row with id 1 in the "Camera" bucket, whatever the
            // selection.
            rows.newRow().add(MediaStore.Images.Media._ID, 1).add(MediaStore.Images.Media.DATA, photo)
                    .add(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
            return rows;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // Answers with the file Uri of the path passed as arg.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        // @formatter:off
        @Override public boolean onCreate() { return true; }
        /**
         * The remaining operations do nothing and report empty results.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        // @formatter:on
    }

    /** Opens the Me tab. */
    private View me() throws Exception {
        // Tab index 2 is the Me tab, found afterwards by its tag.
        main = start(MainActivity.class);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("MeFragment") != null);
        return main.getSupportFragmentManager().findFragmentByTag("MeFragment").getView();
    }

    /** Opens the Me tab and taps the avatar: the camera / gallery choice pops up. */
    private View avatarChoice() throws Exception {
        click(me(), R.id.me_avater);
        // The popup holds the camera and gallery buttons.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Hands the Me tab the result of a screen it started; returns what it starts next, or null. */
    private Intent reply(Intent request, int result, Intent data) {
        shadowOf(main).receiveResult(request, result, data);
        // This consumes the queued intent, so each follow-up screen is seen once.
        IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        return next == null ? null : next.intent;
    }

    @Test
    public void changesTheAvatarFromTheCameraOrTheGallery() throws Exception {
        login();
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 640×480 JPEG at quality 90, so it can later be told apart from the 300-pixel crop.
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // setupContentProvider returns the registered instance, so its photo path can be set
        // directly.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY).photo = photo.getPath();
        // The album list is built once per process; a fresh app reads the rows again.
        Field albums = AlbumHelper.class.getDeclaredField("instance");
        albums.setAccessible(true);
        // The singleton is cleared so the album list is rebuilt from this provider's row.
        albums.set(null, null);
        // The stored avatar before the change, compared against later.
        String before = (String) server.store().user(MOBILE).get("user_avatar");

        // Camera (storage mounted): the shot goes to the crop; a cancelled crop uploads nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Storage is mounted, so the camera branch runs.
        click(avatarChoice(), R.id.btnCamera);
        Intent shot = shadowOf(main).getNextStartedActivityForResult().intent;
        // The camera returns no data. The crop instead reads the file the camera was told to write
        // (EXTRA_OUTPUT), as the next two asserts show.
        Intent crop = reply(shot, Activity.RESULT_OK, null);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
        // A cancelled crop leads to no further screen and no upload.
        assertNull(reply(crop, Activity.RESULT_CANCELED, null));

        // Gallery: album -> photo grid (one photo) -> crop -> upload.
        click(avatarChoice(), R.id.btnPhoto);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // The pick intent from the Me tab opens the album screen.
        ImageBucketActivity album = start(ImageBucketActivity.class, pick);
        ((GridView) album.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        ImageChildGridActivity photos = start(ImageChildGridActivity.class, shadowOf(album).getNextStartedActivity());
        GridView grid = photos.findViewById(R.id.gridView);
        // Clicking the first photo's view selects it before finish.
        grid.getAdapter().getView(0, null, grid).performClick();
        click(photos, R.id.btnFinish);
        // The pick request comes back as RESULT_CANCELED with no data, and the tab still starts
        // the crop on the chosen file.
        crop = reply(pick, Activity.RESULT_CANCELED, null);
        assertEquals(Uri.fromFile(photo), crop.getData());

        // The crop result carries a 300×300 bitmap under "data".
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        // A final copy so the lambda can capture it.
        Intent request = crop;
        assertEquals("头像上传成功!", toastAfter(() -> shadowOf(main).receiveResult(request, Activity.RESULT_OK, cropped)));
        String after = (String) server.store().user(MOBILE).get("user_avatar");
        assertNotEquals(before, after);
        // The server serves what it stored: the cropped picture.
        try (InputStream in = new URL(server.url() + after).openStream()) {
            // A width of 300 rather than 640 shows the server stored the cropped bitmap, not the
            // original photo.
            assertEquals(300, BitmapFactory.decodeStream(in).getWidth());
        }
        // The Me tab shows it, fetched from the server.
        waitForPicture(main.getSupportFragmentManager().findFragmentByTag("MeFragment").getView()
                .findViewById(R.id.me_avater), 300);
    }

    @Test
    public void showsTheNameSavedInPersonalInfo() throws Exception {
        login();
        View me = me();
        // rl_1 opens the personal info screen.
        click(me, R.id.rl_1);
        Intent open = shadowOf(main).getNextStartedActivity();
        UserInfoActivity info = start(UserInfoActivity.class, open);
        type(info, R.id.et_username, "张小伟");
        assertEquals("修改用户信息成功!", toastAfter(() -> click(info, R.id.btn_submit)));
        // Returning from personal info makes the tab show the saved name.
        reply(open, Activity.RESULT_CANCELED, null);
        assertEquals("张小伟", text(me, R.id.tv_name));
    }
}
