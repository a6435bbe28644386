/*
 * Builds each page on demand as a full-size ImageView that Picasso loads from the entry's
 * image_path. It adds the view to the pager container and returns the view itself as the page key,
 * and destroyItem removes that same view. The page count follows the list given to the
 * constructor, and a null list gives no pages.
 */
package drarevia.me.akaka.base.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.bean.BarberListData;
import drarevia.me.akaka.ui.main.MainView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The full-screen photo overlay: one page per image. A tap on a page closes the overlay through
 * the hosting screen, which always implements MainView.
 */
public class BarberViewPagerAdapter extends PagerAdapter {
    private List<BarberListData.DataEntity.PageDataEntity.ImagesDataEntity> mData;
    private Context context;

    public BarberViewPagerAdapter(List<BarberListData.DataEntity.PageDataEntity.ImagesDataEntity> data, Context context) {
        this.mData = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page is keyed by its own ImageView, since instantiateItem returns the view as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The placeholder shows while loading and stays when the load fails.
        Picasso.with(context)
                .load(mData.get(position).getImage_path())
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.placeholder)
                .into(imageView);
        // The constructor's context must be the MainView screen itself, not an application
        // context, or the cast throws when a page is tapped.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainView) context).hiddenViewPager();
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
