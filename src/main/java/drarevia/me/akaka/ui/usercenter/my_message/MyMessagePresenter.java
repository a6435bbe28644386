/*
 * Issues the two message requests for the my-message screen and turns each response into calls on
 * the view. Every path first hides the loading dialog. A nonzero errcode shows the server's
 * errmsg, errcode 0 delivers the result, and a transport failure calls failure. A null parsed body
 * only hides the dialog.
 */
package drarevia.me.akaka.ui.usercenter.my_message;

import drarevia.me.akaka.base.basemvp.BasePresenter;
import drarevia.me.akaka.bean.CommData;
import drarevia.me.akaka.bean.MyMessageData;
import drarevia.me.akaka.http.api.UserCenterApi;

import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkJsonParser;

/**
 * 我的消息 Presenter
 */
public class MyMessagePresenter extends BasePresenter<MyMessageView> {


    /**
     * Loads the message list; on errcode 0 the view receives the entries through success.
     */
    public void getMyMessage(){
        mBaseView.showLoading();
        UserCenterApi.getInstance().getMyMessage(new OkCallback<MyMessageData>(new OkJsonParser<MyMessageData>() {
        }) {
            @Override
            public void onSuccess(int code, MyMessageData data) {
                mBaseView.hideLoading();
                if (data!=null){
                    if (data.getErrcode()!= 0) {
                        mBaseView.showErrorMessage( data.getErrmsg());
                    } else {
                        mBaseView.success(data.getData());
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                mBaseView.hideLoading();
                mBaseView.failure();
            }

        });
    }

    /**
     * Marks the message with this id as read on the server; on errcode 0 the view's upMsgOk opens
     * the tapped entry.
     */
    public void upMessage(String id){
        mBaseView.showLoading();
        UserCenterApi.getInstance().upMessage(id,new OkCallback<CommData>(new OkJsonParser<CommData>() {
        }) {
            @Override
            public void onSuccess(int code, CommData data) {
                mBaseView.hideLoading();
                if (data!=null){
                    if (data.getErrcode()!=0) {
                        mBaseView.showErrorMessage( data.getErrmsg());
                    } else {
                        mBaseView.upMsgOk();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                mBaseView.hideLoading();
                mBaseView.failure();
            }

        });
    }
}
