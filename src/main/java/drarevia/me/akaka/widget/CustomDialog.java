package drarevia.me.akaka.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import drarevia.me.akaka.R;

/**
 * Dialog shared through one static instance. createDialog must run before any show, since every
 * show writes to the views it inflates.
 */
public class CustomDialog extends Dialog {

	private Context mContext;
	private TextView tvTitle;
	private TextView tvContent;
	private TextView tvCancle;
	private TextView tvSubmit;
	private View line;
	IOnClickListenerCallback listenerCallback;
	public static CustomDialog instance;
	public CustomDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	public CustomDialog(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * Calls with the same context return the same dialog. Another context gets a new dialog, so
	 * a finished activity's window is never shown on.
	 */
	public static CustomDialog getInstance(Context context) {
		if (instance == null || instance.mContext != context) {
			instance = new CustomDialog(context, R.style.AlertDialog);
		}
		return instance;

	}

	/**
	 * The layout goes into the shared instance, but the view fields are stored on this object.
	 * Call it on the object getInstance returned so both match.
	 */
	public CustomDialog createDialog() {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View inflate = inflater.inflate(R.layout.public_dialog, null);
		instance.addContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		tvTitle = (TextView) inflate.findViewById(R.id.public_updata_title);
		tvContent = (TextView) inflate.findViewById(R.id.public_updata_content);
		tvCancle = (TextView) inflate.findViewById(R.id.public_updata_cancle);
		tvSubmit = (TextView) inflate.findViewById(R.id.public_updata_submit);
		line = inflate.findViewById(R.id.public_updata_line3);
		// The callback is read at click time, so the one set by the latest show is used. A tap
		// with no callback does nothing.
		tvCancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (listenerCallback != null) {
					listenerCallback.cancelListener();
				}
				
			}
		});
		// The buttons never dismiss the dialog themselves; closing is left to the callback.
		tvSubmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (listenerCallback != null) {
					listenerCallback.okListener();
				}
				
			}
		});
		instance.setContentView(inflate);
		return instance;
	}
	
	/**
	 * @param titile 标题
	 * @param content 内容
	 * @param cancel 取消
	 * @param submit 确定
	 * @param listenerCallback 回调
	 */
	public void show(String titile, String content,String cancel,String submit,IOnClickListenerCallback listenerCallback){
		// Back key and outside touches cannot cancel it here. Only the callbacks end the dialog.
		instance.setCancelable(false);
		instance.show();
		tvTitle.setText(titile);
		tvContent.setText(content);
		tvCancle.setText(cancel);
		tvSubmit.setText(submit);
		tvCancle.setVisibility(View.VISIBLE);
		line.setVisibility(View.VISIBLE);
		this.listenerCallback = listenerCallback;
	}
	public void show(String titile, String content,String cancel,int cancelColor,String submit,int submitColor,IOnClickListenerCallback listenerCallback){
		instance.setCancelable(false);
		instance.show();
		tvTitle.setText(titile);
		tvContent.setText(content);
		tvCancle.setText(cancel);
		tvCancle.setTextColor(cancelColor);
		tvSubmit.setText(submit);
		tvSubmit.setTextColor(submitColor);
		tvCancle.setVisibility(View.VISIBLE);
		line.setVisibility(View.VISIBLE);
		this.listenerCallback = listenerCallback;
	}
	
	/**
	 * @param content 内容
	 * @param cancel 取消
	 * @param submit 确定
	 * @param listenerCallback 回调
	 */
	public void show(String content,String cancel,String submit,IOnClickListenerCallback listenerCallback){
		instance.setCancelable(false);
		instance.show();
		tvContent.setText(content);
		tvCancle.setText(cancel);
		tvSubmit.setText(submit);
		tvCancle.setVisibility(View.VISIBLE);
		line.setVisibility(View.VISIBLE);
		this.listenerCallback = listenerCallback;
	}
	
	/**
	 * @param content 内容
	 * @param cancel 取消
	 * @param submit 确定
	 * @param listenerCallback 回调
	 */
	public void show(String content,String cancel,int cancelColor,String submit,int submitColor,IOnClickListenerCallback listenerCallback){
		instance.setCancelable(false);
		instance.show();
		tvContent.setText(content);
		tvCancle.setText(cancel);
		tvCancle.setTextColor(cancelColor);
		tvSubmit.setText(submit);
		tvSubmit.setTextColor(submitColor);
		tvCancle.setVisibility(View.VISIBLE);
		line.setVisibility(View.VISIBLE);
		this.listenerCallback = listenerCallback;
	}

	/**
	 * @param content 内容
	 * @param submit 提交按钮
	 * @param listenerCallback 回调
	 */
	public void show(String content,String submit,IOnClickListenerCallback listenerCallback){
		instance.setCancelable(false);
		instance.show();
		tvContent.setText(content);
		tvSubmit.setText(submit);
		// Hidden until a show with a cancel text makes them visible again.
		tvCancle.setVisibility(View.GONE);
		line.setVisibility(View.GONE);
		this.listenerCallback = listenerCallback;
	}

	/**
	 * Calls on any other object are forwarded to the shared instance, so the setting always lands
	 * on the dialog that is shown.
	 */
	@Override
	public void setCanceledOnTouchOutside(boolean cancel) {
		// the shared instance applies it to itself through the base dialog
		if (instance == this) {
			super.setCanceledOnTouchOutside(cancel);
		} else {
			instance.setCanceledOnTouchOutside(cancel);
		}
	}

	/**
	 * @param content 内容
	 * @param submit 提交按钮
	 * @param listenerCallback 回调
	 */
	public void show(String content,String submit,int submitColor,IOnClickListenerCallback listenerCallback){
		instance.setCancelable(false);
		instance.show();
		tvContent.setText(content);
		tvSubmit.setText(submit);
		tvSubmit.setTextColor(submitColor);
		this.listenerCallback = listenerCallback;
		tvCancle.setVisibility(View.GONE);
		line.setVisibility(View.GONE);
	}
	/**
	 * @param content 内容
	 * @param listenerCallback 回调
	 */
	public void show(String content,IOnClickListenerCallback listenerCallback){
		// Only the content text changes; title and button texts stay from earlier calls. This is
		// the only variant that can be cancelled.
		tvContent.setText(content);
		this.listenerCallback = listenerCallback;
		instance.setCancelable(true);
		instance.show();
	}
	
	/**
	 * 对话框按钮状态响应回调
	 * 
	 */
	public interface IOnClickListenerCallback {
		
		/**
		 * Tap on the cancel button; the dialog stays open unless this dismisses it.
		 */
		public void cancelListener();
		
		/**
		 * Tap on the submit button; the dialog stays open unless this dismisses it.
		 */
		public void okListener();
		
		
    }
}
