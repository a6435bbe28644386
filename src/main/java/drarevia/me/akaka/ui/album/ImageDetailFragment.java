/*
 * Shows one Image inside the album pager. The Image travels in the fragment arguments under
 * "imageUrl" and onCreate reads it back, and onCreateView inflates the layout into mView.
 * initComponent uses progressBar and imageView, which are assigned only in findWidgets, so it
 * depends on findWidgets having run first. Picasso then loads the thumbnail, hides the spinner on
 * success and attaches the long-click listener.
 */
package drarevia.me.akaka.ui.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseFragment;
import drarevia.me.akaka.bean.Image;
import drarevia.me.akaka.utils.ToastUtil;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ImageDetailFragment extends BaseFragment implements View.OnLongClickListener{


    private Image mImage;
    private ProgressBar progressBar;
    private ImageView imageView;

    /**
     * Storing the Image as a Parcelable argument lets it survive when the system recreates the
     * fragment; onCreate must read the same "imageUrl" key.
     */
    public static ImageDetailFragment newInstance(Image url) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putParcelable("imageUrl", url);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only filled when the fragment was built through newInstance.
        mImage = (Image) getArguments().getParcelable("imageUrl");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        mView = LayoutInflater.from(mContext).inflate(R.layout.fragment_imagedetail, container, false);

        return mView;
    }

    @Override
    protected void findWidgets() {
        progressBar = findView(R.id.pb_loading);
        imageView = findView(R.id.iv_image_detail);
    }

    @Override
    protected void initComponent() {
        progressBar.setVisibility(View.VISIBLE);

        // The progress bar stays visible until Picasso reports success; on error only a toast is
        // shown and the bar is left on screen.
        Picasso.with(mContext).load(mImage.getThumb()).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
                // Long presses are only listened for once the image has loaded.
                mView.setOnLongClickListener(ImageDetailFragment.this);
            }

            @Override
            public void onError() {
                ToastUtil.showToast(mContext, "加载图片失败");
            }
        });
    }


    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed, so the event can still reach other
        // handlers.
        return false;
    }
}
