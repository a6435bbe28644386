/*
 * Shows a pull-to-refresh feed of HomelandCirlceBean items with a header of user widgets and a
 * tool grid. onRefresh fills the shared mDataList from getflashData, which builds items locally,
 * rather than through the presenter; each row holder receives that same list and reads from it by
 * position. The HomePageView callbacks (addHomelandCircle, showLoading, hideLoading,
 * showErrorMessage) have empty bodies here.
 */
package drarevia.me.akaka.ui.homelandcircle;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseListFragment;
import drarevia.me.akaka.base.BaseQuickAdapter;
import drarevia.me.akaka.base.BaseViewHolder;
import drarevia.me.akaka.bean.HomelandCirlceList;
import drarevia.me.akaka.bean.Image;
import drarevia.me.akaka.widget.recycle.BasePullViewHolder;
import drarevia.me.akaka.widget.recycle.PullRecycler;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：家园圈等
 */
public class HomePageFragment extends
        BaseListFragment<HomelandCirlceList.HomelandCirlceBean,HomePageView,HomePagePresenter>
        implements HomePageView {

    /**
     * Header widgets assigned in findWidgets from the fragment_home_page layout.
     */
    private TextView userName;
    private TextView glass;
    private ImageView icon;
    private ImageView takePhoto;
    private GridView gridView_tools;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home_page, container, false);
    }

    @Override
    public HomePagePresenter initPresenter() {
        return new HomePagePresenter();
    }

    @Override
    protected void findWidgets() {
        super.findWidgets();
        userName = findView(R.id.tv_username);
        glass = findView(R.id.tv_glass);
        icon = findView(R.id.iv_user_icon);
        takePhoto = findView(R.id.iv_take_photo);

        gridView_tools = findView(R.id.gv_tools);

    }

    @Override
    public PullRecycler getRecycler() {
        // Does a fresh findView lookup on every call instead of caching the PullRecycler.
        return findView(R.id.homeland_pullRecycler);
    }

    /**
     * Every holder gets the same mDataList reference, so holders see rows that onRefresh and
     * getflashData change in place; assigning a new list to mDataList would leave existing holders
     * reading the old one.
     */
    @Override
    protected BasePullViewHolder getViewHolder(ViewGroup parent, int viewType) {
        //加载item布局文件
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_homelandcircle, parent, false);
        //创建跟布局ViewHolder
        return new HomelandCircleViewHolder(view, mContext, mDataList);
    }


    /**
     * Action 1 (pull-down) replaces the contents, while any other action appends another batch:
     * after a pull-down the list holds 10 items, and a following non-1 action makes it 20.
     */
    @Override
    public void onRefresh(int action) {
        // Created lazily so the first refresh can fill it even if no list was set up earlier.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // 1：下拉刷新
        if (action == 1) {
            mDataList.clear();
        }
        getflashData();
        // getflashData finishes synchronously, so the refresh indicator is ended only after the
        // new rows are already in the list.
        recycler.onRefreshCompleted();
    }

    @Override
    public void addHomelandCircle(List<HomelandCirlceList.HomelandCirlceBean> homelandCirlceBean) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String msg) {

    }


    /**
     * Appends 10 items; each gets dt 130033, the same content string, 4 comments built from string
     * resources and 4 images sharing one fixed thumbnail URL, so one call adds 40 comments and 40
     * images in total.
     */
    public void getflashData() {
        for (int i = 0; i < 10; i++) {
            HomelandCirlceList.HomelandCirlceBean homelandCirlceBean = new HomelandCirlceList.HomelandCirlceBean();
            homelandCirlceBean.setDt(130033);
            ArrayList<HomelandCirlceList.HomelandCirlceBean.CommentsBean> commentsBeanArrayList
                    = new ArrayList<>();
            ArrayList<Image> images = new ArrayList<>();
            for (int j = 0; j < 4; j++) {
                HomelandCirlceList.HomelandCirlceBean.CommentsBean commentsBean
                        = new HomelandCirlceList.HomelandCirlceBean.CommentsBean();
                commentsBean.setContent(getString(R.string.comment1));
                commentsBean.setUserName(getString(R.string.username));
                commentsBeanArrayList.add(commentsBean);
                Image image = new Image();
                image.setThumb("http://www.hua" +
                        ".com/flower_picture/baihehua/images/l05b.jpg");
                images.add(image);
            }
            homelandCirlceBean.setComments(commentsBeanArrayList);
            homelandCirlceBean.setImages(images);
            homelandCirlceBean.setContent(getString(R.string.comment));
            mDataList.add(homelandCirlceBean);
        }
        // A full change notification covers both the clear in onRefresh and the appended rows.
        adapter.notifyDataSetChanged();
    }

    public class ToolBean {
        public int id;
        public String tool;

    }

    /**
     * ids and tools are parallel arrays of four entries, index i pairing an icon resource with a
     * tool label; convert binds nothing into the view.
     */
    private class MyGridViewAdapter extends BaseQuickAdapter<Image> {

        int[] ids = new int[]{R.mipmap.icon_clear, R.mipmap.icon_clear, R.mipmap.icon_clear, R.mipmap.icon_clear};
        String[] tools = new String[]{"今日菜谱", "课程计划", "考核查询", "成长记录"};

        public MyGridViewAdapter(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void convert(BaseViewHolder helper, Image item) {

        }
    }


}
