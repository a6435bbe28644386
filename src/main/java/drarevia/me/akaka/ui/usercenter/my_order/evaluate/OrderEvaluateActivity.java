/*
 * Lets the user rate a finished order, write a review and attach up to four photos before
 * submitting it. The order arrives as a JSON string in the "data" intent extra; its shop details
 * fill the header and its ids go into the shared PinglunBean. Photos are picked through
 * ImageBucketActivity and the static Bimp lists. dealBitmap then shrinks and re-saves each file,
 * and a handler message starts one presenter upload per file. Upload callbacks fill imgUrls and
 * the preview slots, and isSendImgsOk blocks a new pick or a submit until the batch is counted as
 * done.
 */
package drarevia.me.akaka.ui.usercenter.my_order.evaluate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseMvpActivity;
import drarevia.me.akaka.bean.MyOrderData;
import drarevia.me.akaka.bean.PinglunBean;
import drarevia.me.akaka.utils.APPPreferenceUtil;
import drarevia.me.akaka.utils.StringUtils;
import drarevia.me.akaka.utils.ToastUtil;
import drarevia.me.akaka.widget.RoundedImageView;
import drarevia.me.akaka.widget.uploadwidget.Bimp;
import drarevia.me.akaka.widget.uploadwidget.ImageBucketActivity;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own presenter view, click listener and handler callback, so presenter results,
 * clicks and the bitmap-ready message all act on this instance's fields.
 */
public class OrderEvaluateActivity extends BaseMvpActivity<OrderEvaluateView, OrderEvaluatePresenter>
      implements OrderEvaluateView, View.OnClickListener, Handler.Callback {

    /**
     * 评论的所有图片
     */
    private List<ImageView> mImgs = new ArrayList<>();

    /**
     * 上传成功之后的所有图片网址
     */
    private List<String> imgUrls = new ArrayList<>();

    /**
     * 图片处理完毕
     */
    public static final int DEAL_BITMAP_OK = 1;

    private TextView mTitle;
    private TextView mTvShopName, mTvAddress;
    private EditText mEtContent;
    private Button mBtnSubmit;
    private ImageView mCheckAnonymous;
    private boolean isAnonymous = false; // 是否匿名
    private TextView mTvAnonymous;

    private RatingBar mRatingBar;
    private RoundedImageView mShopAvatar; //商家图标
    private MyOrderData.DataEntity mData;
    private ImageView mImg1, mImg2, mImg3, mImg4, mGetImgs;

    /**
     * Starts true, so a review with no photos can be submitted. It is set false when the picker
     * opens, and set back to true when a batch ends, when nothing was picked, or when processing
     * throws.
     */
    private boolean isSendImgsOk = true; // 图片发送是否完毕
    private String content;          // 评论内容

    private PinglunBean bean = new PinglunBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_order_evaluate);
    }

    @Override
    public OrderEvaluatePresenter initPresenter() {
        return new OrderEvaluatePresenter();
    }

    @Override
    protected void findWidgets() {

        mTitle = findView(R.id.tv_common_title);
        // A null result ends the activity at once, leaving the handler and every widget but the
        // title unset.
        mData = JSON.parseObject(getIntent().getStringExtra("data"), MyOrderData.DataEntity.class);

        if (mData == null) {
            ToastUtil.showToast(mContext, "订单数据为空!");
            finish();
        } else {
            mShopAvatar = findView(R.id.iv_avatar);
            mTvShopName = findView(R.id.tv_shop_name);
            mTvAddress = findView(R.id.tv_address);
            mEtContent = findView(R.id.et_content);
            mImg1 = findView(R.id.img1);
            mImg2 = findView(R.id.img2);
            mImg3 = findView(R.id.img3);
            mImg4 = findView(R.id.img4);
            mImgs.add(mImg1);
            mImgs.add(mImg2);
            mImgs.add(mImg3);
            mImgs.add(mImg4);
            mGetImgs = findView(R.id.iv_get_imgs);

            mRatingBar = findView(R.id.rb_pinglun);

            mCheckAnonymous = findView(R.id.checkbox_anonymous);
            mTvAnonymous = findView(R.id.tv_anonymous);
            mBtnSubmit = findView(R.id.btn_submit);

            // The handler is created only in this branch, and dealBitmap's message depends on it.
            handler = new Handler(this);

        }

    }


    @Override
    protected void initComponent() {
        mTitle.setText("评价");

        // Each header field is filled only when its value is non-empty; otherwise the layout's own
        // text or image stays.
        if (!StringUtils.isEmpty(mData.getDriving().getImg()))
            Picasso.with(mContext).load(mData.getDriving().getImg()).error(R.mipmap.placeholder).into(mShopAvatar);
        if (!StringUtils.isEmpty(mData.getDriving().getDriving_name())) mTvShopName.setText(mData.getDriving().getDriving_name());
        if (!StringUtils.isEmpty(mData.getDriving().getAddress())) mTvAddress.setText(mData.getDriving().getAddress());

        mCheckAnonymous.setSelected(isAnonymous);

        // 设置评论的一些参数
        bean.setUser_id(APPPreferenceUtil.getInstance().getUserId());
        // The user, shop and order ids are fixed here; content, tags, images and score are added
        // on submit.
        bean.setDriving_id(mData.getDriving_id());
        bean.setOrder_id(mData.getOrder_id());
    }

    @Override
    protected void initListener() {
        super.initListener();

        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean isByUser) {

                if (isByUser) {
                    ratingBar.setRating(v);
                }
            }
        });

        mGetImgs.setOnClickListener(this);
        mCheckAnonymous.setOnClickListener(this);
        mTvAnonymous.setOnClickListener(this);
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
        if (!StringUtils.isEmpty(message)) ToastUtil.showToast(mContext, message);
        else ToastUtil.showToast(mContext, "返回信息错误!");
    }


    @Override
    public void success() {
        ToastUtil.showToast(mContext, "评价成功!");
        finish();
    }

    @Override
    public void failure() {
        ToastUtil.showToast(mContext, getString(R.string.failure));
    }

    /**
     * mImgSize is the batch size, less the uploads that failed or gave no URL. mTmpSize counts
     * successful uploads and picks the next slot in mImgs, so it must stay below 4, which
     * MAXPIC = 4 guarantees.
     */
    private int mImgSize = 0;     // 图片总数
    private int mTmpSize = 0;

    @Override
    public void uploadImgSucess(String imgUrl) {

        if (mTmpSize == 0) {
            // 第一张的话，清空一下
            imgUrls.clear();
        }

        // Results fill the preview slots in arrival order, which can differ from the order the
        // images were picked. An empty URL gives no image, so the batch waits for one fewer.
        if (!StringUtils.isEmpty(imgUrl)) {
            // 储存到数组中
            imgUrls.add(imgUrl);
            Picasso.with(mContext).load("http://img-server.example" + imgUrl).error(R.mipmap.placeholder).into(mImgs.get(mTmpSize++));
        } else {
            mImgSize--;
        }

        // Example: three images with one failure take mImgSize from 3 to 2, and the second success
        // brings mTmpSize to 2, which ends the batch.
        if (mTmpSize == mImgSize) {

            // 图片发送完毕
            mTmpSize = 0;
            isSendImgsOk = true;
            Bimp.recycleBimp();
        }

    }

    @Override
    public void uploadImgFailure() {
        failure();
        // Ends this image's part of the batch as an empty URL does.
        uploadImgSucess(null);
    }

    @Override
    public void onClick(View v) {

        // The box and its label toggle the same flag, and the box's selected state is its only
        // visual cue.
        if (v == mCheckAnonymous || v == mTvAnonymous) {
            isAnonymous = !isAnonymous;
            mCheckAnonymous.setSelected(isAnonymous);
        } else if (v == mGetImgs) {
            // 开启相册
            if (isSendImgsOk || Bimp.drr.size() == 0) {
                // 图片列表清空
                isSendImgsOk = false;
                // Starting over discards the earlier selection and processing index; imgUrls is
                // cleared only when the new batch's uploads begin.
                Bimp.drr = new ArrayList<>();
                Bimp.max = 0;
                ImageBucketActivity.MAXPIC = 4; // 至多上传4张图片
                Intent intent = new Intent(mContext, ImageBucketActivity.class);
                // Request code 6 is the one onActivityResult reacts to.
                startActivityForResult(intent, 6);
            } else {
                ToastUtil.showToast(mContext, "图片上传中.请稍后重试!");
            }
        } else if (v == mBtnSubmit) {

            // Submitting is refused while a batch is still being processed or uploaded.
            if (!isSendImgsOk) {
                ToastUtil.showToast(mContext, "图片上传中.请预览图片显示后提交!");
            } else {
                content = mEtContent.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    ToastUtil.showToast(mContext, "请填写评论内容");
                    mEtContent.setFocusable(true);
                } else {
                    // 拼接一下 imgUrls
                    String mTmp = "";
                    // Example: two stored relative paths become the image server prefix plus the
                    // first, a comma, then the prefix plus the second. With no images the string
                    // stays empty.
                    for (String img : imgUrls) {
                        if (!StringUtils.isEmpty(mTmp)) mTmp += ",";
                        mTmp += "http://img-server.example" + img;
                    }
                    // 开始上传评论
                    bean.setContent(content);
                    bean.setKey_tags("空空如也");
                    bean.setImgs(mTmp);
                    // Example: 3.5 stars gives the float 7.0, sent as the string "7.0".
                    bean.setScore(mRatingBar.getRating() * 2 + ""); // 0-5的范围转成 0 到 10 的范围
                    // The presenter shows the loading dialog, and on success the activity closes
                    // through success().
                    presenter.submitEvaluate(bean);
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so a cancelled picker still runs dealBitmap. With an empty
        // Bimp.drr it only posts the message, and handleMessage then allows picking and submitting
        // again.
        switch (requestCode) {
            case 6:
                // 处理图片
                dealBitmap();
                break;
            default:
                break;
        }
    }

    /**
     * 处理发送图片中的bitmap。将其变小
     */
    private void dealBitmap() {
        try {
            // Bimp.max is the index of the next unprocessed path, so the loop handles only entries
            // added since the last run and leaves the index equal to drr.size().
            while (Bimp.max < Bimp.drr.size()) {
                String path = Bimp.drr.get(Bimp.max);
                System.out.println(path);
                // The rotation is read from the original path before the entry is replaced below.
                int degree = Bimp.readPictureDegree(path);
                Bitmap bitmap = Bimp.revitionImageSize(path);
                // 这里是否旋转图片？
                if (Math.abs(degree) > 0)
                    bitmap = Bimp.rotaingImageView(degree, bitmap);

                Bimp.bmp.add(bitmap);
                // The new file keeps the original's base name, so "/x/IMG_1.jpg" gives "IMG_1". A
                // path with no dot throws here and falls to the catch below.
                String newStr = path.substring(
                        path.lastIndexOf("/") + 1,
                        path.lastIndexOf("."));
                String newPath = Bimp.saveBitmap(bitmap, "" + newStr, mContext);
                // Replacing the entry in place means the uploads send the resized copy, not the
                // original file.
                Bimp.drr.set(Bimp.max, newPath);
                Bimp.max++;

            }
            // Any exception above ends the loop without this message, so no upload starts and
            // picking and submitting are allowed again.
            Message msg = new Message();
            msg.what = DEAL_BITMAP_OK;
            // Posting the message, rather than uploading here, lets handleMessage start the batch
            // from the handler's queue.
            handler.sendMessage(msg);
        } catch (Exception e) {
            isSendImgsOk = true;
        }
    }

    private Handler handler;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case DEAL_BITMAP_OK:
                // The batch size counts all processed paths; uploadImgSucess lowers it by one for
                // each failed or empty result.
                mImgSize = Bimp.drr.size();
                // 清空原所有图片urls
                imgUrls.clear();
                // 上传图片，但是这里可能有上传失败的图片，以后再处理(吐槽)
                if (mImgSize > 0) {
                    for (int i = 0; i < mImgSize; i++) {
                        // One request is started per path, and each result comes back through
                        // uploadImgSucess or uploadImgFailure.
                        presenter.uploadCommentImg(Bimp.drr.get(i));
                    }
                } else {
                    // Nothing picked: nothing to wait for before submitting.
                    isSendImgsOk = true;
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing more
        // for a plain Handler.
        return false;
    }
}
