/*
 * Walks each section screen under Robolectric, reusing HomeTest's abre and enlace. pantalla builds
 * an activity through its whole start-up, and each test clicks buttons and drawer entries and
 * compares the started activity, the values left in recogedor, or the text and its size. Back on a
 * section is expected to restart home and finish, and every section's left drawer offers the same
 * five entries.
 */
package com.obtalin.elenadurmiendo;

import static com.obtalin.elenadurmiendo.HomeTest.abre;
import static com.obtalin.elenadurmiendo.HomeTest.enlace;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.pagesuite.flowtext.FlowTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class SeccionesTest {

	static <T extends Activity> T pantalla(Class<T> c) {
		return Robolectric.buildActivity(c).setup().get();
	}

	static void atrasVuelveAlInicio(Activity a) {
		a.onBackPressed();
		assertEquals(Base_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void verEligePeliculaYCapitulos() {
		ver a = pantalla(ver.class);
		// The film opened from ver starts at the saved posicion with capitulo 0, while each
		// chapter keeps video 1 and sets capitulo to its start in ms, e.g. capitulo3 at 296000,
		// that is 4 min 56 s.
		a.getSharedPreferences("idiomas", Context.MODE_PRIVATE).edit().putInt("posicion", 4321).commit();
		assertEquals(Aficionados_video.class.getName(), abre(a, R.id.ver));
		recogedor r = recogedor.getInstance();
		assertEquals(1, r.getVideo());
		assertEquals(0, r.getCapitulo());
		assertEquals(4321, r.getPosicion());
		int[] botones = { R.id.capitulo1, R.id.capitulo2, R.id.capitulo3, R.id.capitulo4, R.id.capitulo5, R.id.capitulo6 };
		int[] capitulos = { 49000, 93000, 296000, 393000, 528000, 4119000 };
		for (int n = 0; n < botones.length; n++) {
			assertEquals(Aficionados_video.class.getName(), abre(a, botones[n]));
			assertEquals(1, r.getVideo());
			assertEquals(capitulos[n], r.getCapitulo());
		}
		atrasVuelveAlInicio(a);
	}

	@Test
	public void extrasEligeLosVideosYEnlaza() {
		extras a = pantalla(extras.class);
		int[] botones = { R.id.extra2, R.id.extra3, R.id.extra4, R.id.extra5, R.id.extra6 };
		int[] videos = { 2, 3, 4, 6, 7 };
		for (int n = 0; n < botones.length; n++) {
			assertEquals(Aficionados_video.class.getName(), abre(a, botones[n]));
			assertEquals(videos[n], recogedor.getInstance().getVideo());
		}
		assertEquals("http://www.shortfilm.example", enlace(a, R.id.extra1));
		assertEquals("https://play.google.com/store/apps/details?id=juegodeCine.jorge&hl=es", enlace(a, R.id.cine_quiz_btn));
		atrasVuelveAlInicio(a);
	}

	@Test
	public void elCajonDeCadaSeccionLlevaASusPantallas() {
		// destinos and entradas line up by index: entry n must start destinos[n]. The only click
		// that starts nothing is fotos' own entry on fotos, which just closes the drawer; every
		// other entry starts an activity, even one for the screen already showing. The drawer is
		// hidden by hand after each click so the next round opens it fresh.
		Class<?>[] destinos = { Base_Activity.class, ver.class, sobre.class, fotos.class, extras.class };
		int[] entradas = { R.id.home_left, R.id.ver_left, R.id.sobre_corto_left, R.id.fotos_left, R.id.extras_left };
		for (Class<? extends Activity> c : java.util.Arrays.asList(ver.class, sobre.class, sinopsis.class,
				personajes.class, hablandode.class, festivales.class, extras.class, fotos.class)) {
			Activity a = pantalla(c);
			View cajon = (View) a.findViewById(R.id.home_left).getParent();
			for (int n = 0; n < entradas.length; n++) {
				a.findViewById(R.id.left_buton).performClick();
				assertEquals(View.VISIBLE, cajon.getVisibility());
				a.findViewById(entradas[n]).performClick();
				android.content.Intent i = shadowOf(a).getNextStartedActivity();
				if (c == fotos.class && entradas[n] == R.id.fotos_left) {
					assertNull(i);
					assertEquals(View.GONE, cajon.getVisibility());
				} else {
					assertEquals(c.getSimpleName(), destinos[n].getName(), i.getComponent().getClassName());
				}
				cajon.setVisibility(View.GONE);
			}
			assertTrue(enlace(a, R.id.aficionados_btn).startsWith("https://play.google.com/store/apps/details?id="));
		}
	}

	@Test
	public void fotosAbreLasGaleriasQuePasanFotoAFoto() {
		fotos a = pantalla(fotos.class);
		assertEquals(galeria.class.getName(), abre(a, R.id.galeria1));
		assertEquals(galeria2.class.getName(), abre(a, R.id.galeria2));
		atrasVuelveAlInicio(a);
		// Moving to the last page without smooth scroll and idling builds its fragment, found
		// under FragmentPagerAdapter's tag "android:switcher:<pager id>:<position>"; its view is a
		// container whose first child is Pagina's ImageView, which must come from galeria1_15.
		galeria g = pantalla(galeria.class);
		ViewPager pager = (ViewPager) g.findViewById(R.id.pager);
		assertEquals(15, pager.getAdapter().getCount());
		assertEquals(12, pantalla(galeria2.class).mPager.getAdapter().getCount());
		pager.setCurrentItem(14, false);
		shadowOf(Looper.getMainLooper()).idle();
		ImageView foto = (ImageView) ((android.view.ViewGroup) g.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":14").getView()).getChildAt(0);
		assertEquals(R.drawable.galeria1_15, shadowOf(foto.getDrawable()).getCreatedFromResId());
	}

	static FlowTextView texto(Activity a) {
		return (FlowTextView) a.findViewById(R.id.tv);
	}

	@Test
	public void lasPantallasDeTextoMuestranSuTextoYSeEnlazan() {
		// Each text screen begins with its own heading, and all five sobre buttons lead to their
		// screens from any of them, the current one included.
		String[] comienzos = { "T\u00cdTULOS DE CR\u00c9DITO", "SINOPSIS", "LUIS REDONDO", "ORIGEN", "SELECCIONES" };
		Class<?>[] pantallas = { sobre.class, sinopsis.class, personajes.class, hablandode.class, festivales.class };
		int[] botones = { R.id.sobre1, R.id.sobre2, R.id.sobre3, R.id.sobre4, R.id.sobre5 };
		for (int n = 0; n < pantallas.length; n++) {
			@SuppressWarnings("unchecked")
			Activity a = pantalla((Class<? extends Activity>) pantallas[n]);
			assertTrue(pantallas[n].getSimpleName(), texto(a).getText().toString().startsWith(comienzos[n]));
			for (int b = 0; b < botones.length; b++) {
				assertEquals(pantallas[b].getName(), abre(a, botones[b]));
			}
			atrasVuelveAlInicio(a);
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void tocarUnEnlaceLoAbre() {
		sinopsis a = pantalla(sinopsis.class);
		Spanned texto = (Spanned) a.tv.getText();
		URLSpan enlace = texto.getSpans(0, texto.length(), URLSpan.class)[0];
		Layout layout = a.tv.getLayout();
		// The touch lands one character into the first link and one pixel below its line's top,
		// shifted by the view's padding, so it falls on the link's glyphs; DOWN then UP opens its
		// URL, while an UP near the bottom of the text starts nothing.
		int inicio = texto.getSpanStart(enlace) + 1;
		float x = a.tv.getTotalPaddingLeft() + layout.getPrimaryHorizontal(inicio);
		float y = a.tv.getTotalPaddingTop() + layout.getLineTop(layout.getLineForOffset(inicio)) + 1;
		long t = SystemClock.uptimeMillis();
		a.tv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		a.tv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		android.content.Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals("http://www.productora.example", i.getDataString());
		a.tv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, layout.getHeight() - 2, 0));
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void pantallasGrandesTienenTexto34() {
		for (Class<? extends Activity> c : java.util.Arrays.asList(sobre.class, sinopsis.class, personajes.class,
				hablandode.class, festivales.class)) {
			Activity a = pantalla(c);
			// Under the xlarge qualifier each text must be 34 sp, turned into pixels through
			// scaledDensity, within 0.01.
			assertEquals(c.getSimpleName(), 34 * a.getResources().getDisplayMetrics().scaledDensity,
					texto(a).getTextSize(), 0.01);
		}
	}
}
