/*
 * Shows one order's details, taken as a JSON string under the "data" extra and parsed into mData
 * by getIntentData, then copied field by field into the layout's views by initComponent. Each
 * optional text is set only when the server value is non-empty, so otherwise the layout's default
 * text stays. The shop's mobile number is kept in phone, and tapping the phone icon asks for
 * confirmation in a dialog before a call to it is started.
 */
package drarevia.me.akaka.ui.usercenter.my_order.orderDetail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseActivity;
import drarevia.me.akaka.bean.MyOrderData;
import drarevia.me.akaka.utils.Api;
import drarevia.me.akaka.utils.StringUtils;
import drarevia.me.akaka.utils.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;

/**
 * 订单详情
 * <p></p>
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by Picasso from the shop image URL; the placeholder mipmap appears only if that load
     * fails.
     */
    private ImageView shopAvatar;
    //商家名称抬头
    private TextView mTvShopName;
    //订单状态--待评价、已评价、未使用
    private TextView mTvOrderStatus;
    //订单项目
    private TextView mTvOrderProject;
    //预订时间
    private TextView mTvOrderTime;
    //验证码
    private TextView mTvVerifyCode;
    //订单编号
    private TextView mTvOrderId;

    //代办连接
    private TextView mTvBarberName;
    //订单地址
    private TextView mTvAddress;
    //电话信息
    private ImageView mPhone;
    /**
     * Stays null unless the order's shop has a non-empty mobile number; onClick reads it to choose
     * between a toast and the call dialog.
     */
    private String phone;

    private MyOrderData.DataEntity mData;//传递过来的订单详情

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_orderdetail);
    }

    @Override
    protected void getIntentData() {
        String data = getIntent().getStringExtra("data");
        // The parsed object is the only source for every view filled later; when it comes back
        // null the user sees a toast and the screen is closed.
        mData = JSON.parseObject(data, MyOrderData.DataEntity.class);
        if (mData == null) {
            ToastUtil.showToast(mContext, "订单数据为空!");
            finish();
        }
    }

    @Override
    protected void findWidgets() {
        shopAvatar = findView(R.id.shop_avatar);
        mTvShopName = findView(R.id.tv_shop_name);
        mTvOrderStatus = findView(R.id.tv_order_status);
        mTvOrderProject = findView(R.id.tv_order_project);
        mTvOrderTime = findView(R.id.tv_order_time);
        mTvVerifyCode = findView(R.id.tv_order_verify_code);
        mTvOrderId = findView(R.id.tv_order_id);
        mTvBarberName = findView(R.id.tv_barber_name);
        mTvAddress = findView(R.id.tv_shop_address);
        mPhone = findView(R.id.iv_phone);
    }

    @Override
    protected void initComponent() {
        title.setText("订单详情");
        // Every shop field is read through getDriving(), so the parsed order is expected to carry
        // that nested object.
        if (!StringUtils.isEmpty(mData.getDriving().getImg())) {
            Picasso.with(mContext).load(mData.getDriving().getImg()).error(R.mipmap.placeholder).into(shopAvatar);
        }
        if (!StringUtils.isEmpty(mData.getDriving().getDriving_name())) {
            mTvShopName.setText(mData.getDriving().getDriving_name());
        }
        if (!StringUtils.isEmpty(mData.getOrder_status())) {
            // Status "3" counts as finished and is then split by is_commented: "0" shows 待评价 and
            // any other value shows 已评价, both in blue_green. Every other non-empty status, e.g.
            // "1", shows 未使用 in the theme color. An empty status leaves the view untouched.
            if ("3".equals(mData.getOrder_status())) {
                //已完成
                if ("0".equals(mData.getIs_commented())) {
                    mTvOrderStatus.setText("待评价");
                    mTvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.blue_green));
                } else {
                    mTvOrderStatus.setText("已评价");
                    mTvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.blue_green));
                }
            } else {
                mTvOrderStatus.setText("未使用");
                mTvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
            }
        }
        if (!StringUtils.isEmpty(mData.getClass_type())) {
            mTvOrderProject.setText(mData.getClass_type());
        }
        if (!StringUtils.isEmpty(mData.getBooking_time())) {
            // booking_time is treated as a count of seconds held in a decimal string and
            // multiplied by 1000 to get milliseconds before formatting, e.g. "1500000000" becomes
            // 1500000000000. A non-numeric value makes parseLong throw.
            Long time = Long.parseLong(mData.getBooking_time()) * 1000;
            mTvOrderTime.setText(Api.convert2String(time, "yyyy-MM-dd HH:mm"));
        }
        if (!StringUtils.isEmpty(mData.getCheck_code())) {
            mTvVerifyCode.setText(mData.getCheck_code());
        }
        if (!StringUtils.isEmpty(mData.getOrder_id())) {
            mTvOrderId.setText(mData.getOrder_id());
        }
        if (!StringUtils.isEmpty(mData.getDriving().getContact_user())) {
            mTvBarberName.setText(mData.getDriving().getContact_user());
        }
        if (!StringUtils.isEmpty(mData.getDriving().getAddress())) {
            mTvAddress.setText(mData.getDriving().getAddress());
        }
        if (!StringUtils.isEmpty(mData.getDriving().getDriving_mobile())) {
            // Only the number is kept here; no view shows it, and the dialog in onClick displays
            // it instead.
            phone = mData.getDriving().getDriving_mobile();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only the phone icon is registered, so onClick handles just that view.
        mPhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mPhone) {
            // An empty or never-set number gives a toast instead of the dialog.
            if (StringUtils.isEmpty(phone)) {
                ToastUtil.showToast(mContext, "未提供可拨打的电话号码!");
            } else {
                //确认弹框
                new AlertDialog.Builder(mContext).setTitle("商家客服电话")
                        .setMessage(phone)
                        .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // ACTION_CALL starts dialing at once, without the dialer's
                                        // own confirm step, so the dialog above is the only
                                        // confirmation. Android requires the CALL_PHONE permission
                                        // for this action.
                                        Intent phoneIntent = new Intent("android.intent.action.CALL",
                                                Uri.parse("tel:" + phone));
                                        OrderDetailActivity.this.startActivity(phoneIntent);
                                    }
                                }
                        ).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only logs; the AlertDialog button dismisses the dialog by itself.
                        Log.i("客服", "取消");
                    }
                }).show();
            }
        }
    }

}
