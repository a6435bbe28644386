/*
 * Pages through a list of Images, one ImageDetailFragment per page, with a text indicator showing
 * the current position out of the total. getIntentData reads the Parcelable list "imageUrls" and
 * the start position "imageIndex" and caches the list size. initComponent sets the indicator and
 * the adapter. onCreate then applies any saved index and moves the pager to it.
 * onSaveInstanceState writes the current page under the same "imageIndex" key, so a recreated
 * activity reopens on the page the user left.
 */
package drarevia.me.akaka.ui.album;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseActivity;
import drarevia.me.akaka.bean.Image;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerActivity extends BaseActivity {
    private ViewPager viewPager;
    private int index;
    private ArrayList<Image> urls;
    private int size;
    private TextView indicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_image_pager);

        // A saved index overrides the one from the intent, because both use the key "imageIndex".
        if (savedInstanceState != null)
            index = savedInstanceState.getInt("imageIndex");

        // viewPager and indicator are assigned only in findWidgets, so this relies on onCreateView
        // having run that hook.
        viewPager.setCurrentItem(index);
        // The indicator is 1-based: with index 2 and size 5 it is given 3 and 5.
        indicator.setText(String.format(getString(R.string.viewpager_indicator), index + 1, size));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("imageIndex", viewPager.getCurrentItem());
    }

    /**
     * FragmentStatePagerAdapter discards off-screen fragments and keeps only their saved state, so
     * each page has to rebuild itself from its arguments.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public List<Image> urls;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<Image> urls) {
            super(fm);
            this.urls = urls;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of an exception.
            return urls == null ? 0 : urls.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a fresh fragment built from the Image at that position.
            return ImageDetailFragment.newInstance(urls.get(position));
        }

    }

    @Override
    protected void findWidgets() {
        viewPager = findView(R.id.viewPager);
        indicator = findView(R.id.indicator);
    }

    @Override
    protected void initComponent() {
        indicator.setText(String.format(getString(R.string.viewpager_indicator), index + 1, size));
        viewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), urls));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The indicator follows the selected page using the size cached in getIntentData,
                // not a count read from the adapter.
                indicator.setText(String.format(getString(R.string.viewpager_indicator), position + 1, size));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            urls = bundle.getParcelableArrayList("imageUrls");
            index = bundle.getInt("imageIndex");
            // The size is cached here and reused by every indicator update.
            size = urls.size();
        }
    }
}
