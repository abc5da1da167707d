/*
 * A confirm dialog with a title, a message and left and right buttons, inflated from
 * layout_dailog. Every constructor calls init, which sizes the content to the screen and wires
 * both buttons to the listener held in onBtnClicked. Callers then fill the text with setContent
 * and setBtnName, or switch to a single button with setSingleBtn, before showing it.
 */
package com.fenrelia.dianjing.APP.utils;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenrelia.dianjing.APP.R;

public class PeepDialog extends Dialog {
	private TextView			titleView;
	private TextView			conView;
	private View				leftCancelBtn;
	private View				rightConfirmBtn;
	private View sepConfirmLine;

	public PeepDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}

	protected PeepDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init(context);
	}

	public PeepDialog(Context context) {
		super(context, R.style.peepdialog);
		init(context);
	}

	private OnBtnClickedListener		onBtnClicked;

	/**
	 * initScreenUtils runs before SCREEN_WIDTH is read, so the content width uses current screen
	 * values. The width is the screen width minus dp2px(80.0F), that is 40 * 2 for the two sides.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void init(Context context) {
		View layout = LayoutInflater.from(context).inflate(R.layout.layout_dailog, null);
		setContentView(layout);
		ScreenUtils.initScreenUtils(context);
		View dialogContentView = layout.findViewById(R.id.base_layout);
		dialogContentView.getLayoutParams().width = ScreenUtils.SCREEN_WIDTH
				- ScreenUtils.dp2px(40 * 2.0F);
		sepConfirmLine = layout.findViewById(R.id.sepline);
		leftCancelBtn = layout.findViewById(R.id.can_btn);
		rightConfirmBtn = layout.findViewById(R.id.confirm_btn);
		// Back presses and outside taps do not close the dialog; only the right button dismisses
		// it by itself.
		setCancelable(false);
		titleView = (TextView) layout.findViewById(R.id.dialog_title);
		conView = (TextView) layout.findViewById(R.id.dialog_con);
		// The left button does not dismiss the dialog; its listener has to do that.
		leftCancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (onBtnClicked != null) {
					onBtnClicked.onLeftBtnClicked();
				}
			}
		});
		// Dismisses before notifying, so the listener runs with the dialog already closed.
		rightConfirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				PeepDialog.this.dismiss();
				if (onBtnClicked != null) {
					onBtnClicked.onRightBtnClicked();
				}
			}
		});
	}

	/**
	 * Passing false only relabels the right button; it does not bring back a left button hidden by
	 * an earlier call with true.
	 */
	public void setSingleBtn(boolean boo, String txt) {
		if (boo) {
			leftCancelBtn.setVisibility(View.GONE);
			sepConfirmLine.setVisibility(View.GONE);
		}
		((TextView) rightConfirmBtn.findViewById(R.id.can_btnconfirm)).setText(txt);
	}

	/**
	 * Makes the title visible again if setContent(String) hid it earlier.
	 */
	public void setContent(String title, String con) {
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
		conView.setText(con);
	}

	public void setContent(String con) {
		titleView.setVisibility(View.GONE);
		conView.setText(con);
	}

	/**
	 * LinkMovementMethod is needed for ClickableSpan entries, such as ClickableColorSpan, to
	 * receive taps. Unlike the other overloads, this one leaves the title's visibility as it was
	 * and left-aligns the text.
	 */
	public void setContent(SpannableString con) {
		conView.setMovementMethod(LinkMovementMethod.getInstance());
		conView.setText(con);
		conView.setGravity(Gravity.LEFT);
	}

	public void setBtnName(String leftBtn, String RightBtn) {
		((TextView) leftCancelBtn.findViewById(R.id.can_btntxt)).setText(leftBtn);
		((TextView) rightConfirmBtn.findViewById(R.id.can_btnconfirm)).setText(RightBtn);
	}

	/**
	 * May be null; both click handlers check for null before calling it.
	 */
	public void setOnBtnClickedListener(OnBtnClickedListener onBtnClicked) {
		this.onBtnClicked = onBtnClicked;
	}

	public interface OnBtnClickedListener {
		void onLeftBtnClicked();

		void onRightBtnClicked();
	}
}
