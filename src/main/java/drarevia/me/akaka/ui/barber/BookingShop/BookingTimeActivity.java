/*
 * Lets the user pick one of seven consecutive days starting today and one of nine time slots, then
 * books the product passed in as JSON through BookingShopPresenter. The day views in mTvs line up
 * by index with dates, and the slot views in mTvs1 line up by index with pos1. A choice is
 * recorded in each view's selected flag, and isSelectTime checks those flags before submitting.
 * The booking time string joins the date shown in mTvTime with the chosen slot's label. On
 * success, result code 1 is set, so the previous screen closes once this one finishes.
 */
package drarevia.me.akaka.ui.barber.BookingShop;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseMvpActivity;
import drarevia.me.akaka.bean.ShopDetailData;
import drarevia.me.akaka.utils.APPPreferenceUtil;
import drarevia.me.akaka.utils.DateUtils;
import drarevia.me.akaka.utils.StringUtils;
import drarevia.me.akaka.utils.ToastUtil;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class BookingTimeActivity extends BaseMvpActivity<BookingShopView,BookingShopPresenter>
             implements BookingShopView,View.OnClickListener{

    private TextView mTitle,mTvTime;
    private TextView mTv1,mTv2,mTv3,mTv4,mTv5,mTv6,mTv7;
    private TextView mTv_1,mTv_2,mTv_3,mTv_4,mTv_5,mTv_6,mTv_7,mTv_8,mTv_9;
    private Button mBtnSubmit;
    private RelativeLayout mRlSuccess;
    private ImageView mIvClose;
    private ShopDetailData.DataEntity.InfoDataEntity.ProductDataEntity mData;

    private int windowWidth = 0;
    /**
     * Side length, in pixels, of each square day cell, so that seven cells fit across the screen
     * width.
     */
    private int tvHeight;
    private LinearLayout.LayoutParams params;
    //年，月，日
    private int year, month, day;
    /**
     * Seven yyyy-MM-dd strings filled by initDates; index 0 is the starting date, and each index
     * matches the day view at the same position in mTvs.
     */
    private List<String> dates;
    private int pos = 0;
    /**
     * Index of the chosen slot in mTvs1. It starts at 0, but submit stays blocked until a slot
     * view is actually selected.
     */
    private int pos1 = 0;
    private List<TextView> mTvs;
    private List<TextView> mTvs1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        windowWidth = wm.getDefaultDisplay().getWidth();
        // Integer division after subtracting 38 px. For example, a width of 1080 gives 1042 / 7 =
        // 148 px.
        tvHeight = (windowWidth - 20 - 18) / 7;
        params = new LinearLayout.LayoutParams(tvHeight, tvHeight);
        String data = getIntent().getStringExtra("data");
        // mData is parsed before the layout is built and is later passed unchanged to
        // presenter.booking on submit.
        mData = JSON.parseObject(data,ShopDetailData.DataEntity.InfoDataEntity.ProductDataEntity.class);
        onCreateView(R.layout.activity_booking_time);
    }

    @Override
    public BookingShopPresenter initPresenter() {
        return new BookingShopPresenter();
    }

    @Override
    protected void findWidgets() {
        mTitle = findView(R.id.tv_common_title);

        mTvTime = findView(R.id.tv_current_time);

        mTv1    = findView(R.id.tv1);
        mTv2    = findView(R.id.tv2);
        mTv3    = findView(R.id.tv3);
        mTv4    = findView(R.id.tv4);
        mTv5    = findView(R.id.tv5);
        mTv6    = findView(R.id.tv6);
        mTv7    = findView(R.id.tv7);

        mTv_1   = findView(R.id.tv_1);
        mTv_2   = findView(R.id.tv_2);
        mTv_3   = findView(R.id.tv_3);
        mTv_4   = findView(R.id.tv_4);
        mTv_5   = findView(R.id.tv_5);
        mTv_6   = findView(R.id.tv_6);
        mTv_7   = findView(R.id.tv_7);
        mTv_8   = findView(R.id.tv_8);
        mTv_9   = findView(R.id.tv_9);

        // The order of this list defines the day index used by initTvs, selectDay and dates, so it
        // must stay tv1 to tv7.
        mTvs = new ArrayList<>();
        mTvs.add(mTv1);
        mTvs.add(mTv2);
        mTvs.add(mTv3);
        mTvs.add(mTv4);
        mTvs.add(mTv5);
        mTvs.add(mTv6);
        mTvs.add(mTv7);

        // The order of this list defines the slot index stored in pos1. The slot's displayed text
        // is used verbatim as the time part of the booking.
        mTvs1 = new ArrayList<>();
        mTvs1.add(mTv_1);
        mTvs1.add(mTv_2);
        mTvs1.add(mTv_3);
        mTvs1.add(mTv_4);
        mTvs1.add(mTv_5);
        mTvs1.add(mTv_6);
        mTvs1.add(mTv_7);
        mTvs1.add(mTv_8);
        mTvs1.add(mTv_9);

        mBtnSubmit = findView(R.id.btn_finish);

        mRlSuccess = findView(R.id.rl_success);
        mIvClose = findView(R.id.iv_close);

    }

    @Override
    protected void initComponent() {
        mTitle.setText("添加时间");
        year = DateUtils.getYear();
        month = DateUtils.getMonth();
        day = DateUtils.getDay();
        dates = new ArrayList<>();
        // Month and day are zero-padded so the string matches the yyyy-MM-dd pattern used by
        // DateUtils. Month 3 becomes "-03", while day 12 stays "-12".
        String date = month < 10 ? (year + "-0" + month) : (year + "-" + month);
        date = day < 10 ? (date + "-0" + day) : (date + "-" + day);
        initDates(date);
        // mTvTime shows the first date before any tap, but no day view is selected yet, so
        // isSelectTime still requires the user to tap a day.
        mTvTime.setText(dates.get(0));
        initTvs();
    }
    public void initDates(String date){
        for (int i = 0; i < 7; i++) {
            dates.add(DateUtils.getDate1(date, "yyyy-MM-dd", i));
        }
    }

    public void initTvs(){
        for (int i = 0; i < 7; i++) {
            mTvs.get(i).setLayoutParams(params);
            // Each label shows the weekday name from DateUtils, then a line break, then the day of
            // the month without a leading zero.
            mTvs.get(i).setText(DateUtils.getStringWeedDay(DateUtils.getDayOfWeek2(dates.get(i), "yyyy-MM-dd")) + "\n" + sbuStringDay(dates.get(i)));
        }
    }

    public int sbuStringDay(String date) {
        // Parses the text after the last '-' as an int, so "...-05" gives 5. Text that is not
        // numeric there throws NumberFormatException.
        return Integer.parseInt(date.substring(date.lastIndexOf('-') + 1, date.length()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTv1.setOnClickListener(this);
        mTv2.setOnClickListener(this);
        mTv3.setOnClickListener(this);
        mTv4.setOnClickListener(this);
        mTv5.setOnClickListener(this);
        mTv6.setOnClickListener(this);
        mTv7.setOnClickListener(this);

        mTv_1.setOnClickListener(this);
        mTv_2.setOnClickListener(this);
        mTv_3.setOnClickListener(this);
        mTv_4.setOnClickListener(this);
        mTv_5.setOnClickListener(this);
        mTv_6.setOnClickListener(this);
        mTv_7.setOnClickListener(this);
        mTv_8.setOnClickListener(this);
        mTv_9.setOnClickListener(this);

        mBtnSubmit.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view == mBtnSubmit){
            // Checks run in order: first a day and a slot must be selected, then a stored user id
            // is required, and only then is the request sent.
            if(!isSelectTime()){
                ToastUtil.showToast(mContext, "请选择时间!");
            }else{
                if(StringUtils.isEmpty(APPPreferenceUtil.getInstance().getUserId())){
                    ToastUtil.showToast(mContext, "请登录后预约!");
                } else {
                    // Builds the booking time from the trimmed date in mTvTime, a single space and
                    // the chosen slot's label, exactly as displayed.
                    String date = mTvTime.getText().toString().trim() + " " + mTvs1.get(pos1).getText().toString();
                    presenter.booking(mData, date);
                }
            }
        }else if(view == mTv1){
            selectDay(0);
        }else if(view == mTv2){
            selectDay(1);
        }else if(view == mTv3){
            selectDay(2);
        }else if(view == mTv4){
            selectDay(3);
        }else if(view == mTv5){
            selectDay(4);
        }else if(view == mTv6){
            selectDay(5);
        }else if(view == mTv7){
            selectDay(6);
        }else if(view == mTv_1){
            selectTime(0);
        }else if(view == mTv_2){
            selectTime(1);
        }else if(view == mTv_3){
            selectTime(2);
        }else if(view == mTv_4){
            selectTime(3);
        }else if(view == mTv_5){
            selectTime(4);
        }else if(view == mTv_6){
            selectTime(5);
        }else if(view == mTv_7){
            selectTime(6);
        }else if(view == mTv_8){
            selectTime(7);
        }else if(view == mTv_9){
            selectTime(8);
        }else if(view == mIvClose){
            finish();
        }
    }

    public void selectDay(int selected){
        // Keeps exactly one day selected. The chosen view gets the theme color, the rest are
        // cleared to the light color, and mTvTime is updated to the chosen date.
        for(int i=0;i<7;i++){
            if(i == selected){
                pos = i;
                mTvTime.setText(dates.get(i));
                mTvs.get(i).setSelected(true);
                mTvs.get(i).setTextColor(getResources().getColor(R.color.app_theme_color));
            } else {
                mTvs.get(i).setSelected(false);
                mTvs.get(i).setTextColor(getResources().getColor(R.color.font_color_light));
            }
        }
    }

    public void selectTime(int selected){
        // Keeps exactly one slot selected. The chosen view gets white text, the others are cleared
        // to blue_green.
        for(int i=0;i<9;i++){
            if(i == selected){
                pos1 = i;
                mTvs1.get(i).setSelected(true);
                mTvs1.get(i).setTextColor(getResources().getColor(R.color.white));
            } else {
                mTvs1.get(i).setSelected(false);
                mTvs1.get(i).setTextColor(getResources().getColor(R.color.blue_green));
            }
        }
    }

    //必须选择一个时间
    public boolean isSelectTime(){
        // Reads the views' selected flags rather than pos or pos1, because those indexes default
        // to 0 even when nothing has been tapped. The non-short-circuit & gives the same result as
        // && here.
        boolean daySelected = false,slotSelected = false;
        for(int i=0;i<7;i++) if(mTvs.get(i).isSelected()) daySelected = true;
        for(int i=0;i<9;i++) if(mTvs1.get(i).isSelected()) slotSelected = true;

        return (daySelected & slotSelected);
    }

    @Override
    public void success() {
        // The result is set before the success panel appears. The activity stays open until the
        // close icon calls finish, and then BookingShopActivity receives result 1 and closes too.
        setResult(1);
        mRlSuccess.setVisibility(View.VISIBLE);
    }

    @Override
    public void failure() {
        ToastUtil.showToast(mContext, "返回数据有误,请检查网络!");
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
        // An empty server message is replaced by a generic error text, so the user always sees a
        // toast.
        if(!StringUtils.isEmpty(message))
            ToastUtil.showToast(mContext, message);
        else
            ToastUtil.showToast(mContext, "返回信息错误!");
    }
}
