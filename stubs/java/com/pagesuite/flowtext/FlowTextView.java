/*
 * Stand-in for the FlowTextView library, which no registry serves: a text view for layouts that
 * shows styled text and hands the URL of a tapped link to its OnLinkClickListener.
 */
package com.pagesuite.flowtext;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class FlowTextView extends TextView {

	public interface OnLinkClickListener {
		void onLinkClick(String url);
	}

	private OnLinkClickListener mOnLinkClickListener;

	public FlowTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnLinkClickListener(OnLinkClickListener listener) {
		mOnLinkClickListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Layout layout = getLayout();
		if (layout == null || !(getText() instanceof Spanned)) {
			return super.onTouchEvent(event);
		}
		int line = layout.getLineForVertical((int) event.getY() - getTotalPaddingTop() + getScrollY());
		int offset = layout.getOffsetForHorizontal(line, event.getX() - getTotalPaddingLeft() + getScrollX());
		URLSpan[] links = ((Spanned) getText()).getSpans(offset, offset, URLSpan.class);
		if (links.length == 0) {
			return super.onTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_UP && mOnLinkClickListener != null) {
			mOnLinkClickListener.onLinkClick(links[0].getURL());
		}
		return true;
	}
}
