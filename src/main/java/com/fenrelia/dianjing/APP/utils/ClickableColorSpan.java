/*
 * Base for clickable text spans that paint their link text in one fixed blue with an underline;
 * subclasses must supply onClick, because ClickableSpan leaves it abstract.
 */
package com.fenrelia.dianjing.APP.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class ClickableColorSpan extends ClickableSpan {
	private Activity		activity;
	private int			type;

	public ClickableColorSpan(Activity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		if (type == 1) {
			ds.setColor(Color.parseColor("#0099cc"));
			ds.setUnderlineText(true);
		} else {
			ds.setColor(Color.parseColor("#0099cc"));
			ds.setUnderlineText(true);
		}

	}
}
