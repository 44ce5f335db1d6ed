package obtalin.twitter_native.view;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Tweet text in the list: a tap on a link opens it, a tap elsewhere is left to the list, which
 * opens the tweet's row.
 */
public class LinkifiedTextView extends TextView {

	public LinkifiedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!(getText() instanceof Spannable) || getLayout() == null) {
			return false;
		}
		return LinkMovementMethod.getInstance().onTouchEvent(this, (Spannable) getText(), event);
	}
}
