/*
 * Callbacks through which the presenter reports the review submit, and each photo upload, back to
 * the screen.
 */
package drarevia.me.akaka.ui.usercenter.my_order.evaluate;

import drarevia.me.akaka.base.basemvp.BaseView;

public interface OrderEvaluateView extends BaseView {

    /**
     * 提交成功
     */
    void success();

    /**
     * 提交失败
     */
    void failure();

    /**
     * 图片上传成功
     * @param imgUrl 上传成功的图片的url
     */
    void uploadImgSucess(String imgUrl);

    /**
     * 图片上传失败
     */
    void uploadImgFailure();

}
