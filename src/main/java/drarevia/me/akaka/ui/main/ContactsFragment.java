/*
 * Hosts three contact pages (parent, teacher and group) in a ViewPager, with a row of tab labels
 * and a cursor image under them. Tapping a label sets currIndex, recolors the labels and switches
 * the page. Any page change fires MyOnPageChangeListener, which recolors the labels the same way
 * and moves the cursor one step per page index. initImage, run from findWidgets, computes the
 * cursor's start offset and step width, so it must run before any page change. The pages are
 * children of this fragment through getChildFragmentManager.
 */
package drarevia.me.akaka.ui.main;

import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseFragment;
import drarevia.me.akaka.ui.contact.GroupContactFragment;
import drarevia.me.akaka.ui.contact.ParentContactFragment;
import drarevia.me.akaka.ui.contact.TeacherContactFragment;
import drarevia.me.akaka.utils.DeviceUtils;

import java.util.ArrayList;

/**
 * 通讯录Fragment
 */
public class ContactsFragment extends BaseFragment implements View.OnClickListener {
    public final static String TAG = "ContactsFragment";
    private ViewPager viewPager;// 页卡内容
    /**
     * The order here fixes the index that each label and color branch refers to: 0 is parent, 1 is
     * teacher and 2 is group.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();// Tab页面列表
    private TextView tvParent, tvTeacher, tvGroup;// 页卡头标
    private ImageView cursor;// 动画图片
    /**
     * offset is the cursor's starting x translation and one is the distance between neighboring
     * tab positions, both in pixels, set by initImage.
     */
    private int offset = 0;// 动画图片偏移量
    private int currIndex = 0;// 当前页卡编号
    private int bmpW;// 动画图片宽度
    private int one;//单个水平动画位移

    private TextView tv_common_title;
    private ImageView image_back;
    private ImageView common_right;

    @Override
    protected void findWidgets() {

        tv_common_title = findView(R.id.tv_common_title);
        image_back = findView(R.id.image_back);
        common_right = findView(R.id.common_right);

        cursor = findView(R.id.cursor);
        tvParent = findView(R.id.tv_parent);
        tvTeacher = findView(R.id.tv_teacher);
        tvGroup = findView(R.id.tv_group);
        viewPager = findView(R.id.viewPager);

        // Filled before initImage runs and before initComponent builds the adapter over this same
        // list.
        fragmentList.add(new ParentContactFragment());
        fragmentList.add(new TeacherContactFragment());
        fragmentList.add(new GroupContactFragment());

        initImage();
    }

    @Override
    protected void initComponent() {
        tv_common_title.setText("通讯录");
        image_back.setVisibility(View.GONE);
        common_right.setVisibility(View.VISIBLE);
        common_right.setImageResource(R.drawable.group_refresh);

        // getChildFragmentManager makes the pages children of this fragment rather than of the
        // activity.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        viewPager.setCurrentItem(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated once with no parent; onCreateView hands back this same view.
        mView = LayoutInflater.from(mContext).inflate(R.layout.fragment_contacts, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView;
    }

    @Override
    protected void initListener() {
        // The labels get their listeners here, so findWidgets must already have looked them up.
        super.initListener();
        tvParent.setOnClickListener(this);
        tvTeacher.setOnClickListener(this);
        tvGroup.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_parent:
                // Each branch gives the tapped label the theme color and the other two black, then
                // switches the page.
                currIndex = 0;
                tvParent.setTextColor(getActivity().getResources().getColor(R.color.app_theme_color));
                tvTeacher.setTextColor(getActivity().getResources().getColor(R.color.black));
                tvGroup.setTextColor(getActivity().getResources().getColor(R.color.black));
                viewPager.setCurrentItem(0);
                break;

            case R.id.tv_teacher:
                currIndex = 1;
                tvParent.setTextColor(getActivity().getResources().getColor(R.color.black));
                tvTeacher.setTextColor(getActivity().getResources().getColor(R.color.app_theme_color));
                tvGroup.setTextColor(getActivity().getResources().getColor(R.color.black));
                viewPager.setCurrentItem(1);
                break;

            case R.id.tv_group:
                currIndex = 2;
                tvParent.setTextColor(getActivity().getResources().getColor(R.color.black));
                tvTeacher.setTextColor(getActivity().getResources().getColor(R.color.black));
                tvGroup.setTextColor(getActivity().getResources().getColor(R.color.app_theme_color));
                viewPager.setCurrentItem(2);
                break;

            default:
                break;
        }

    }

    /**
     * 初始化动画，这个就是页卡滑动时，下面的横线也滑动的效果，在这里需要计算一些数据
     */
    public void initImage() {
        // The cursor width is 120dp, and the tab strip is taken as a fixed 240dp rather than the
        // measured screen width.
        bmpW = DeviceUtils.dip2px(mContext, 120);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenW = DeviceUtils.dip2px(mContext, 240);// 固定宽度240dp

        // Worked example, if dip2px gives 120 and 240: screenW / 3 is 80, offset is (80 - 120) / 2
        // = -20, and one is -40 + 120 = 80. In general one works out to screenW / 3, up to integer
        // rounding, so each page step moves the cursor one third of the strip.
        offset = ((screenW / 3) - bmpW) / 2;// 计算偏移量
        one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
        Matrix matrix = new Matrix();
        // The matrix shifts the image drawn inside the cursor view, while page changes move the
        // view itself with animations.
        matrix.postTranslate(offset, 0);
        cursor.setImageMatrix(matrix);// 设置动画初始位置
    }

    /**
     * 定义适配器
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instances held in fragmentList. FragmentPagerAdapter calls getItem
            // only when a page's fragment is not already in the manager.
            return list.get(position);
        }

    }

    /**
     * 页卡切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    currIndex = 0;
                    tvParent.setTextColor(getActivity().getResources().getColor(R.color.app_theme_color));
                    tvTeacher.setTextColor(getActivity().getResources().getColor(R.color.black));
                    tvGroup.setTextColor(getActivity().getResources().getColor(R.color.black));
                    break;

                case 1:
                    currIndex = 1;
                    tvParent.setTextColor(getActivity().getResources().getColor(R.color.black));
                    tvTeacher.setTextColor(getActivity().getResources().getColor(R.color.app_theme_color));
                    tvGroup.setTextColor(getActivity().getResources().getColor(R.color.black));
                    break;

                case 2:
                    currIndex = 2;
                    tvParent.setTextColor(getActivity().getResources().getColor(R.color.black));
                    tvTeacher.setTextColor(getActivity().getResources().getColor(R.color.black));
                    tvGroup.setTextColor(getActivity().getResources().getColor(R.color.app_theme_color));
                    break;
                default:
                    break;
            }
            // The translation ends at one * position pixels from the view's laid-out x. With one =
            // 80, page 2 ends at 160.
            Animation animation = new TranslateAnimation(one * currIndex, one * position, 0, 0);
            currIndex = position;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(200);
            cursor.startAnimation(animation);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
