/*
 * Lets the user pick one of seven consecutive days and one of nine time slots, then books the
 * product that arrives as JSON. onCreate sizes the day cells and parses the product. initComponent
 * builds the seven date strings that fill the day row and the date label. Taps go through onClick
 * to selectDay or selectTime, which keep one cell per row selected. Submit reads those selected
 * states, the date label and the chosen slot's text to build the time string for the presenter,
 * which answers through success, failure and the loading and error callbacks.
 */
package drarevia.me.akaka.ui.Shop.BookingShop;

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
import drarevia.me.akaka.ui.barber.BookingShop.BookingShopPresenter;
import drarevia.me.akaka.ui.barber.BookingShop.BookingShopView;
import drarevia.me.akaka.utils.APPPreferenceUtil;
import drarevia.me.akaka.utils.DateUtils;
import drarevia.me.akaka.utils.StringUtils;
import drarevia.me.akaka.utils.ToastUtil;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class BookingTimeActivity extends BaseMvpActivity<BookingShopView, BookingShopPresenter> implements BookingShopView, View.OnClickListener {

    private TextView mTitle, mTvTime, mTv1, mTv2, mTv3, mTv4, mTv5, mTv6, mTv7, mTv_1, mTv_2, mTv_3, mTv_4, mTv_5, mTv_6;
    private TextView mTv_7, mTv_8, mTv_9;
    private Button mBtnSubmit;
    /**
     * Day cells in display order. Index i shows dates.get(i), so this list and dates must stay
     * seven long and aligned.
     */
    private List<TextView> mTvs;
    /**
     * Nine time-slot cells in order. The label text of the chosen cell becomes the time part of
     * the submitted booking string.
     */
    private List<TextView> mTvs1;
    private RelativeLayout mRlSuccess;
    private ImageView mIvClose;

    private int windowWidth = 0;
    private LinearLayout.LayoutParams params;
    /**
     * Side length of each square day cell, in pixels.
     */
    private int tvHeight;
    private int year;
    private int month;
    private int day;
    /**
     * Seven date strings from DateUtils.getDate1 with pattern yyyy-MM-dd, at offsets 0 to 6 from
     * the date built in initComponent.
     */
    private List<String> dates;
    /**
     * Index of the last day chosen in selectDay.
     */
    private int pos = 0;
    /**
     * Index into mTvs1 of the chosen slot, read on submit. It starts at 0 before any tap, so
     * submit checks view selection state rather than this value.
     */
    private int pos1 = 0;
    /**
     * Product parsed from the "data" extra and passed unchanged to presenter.booking.
     */
    private ShopDetailData.DataEntity.InfoDataEntity.ProductDataEntity mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        //获取屏幕分辨率
        windowWidth = wm.getDefaultDisplay().getWidth();
        // Integer division gives seven equal squares, for example a width of 1080 gives (1080 -
        // 38) / 7 = 148.
        tvHeight = (windowWidth - 20 - 18) / 7;
        params = new LinearLayout.LayoutParams(tvHeight, tvHeight);
        // The product arrives as a JSON string under the "data" key. It and params are prepared
        // before the layout is set up, so they exist before initTvs and the submit handler use
        // them.
        String data = getIntent().getStringExtra("data");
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
        mTv1 = findView(R.id.tv1);
        mTv2 = findView(R.id.tv2);
        mTv3 = findView(R.id.tv3);
        mTv4 = findView(R.id.tv4);
        mTv5 = findView(R.id.tv5);
        mTv6 = findView(R.id.tv6);
        mTv7 = findView(R.id.tv7);

        mTv_1 = findView(R.id.tv_1);
        mTv_2 = findView(R.id.tv_2);
        mTv_3 = findView(R.id.tv_3);
        mTv_4 = findView(R.id.tv_4);
        mTv_5 = findView(R.id.tv_5);
        mTv_6 = findView(R.id.tv_6);
        mTv_7 = findView(R.id.tv_7);
        mTv_8 = findView(R.id.tv_8);
        mTv_9 = findView(R.id.tv_9);

        // Insertion order defines the index that selectDay, isSelectTime and initTvs use: mTv1 is
        // 0 and mTv7 is 6.
        mTvs = new ArrayList<>();
        mTvs.add(mTv1);
        mTvs.add(mTv2);
        mTvs.add(mTv3);
        mTvs.add(mTv4);
        mTvs.add(mTv5);
        mTvs.add(mTv6);
        mTvs.add(mTv7);

        // mTv_1 is index 0 through mTv_9 at index 8, matching the arguments onClick passes to
        // selectTime.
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
        // Builds a yyyy-MM-dd string by hand: a month or day below 10 gets the "-0" prefix, so
        // month 3 and day 9 give "-03-09", while month 11 and day 25 give "-11-25".
        String f1 = "-", f2 = "-0";
        String date = year + "";
        if (month < 10) date += f2 + month;
        else date += f1 + month;
        if (day < 10) date += f2 + day;
        else date += f1 + day;
        // Must run before dates.get(0) and initTvs, which read all seven entries.
        initDates(date);
        // The label starts on the first date, but no day cell is marked selected yet, so submit
        // still refuses until a day is tapped.
        mTvTime.setText(dates.get(0));

        initTvs();
    }

    /**
     * Appends without clearing, so a second call leaves fourteen entries and only the first seven
     * are shown.
     */
    public void initDates(String date) {
        for (int i = 0; i < 7; i++) {
            dates.add(DateUtils.getDate1(date, "yyyy-MM-dd", i));
        }
    }

    public void initTvs() {
        for (int i = 0; i < 7; i++) {
            // All seven cells share the single LayoutParams object built in onCreate.
            mTvs.get(i).setLayoutParams(params);
            // Two lines per cell: the weekday name DateUtils derives from the date, then the day
            // number from sbuStringDay.
            mTvs.get(i).setText(DateUtils.getStringWeedDay(DateUtils.getDayOfWeek2(dates.get(i), "yyyy-MM-dd")) + "\n" + sbuStringDay(dates.get(i)));
        }
    }

    /**
     * Returns the number after the last '-' and drops any leading zero, so a string ending "-09"
     * gives 9. A string with no digits after its last dash throws NumberFormatException.
     */
    public int sbuStringDay(String date) {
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
    public void onClick(View v) {
        // A day and a slot must both be selected, and a user id must be stored, before booking. If
        // either check fails, a toast is shown and nothing is sent.
        if (v == mBtnSubmit) {
            if (!isSelectTime()) {
                ToastUtil.showToast(mContext, "请选择时间!");
            } else {
                if (StringUtils.isEmpty(APPPreferenceUtil.getInstance().getUserId())) {
                    ToastUtil.showToast(mContext, "请登录后预约!");
                } else {
                    // The date label text, a space, then the chosen slot's label. The label holds
                    // the tapped day because submit requires a selected day, and only selectDay
                    // sets selection.
                    String time = mTvTime.getText().toString().trim() + " " + mTvs1.get(pos1).getText().toString();
                    presenter.booking(mData, time);
                }
            }
        } else if (v == mTv1) {
            selectDay(0);
        } else if (v == mTv2) {
            selectDay(1);
        } else if (v == mTv3) {
            selectDay(2);
        } else if (v == mTv4) {
            selectDay(3);
        } else if (v == mTv5) {
            selectDay(4);
        } else if (v == mTv6) {
            selectDay(5);
        } else if (v == mTv7) {
            selectDay(6);
        } else if (v == mTv_1) {
            selectTime(0);
        } else if (v == mTv_2) {
            selectTime(1);
        } else if (v == mTv_3) {
            selectTime(2);
        } else if (v == mTv_4) {
            selectTime(3);
        } else if (v == mTv_5) {
            selectTime(4);
        } else if (v == mTv_6) {
            selectTime(5);
        } else if (v == mTv_7) {
            selectTime(6);
        } else if (v == mTv_8) {
            selectTime(7);
        } else if (v == mTv_9) {
            selectTime(8);
        } else if (v == mIvClose) {
            finish();
        }
    }

    /**
     * Selects cell n in the theme color and greys the other six. It also copies dates.get(n) into
     * the date label, which submit reads. n must be 0 to 6.
     */
    public void selectDay(int n) {
        for (int i = 0; i < 7; i++) {
            if (i == n) {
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

    /**
     * Same scheme for the nine slot cells: the chosen cell turns white and records n in pos1, the
     * rest turn blue-green. n must be 0 to 8.
     */
    public void selectTime(int n) {
        for (int i = 0; i < 9; i++) {
            if (i == n) {
                pos1 = i;
                mTvs1.get(i).setSelected(true);
                mTvs1.get(i).setTextColor(getResources().getColor(R.color.white));
            } else {
                mTvs1.get(i).setSelected(false);
                mTvs1.get(i).setTextColor(getResources().getColor(R.color.blue_green));
            }
        }
    }

    /**
     * True only when at least one day cell and one slot cell report isSelected. It relies on the
     * views' selected state, not on pos and pos1, which hold 0 before any tap.
     */
    public boolean isSelectTime() {
        boolean daySelected = false, slotSelected = false;
        for (int i = 0; i < 7; i++) {
            if (mTvs.get(i).isSelected()) {
                daySelected = true;
            }
        }
        for (int i = 0; i < 9; i++) {
            if (mTvs1.get(i).isSelected()) {
                slotSelected = true;
            }
        }
        return (daySelected & slotSelected);
    }

    @Override
    public void success() {
        // Result code 1 goes back to the launching screen. The success overlay stays until the
        // close icon finishes the activity.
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
        // Shows the server's message when present, otherwise a generic error text.
        if (!StringUtils.isEmpty(message)) {
            ToastUtil.showToast(mContext, message);
        } else {
            ToastUtil.showToast(mContext, "返回信息错误!");
        }
    }
}
