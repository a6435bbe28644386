/*
 * Reads every image row from the external media store and groups the rows into ImageBucket objects
 * by album display name, each holding one ImageItem per row with its id and file path. One shared
 * instance keeps the ContentResolver passed to init and the last built list. init must run before
 * the first getImagesBucketList call, because building the list queries that resolver. Later calls
 * return the cached list unless refresh is true.
 */
package drarevia.me.akaka.widget.uploadwidget;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取系统相册图片并按相册分组
 */
public class AlbumHelper {
    private static AlbumHelper instance;
    private ContentResolver cr;
    private List<ImageBucket> bucketList = new ArrayList<ImageBucket>();
    private boolean hasBuildImagesBucketList = false;

    private AlbumHelper() {
    }

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        cr = context.getContentResolver();
    }

    /**
     * 已建立的列表会被复用，refresh 为 true 时重新查询
     */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (refresh || !hasBuildImagesBucketList) {
            buildImagesBucketList();
        }
        return bucketList;
    }

    private void buildImagesBucketList() {
        String[] columns = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
        // LinkedHashMap keeps albums in the order their first image appears in the cursor; e.g.
        // rows in albums A, B, A give bucket A with count 2 and then B with count 1.
        Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
        // A null cursor leaves the map empty, so the result is an empty list that is still marked
        // as built.
        if (cur != null) {
            int idIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int dataIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int nameIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            while (cur.moveToNext()) {
                String name = cur.getString(nameIndex);
                // Rows with a null album name all go into one bucket under the null key, which
                // LinkedHashMap accepts.
                ImageBucket bucket = buckets.get(name);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = name;
                    // ArrayList: ImageBucketActivity sends it as a Serializable extra
                    bucket.imageList = new ArrayList<ImageItem>();
                    buckets.put(name, bucket);
                }
                ImageItem item = new ImageItem();
                item.imageId = cur.getString(idIndex);
                item.imagePath = cur.getString(dataIndex);
                bucket.imageList.add(item);
                bucket.count++;
            }
            cur.close();
        }
        // A new list replaces the old one, so a list handed out earlier keeps its old contents
        // after a refresh.
        bucketList = new ArrayList<ImageBucket>(buckets.values());
        hasBuildImagesBucketList = true;
    }
}
