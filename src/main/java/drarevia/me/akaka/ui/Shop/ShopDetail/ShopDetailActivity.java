/*
 * Shows one shop's detail screen. It reads the shop id and a few preview values from the launching
 * intent, shows those at once, and asks the presenter for the full detail. Data comes back through
 * setData, setPinglunListData and setVipShopData. A later success(int) code then picks the display
 * method that renders the stored data, so each setter must run before its matching code. Follow
 * and unfollow also go through the presenter, and their success codes update the stored is_favor
 * flag and the activity result. Clicks open booking, the map, the dialer, all reviews, other
 * shops, or an image pager over the first review's pictures.
 */
package drarevia.me.akaka.ui.Shop.ShopDetail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseMvpActivity;
import drarevia.me.akaka.base.adapter.BarberViewPagerAdapter;
import drarevia.me.akaka.bean.BarberListData;
import drarevia.me.akaka.bean.ShopDetailData;
import drarevia.me.akaka.bean.ShopPinglunListData;
import drarevia.me.akaka.bean.VipShopData;
import drarevia.me.akaka.ui.BaiduMap.BaseMapActivity;
import drarevia.me.akaka.ui.barber.BookingShop.BookingShopActivity;
import drarevia.me.akaka.ui.main.MainView;
import drarevia.me.akaka.ui.usercenter.login.LoginActivity;
import drarevia.me.akaka.ui.usercenter.my_evaluate.AllEvaluateActivity;
import drarevia.me.akaka.utils.APPPreferenceUtil;
import drarevia.me.akaka.utils.Api;
import drarevia.me.akaka.utils.BaiduLocationOption;
import drarevia.me.akaka.utils.ShareUtils;
import drarevia.me.akaka.utils.StringUtils;
import drarevia.me.akaka.utils.ToastUtil;
import drarevia.me.akaka.widget.RoundedImageView;
import drarevia.me.akaka.widget.StickyScrollView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopDetailActivity extends BaseMvpActivity<ShopDetailView,ShopDetailPresenter> implements ShopDetailView, MainView,View.OnClickListener{

    /**
     * Codes that success(int) switches on. The three GET codes each render data stored by the
     * matching setter; the two CONCERN codes flip the follow state and refresh the result intent.
     */
    private static final int     GET_SHOPDETAIL_SUCCESS       = 1;
    private static final int     GET_SHOPPINGLUNLIST_SUCCESS  = 2;
    private static final int     GET_VIPSHOP_SUCCESS          = 3;
    private static final int     ADD_CONCERN_SUCCESS          = 4;
    private static final int     DEL_CONCERN_SUCCESS          = 5;

    /**
     * Detail record stored by setData. displayAll, the follow handlers, setConcernId and most
     * click branches read it, so they depend on setData having run first.
     */
    private ShopDetailData.DataEntity.InfoDataEntity       mData;
    private ShopPinglunListData.DataEntity                 mPinglunData;
    private List<VipShopData.DataEntity.PageDataEntity>    mVipData;
    /**
     * Result intent created once in findWidgets and reused by every setIntentResult call, so its
     * concern extra is overwritten in place rather than rebuilt.
     */
    private Intent               intent;
    /**
     * Values taken from the launching intent. Only the shop id is required; the rest are preview
     * values. The distance is read as metres, since displayAll divides it by 1000 and labels it
     * km.
     */
    private String getShopId;
    private String getShopDistance;
    private String getShopName;
    private String getShopAddr;
    private String getShopAvatar;

    private TextView      mTitle, mTvShopName,mTvIsConcern,mTvPrice,mTvAddress ,mTvDistance,mTvContactName,mTvPhone,
            mTvScore,mTvCountPinglun,mTvNoPinglun,mTvPinglunAuthor,mTvPinglunTime
            ,mTvPinglunContent,mTvLjyy,mTvByyy,mTvShopDescribe,mTvVip1Name,mTvVip2Name
            ,mVip1Addr,mVip2Addr;
    private Button        mBtnLjyy,mBtnVip1,mBtnVip2,mBtnPlAll;
    private ImageView     mShopAvatar, mHeadRight, mIconMap, mPhone, mIvPl1,mIvPl2,mIvPl3
            ,mIvPl4,mVip1Avatar,mVip2Avatar;
    private RoundedImageView mRivAvatar;
    private RatingBar mRbPinglun,mRbVip1,mRbVip2;
    private StickyScrollView scrollView;
    private RelativeLayout mRlPinglun,mRlVip1,mRlVip2,mRlPinglunAll;
    private LinearLayout mLlPinglunImages,mLlVip;
    /**
     * The four review thumbnails in display order, so position i here shows image i of the first
     * review.
     */
    private List<ImageView> mIvPls;
    // ViewPager
    private ViewPager     mViewPager;
    /**
     * Rebuilt on every initViewPager call and set to null by hiddenViewPager.
     */
    private PagerAdapter  mViewPagerAdapter;

    /**
     * Flipped on each successful add or delete of a follow. Following and then unfollowing returns
     * it to false, so the result reports no change when the user ends where they started.
     */
    private boolean concernIsChange = false;
    /**
     * Kept in a field so the dialog's dial button uses the number read when the phone icon was
     * tapped.
     */
    private String phone ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_shopdetail);
    }

    @Override
    public ShopDetailPresenter initPresenter() {
        return new ShopDetailPresenter();
    }

    @Override
    protected void findWidgets() {
        mTitle = findView(R.id.tv_common_title);
        mHeadRight = findView(R.id.common_right);
        scrollView = findView(R.id.scrollView);

        mShopAvatar = findView(R.id.shop_avatar);
        mTvShopName = findView(R.id.tv_shop_name);
        mTvIsConcern = findView(R.id.tv_concern);
        mTvPrice = findView(R.id.tv_price);
        mBtnLjyy = findView(R.id.btn_ljyy);
        mTvByyy = findView(R.id.tv_byyy);
        mTvLjyy = findView(R.id.tv_ljyy);

        mTvAddress = findView(R.id.tv_address);
        mTvDistance = findView(R.id.tv_distance);
        mIconMap = findView(R.id.iv_map);
        mTvContactName = findView(R.id.tv_contact_name);
        mTvPhone = findView(R.id.tv_phone);
        mPhone = findView(R.id.iv_phone);

        mRbPinglun = findView(R.id.rb_pinglun);
        mTvScore = findView(R.id.tv_score);
        mTvCountPinglun = findView(R.id.tv_count_pinglun);
        mRlPinglun = findView(R.id.rl_6);
        mRlPinglunAll = findView(R.id.rl_8);
        mBtnPlAll = findView(R.id.btn_all_pinglun);
        mTvNoPinglun = findView(R.id.tv_no_pinglun);
        mRivAvatar = findView(R.id.riv_avater);
        mTvPinglunAuthor = findView(R.id.tv_name_pinglun);
        mTvPinglunTime = findView(R.id.tv_time_pinglun);
        mTvPinglunContent = findView(R.id.tv_pinglun_content);
        mLlPinglunImages = findView(R.id.ll_7);
        mIvPl1 = findView(R.id.iv_pinglun1);
        mIvPl2 = findView(R.id.iv_pinglun2);
        mIvPl3 = findView(R.id.iv_pinglun3);
        mIvPl4 = findView(R.id.iv_pinglun4);
        // Filled in a fixed order so that list index matches the review image index used in
        // displayPinglun and in the thumbnail click branches.
        mIvPls = new ArrayList<>();
        mIvPls.add(mIvPl1);
        mIvPls.add(mIvPl2);
        mIvPls.add(mIvPl3);
        mIvPls.add(mIvPl4);

        mTvShopDescribe = findView(R.id.tv_discribe_shop_content);

        mLlVip = findView(R.id.ll_vip);
        mRlVip1 = findView(R.id.rl_vip1);
        mRlVip2 = findView(R.id.rl_vip2);
        mVip1Avatar = findView(R.id.vip1_avatar);
        mVip2Avatar = findView(R.id.vip2_avatar);
        mTvVip1Name = findView(R.id.tv_vip1_name);
        mTvVip2Name = findView(R.id.tv_vip2_name);
        mRbVip1 = findView(R.id.rb_vip1_pinglun);
        mRbVip2 = findView(R.id.rb_vip2_pinglun);
        mVip1Addr = findView(R.id.tv_vip1_address);
        mVip2Addr = findView(R.id.tv_vip2_address);
        mBtnVip1 = findView(R.id.btn_vip1_detail);
        mBtnVip2 = findView(R.id.btn_vip2_detail);

        mViewPager = findView(R.id.view_pager);

        // Starts with no extras; setIntentResult adds the concern value when the follow state has
        // changed.
        intent = new Intent();
    }

    @Override
    protected void initComponent() {
        getShopId = getIntent().getStringExtra("shopId");
        getShopAvatar = getIntent().getStringExtra("shopAvatar");
        getShopName = getIntent().getStringExtra("shopName");
        getShopAddr = getIntent().getStringExtra("shopAddr");
        getShopDistance = getIntent().getStringExtra("shopDistance");

        // A missing or empty id shows a toast and finishes; otherwise the detail request starts.
        // finish() does not return from this method, so the preview steps below still run.
        if(getShopId==null|| StringUtils.isEmpty(getShopId)){
            ToastUtil.showToast(mContext,"商店id为空");
            finish();
        }else{
            presenter.getShopDetail(getShopId);
        }

        // Preview values from the intent fill the title, name, avatar and address before the
        // detail request returns, so the screen is not blank while it loads.
        if(!StringUtils.isEmpty(getShopName)){
            mTitle.setText(getShopName);
            mTvShopName.setText(getShopName);
        }
        // Turns the common header's right icon into the share button that onClick handles.
        mHeadRight.setImageResource(R.mipmap.icon_share);
        mHeadRight.setVisibility(View.VISIBLE);

        if(!StringUtils.isEmpty(getShopAvatar)){
            Picasso.with(mContext)
                    .load(getShopAvatar)
                    .error(R.mipmap.placeholder)
                    .placeholder(R.mipmap.placeholder)
                    .into(mShopAvatar);
        }
        if(!StringUtils.isEmpty(getShopAddr)){
            mTvAddress.setText(getShopAddr);
        }

    }


    @Override
    protected void initListener() {
        super.initListener();
        mHeadRight.setOnClickListener(this);
        mTvIsConcern.setOnClickListener(this);
        mBtnLjyy.setOnClickListener(this);
        mIconMap.setOnClickListener(this);
        mPhone.setOnClickListener(this);
        mBtnPlAll.setOnClickListener(this);
        mBtnVip1.setOnClickListener(this);
        mBtnVip2.setOnClickListener(this);
        mIvPl1.setOnClickListener(this);
        mIvPl2.setOnClickListener(this);
        mIvPl3.setOnClickListener(this);
        mIvPl4.setOnClickListener(this);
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
        // Falls back to a generic message when the presenter passes an empty one.
        if(!StringUtils.isEmpty(message)){
            ToastUtil.showToast(mContext, message);
        }else{
            ToastUtil.showToast(mContext, "返回信息错误!");
        }
    }

    public void displayAll(){
        // An is_favor of "0" reads as not followed and any other non-empty value as followed. The
        // block at the end of this method then sets the same label again.
        if(!StringUtils.isEmpty(mData.getIs_favor())){
            if(mData.getIs_favor().equals("0")){
                mTvIsConcern.setText("未关注");
            }else{
                mTvIsConcern.setText("已关注");
            }
        }
        // The price comes only from the first driving product. An empty product list, or an empty
        // price on the first product, leaves the price view as it was.
        if(mData.getDriving_product().size()!=0  && !StringUtils.isEmpty(mData.getDriving_product().get(0).getLocal_price())){

            mTvPrice.setText("￥"+ mData.getDriving_product().get(0).getLocal_price());
        }

        // The intent's distance is preferred. For example, "1500" becomes 1.5 and shows as
        // "1.50km". Without it, the distance is computed from the stored device location to the
        // shop's coordinates.
        if(!StringUtils.isEmpty(getShopDistance)){
            float distance = Float.parseFloat(getShopDistance)/1000;
            DecimalFormat df = new DecimalFormat("0.00");
            String distanceString = df.format(distance);
            mTvDistance.setText(distanceString+"km");
        }else if(!StringUtils.isEmpty(mData.getLat())){
            // DistanceUtil.getDistance returns metres, so dividing by 1000 gives km, which is
            // formatted to two decimals like the branch above. Both the lat and lng strings must
            // parse as numbers.
            LatLng latLng1 = new LatLng(BaiduLocationOption.lat, BaiduLocationOption.lng);
            LatLng latLng2 = new LatLng(Float.parseFloat(mData.getLat()), Float.parseFloat(mData.getLng()));
            double distance = DistanceUtil.getDistance(latLng1,latLng2)/1000;
            DecimalFormat df = new DecimalFormat("0.00");
            String distanceString = df.format(distance);
            mTvDistance.setText(distanceString+"km");
        }
        // The score is shown as given and halved for the rating bar. For example, "8.6" shows as
        // 8.6分 and as 4.3 stars. The all-reviews button doubles it back.
        if(!StringUtils.isEmpty(mData.getAverage_score())){
            mTvScore.setText(mData.getAverage_score()+"分");
            float rating = Float.parseFloat(mData.getAverage_score())/2;
            mRbPinglun.setRating(rating);
        }
        if(!StringUtils.isEmpty(mData.getComment_num())){
            mTvCountPinglun.setText("(共"+mData.getComment_num()+"人评论)");
        }
        // Monthly and total booking counts each get a person suffix. An empty value keeps the
        // layout text.
        if(!StringUtils.isEmpty(mData.getMonth_orders()))
        mTvByyy.setText(mData.getMonth_orders()+"人");
        if(!StringUtils.isEmpty(mData.getAll_orders()))
        mTvLjyy.setText(mData.getAll_orders()+"人");
        if(!StringUtils.isEmpty(mData.getContact_name()))
        mTvContactName.setText(mData.getContact_name());
        if(!StringUtils.isEmpty(mData.getContact_mobile()))
        mTvPhone.setText(mData.getContact_mobile());
        // The description view is hidden when the summary is empty, so no empty block remains.
        if(!StringUtils.isEmpty(mData.getSummary())){
            mTvShopDescribe.setText(mData.getSummary());
            mTvShopDescribe.setVisibility(View.VISIBLE);
        }else{
            mTvShopDescribe.setVisibility(View.GONE);
        }
        // Final label pass: only "1" shows as followed. Empty or any other value shows as not
        // followed, so "2" ends as 未关注 even though the earlier block set 已关注.
        if(!StringUtils.isEmpty(mData.getIs_favor()) && mData.getIs_favor().equals("1")){
            mTvIsConcern.setText("已关注");
        }else{
            mTvIsConcern.setText("未关注");
        }
    }

    /**
     * Previews only the first review. When there are no reviews the empty branch changes nothing,
     * so the layout's initial visibility of the no-review text and review block stands.
     */
    public void displayPinglun(){
        if(mPinglunData ==null || mPinglunData.getPage_data()==null|| mPinglunData.getPage_data().size()==0 ){

        }else{
            mTvNoPinglun.setVisibility(View.GONE);
            mRlPinglun.setVisibility(View.VISIBLE);
            mRlPinglunAll.setVisibility(View.VISIBLE);
            // The avatar value is appended to a fixed host prefix, so the server is expected to
            // send a path. A load failure falls back to the user icon.
            if(!StringUtils.isEmpty(mPinglunData.getPage_data().get(0).getUser_avatar())){
                Picasso.with(mContext)
                        .load("http://hairshop.example"+mPinglunData.getPage_data().get(0).getUser_avatar())
                        .error(R.mipmap.icon_user)
                        .into(mRivAvatar);
            }
            if(!StringUtils.isEmpty(mPinglunData.getPage_data().get(0).getUser_name())){
                mTvPinglunAuthor.setText(mPinglunData.getPage_data().get(0).getUser_name());
            }
            if(!StringUtils.isEmpty(mPinglunData.getPage_data().get(0).getCreate_time())){
                // create_time is in seconds and is converted to milliseconds before formatting.
                // For example, "60" becomes 60000.
                Long time = Long.parseLong(mPinglunData.getPage_data().get(0).getCreate_time()) * 1000;
                mTvPinglunTime.setText(Api.convert2String(time, "yyyy年MM月dd日 HH:mm"));
            }
            if(!StringUtils.isEmpty(mPinglunData.getPage_data().get(0).getContent())){
                // Two full-width spaces indent the review text as a paragraph. Empty content hides
                // the view.
                mTvPinglunContent.setText("　　"+mPinglunData.getPage_data().get(0).getContent());
                mTvPinglunContent.setVisibility(View.VISIBLE);
            }else{
                mTvPinglunContent.setVisibility(View.GONE);
            }
            // The image row is hidden when the first review has no images.
            if(mPinglunData.getPage_data().get(0).getImgs()==null
                    || mPinglunData.getPage_data().get(0).getImgs().size()==0 ){
                mLlPinglunImages.setVisibility(View.GONE);
            }else{
                mLlPinglunImages.setVisibility(View.VISIBLE);
                // Index i addresses both the image list and mIvPls, which holds exactly four
                // views, so at most four images are placed and any further ones are skipped.
                // Slots past the image count keep their earlier visibility.
                for (int i = 0; i < mPinglunData.getPage_data().get(0).getImgs().size() && i < mIvPls.size(); i++) {
                    // An empty path makes the slot INVISIBLE rather than GONE, so it keeps its
                    // space and the other thumbnails do not shift.
                    if(!StringUtils.isEmpty(mPinglunData.getPage_data().get(0).getImgs().get(i).getImage_path())){
                        Picasso.with(mContext)
                                .load(mPinglunData.getPage_data().get(0).getImgs().get(i).getImage_path())
                                .error(R.mipmap.placeholder)
                                .into(mIvPls.get(i));
                        mIvPls.get(i).setVisibility(View.VISIBLE);
                    }else{
                        mIvPls.get(i).setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Fills the recommended-shop cards. An empty or null list hides the whole block, one shop
     * hides the second card, and two shops fill both cards. Each score is halved for its rating
     * bar, as in displayAll.
     */
    public void dispLayVipShop(){
        if(mVipData==null || mVipData.size()==0){
            mLlVip.setVisibility(View.GONE);
        }else {
            if(mVipData.size()==1){
                mRlVip2.setVisibility(View.GONE);
                if(!StringUtils.isEmpty(mVipData.get(0).getImg())){
                    Picasso.with(mContext)
                            .load(mVipData.get(0).getImg())
                            .error(R.mipmap.placeholder)
                            .into(mVip1Avatar);
                }
                if(!StringUtils.isEmpty(mVipData.get(0).getDriving_name())){
                    mTvVip1Name.setText(mVipData.get(0).getDriving_name());
                }
                if(!StringUtils.isEmpty(mVipData.get(0).getAverage_score())){
                    float score = Float.parseFloat(mVipData.get(0).getAverage_score())/2;
                    mRbVip1.setRating(score);
                }
                if(!StringUtils.isEmpty(mVipData.get(0).getAddress())){
                    mVip1Addr.setText(mVipData.get(0).getAddress());
                }
            }else if(mVipData.size()==2){
                if(!StringUtils.isEmpty(mVipData.get(0).getImg())){
                    Picasso.with(mContext)
                            .load(mVipData.get(0).getImg())
                            .error(R.mipmap.placeholder)
                            .into(mVip1Avatar);
                }
                if(!StringUtils.isEmpty(mVipData.get(0).getDriving_name())){
                    mTvVip1Name.setText(mVipData.get(0).getDriving_name());
                }
                if(!StringUtils.isEmpty(mVipData.get(0).getAverage_score())){
                    float score = Float.parseFloat(mVipData.get(0).getAverage_score())/2;
                    mRbVip1.setRating(score);
                }
                if(!StringUtils.isEmpty(mVipData.get(0).getAddress())){
                    mVip1Addr.setText(mVipData.get(0).getAddress());
                }
                if(!StringUtils.isEmpty(mVipData.get(1).getImg())){
                    Picasso.with(mContext)
                            .load(mVipData.get(1).getImg())
                            .error(R.mipmap.placeholder)
                            .into(mVip2Avatar);
                }
                if(!StringUtils.isEmpty(mVipData.get(1).getDriving_name())){
                    mTvVip2Name.setText(mVipData.get(1).getDriving_name());
                }
                if(!StringUtils.isEmpty(mVipData.get(1).getAverage_score())){
                    float score = Float.parseFloat(mVipData.get(1).getAverage_score())/2;
                    mRbVip2.setRating(score);
                }
                if(!StringUtils.isEmpty(mVipData.get(1).getAddress())){
                    mVip2Addr.setText(mVipData.get(1).getAddress());
                }
            }
            // The block is made visible only after its cards have been filled.
            mLlVip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void success(int code) {
        // Each code runs after the presenter has stored the data or state it refers to.
        switch (code){
            case GET_SHOPDETAIL_SUCCESS:
                displayAll();
                break;
            case GET_SHOPPINGLUNLIST_SUCCESS:
                displayPinglun();
                break;
            case GET_VIPSHOP_SUCCESS:
                dispLayVipShop();
                break;
            case ADD_CONCERN_SUCCESS:
                // The label and stored is_favor change together, so the next tap on the follow
                // label sends the opposite request. setIntentResult then records whether the state
                // now differs from the state on entry.
                concernIsChange = concernIsChange?false:true;
                mTvIsConcern.setText("已关注");
                mData.setIs_favor("1");
                setIntentResult();
                break;
            case DEL_CONCERN_SUCCESS:
                // Mirrors the add branch: the flag flips again, and is_favor becomes "0" so the
                // next tap sends addConcern.
                concernIsChange = concernIsChange?false:true;
                mTvIsConcern.setText("未关注");
                mData.setIs_favor("0");
                setIntentResult();
                break;
        }
    }



    @Override
    public void failure() {
        ToastUtil.showToast(mContext, "返回数据有误,请检查网络!");
    }

    @Override
    public void setData(ShopDetailData.DataEntity.InfoDataEntity data) {
        mData = data;
    }

    @Override
    public void setPinglunListData(ShopPinglunListData.DataEntity data) {
        mPinglunData = data;
    }

    @Override
    public void setVipShopData(List<VipShopData.DataEntity.PageDataEntity> data) {
        mVipData = data;
    }

    @Override
    public void setConcernId(String concernId) {
        // Stores the id of the new follow record on the detail; delConcern later sends it to
        // remove that follow.
        mData.setFavor_id(concernId);
    }

    @Override
    public void onClick(View v) {
        if(v==mTvIsConcern){
            // Without a stored user id the login screen opens and no request is sent. With an
            // empty is_favor the tap does nothing. Otherwise "0" adds a follow by shop id and any
            // other value deletes by the stored favor id.
            if(StringUtils.isEmpty(APPPreferenceUtil.getInstance().getUserId())){
                startActivity(new Intent(mContext,LoginActivity.class));
            }else if(!StringUtils.isEmpty(mData.getIs_favor())){

                if(mData.getIs_favor().equals("0")){
                    presenter.addConcern(getShopId);
                }else{
                    presenter.delConcern(mData.getFavor_id());
                }
            }
        }else if(v==mBtnLjyy){
            // The booking screen receives the whole detail record serialized to a JSON string with
            // fastjson.
            Intent intent1 = new Intent(mContext, BookingShopActivity.class);
            String  data = JSON.toJSONString(mData);
            intent1.putExtra("data",data);
            startActivity(intent1);
        }else if(v==mIconMap){
            // The map screen receives the coordinates as the strings stored on the detail. The
            // address extra joins the shop name and address on two lines.
            Intent intent = new Intent(mContext,BaseMapActivity.class);
            intent.putExtra("shopName",mData.getDriving_name());
            intent.putExtra("lat",mData.getLat());
            intent.putExtra("lng",mData.getLng());
            intent.putExtra("address",mData.getDriving_name()+"\n"+mData.getAddress());
            startActivity(intent);
        }else if(v==mPhone){
             // The number is read back from the displayed text, so it is whatever displayAll wrote
             // there or the layout's default.
             phone = mTvPhone.getText().toString().trim();

            if(StringUtils.isEmpty(phone)){
                ToastUtil.showToast(mContext,"未提供可拨打的电话号码!");
            }else{
                new AlertDialog.Builder(mContext)
                        .setTitle("商家客服电话")
                        .setMessage(phone)
                        .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // This action string is Intent.ACTION_CALL, which places the call
                                // directly rather than opening the dialer, and Android requires
                                // the CALL_PHONE permission for it.
                                Intent intent = new Intent("android.intent.action.CALL",Uri.parse("tel:"+phone));
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("客服", "取消");
                    }
                }).show();
            }
        }else if(v==mBtnPlAll){
            // Doubles the star rating back to the original score scale. For example, 4.3 stars
            // becomes 8.6.
            float score = mRbPinglun.getRating()*2;
            Intent intent = new Intent(mContext,AllEvaluateActivity.class);
            intent.putExtra("shopId",getShopId);
            intent.putExtra("score",score);
            startActivity(intent);
        }else if(v==mBtnVip1){
            // If the recommended shop is the one on screen, a toast is shown instead of opening a
            // duplicate. Otherwise a new instance opens with preview extras but no distance, so
            // that screen computes distance from coordinates.
            if(getShopId.equals(mVipData.get(0).getId())){
                ToastUtil.showToast(mContext,"当前理发店即为您要查看的最优店铺!");
            }else{
                Intent intent = new Intent(mContext,ShopDetailActivity.class);
                intent.putExtra("shopId",mVipData.get(0).getId());
                intent.putExtra("shopAvatar",mVipData.get(0).getImg());
                intent.putExtra("shopName",mVipData.get(0).getDriving_name());
                intent.putExtra("shopAddr",mVipData.get(0).getAddress());
                startActivity(intent);
            }
        }else if(v==mBtnVip2){
            // Same check and launch as the first card, for the second recommended shop.
            if(getShopId.equals(mVipData.get(1).getId())){
                ToastUtil.showToast(mContext,"当前理发店即为您要查看的最优店铺!");
            }else{
                Intent intent = new Intent(mContext,ShopDetailActivity.class);
                intent.putExtra("shopId",mVipData.get(1).getId());
                intent.putExtra("shopAvatar",mVipData.get(1).getImg());
                intent.putExtra("shopName",mVipData.get(1).getDriving_name());
                intent.putExtra("shopAddr",mVipData.get(1).getAddress());
                startActivity(intent);
            }
        }else if(v==mHeadRight){
            // Opens the share UI through the shared helper with the arguments shown.
            ShareUtils.getShareUtils().showShare(false,null,false);
        } else if(v== mIvPl1){
            // Copies every image of the first review into the image type the pager adapter takes,
            // then opens the pager at the tapped thumbnail's index (0 here). The other thumbnail
            // branches differ only in that index.
            int size = mPinglunData.getPage_data().get(0).getImgs().size();
            List<BarberListData.DataEntity.PageDataEntity.ImagesDataEntity> data = new ArrayList<>();
            data.clear();
            for (int j = 0; j < size; j++) {
                BarberListData.DataEntity.PageDataEntity.ImagesDataEntity tmp =
                        new BarberListData.DataEntity.PageDataEntity.ImagesDataEntity();
                tmp.setImage_path(mPinglunData.getPage_data().get(0).getImgs().get(j).getImage_path());
                tmp.setImage_alt(mPinglunData.getPage_data().get(0).getImgs().get(j).getImage_alt());
                data.add(tmp);
            }
            initViewPager(data, 0);
        }else if(v== mIvPl2){
            int size = mPinglunData.getPage_data().get(0).getImgs().size();
            List<BarberListData.DataEntity.PageDataEntity.ImagesDataEntity> data = new ArrayList<>();
            data.clear();
            for (int j = 0; j < size; j++) {
                BarberListData.DataEntity.PageDataEntity.ImagesDataEntity tmp =
                        new BarberListData.DataEntity.PageDataEntity.ImagesDataEntity();
                tmp.setImage_path(mPinglunData.getPage_data().get(0).getImgs().get(j).getImage_path());
                tmp.setImage_alt(mPinglunData.getPage_data().get(0).getImgs().get(j).getImage_alt());
                data.add(tmp);
            }
            initViewPager(data, 1);
        }else if(v== mIvPl3){
            int size = mPinglunData.getPage_data().get(0).getImgs().size();
            List<BarberListData.DataEntity.PageDataEntity.ImagesDataEntity> data = new ArrayList<>();
            data.clear();
            for (int j = 0; j < size; j++) {
                BarberListData.DataEntity.PageDataEntity.ImagesDataEntity tmp =
                        new BarberListData.DataEntity.PageDataEntity.ImagesDataEntity();
                tmp.setImage_path(mPinglunData.getPage_data().get(0).getImgs().get(j).getImage_path());
                tmp.setImage_alt(mPinglunData.getPage_data().get(0).getImgs().get(j).getImage_alt());
                data.add(tmp);
            }
            initViewPager(data, 2);
        }else if(v== mIvPl4){
            int size = mPinglunData.getPage_data().get(0).getImgs().size();
            List<BarberListData.DataEntity.PageDataEntity.ImagesDataEntity> data = new ArrayList<>();
            data.clear();
            for (int j = 0; j < size; j++) {
                BarberListData.DataEntity.PageDataEntity.ImagesDataEntity tmp =
                        new BarberListData.DataEntity.PageDataEntity.ImagesDataEntity();
                tmp.setImage_path(mPinglunData.getPage_data().get(0).getImgs().get(j).getImage_path());
                tmp.setImage_alt(mPinglunData.getPage_data().get(0).getImgs().get(j).getImage_alt());
                data.add(tmp);
            }
            initViewPager(data, 3);
        }
    }

    /**
     * Result code 1 with a concern extra holding the current is_favor means the follow state
     * changed. Code 0 means it is back where it started. The caller receives whichever was set
     * last when this screen finishes.
     */
    public void setIntentResult() {
        // 关注状态发生变化
        if (concernIsChange) {
            intent.putExtra("concern",mData.getIs_favor());
            setResult(1,intent);
        }else{
            setResult(0,intent);
        }
    }
    /**
     * 隐藏ViewPager
     */
    @Override
    public void hiddenViewPager() {
        // Drops the adapter reference before hiding the pager; initViewPager builds a new one on
        // the next open.
        mViewPagerAdapter = null;
        mViewPager.setVisibility(View.GONE);
    }

    /**
     * 初始化ViewPager
     * @param imgPos 默认图片显示的位置
     */
    @Override
    public void initViewPager(List<BarberListData.DataEntity.PageDataEntity.ImagesDataEntity> data, int imgPos) {
        // The adapter must be set before setCurrentItem, because ViewPager can only move to an
        // index among the adapter's items. imgPos is the tapped thumbnail's position in the copied
        // list.
        mViewPagerAdapter = new BarberViewPagerAdapter(data,mContext);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setCurrentItem(imgPos);
        mViewPager.setVisibility(View.VISIBLE);
    }
}
