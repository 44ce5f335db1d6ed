/*
 * Hosts a swipeable photo pager: onCreate inflates the galeria layout, builds TestFragmentAdapter2
 * on the support fragment manager and attaches it to the ViewPager, which asks that adapter for
 * its pages.
 */
package com.obtalin.elenadurmiendo;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

public class galeria2 extends FragmentActivity {


	TestFragmentAdapter2 mAdapter;
	ViewPager mPager;
	 @Override 

	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.galeria);
	        mAdapter = new TestFragmentAdapter2(getSupportFragmentManager());

	        mPager = (ViewPager) findViewById(R.id.pager);
	        mPager.setAdapter(mAdapter);
	    } 
}
