/*
 * Stand-in for the SimpleSideDrawer library, which no registry serves: a small working drawer
 * with only the members this app calls. Each menu layout is laid over the activity's own
 * content, so the activity's findViewById finds the menu's buttons. It starts closed; toggling
 * shows or hides the menu over the screen.
 */
package com.navdrawer;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SimpleSideDrawer {

	private final Activity mActivity;
	private View mLeftMenu;
	private View mRightMenu;

	public SimpleSideDrawer(Activity act) {
		mActivity = act;
	}

	public View setLeftBehindContentView(int layout) {
		mLeftMenu = attach(layout, Gravity.LEFT);
		return mLeftMenu;
	}

	public View setRightBehindContentView(int layout) {
		mRightMenu = attach(layout, Gravity.RIGHT);
		return mRightMenu;
	}

	public void toggleLeftDrawer() {
		toggle(mLeftMenu, mRightMenu);
	}

	public void toggleRightDrawer() {
		toggle(mRightMenu, mLeftMenu);
	}

	private View attach(int layout, int gravity) {
		ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
		View menu = mActivity.getLayoutInflater().inflate(layout, content, false);
		((FrameLayout.LayoutParams) menu.getLayoutParams()).gravity = gravity;
		menu.setVisibility(View.GONE);
		content.addView(menu);
		return menu;
	}

	private void toggle(View menu, View other) {
		if (other != null) {
			other.setVisibility(View.GONE);
		}
		menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
