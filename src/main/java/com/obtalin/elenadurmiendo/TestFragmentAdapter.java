/*
 * Backs a ViewPager with one Pagina fragment per drawable id, in array order. getItem wraps
 * fotos[position] in a fresh Pagina, which carries the id in its arguments and shows it in a plain
 * ImageView when its view is built. The public constructor fixes the fifteen galeria1 photos, and
 * the protected one lets a subclass pass its own list, so the page count is always the array's
 * length.
 */
package com.obtalin.elenadurmiendo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pages of the first gallery, one photo each, in number order.
 */
public class TestFragmentAdapter extends FragmentPagerAdapter {

	private final int[] fotos;

	public TestFragmentAdapter(FragmentManager fm) {
		this(fm, new int[] { R.drawable.galeria1_1, R.drawable.galeria1_2, R.drawable.galeria1_3,
				R.drawable.galeria1_4, R.drawable.galeria1_5, R.drawable.galeria1_6, R.drawable.galeria1_7,
				R.drawable.galeria1_8, R.drawable.galeria1_9, R.drawable.galeria1_10, R.drawable.galeria1_11,
				R.drawable.galeria1_12, R.drawable.galeria1_13, R.drawable.galeria1_14, R.drawable.galeria1_15 });
	}

	/**
	 * The array is kept as given and read on every getItem and getCount call.
	 */
	protected TestFragmentAdapter(FragmentManager fm, int[] fotos) {
		super(fm);
		this.fotos = fotos;
	}

	@Override
	public Fragment getItem(int position) {
		return Pagina.newInstance(fotos[position]);
	}

	@Override
	public int getCount() {
		return fotos.length;
	}

	/** One page: the photo whose drawable id it was given. */
	public static class Pagina extends Fragment {

		/**
		 * The id travels in the arguments Bundle under "foto", the same key onCreateView reads, so
		 * a fragment the framework recreates still finds its photo.
		 */
		static Pagina newInstance(int foto) {
			Pagina pagina = new Pagina();
			Bundle args = new Bundle();
			args.putInt("foto", foto);
			pagina.setArguments(args);
			return pagina;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			ImageView imagen = new ImageView(getActivity());
			imagen.setImageResource(getArguments().getInt("foto"));
			return imagen;
		}
	}
}
