/*
 * Shows a themed dialog built from a layout with two image buttons. Tapping the red-bag image
 * calls the yes listener and leaves the dialog open; tapping the close image calls the no listener
 * and then dismisses. Each tap reads the listener field at that moment, so listeners can be set
 * before or after the dialog is shown.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class RainBagsDialog extends Dialog{
	
	private Context context;
	private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
	private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
	private ImageView iv_redbags;
	private ImageView iv_close;
	/**
	 * 设置取消按钮的监听
	 * */
	public void setNoOnclickListener(onNoOnclickListener onNoOnclickListener) {
		this.noOnclickListener = onNoOnclickListener;
	}
	public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
		this.yesOnclickListener = onYesOnclickListener;
	}
	
	public RainBagsDialog(Context context) {
		super(context,R.style.RedDialog);
		this.context = context;
	}
	
	/**
	 * Unlike the one-argument constructor, this one leaves the context field null.
	 */
	public RainBagsDialog(Context context, int theme) {
		super(context, theme);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView can find its views, and initEvent needs those
		// views, so this order is required.
		setContentView(R.layout.dialog_rainbags);
		initView();
		initEvent();
	}

	private void initEvent() {
		//点击确定按钮 事件
		iv_redbags.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (yesOnclickListener != null) {
					yesOnclickListener.onYesClick();
				}
			}
		});
		iv_close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (noOnclickListener != null) {
					noOnclickListener.onNoClick();
				}
				// Dismissal happens even when no no-listener is set.
				RainBagsDialog.this.dismiss();
			}
		});
	}

	private void initView() {
		iv_redbags = findViewById(R.id.iv_redbags);
		iv_close = findViewById(R.id.iv_close);
	}

	public ImageView getYes() {
		return iv_redbags;
	}
	public void setYes(ImageView iv_voucher) {
		// This only replaces the field. initView overwrites it during onCreate, and click handlers
		// are attached only then.
		this.iv_redbags = iv_voucher;
	}
	public ImageView getNo() {
		return iv_close;
	}
	public void setNo(ImageView iv_close) {
		this.iv_close = iv_close;
	}
	/**
	 * 取消按钮按钮被点击了的监听器
	 */
	public interface onNoOnclickListener{
		public void onNoClick();
	}
	/**
	 * 确定按钮被点击了的监听器
	 */
	public interface onYesOnclickListener{
		public void onYesClick();
	}

}
