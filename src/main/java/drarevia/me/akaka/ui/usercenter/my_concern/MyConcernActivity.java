/*
 * Shows the signed-in user's followed items in a list and drops one once the server confirms its
 * cancellation. initComponent closes the screen if no user id is stored, otherwise asks the
 * presenter to load the list. delConcern records the position and sends that item's id, and
 * delConcernOk later removes that same position from the list the adapter shows, so the list and
 * the position are shared between the request and its response.
 */
package drarevia.me.akaka.ui.usercenter.my_concern;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseMvpActivity;
import drarevia.me.akaka.base.adapter.MyConcernAdapter;
import drarevia.me.akaka.bean.MyConcernData;
import drarevia.me.akaka.utils.APPPreferenceUtil;
import drarevia.me.akaka.utils.StringUtils;
import drarevia.me.akaka.utils.ToastUtil;

import java.util.List;

public class MyConcernActivity extends BaseMvpActivity<MyConcernView, MyConcernPresenter> implements MyConcernView {

    /**
     * The same list object given to the adapter, so removing from it and notifying the adapter
     * updates the rows.
     */
    private List<MyConcernData.DataEntity> mData;

    private TextView mTitle;
    private ListView mListView;
    private MyConcernAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_myconcern);
    }

    @Override
    public MyConcernPresenter initPresenter() {
        return new MyConcernPresenter();
    }

    @Override
    protected void findWidgets() {
        mTitle = findView(R.id.tv_common_title);
        mListView = findView(R.id.listview);
    }

    @Override
    protected void initComponent() {
        mTitle.setText("我的关注");
        // With no stored user id the screen closes before any request is made.
        if (StringUtils.isEmpty(APPPreferenceUtil.getInstance().getUserId())){
            ToastUtil.showToast(mContext,"用户id为空,请登录后查看!");
            finish();
        }else {
            presenter.getMyConcern();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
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
        // Falls back to a fixed message when the server's errmsg is empty.
        if (!StringUtils.isEmpty(message)){
            ToastUtil.showToast(mContext,message);
        }else {
            ToastUtil.showToast(mContext,"返回信息错误!");
        }
    }

    @Override
    public void success(List<MyConcernData.DataEntity> data) {
        // Each load builds a new adapter over the returned list.
        mData = data;
        mAdapter = new MyConcernAdapter(mData, mContext);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Uses pos from the latest delConcern call; after delConcern(2) is confirmed, index 2 is
     * removed and later rows shift up by one.
     */
    @Override
    public void delConcernOk() {
        mData.remove(pos);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void failure() {
        ToastUtil.showToast(mContext, getString(R.string.failure));
    }

    /**
     * Index in mData waiting for server confirmation; written by delConcern, read by delConcernOk.
     */
    private int pos;

    /**
     * position indexes mData; it is kept so the matching row can be removed once the server
     * confirms.
     */
    @Override
    public void delConcern(int position) {
        pos = position;
        presenter.cancelConcern(mData.get(position).getId());
    }
}
