/*
 * Shows the user's profile page, switching between a logged-out and a logged-in layout based on
 * the stored user data that MePresenter reads. Each row tap opens its screen, or opens login when
 * no user is stored. Tapping the avatar opens a popup to take a photo or pick one from the
 * gallery. Either way the image goes through a square crop; then dealBitmap rotates and re-saves
 * it, and upLoadAvatar posts it on a worker thread. Upload results come back through handleMessage
 * on the handler's thread, and a successful upload, like any return with request code 1, reruns
 * displayAll.
 */
package drarevia.me.akaka.ui.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseFragment;
import drarevia.me.akaka.bean.HeadData;
import drarevia.me.akaka.bean.LoginData;
import drarevia.me.akaka.ui.usercenter.feedback.FeedbackActivity;
import drarevia.me.akaka.ui.usercenter.login.LoginActivity;
import drarevia.me.akaka.ui.usercenter.my_concern.MyConcernActivity;
import drarevia.me.akaka.ui.usercenter.my_evaluate.MyEvaluateActivity;
import drarevia.me.akaka.ui.usercenter.my_message.MyMessageActivity;
import drarevia.me.akaka.ui.usercenter.my_order.MyOrderActivity;
import drarevia.me.akaka.ui.usercenter.setting.SettingActivity;
import drarevia.me.akaka.ui.usercenter.user_info.UserInfoActivity;
import drarevia.me.akaka.utils.APPPreferenceUtil;
import drarevia.me.akaka.utils.Api;
import drarevia.me.akaka.utils.Constants;
import drarevia.me.akaka.utils.ImageUpload;
import drarevia.me.akaka.utils.Log;
import drarevia.me.akaka.utils.StringUtils;
import drarevia.me.akaka.utils.ToastUtil;
import drarevia.me.akaka.widget.RoundedImageView;
import drarevia.me.akaka.widget.uploadwidget.Bimp;
import drarevia.me.akaka.widget.uploadwidget.ImageBucketActivity;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 个人信息
 */
public class MeFragment extends BaseFragment implements View.OnClickListener, Handler.Callback {
    public static final String TAG ="MeFragment";

    private MePresenter presenter;

    /**
     * Set only by displayAll. onClick uses it to choose between the target screen and login, so it
     * reflects the stored login as of the last refresh.
     */
    private boolean isLog = false;

    private ImageButton mIbtnSetting;
    private LinearLayout mLl1,mLl2;
    private TextView  mTvLog;
    private Button mBtnConcern;
    private TextView mTvUserName;
    private RoundedImageView mAvatar;
    private RelativeLayout mRlUserInfo, mRlOrder, mRlEvaluate, mRlNotice, mRlFeedback, mRlKefu;

    /**
     * Path of the file being uploaded. It is written before the worker thread starts and read
     * inside it.
     */
    private String mHeadUrl = null;
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated once here with no parent. onCreateView hands back this same view, so every
        // widget lookup refers to it.
        mView = LayoutInflater.from(mContext).inflate(R.layout.fragment_me, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView;
    }

    @Override
    protected void findWidgets() {
        mIbtnSetting = findView(R.id.ibtn_setting);
        mLl1 = findView(R.id.ll_1);
        mLl2 = findView(R.id.ll_2);
        mTvLog = findView(R.id.tv_log);
        mBtnConcern = findView(R.id.btn_concern);

        mTvUserName = findView(R.id.tv_name);
        mAvatar = findView(R.id.me_avater);

        mRlUserInfo = findView(R.id.rl_1);
        mRlOrder = findView(R.id.rl_2);
        mRlEvaluate = findView(R.id.rl_3);
        mRlNotice = findView(R.id.rl_4);
        mRlFeedback = findView(R.id.rl_5);
        mRlKefu = findView(R.id.rl_6);


        // Created here because displayAll, run from initComponent, needs the presenter.
        // Handler(Callback) binds to the looper of the thread running this method, which is where
        // upload results are delivered.
        presenter = new MePresenter();
        handler = new Handler(this);
    }

    @Override
    protected void initComponent() {
        displayAll();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mIbtnSetting.setOnClickListener(this);
        mTvLog.setOnClickListener(this);
        mBtnConcern.setOnClickListener(this);
        mAvatar.setOnClickListener(this);

        mRlUserInfo.setOnClickListener(this);
        mRlOrder.setOnClickListener(this);
        mRlEvaluate.setOnClickListener(this);
        mRlNotice.setOnClickListener(this);
        mRlFeedback.setOnClickListener(this);
        mRlKefu.setOnClickListener(this);

    }

    /**
     * A null entity means no user id is stored: this shows ll_1 and the placeholder avatar.
     * Otherwise it shows ll_2, sets the trimmed name and loads the avatar URL, using the
     * placeholder both while loading and on error. An empty name or avatar leaves whatever those
     * views already show.
     */
    private void displayAll(){
        LoginData.DataEntity data = presenter.getUserInfo();

        if (data == null) {
            isLog = false;
            mAvatar.setImageResource(R.mipmap.user_placeholder);
            mLl1.setVisibility(View.VISIBLE);
            mLl2.setVisibility(View.GONE);

        } else {
            isLog = true;
            mLl1.setVisibility(View.GONE);
            mLl2.setVisibility(View.VISIBLE);

            if(!StringUtils.isEmpty(data.getUser_name())){
                mTvUserName.setText(data.getUser_name().trim());
            }

            if(!StringUtils.isEmpty(data.getUser_avatar())){
                Picasso.with(mContext).load(data.getUser_avatar()).placeholder(R.mipmap.user_placeholder).error(R.mipmap.user_placeholder).into(mAvatar);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Request code 1 is shared by login, user info and settings, so onActivityResult refreshes
        // the header on return whatever the result code.
        if(v==mTvLog){
            startActivityForResult(new Intent(mContext, LoginActivity.class), 1);

        }else if(v==mRlUserInfo){
            if (isLog) {
                startActivityForResult(new Intent(mContext, UserInfoActivity.class), 1);
            } else {
                startActivityForResult(new Intent(mContext, LoginActivity.class), 1);
            }

        }else if(v==mBtnConcern){
            if (isLog) {
                startActivity(new Intent(mContext, MyConcernActivity.class));
            } else {
                startActivityForResult(new Intent(mContext, LoginActivity.class), 1);
            }

        }else if(v==mRlOrder){
            if (isLog) {
                startActivity(new Intent(mContext, MyOrderActivity.class));
            } else {
                startActivityForResult(new Intent(mContext, LoginActivity.class), 1);
            }

        }else if(v==mRlEvaluate){
            if (isLog) {
                startActivity(new Intent(mContext, MyEvaluateActivity.class));
            } else {
                startActivityForResult(new Intent(mContext, LoginActivity.class), 1);
            }

        }else if(v==mRlNotice){
            if (isLog) {
                Intent intent = new Intent(mContext, MyMessageActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            } else {
                startActivityForResult(new Intent(mContext, LoginActivity.class), 1);
            }

        }else if(v==mRlFeedback){
            if (isLog) {
                startActivity(new Intent(mContext, FeedbackActivity.class));
            } else {
                startActivityForResult(new Intent(mContext, LoginActivity.class), 1);
            }

        }else if(v==mRlKefu){

            // The positive button uses ACTION_CALL, which places the call without first showing
            // the dialer; cancel only logs.
            new AlertDialog.Builder(mContext).setTitle("免费客服电话").setMessage("010-55501234")
                    .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent phoneIntent = new Intent("android.intent.action.CALL",
                                    Uri.parse("tel:010-55501234"));
                            //启动
                            startActivity(phoneIntent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.i("客服", "取消");
                }
            }).show();

        }else if(v==mAvatar){
            // Checks the stored user id directly, which is the same test getUserInfo uses to
            // decide isLog.
            if(StringUtils.isEmpty(APPPreferenceUtil.getInstance().getUserId())){
                startActivityForResult(new Intent(mContext, LoginActivity.class), 1);
            }else{
                new SelectPicWindow(mContext,v);
            }

        }else if(v==mIbtnSetting){
            if (isLog) {
                startActivityForResult(new Intent(mContext, SettingActivity.class), 1);
            } else {
                startActivityForResult(new Intent(mContext, LoginActivity.class), 1);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 0 carries the server's error text in obj. 1 means the new avatar URL is stored, and the
        // header is redrawn. 2 is a generic failure. Returning true marks every message as
        // handled.
        switch (msg.what) {
            case 0:
                ToastUtil.showToast(mContext, msg.obj.toString());
                break;
            case 1:
                ToastUtil.showToast(mContext, "头像上传成功!");
                displayAll();
                break;
            case 2:
                ToastUtil.showToast(mContext, "头像上传失败!");
                break;
        }
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 1:
                displayAll();
                break;
            // photoUri was set by photo() before the camera launched; a cancelled capture skips
            // cropping.
            case Constants.CAMERA_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    startPhotoZoom(photoUri);
                }
                break;
            case Constants.GALLERY_REQUEST_CODE:
                // The gallery button reset drr to a new list and max to 0, so this crops the first
                // path in drr. An empty list means nothing was picked.
                if (Bimp.drr.size() > 0) {
                    startPhotoZoom(Uri.fromFile(new File(Bimp.drr.get(Bimp.max))));
                }
                break;
            case Constants.CROP_REQUEST_CODE:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // startPhotoZoom asked for return-data, so the cropped bitmap comes back
                        // inline under the data extra.
                        Bitmap photo = bundle.getParcelable("data");
                        // dealBitmap processes the entry at max: the cropped picture added here.
                        Bimp.max = Bimp.drr.size();
                        // Example: with one gallery path in drr, max becomes 1 and the saved crop
                        // lands at index 1.
                        Bimp.drr.add(Bimp.SavePicInLocal(photo, mContext));
                        dealBitmap();
                    }
                }
                break;
        }
    }

    private Uri photoUri;
    /**
     * Acts only when external storage reports mounted. It builds a file in the disk cache
     * directory, named by the current time in milliseconds plus .JPG, keeps its Uri in photoUri
     * and asks the camera to write there. Otherwise no camera is launched.
     */
    public void photo() {
        try {
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = null;
            if ("mounted".equals(Environment.getExternalStorageState())) {
                file = new File(Api.getDiskCacheDir(mContext) + System.currentTimeMillis()+ ".JPG");
            }

            if (file != null) {
                photoUri = Uri.fromFile(file);
                openCameraIntent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        photoUri);
                startActivityForResult(openCameraIntent, Constants.CAMERA_REQUEST_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the system crop activity for a 1:1 crop scaled to 300 by 300 pixels, with face
     * detection off. The result is returned inline as a bitmap rather than written to a file.
     */
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, Constants.CROP_REQUEST_CODE);
    }

    /**
     * Reads the image at drr[max] and applies the rotation reported by readPictureDegree. It keeps
     * the bitmap in Bimp.bmp and saves it under the old file's base name, then replaces drr[max]
     * with the new path and advances max before uploading. Any exception reports failure code 2
     * through the handler.
     */
    private void dealBitmap(){
            try {
                String path = Bimp.drr.get(Bimp.max);
                System.out.println(path);
                int degree = Bimp.readPictureDegree(path);
                Bitmap bitmap = Bimp.revitionImageSize(path);
                if (Math.abs(degree) > 0) {
                    bitmap = Bimp.rotaingImageView(degree, bitmap);
                }
                Bimp.bmp.add(bitmap);
                // Takes the base name between the last slash and the last dot, so /cache/123.jpg
                // gives 123. A path with no dot after its last slash makes substring throw, which
                // ends in the catch.
                String newStr = path.substring(path.lastIndexOf("/") + 1,
                        path.lastIndexOf("."));
                String newPath = Bimp.saveBitmap(bitmap, "" + newStr, mContext);
                Bimp.drr.set(Bimp.max, newPath);
                // After this, max points past the processed entry; the crop branch sets it again
                // before its next use.
                Bimp.max += 1;
                upLoadAvatar();

            } catch (Exception e) {
                handler.sendEmptyMessage(2);
            }

    }

    /**
     * Uploads the last path in drr, which after dealBitmap is the entry just saved (index 1 in the
     * example above). It sends a multipart post with no extra form fields and the stored user id
     * as a query parameter. The network call runs on a new thread, and each outcome closes the
     * progress dialog and reports back through handler.
     */
    public void upLoadAvatar() {
        if (Bimp.drr.size() > 0) {
            mHeadUrl = Bimp.drr.get(Bimp.drr.size() - 1);
            showDialog(mContext, "正在上传头像...");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> map = new HashMap<String, String>();
                    List<String> list = new ArrayList<String>();
                    list.add(mHeadUrl);

                    try {
                        String r = ImageUpload.postWithFiles("http://salon.example/index.php/api/user/upload_avatar?" + "user_id=" + APPPreferenceUtil.getInstance().getUserId().trim(), map, list);
                        // A null response counts as failure code 2.
                        if (r != null) {
                            closeDialog();
                            HeadData result = JSON.parseObject(r, HeadData.class);
                            // An empty parse result is failure 2; a nonzero errcode forwards the
                            // server's errmsg as code 0.
                            if(!Api.isNullOrEmpty(result)){
                                if(result.getErrcode()!=0){
                                    Message message = new Message();
                                    message.what = 0;
                                    message.obj = result.getErrmsg();
                                    handler.sendMessage(message);
                                }else{
                                    // The returned avatar path is prefixed with the server host
                                    // before storing. displayAll later reads this value back
                                    // through the presenter.
                                    APPPreferenceUtil.getInstance().setUserAvatar("http://salon.example"+result.getData().getUser_avatar());
                                    Message message = new Message();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                }
                            }else{
                                Message message = new Message();
                                message.what = 2;
                                handler.sendMessage(message);
                            }
                        } else {
                            closeDialog();
                            handler.sendEmptyMessage(2);
                        }
                    } catch (Exception e) {
                        closeDialog();
                        e.printStackTrace();
                        handler.sendEmptyMessage(2);
                    }
                }
            }).start();

        }
    }

    /**
     * Full-screen popup that shows itself at the bottom of parent as soon as it is constructed. It
     * is focusable and accepts outside touches.
     */
    class SelectPicWindow extends PopupWindow {

        public SelectPicWindow(final Context mContext, View parent) {
            View view = View
                    .inflate(mContext, R.layout.popupwindow_selectpic, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));

            this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            Button bt1 = (Button) view
                    .findViewById(R.id.btnCamera);
            Button bt2 = (Button) view
                    .findViewById(R.id.btnPhoto);
            Button bt3 = (Button) view
                    .findViewById(R.id.btnCancel);
            bt1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // photo() launches the camera only when storage is mounted; the popup is
                    // dismissed either way.
                    photo();
                    dismiss();
                }
            });
            bt2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // A fresh list and max 0, so the gallery result branch looks for the pick at
                    // index 0.
                    Bimp.drr=new ArrayList<String>();
                    Bimp.max = 0;
                    Intent intent = new Intent(mContext,
                            ImageBucketActivity.class);
                    startActivityForResult(intent, Constants.GALLERY_REQUEST_CODE);
                    dismiss();
                }
            });
            bt3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });

        }
    }

}
