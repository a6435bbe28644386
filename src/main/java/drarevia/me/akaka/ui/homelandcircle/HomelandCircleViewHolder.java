/*
 * Binds one feed row from the list shared by the fragment: on each bind it takes that row's
 * comments and images and gives each of two nested RecyclerViews a new adapter. The inner adapters
 * and their child holders read the enclosing holder's mImageList, mCommandList and mContext fields
 * directly, so they always show the row bound last. Image holders load thumbnails with Picasso;
 * comment holders set user name and text.
 */
package drarevia.me.akaka.ui.homelandcircle;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.bean.HomelandCirlceList;
import drarevia.me.akaka.bean.Image;
import drarevia.me.akaka.widget.recycle.BaseListAdapter;
import drarevia.me.akaka.widget.recycle.BasePullViewHolder;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HomelandCircleViewHolder extends BasePullViewHolder {

    /**
     * Row views looked up once in the constructor from the item layout.
     */
    private TextView username;
    private TextView content;
    private TextView dt;
    private TextView delete;
    private TextView comment;
    private TextView like;
    private TextView like_text;
    private RecyclerView recyclerView_image;
    private RecyclerView recyclerView_comment;
    private ImageView icon;
    /**
     * Shared with the fragment, not copied; onBindViewHolder indexes it by adapter position.
     */
    protected ArrayList<HomelandCirlceList.HomelandCirlceBean> mDataList;
    /**
     * Start empty and are replaced with the bound row's own lists on every bind; the inner
     * adapters count and read these fields, not a snapshot.
     */
    protected List<Image> mImageList =new ArrayList<>() ;
    protected List<HomelandCirlceList.HomelandCirlceBean.CommentsBean> mCommandList =new ArrayList<>() ;

    private Context mContext;


    public HomelandCircleViewHolder(View itemView, Context context,
                                    ArrayList mDataList) {
        super(itemView);
        this.mDataList = mDataList;
        mContext = context;
        username = (TextView) itemView.findViewById(R.id.tv_homelandcircle_username);
        content = (TextView) itemView.findViewById(R.id.tv_homelandcircle_content);
        content = (TextView) itemView.findViewById(R.id.tv_homelandcircle_content);
        dt = (TextView) itemView.findViewById(R.id.tv_homelandcircle_time);
        delete = (TextView) itemView.findViewById(R.id.tv_delete_homelandcircle);
        comment = (TextView) itemView.findViewById(R.id.tv_comment_homelandcircle);
        like = (TextView) itemView.findViewById(R.id.tv_like_homelandcircle);
        like_text = (TextView) itemView.findViewById(R.id.tv_like);
        recyclerView_image = (RecyclerView) itemView.findViewById(R.id.recyclerView_image);
        recyclerView_comment = (RecyclerView) itemView.findViewById(R.id.recyclerView_comment);


    }

    @Override
    public void onBindViewHolder(int position) {

        // position must be a valid index into mDataList.
        HomelandCirlceList.HomelandCirlceBean homelandCirlceBean = mDataList.get(position);
        // Either list may be null; the adapter counts treat null as zero items.
        mCommandList = homelandCirlceBean.getComments();
        mImageList = homelandCirlceBean.getImages();
        //加载imageRcyclerView 和 commandRecyclerView
        //1.setAdapter
        recyclerView_image.setAdapter(new ImageAdapter());
        //2.setLayoutManager
        GridLayoutManager gm = new GridLayoutManager(mContext, 3);
        // Three spans lay images out three per row, so the four sample images fill one row and
        // leave one image on a second row.
        recyclerView_image.setLayoutManager(gm);

        //1.setAdapter
        recyclerView_comment.setAdapter(new CommentAdapter());
        //2.setLayoutManager
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        // Comments are stacked in a vertical list.
        recyclerView_comment.setLayoutManager(llm);
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    /**
     * Counts items from mImageList, uses a single view type and creates holders through
     * getImageViewHolder.
     */
    public class ImageAdapter extends BaseListAdapter {

        @Override
        protected BasePullViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            return getImageViewHolder(parent, viewType);
        }

        //有多少item
        @Override
        protected int getDataCount() {
            // A row with no image list shows an empty grid instead of failing.
            return mImageList != null ? mImageList.size() : 0;
        }

        //一个item有多种布局的时候，对应多个viewType
        @Override
        protected int getDataViewType(int position) {
            // Only one view type, since every image uses the same item layout.
            return 0;
        }
    }

    //创建imageViewHolder
    protected BasePullViewHolder getImageViewHolder(ViewGroup parent, int viewType){
        // Inflated with attachToRoot false because the RecyclerView attaches item views itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image, parent, false);
        return new HomelandImageViewHolder(view);
    }
    //创建commentViewHolder
    protected BasePullViewHolder getCommentViewHolder(ViewGroup parent, int viewType){
        // Same inflation pattern as the image holder, using the comment item layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false);
        return new HomelandCommentViewHolder(view);
    }


    /**
     * Inner class, so binding reads the enclosing holder's current mImageList and mContext.
     */
    public class HomelandImageViewHolder extends BasePullViewHolder {
        private ImageView imageView;

        public HomelandImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image_detail);
        }

        @Override
        public void onBindViewHolder(int position) {
            // Indexes the image list of the row bound most recently to the enclosing holder.
            Image image_url = mImageList.get(position);
            // Picasso loads the thumbnail asynchronously and sets it into imageView when ready.
            Picasso.with(mContext).load(image_url.getThumb()).into(imageView);
        }

        @Override
        public void onItemClick(View view, int position) {
        }
    }

    /**
     * Mirrors ImageAdapter but sizes itself from mCommandList and creates comment holders.
     */
    public class CommentAdapter extends BaseListAdapter {

        @Override
        protected BasePullViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            return getCommentViewHolder(parent, viewType);
        }

        @Override
        protected int getDataCount() {
            // A null comment list yields zero rows.
            return mCommandList != null ? mCommandList.size() : 0;
        }

        @Override
        protected int getDataViewType(int position) {
            return 0;
        }
    }

    /**
     * Inner class, so each bind reads the enclosing holder's current mCommandList.
     */
    public class HomelandCommentViewHolder extends BasePullViewHolder {
        private TextView username;
        private TextView comment;

        public HomelandCommentViewHolder(View itemView) {
            super(itemView);
            username = (TextView) itemView.findViewById(R.id.tv_comment_username);
            comment = (TextView) itemView.findViewById(R.id.tv_comment_content);
        }

        @Override
        public void onBindViewHolder(int position) {
            // position comes from CommentAdapter, whose count is mCommandList's size, so it stays
            // in range for the bound row.
            HomelandCirlceList.HomelandCirlceBean.CommentsBean commentsBean = mCommandList.get(position);
            username.setText(commentsBean.getUserName());
            comment.setText(commentsBean.getContent());
        }

        @Override
        public void onItemClick(View view, int position) {
        }

    }

}
