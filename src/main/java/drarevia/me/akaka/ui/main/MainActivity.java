/*
 * Main screen: a FragmentTabHost with shop, barber and "me" tabs built from three parallel arrays,
 * plus a ViewPager that MainView callers can fill with barber images or hide. onCreate sets the
 * window flags, loads the layout and builds the tabs. It then asks the server whether a newer app
 * version exists and shows a dialog if one does.
 */
package drarevia.me.akaka.ui.main;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseActivity;
import drarevia.me.akaka.base.adapter.BarberViewPagerAdapter;
import drarevia.me.akaka.bean.BarberListData;
import drarevia.me.akaka.bean.CheckVersionBean;
import drarevia.me.akaka.http.api.UserCenterApi;
import drarevia.me.akaka.utils.parser.JokeParser;
import drarevia.me.akaka.widget.CustomDialog;
import drarevia.me.akaka.widget.FragmentTabHost;

import com.socks.okhttp.plus.callback.OkCallback;

import java.util.List;

/**
 * home page 首页界面
 */
public class MainActivity extends BaseActivity implements MainView {
    private LayoutInflater mLayoutInflater;

    private ViewPager mViewPager;
    private PagerAdapter mViewPagerAdapter;

    private FragmentTabHost mTabHost;
    //存放Fragment
    private Class mFragmentArray[] = {ShopFragment.class,
            BarberFragment.class, MeFragment.class};
    //存放tab名称数组
    private String mTextArray[] = {"店铺", "理发师", "我的"};
    //存放ImageView的数组
    private int mImageArray[] = {R.drawable.shop_tab,
            R.drawable.barber_tab, R.drawable.mine_tab};

    @Override
    protected void findWidgets() {
        mViewPager = findView(R.id.view_pager);
    }

    @Override
    protected void initComponent() {
    }

    @Override
    protected void getIntentData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature only takes effect before the window's content is set, so it runs
        // ahead of onCreateView(R.layout.activity_main).
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hardware acceleration is turned on for API level 16 and up, except when the running
        // component's class name equals the given string.
        if (Build.VERSION.SDK_INT > 15 && !getComponentName().getClassName().equals("com.ryg.dynamicload.DLProxyActivity"))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        onCreateView(R.layout.activity_main);

        // initTabHost needs the layout loaded first, because it looks up android.R.id.tabhost and
        // R.id.realtabcontent.
        initTabHost();
        checkVersion();
    }

    /**
     * FragmentTabHost 初始化
     */
    private void initTabHost() {
        mLayoutInflater = LayoutInflater.from(this);
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must come before addTab; R.id.realtabcontent is the container that the tab
        // fragments are placed in.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        // One empty Bundle is passed as the arguments of all three tabs.
        Bundle bundle = new Bundle();

        // The tag strings are only identifiers; each tab's class comes from mFragmentArray, so the
        // second tab shows BarberFragment under the tag "ContactsFragment".
        mTabHost.addTab(mTabHost.newTabSpec("ShopFragment").setIndicator(createIndicatorView(0)),
                mFragmentArray[0], bundle);
        mTabHost.addTab(mTabHost.newTabSpec("ContactsFragment").setIndicator(createIndicatorView(1)),
                mFragmentArray[1], bundle);
        mTabHost.addTab(mTabHost.newTabSpec("MeFragment").setIndicator(createIndicatorView(2)),
                mFragmentArray[2], bundle);

        mTabHost.getTabWidget().setDividerDrawable(R.color.transparent);

    }

    /**
     * 初始化Tabhost Item
     */
    private View createIndicatorView(int index) {
        // Inflated without a parent; index picks the icon and label from the parallel arrays and
        // must be 0 to 2.
        View view = mLayoutInflater.inflate(R.layout.tab_item_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_tabicon);

        imageView.setImageResource(mImageArray[index]);
        TextView textView = (TextView) view.findViewById(R.id.tv_tabname);
        TextView tvNewMsgCount = (TextView) view.findViewById(R.id.tv_new_msg_count);

        textView.setText(mTextArray[index]);
        return view;
    }

    /**
     * 检查app版本
     */
    private void checkVersion() {
        // The installed version sent to the server is read from the app_version string resource.
        UserCenterApi.getInstance().checkVersion(this, getString(R.string.app_version), new OkCallback<CheckVersionBean>(new JokeParser<>()) {
            @Override
            public void onSuccess(int code, final CheckVersionBean checkVersionBean) {
                // Only getHasNew() == 1 counts as an update; any other value shows nothing.
                if (checkVersionBean.getHasNew() == 1) { // 有新版本更新
                    CustomDialog dialogUtils = CustomDialog.getInstance(MainActivity.this);
                    // A hard upgrade shows a single-button dialog that a touch outside cannot
                    // dismiss; otherwise the dialog also offers a second, dismiss button.
                    if (checkVersionBean.getIsHardUpgrade() == 1) { // 强制更新
                        dialogUtils.setCanceledOnTouchOutside(false);

                        dialogUtils.show(checkVersionBean.getUpdateMsg(), "立即更新", new CustomDialog.IOnClickListenerCallback() {
                            @Override
                            public void cancelListener() {
                            }

                            @Override
                            public void okListener() {
                            }
                        });
                    } else { // 正常更新
                        dialogUtils.show(checkVersionBean.getUpdateMsg(), "以后再说", "立即更新", new CustomDialog.IOnClickListenerCallback() {
                            @Override
                            public void cancelListener() {
                            }

                            @Override
                            public void okListener() {
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });

    }

    @Override
    public void hiddenViewPager() {
        // Dropping the adapter reference before hiding means the next initViewPager always builds
        // a fresh adapter.
        mViewPagerAdapter = null;
        mViewPager.setVisibility(View.GONE);
    }

    @Override
    public void initViewPager(List<BarberListData.DataEntity.PageDataEntity.ImagesDataEntity> data, int imgPos) {
        // A new adapter is made on every call. setCurrentItem comes after setAdapter because the
        // pager only moves within the adapter it holds, and it clamps imgPos to that adapter's
        // range.
        mViewPagerAdapter = new BarberViewPagerAdapter(data, mContext);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setCurrentItem(imgPos);
        mViewPager.setVisibility(View.VISIBLE);
    }
}
