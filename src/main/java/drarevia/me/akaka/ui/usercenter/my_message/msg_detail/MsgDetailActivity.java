/*
 * Shows one message passed in as a JSON string under the "data" extra: the driving name as the
 * title, plus the creation time and the content. Each field is set only when it is not empty.
 */
package drarevia.me.akaka.ui.usercenter.my_message.msg_detail;

import android.os.Bundle;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseActivity;
import drarevia.me.akaka.bean.MyMessageData;
import drarevia.me.akaka.utils.Api;
import drarevia.me.akaka.utils.StringUtils;
import drarevia.me.akaka.utils.ToastUtil;

import com.alibaba.fastjson.JSON;

public class MsgDetailActivity extends BaseActivity {
    private MyMessageData.DataEntity mData;
    private TextView mMsgTime;
    private TextView mMsgContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_msgdetail);
    }

    @Override
    protected void getIntentData() {
        // Rebuilds the entry serialized by MyMessageActivity; if it yields no entry, the screen
        // shows a toast and closes.
        mData = JSON.parseObject(getIntent().getStringExtra("data"), MyMessageData.DataEntity.class);
        if (mData==null){
            ToastUtil.showToast(mContext,"消息数据为空!");
            finish();
        }
    }

    @Override
    protected void findWidgets() {
        mMsgTime = findView(R.id.tv_time);
        mMsgContent = findView(R.id.tv_msg_content);
    }

    @Override
    protected void initComponent() {
        if (!StringUtils.isEmpty(mData.getDriving_name())){
            title.setText(mData.getDriving_name());
        }
        if (!StringUtils.isEmpty(mData.getCreate_time())){
            // create_time holds seconds, and multiplying by 1000 gives the milliseconds the
            // formatter takes, so "60" becomes 60000. A non-numeric value makes parseLong throw
            // NumberFormatException.
            Long time = Long.parseLong(mData.getCreate_time()) * 1000L;
            mMsgTime.setText(Api.convert2String(time, "yyyy.MM.dd HH:mm"));
        }
        if (!StringUtils.isEmpty(mData.getMessage_content())){
            mMsgContent.setText(mData.getMessage_content());
        }
    }
}
