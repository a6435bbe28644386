/*
 * Shows the image groups from AlbumHelper in a grid and hands the tapped group's images to
 * ImageChildGridActivity. On create it initializes the shared helper with the application context,
 * loads the group list once, wires the adapter and click listeners, and decodes a placeholder
 * bitmap into the static bimap field. Tapping a group starts the child grid with that group's
 * image list and then finishes this screen.
 */
package drarevia.me.akaka.widget.uploadwidget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;

import drarevia.me.akaka.R;

import java.io.Serializable;
import java.util.List;

/**
 * 照片分组列表界面
 */
public class ImageBucketActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final String EXTRA_IMAGE_LIST = "imagelist";
    // UI
    private ImageButton mIbtnBack;
    private GridView mGridView;

    // Data
    private List<ImageBucket> mImageBucketList;
    private ImageBucketAdapter mAdapter;
    private AlbumHelper mAlbumHelper;
    public static Bitmap bimap;
    /**
     * Static and mutable, read by ImageChildGridActivity to cap how many paths join Bimp.drr and
     * to show how many slots remain.
     */
    public static int MAXPIC = 1;//设置最大选择图片数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagebucket);

        // get helper
        mAlbumHelper = AlbumHelper.getHelper();
        mAlbumHelper.init(getApplicationContext());

        initView();
        initData();
    }

    private void initView() {
        this.mIbtnBack = (ImageButton) findViewById(R.id.ibtnBack);
        this.mGridView = (GridView) findViewById(R.id.gridView);
    }

    private void initData() {
        // get data
        mImageBucketList = mAlbumHelper.getImagesBucketList(false);

        mIbtnBack.setOnClickListener(this);

        mAdapter = new ImageBucketAdapter(this, mImageBucketList);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(this);

        bimap = BitmapFactory.decodeResource(getResources(),
				R.mipmap.placeholder);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mIbtnBack.getId()) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ImageChildGridActivity.class);
        // The cast lets the list travel as an extra; ImageChildGridActivity reads it back under
        // the same key.
        intent.putExtra(EXTRA_IMAGE_LIST, (Serializable) mImageBucketList.get(position).imageList);
        // The caller's result request passes on to the child grid, whose finish then reaches it.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);

        // Finishing keeps this screen off the back stack, so leaving the child grid does not
        // return here.
        finish();
    }

}
