/*
 * Hosts the notice screen: a tab bar tied to a two-page ViewPager, plus a send button in the title
 * bar. The pager adapter builds one NoticeItemsFragment per page, mapping page 0 to type 1
 * (received) and page 1 to type 2 (sent). The tab labels come from the adapter's titles, and the
 * send button opens SendNoticeActivity.
 */
package drarevia.me.akaka.ui.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseActivity;

/**
 * 消息
 */
public class NoticeListActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager mviewPage;
    private TabLayout mtabLayout;
    private ImageView send;
    private TextView title;
    private int userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_notice_list);
    }

    @Override
    protected void findWidgets() {
        mtabLayout = findView(R.id.tabLayout);
        mviewPage=findView(R.id.viewPage);
        title=findView(R.id.tv_common_title);
        send=findView(R.id.common_right);
    }

    @Override
    protected void initComponent() {
        send.setVisibility(View.VISIBLE);
        title.setText("通知");
        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),this);
        mviewPage.setAdapter(fragmentPagerAdapter);
        // Must come after setAdapter, because the tabs are built from the pager's adapter and its
        // page titles.
        mtabLayout.setupWithViewPager(mviewPage);
        send.setOnClickListener(this);
    }

    @Override
    protected void getIntentData() {

    }


    class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private Context context;

        public MyFragmentPagerAdapter(FragmentManager fm,Context context) {
            super(fm);
            this.context = context;
        }

        /**
         * Must equal the length of titles, because getPageTitle indexes that array directly.
         */
        public final int COUNT = 2;
        private String[] titles ={"已收通知","已发通知"};

        @Override
        public Fragment getItem (int position) {

            // The page index plus one gives the type. For example, position 1 yields 2, the sent
            // list.
            return NoticeItemsFragment.newInstance(position+1);

        }

        @Override
        public int getCount() {
            return COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public void onClick(View v) {
        // send is the only view given this listener here, so every click opens the compose screen.
        Intent inten =new Intent(mContext,SendNoticeActivity.class);
        startActivity(inten);
    }
}
