/*
 * Shows one group's images in a grid, lets the user pick some, and on Finish appends the picked
 * strings to the shared Bimp.drr list without going past ImageBucketActivity.MAXPIC. The list
 * arrives as a serializable extra under EXTRA_IMAGE_LIST. ImageChildGridAdapter holds the picks in
 * its map, reports the pick count through TextCallback so the title shows the slots left, and can
 * post message 0 to mHandler for the limit toast. Back just finishes; only Finish touches
 * Bimp.drr.
 */
package drarevia.me.akaka.widget.uploadwidget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import drarevia.me.akaka.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 照片列表界面
 */
public class ImageChildGridActivity extends Activity implements View.OnClickListener {
    public static final String EXTRA_IMAGE_LIST = "imagelist";
    // UI
    private Button mBtnFinish;
    private ImageView mIbtnBack;
    private TextView mTvTitle;
    private GridView mGridView;

    // Data
    private List<ImageItem> mData;
    private ImageChildGridAdapter mAdapter;
    private AlbumHelper mAlbumHelper;
    /**
     * Handed to ImageChildGridAdapter; what 0 shows a toast naming MAXPIC as the most images
     * allowed, and other codes are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(ImageChildGridActivity.this,
                            "最多选择" + ImageBucketActivity.MAXPIC + "张图片", Toast.LENGTH_SHORT)
                            .show();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagebucketchild);

        initView();
        initData();
    }

    private void initView() {
        this.mBtnFinish = (Button) findViewById(R.id.btnFinish);
        this.mIbtnBack = (ImageView) findViewById(R.id.ibtnBack);
        this.mTvTitle = (TextView) findViewById(R.id.tvTitle);
        this.mGridView = (GridView) findViewById(R.id.gridView);
    }

    private void initData() {
        mBtnFinish.setOnClickListener(this);
        mIbtnBack.setOnClickListener(this);

        // get helper

        mAlbumHelper = AlbumHelper.getHelper();
        mAlbumHelper.init(getApplicationContext());

        // Slots left are MAXPIC minus the paths already in Bimp.drr; with MAXPIC 1 and one stored
        // path the title shows 0.
        mTvTitle.setText("还可选择:"+(ImageBucketActivity.MAXPIC-Bimp.drr.size())+"张");
        mData = (List<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_LIST);

        mAdapter = new ImageChildGridAdapter(this, mData, mHandler);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGridView.setAdapter(mAdapter);
        mAdapter.setTextCallback(new ImageChildGridAdapter.TextCallback() {
            public void onListen(int count) {
                // count is the adapter's pick count, so with MAXPIC 1, nothing stored and one pick
                // the title shows 0.
                mTvTitle.setText("还可选择:"+(ImageBucketActivity.MAXPIC-Bimp.drr.size()-count)+"张");
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Item clicks only redraw the grid from the adapter's current data.
                mAdapter.notifyDataSetChanged();
            }

        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mIbtnBack.getId()) {
            finish();
        } else if (v.getId() == mBtnFinish.getId()) {
            ArrayList<String> list = new ArrayList<String>();
            // Copies the adapter map's values into a list; the map's iteration order decides which
            // picks are kept once the cap is reached.
            Collection<String> c = mAdapter.map.values();
            Iterator<String> it = c.iterator();
            while (it.hasNext()) {
                list.add(it.next());
            }

            for (int i = 0; i < list.size(); i++) {
                // The cap is checked before each add, so with MAXPIC 1, one stored path and two
                // picks, nothing is added and the extra picks are dropped without a message.
                if (Bimp.drr.size() < ImageBucketActivity.MAXPIC) {
                    Bimp.drr.add(list.get(i));
                }
            }
            finish();
        }
    }
}
