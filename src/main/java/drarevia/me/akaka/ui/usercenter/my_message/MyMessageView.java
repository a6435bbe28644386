/*
 * Callbacks through which the message presenter delivers the list, reports failure and confirms a
 * read update.
 */
package drarevia.me.akaka.ui.usercenter.my_message;

import drarevia.me.akaka.base.basemvp.BaseView;
import drarevia.me.akaka.bean.MyMessageData;

import java.util.List;

/**
 * 我的消息 View
 */
public interface MyMessageView extends BaseView {

    void success(List<MyMessageData.DataEntity> data);

    void failure();

    void upMsgOk();
}
