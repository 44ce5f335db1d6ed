package com.obtalin.elenadurmiendo;

import android.support.v4.app.FragmentManager;

/**
 * Pages of the second gallery, one photo each, in number order.
 */
public class TestFragmentAdapter2 extends TestFragmentAdapter {

	public TestFragmentAdapter2(FragmentManager fm) {
		super(fm, new int[] { R.drawable.galeria2_1, R.drawable.galeria2_2, R.drawable.galeria2_3,
				R.drawable.galeria2_4, R.drawable.galeria2_5, R.drawable.galeria2_6, R.drawable.galeria2_7,
				R.drawable.galeria2_8, R.drawable.galeria2_9, R.drawable.galeria2_10, R.drawable.galeria2_11,
				R.drawable.galeria2_12 });
	}
}
