/*
 * Shows one barber entry that arrives as the JSON "data" intent extra, and lets the user browse
 * the barber's images, call the shop or move on to booking. initComponent parses the extra with
 * fastjson. An entry without a Driving_id closes the screen; otherwise displayAll fills only the
 * views whose fields are non-empty. The submit button asks the presenter for shop details by that
 * id. The presenter calls setData before success(GET_SHOPDETAIL_SUCCESS), so mShopData is already
 * set when success serializes it into the intent for BookingShopActivity. Tapping a grid image
 * opens an in-page ViewPager at that image, and hiddenViewPager hides it again.
 */
package drarevia.me.akaka.ui.barber.BarberDetail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseMvpActivity;
import drarevia.me.akaka.base.adapter.BarberViewPagerAdapter;
import drarevia.me.akaka.base.adapter.GridAdapter;
import drarevia.me.akaka.bean.BarberListData;
import drarevia.me.akaka.bean.ShopDetailData;
import drarevia.me.akaka.ui.barber.BookingShop.BookingShopActivity;
import drarevia.me.akaka.ui.main.MainView;
import drarevia.me.akaka.utils.StringUtils;
import drarevia.me.akaka.utils.ToastUtil;
import drarevia.me.akaka.widget.RoundedImageView;
import drarevia.me.akaka.widget.StickyScrollView;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Describe:发型师详情页
 */
public class BarberDetailActivity extends BaseMvpActivity<BarberDetailView,BarberDetailPresenter>
        implements BarberDetailView ,MainView,View.OnClickListener{

    /**
     * Must hold the same value as the presenter's constant, because success switches on the code
     * the presenter sends.
     */
    private static final int GET_SHOPDETAIL_SUCCESS = 1;
    private GridAdapter mGridAdapter;
    private GridView mGvImgs;
    private RoundedImageView mBarberAvatar;
    private TextView mTvBarberName;
    private TextView mTvVer1;
    private TextView mTvVer2;
    private TextView mTvShopName;
    private TextView mTvAddress;
    private ImageView mPhone;
    private TextView mTvIndtroduce;
    private Button mBtnSubmit;
    /**
     * Parsed from the intent in initComponent; every later step reads the barber's fields from it.
     */
    private BarberListData.DataEntity.PageDataEntity mData;
    private StickyScrollView scrollView;
    /**
     * Stays null until the presenter calls setData.
     */
    private ShopDetailData.DataEntity.InfoDataEntity mShopData;
    private TextView mTitle;
    private ImageView mHeadRight;
    private ViewPager mViewPager;
    private BarberViewPagerAdapter mViewPagerAdapter;
    /**
     * Set only when the entry has a non-empty mobile number; onClick checks it before offering to
     * call.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_barberdetail);

    }

    @Override
    public BarberDetailPresenter initPresenter() {
        return new BarberDetailPresenter();
    }

    @Override
    protected void findWidgets() {
        mTitle = findView(R.id.tv_common_title);
        mHeadRight = findView(R.id.common_right);
        scrollView = findView(R.id.scrollView);
        mBarberAvatar = findView(R.id.barber_avater);
        mTvBarberName = findView(R.id.tv_barber_name);
        mTvVer1 = findView(R.id.tv_verify1);
        mTvVer2 = findView(R.id.tv_verify2);
        mTvShopName = findView(R.id.tv_shop_name);
        mTvAddress = findView(R.id.tv_address);
        mPhone = findView(R.id.iv_phone);
        mTvIndtroduce = findView(R.id.tv_introduce);
        mGvImgs = findView(R.id.gv_imgs);
        mBtnSubmit = findView(R.id.btn_submit);
        mViewPager = findView(R.id.view_pager);
    }

    @Override
    protected void initComponent() {
        mTitle.setText("发型师详情");
        mData = JSON.parseObject(getIntent().getStringExtra("data")
                ,BarberListData.DataEntity.PageDataEntity.class);
        // Driving_id is required because the submit button later passes it to getShopDetail;
        // without it the screen shows a toast and finishes.
        if (mData != null && !StringUtils.isEmpty(mData.getDriving_id())) {
            displayAll();
        }else{
            ToastUtil.showToast(mContext,"接收到的数据有误!");
            finish();
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        // All three views share this activity's onClick, which tells them apart by comparing view
        // identity.
        mHeadRight.setOnClickListener(this);
        mPhone.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        showDialog("正在请求服务器...");
    }

    @Override
    public void hideLoading() {
        closeDialog();
    }

    @Override
    public void showErrorMessage(String message) {
        // Falls back to a fixed text when the server sends an empty message.
        if (!StringUtils.isEmpty(message)){
            ToastUtil.showToast(mContext,message);
        }else{
            ToastUtil.showToast(mContext,"返回信息错误!");
        }
    }

    public void displayAll(){
        // The gallery is set up only when the list is non-empty and its first image has a path;
        // later entries are not checked.
        if (mData.getImgs() != null && mData.getImgs().size() > 0
                && !StringUtils.isEmpty(mData.getImgs().get(0).getImage_path())){


            mGridAdapter = new GridAdapter(mData.getImgs(), mContext);
            mGvImgs.setAdapter(mGridAdapter);
            mGvImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped grid position becomes the pager's starting page.
                    initViewPager(mData.getImgs(),position);
                }
            });
        }
        if (!StringUtils.isEmpty(mData.getTraining_avatar())){
            // The avatar field holds a relative path that is appended to a fixed image host; a
            // failed load shows the placeholder.
            Picasso.with(mContext).load("http://img.example" + mData.getTraining_avatar())
                    .error(R.mipmap.user_placeholder).into(mBarberAvatar);
        }
        if (!StringUtils.isEmpty(mData.getTraining_name())){
            mTvBarberName.setText(mData.getTraining_name());
        }
        if (!StringUtils.isEmpty(mData.getIs_training())){

        }
        if (!StringUtils.isEmpty(mData.getDriving_name())){
            mTvShopName.setText(mData.getDriving_name());
        }
        if (!StringUtils.isEmpty(mData.getAddress())){
            mTvAddress.setText(mData.getAddress());
        }
        if (!StringUtils.isEmpty(mData.getDriving_mobile())){
            // The number is kept, not displayed; the call dialog shows it as its message.
            phone = mData.getDriving_mobile();
        }
        if (!StringUtils.isEmpty(mData.getHaving_content())){
            mTvIndtroduce.setText(mData.getHaving_content());
        }
    }

    @Override
    public void success(int code) {
        // Only GET_SHOPDETAIL_SUCCESS is handled; any other code is ignored.
        switch (code){
            case GET_SHOPDETAIL_SUCCESS:
                Intent intent = new Intent(mContext, BookingShopActivity.class);
                // The shop info set by setData just before is sent on as a JSON string under
                // "data".
                String data = JSON.toJSONString(mShopData);
                intent.putExtra("data",data);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void failure() {
        ToastUtil.showToast(mContext,"返回数据有误,请检查网络!");
    }

    @Override
    public void setData(ShopDetailData.DataEntity.InfoDataEntity data) {
        mShopData = data;
    }

    @Override
    public void onClick(View v) {
        if(v == mPhone){
            if (StringUtils.isEmpty(phone)){
                ToastUtil.showToast(mContext,"未提供可拨打的电话号码!");
            }
            else{
                new AlertDialog.Builder(mContext).setTitle("商家客服电话").setMessage(phone)
                        .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_CALL places the call directly instead of opening the
                                // dialer, which on Android needs the CALL_PHONE permission.
                                Intent phoneIntent = new Intent("android.intent.action.CALL",
                                        Uri.parse("tel:" + phone));
                                startActivity(phoneIntent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("客服","取消");
                    }
                }).show();
            }
        }else if (v == mHeadRight){
            ToastUtil.showToast(mContext,"share");
        }else if (v == mBtnSubmit){
            // The presenter shows and hides the loading dialog itself and reports back through
            // setData and success, failure or showErrorMessage.
            presenter.getShopDetail(mData.getDriving_id());
        }
    }

    @Override
    public void hiddenViewPager() {
        // Hides the image pager that initViewPager opened.
        mViewPagerAdapter = null;
        mViewPager.setVisibility(View.GONE);
    }

    @Override
    public void initViewPager(List<BarberListData.DataEntity.PageDataEntity.ImagesDataEntity> data, int imgPos) {
        // A new adapter is built on every tap, so the pager always shows the list it was given.
        mViewPagerAdapter = new BarberViewPagerAdapter(data,mContext);
        mViewPager.setAdapter(mViewPagerAdapter);
        // This must come after setAdapter, because ViewPager ignores setCurrentItem while it has
        // no adapter.
        mViewPager.setCurrentItem(imgPos);
        mViewPager.setVisibility(View.VISIBLE);
    }

}
