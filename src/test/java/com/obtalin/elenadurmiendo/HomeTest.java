/*
 * Drives the home screen, Base_Activity, under Robolectric. Most tests first lay down a main
 * expansion file of the accepted size through Dispositivo, build the activity, then click its
 * buttons and drawer entries and read the intents it starts from the shadow activity. They check
 * that a missing or wrongly sized file sends the user to the download screen, that the buttons are
 * revealed on an 800 ms beat, where each button and link leads, what the extras leave in
 * recogedor, and that back asks before exiting.
 */
package com.obtalin.elenadurmiendo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * The file has to exist before setup because the check runs while the activity is created; one
	 * byte less, as in unFicheroDeOtroTamanoNoAbreElInicio, sends it to the download screen.
	 */
	static Base_Activity home() throws Exception {
		Dispositivo.principal(487530556L);
		return Robolectric.buildActivity(Base_Activity.class).setup().get();
	}

	@Test
	public void sinExpansionAbreLaDescargaYTerminaConLicenciaRechazada() {
		// This test lays down no main file, so home finishes at once; the download screen built
		// from its intent reports unlicensed once the looper idles, and stays open, since only
		// STATE_COMPLETED finishes it.
		Base_Activity a = Robolectric.buildActivity(Base_Activity.class).setup().get();
		assertTrue(a.isFinishing());
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(SampleDownloaderActivity.class.getName(), i.getComponent().getClassName());
		SampleDownloaderActivity d = Robolectric.buildActivity(SampleDownloaderActivity.class, i).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(d.getString(R.string.state_failed_unlicensed),
				((TextView) d.findViewById(R.id.statusText)).getText().toString());
		assertFalse(d.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void revelaLosBotonesCada800ms() throws Exception {
		// With the choreographer paused, animations stand still and only the looper's posted
		// reveals advance: each 800 ms step shows ver, then extras, then fotos, then sobre
		// together with twitter.
		ShadowChoreographer.setPaused(true);
		Base_Activity a = home();
		assertFalse(a.isFinishing());
		assertEquals(View.GONE, a.ver.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		assertEquals(View.VISIBLE, a.ver.getVisibility());
		assertEquals(View.GONE, a.extras.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		assertEquals(View.VISIBLE, a.extras.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		assertEquals(View.VISIBLE, a.fotos.getVisibility());
		assertEquals(View.GONE, a.sobre.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		assertEquals(View.VISIBLE, a.sobre.getVisibility());
		assertEquals(View.VISIBLE, a.twitter.getVisibility());
		// With its own fade, twitter ends drawn in its own colour, not left transparent.
		ShadowChoreographer.setPaused(false);
		// Unpaused for 1000 ms, the fades run out; the pixel at twitter's centre in a drawing of
		// the whole window must match pixel (0,0) of its own bitmap, so a button left transparent
		// would show the background there instead.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		View raiz = a.getWindow().getDecorView();
		Bitmap foto = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
		raiz.draw(new Canvas(foto));
		int[] p = new int[2];
		a.twitter.getLocationInWindow(p);
		assertEquals(((BitmapDrawable) a.twitter.getDrawable()).getBitmap().getPixel(0, 0),
				foto.getPixel(p[0] + a.twitter.getWidth() / 2, p[1] + a.twitter.getHeight() / 2));
	}

	@Test
	public void unFicheroDeOtroTamanoNoAbreElInicio() throws Exception {
		Dispositivo.principal(487530555L);
		Base_Activity a = Robolectric.buildActivity(Base_Activity.class).setup().get();
		assertTrue(a.isFinishing());
		assertEquals(SampleDownloaderActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Each call consumes the recorded intent, so the next call sees only its own; a click that
	 * starts nothing gives null here and the test fails with a NullPointerException.
	 */
	static String abre(android.app.Activity a, int boton) {
		a.findViewById(boton).performClick();
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	static String enlace(android.app.Activity a, int boton) {
		a.findViewById(boton).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		return i.getDataString();
	}

	@Test
	public void losBotonesAbrenSusPantallas() throws Exception {
		Base_Activity a = home();
		assertEquals(ver.class.getName(), abre(a, R.id.volver_ver));
		assertEquals(sobre.class.getName(), abre(a, R.id.button2));
		assertEquals(fotos.class.getName(), abre(a, R.id.button3));
		assertEquals(extras.class.getName(), abre(a, R.id.button4));
		assertEquals(com.obtalin.twiter.TwitterActivity.class.getName(), abre(a, R.id.tw));
	}

	@Test
	public void losCajonesSeAbrenYCierran() throws Exception {
		Base_Activity a = home();
		// Each drawer is found as the parent of one of its entries; the left drawer closes on any
		// entry, home's starting nothing since home is already showing, while the right drawer
		// toggles on its own button.
		View izquierdo = (View) a.findViewById(R.id.home_left).getParent();
		View derecho = (View) a.findViewById(R.id.extra1).getParent();
		assertEquals(View.GONE, izquierdo.getVisibility());
		a.left_button.performClick();
		assertEquals(View.VISIBLE, izquierdo.getVisibility());
		a.findViewById(R.id.home_left).performClick();
		assertEquals(View.GONE, izquierdo.getVisibility());
		assertNull(shadowOf(a).getNextStartedActivity());
		a.right_button.performClick();
		assertEquals(View.VISIBLE, derecho.getVisibility());
		a.right_button.performClick();
		assertEquals(View.GONE, derecho.getVisibility());
		a.left_button.performClick();
		assertEquals(ver.class.getName(), abre(a, R.id.ver_left));
		assertEquals(View.GONE, izquierdo.getVisibility());
		a.left_button.performClick();
		assertEquals(sobre.class.getName(), abre(a, R.id.sobre_corto_left));
		a.left_button.performClick();
		assertEquals(fotos.class.getName(), abre(a, R.id.fotos_left));
		a.left_button.performClick();
		assertEquals(extras.class.getName(), abre(a, R.id.extras_left));
		assertEquals(View.GONE, izquierdo.getVisibility());
	}

	@Test
	public void losEnlacesExternos() throws Exception {
		Base_Activity a = home();
		assertEquals("https://play.google.com/store/apps/details?id=com.example.cinequiz&hl=es", enlace(a, R.id.cine_quiz_btn));
		assertEquals("https://play.google.com/store/apps/details?id=com.example.fans&hl=es", enlace(a, R.id.aficionados_btn));
		assertEquals("http://www.facebook.com/examplestudio", enlace(a, R.id.facebook));
		assertEquals("http://www.shortfilm.example", enlace(a, R.id.extra1));
	}

	@Test
	public void losExtrasDelCajonAbrenElVideo() throws Exception {
		Base_Activity a = home();
		// For every extra, the saved posicion must reach recogedor unchanged with capitulo reset
		// to 0; extra5 leads to video 6, video 5 being the film's second part.
		a.getSharedPreferences("idiomas", Context.MODE_PRIVATE).edit().putInt("posicion", 1234).commit();
		int[] botones = { R.id.extra2, R.id.extra3, R.id.extra4, R.id.extra5, R.id.extra6 };
		int[] videos = { 2, 3, 4, 6, 7 };
		for (int n = 0; n < botones.length; n++) {
			assertEquals(Aficionados_video.class.getName(), abre(a, botones[n]));
			assertEquals(videos[n], recogedor.getInstance().getVideo());
			assertEquals(0, recogedor.getInstance().getCapitulo());
			assertEquals(1234, recogedor.getInstance().getPosicion());
		}
	}

	@Test
	public void atrasPreguntaAntesDeSalir() throws Exception {
		Base_Activity a = home();
		a.onBackPressed();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("\u00bfSeguro que desea salir?", shadowOf(d).getMessage().toString());
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(d.isShowing());
		assertFalse(a.isFinishing());
		a.onBackPressed();
		d = (AlertDialog) ShadowDialog.getLatestDialog();
		// Confirming exit calls for exit status 0; this manager allows every permission but
		// refuses exit with a SecurityException carrying the status, so the test survives to check
		// it, and fail() is reached only if no exit was attempted. The previous manager is
		// restored in finally so later tests run unchanged.
		SecurityManager antes = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission p) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			fail();
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(antes);
		}
		assertTrue(a.isFinishing());
	}

	@Test
	public void ayudantesPublicos() {
		// principal starts null and persists across instances built on the same application.
		configuracion c = new configuracion(org.robolectric.RuntimeEnvironment.getApplication());
		assertNull(c.getPrincipal());
		c.setPrincipal("file:///android_asset/www/index.html");
		assertEquals("file:///android_asset/www/index.html", new configuracion(org.robolectric.RuntimeEnvironment.getApplication()).getPrincipal());
		assertTrue(Base_Activity.getUsedMemorySize() > 0);
	}
}
