/*
 * Sends the review and each review photo to UserCenterApi, then turns the JSON replies, parsed as
 * CommData or UpdateImgData, into calls on the view. Only the submit shows and hides the loading
 * dialog. Photo uploads report each result on its own so the activity can count its batch down.
 */
package drarevia.me.akaka.ui.usercenter.my_order.evaluate;

import drarevia.me.akaka.base.basemvp.BasePresenter;
import drarevia.me.akaka.bean.CommData;
import drarevia.me.akaka.bean.PinglunBean;
import drarevia.me.akaka.bean.UpdateImgData;
import drarevia.me.akaka.http.api.UserCenterApi;

import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkJsonParser;

public class OrderEvaluatePresenter extends BasePresenter<OrderEvaluateView> {

    /**
     * 提交评论
     * @param bean
     */
    public void submitEvaluate(PinglunBean bean) {

        // Shown before the request; both callbacks hide it again.
        mBaseView.showLoading();

        UserCenterApi.getInstance().submitEvaluate(bean, new OkCallback<CommData>(new OkJsonParser<CommData>() {}) {
            @Override
            public void onSuccess(int code, CommData data) {

                mBaseView.hideLoading();
                // A null body only hides the dialog, with no message or result shown.
                if (data != null) {
                    // A non-zero errcode shows the server's errmsg; zero counts as success, which
                    // closes the screen.
                    if (data.getErrcode() != 0)  {
                        mBaseView.showErrorMessage(data.getErrmsg());
                    } else {
                        mBaseView.success();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                mBaseView.hideLoading();
                // Network or parse failures show the generic failure toast.
                mBaseView.failure();
            }
        });

    }


    /**
     * 上传图片
     * @param imgPath
     */
    public void uploadCommentImg(String imgPath) {

        // No loading dialog is shown here. A result with errcode 0 hands its URL to the view; any
        // other result is reported as a failure.
        UserCenterApi.getInstance().uploadCommentImg(imgPath, new OkCallback<UpdateImgData>(new OkJsonParser<UpdateImgData>() {}) {
            @Override
            public void onSuccess(int code, UpdateImgData data) {
                if (data != null && data.getErrcode() == 0) {
                    mBaseView.uploadImgSucess(data.getData().getImg_url());
                } else {
                    mBaseView.uploadImgFailure();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Each failed request reports exactly once, so the activity can shrink the batch
                // it waits for.
                mBaseView.uploadImgFailure();
            }
        });
    }
}
