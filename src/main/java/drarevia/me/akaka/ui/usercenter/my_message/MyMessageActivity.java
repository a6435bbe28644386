/*
 * Shows the signed-in user's messages, filtered by the "type" extra into system messages or all
 * other messages, and opens a detail screen on tap. initComponent asks the presenter to load,
 * success filters the result and binds the list, and a tap either asks the presenter to mark the
 * entry read or goes straight to upMsgOk. The tapped row index is kept in pos so that the later
 * upMsgOk callback knows which entry to flag and forward.
 */
package drarevia.me.akaka.ui.usercenter.my_message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseMvpActivity;
import drarevia.me.akaka.base.adapter.MyMessageAdapter;
import drarevia.me.akaka.bean.MyMessageData;
import drarevia.me.akaka.ui.usercenter.my_message.msg_detail.MsgDetailActivity;
import drarevia.me.akaka.utils.APPPreferenceUtil;
import drarevia.me.akaka.utils.StringUtils;
import drarevia.me.akaka.utils.ToastUtil;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息 页面
 */
public class MyMessageActivity extends BaseMvpActivity<MyMessageView, MyMessagePresenter> implements MyMessageView {

    private TextView mTitle;
    private ListView mListView;
    private List<MyMessageData.DataEntity> mData;
    private MyMessageAdapter mAdapter;
    /**
     * Filter mode read from the intent: 3 selects system messages, and any other value (default 1)
     * selects the rest.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_mymessage);

    }

    @Override
    public MyMessagePresenter initPresenter() {
        return new MyMessagePresenter();
    }

    @Override
    protected void findWidgets() {
        mTitle = findView(R.id.tv_common_title);
        type = getIntent().getIntExtra("type", 1);
        mListView = findView(R.id.listview);
    }


    @Override
    protected void initComponent() {
        mTitle.setText("我的消息");
        // Without a stored user id no request is sent and the screen closes at once.
        if (StringUtils.isEmpty(APPPreferenceUtil.getInstance().getUserId())) {
            ToastUtil.showToast(mContext, "用户id为空,请登录后查看!");
            finish();
        } else {
            //发送请求
            presenter.getMyMessage();
        }
    }

    private int pos;

    @Override
    protected void initListener() {
        super.initListener();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saved before any request, so that upMsgOk, which may arrive later from the
                // presenter, acts on this row.
                pos = position;
                // An empty read flag leaves the click with no effect; "0" means unread and needs a
                // server update first, and any other value opens the detail directly.
                if (StringUtils.isEmpty(mData.get(position).getIs_read())) {

                } else if ("0".equals(mData.get(position).getIs_read())) {
                    //更新
                    presenter.upMessage(mData.get(position).getId());
                } else {
                    upMsgOk();
                }
            }
        });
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
        if (!StringUtils.isEmpty(message)) {
            ToastUtil.showToast(mContext, message);
        } else {
            ToastUtil.showToast(mContext, "返回信息错误!");
        }
    }


    @Override
    public void success(List<MyMessageData.DataEntity> data) {
        // The received list is filtered in place, so mData and the adapter share the same list
        // object.
        mData = data;
        //按照json传过来的时候判断
        selectData();
        mAdapter = new MyMessageAdapter(mData, mContext);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Keeps only entries matching the mode: with type 3 and message types 1, 3, 3 the two "3"
     * entries stay, while with type 1 only the "1" entry stays. Matches are gathered in a
     * temporary list first because the loop still reads mData.
     */
    private void selectData() {
        List<MyMessageData.DataEntity> data = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            //type=3 系统信息


            if (("" + type).equals("3") && "3".equals(mData.get(i).getMessage_type())) {
                data.add(mData.get(i));
            } else if (!("" + type).equals("3") && !"3".equals(mData.get(i).getMessage_type())) {
                data.add(mData.get(i));
            }
        }
        mData.clear();
        mData.addAll(data);
    }

    @Override
    public void upMsgOk() {
        // Marks the row read locally so the list redraws without a reload.
        mData.get(pos).setIs_read("1");
        mAdapter.notifyDataSetChanged();

        Intent intent = new Intent(mContext, MsgDetailActivity.class);
        // The entry is passed as a JSON string, which MsgDetailActivity parses back.
        String data = JSON.toJSONString(mData.get(pos));
        intent.putExtra("data", data);
        startActivity(intent);
    }

    @Override
    public void failure() {
        ToastUtil.showToast(mContext, getString(R.string.failure));
    }
}
