/*
 * Plays the film and its extras in Aficionados_video against Robolectric's media player shadow.
 * Before each test Dispositivo lays down the main file with its mounted folder and the patch zip,
 * the media info gives every source a duration of 836900 with no preparation delay, and each data
 * source is named by the first byte it reads. reproduce sets video, chapter and position in
 * recogedor, builds the player and idles the looper; the tests then check the source, position,
 * seek bar, toasts and saved values.
 */
package com.obtalin.elenadurmiendo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

	@Before
	public void expansion() throws IOException {
		Dispositivo.expansion();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(836900, 0));
		// A source is named by the first byte it plays: 50 is the film's second part in the
		// mounted OBB, N the patch zip's videoN.mp4.
		DataSource.setFileDescriptorTransform((fd, offset) -> {
			// One byte is read at the descriptor's offset; for an entry stored uncompressed that
			// is its first data byte, so videoN.mp4 in the patch yields "byteN" and the mounted
			// part yields "byte50".
			ByteBuffer b = ByteBuffer.allocate(1);
			try {
				new FileInputStream(fd).getChannel().read(b, offset);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			return "byte" + b.get(0);
		});
	}

	static Aficionados_video reproduce(int video, int capitulo, int posicion) {
		recogedor r = recogedor.getInstance();
		r.setVideo(video);
		r.setCapitulo(capitulo);
		r.setPosicion(posicion);
		ActivityController<Aficionados_video> c = Robolectric.buildActivity(Aficionados_video.class);
		// As on a device, a call in the wrong state reports an error, which ends the playback.
		shadowOf(c.get().mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		Aficionados_video a = c.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	static void suena(Aficionados_video a, int b, int posicion) {
		assertEquals(DataSource.toDataSource("byte" + b), shadowOf(a.mp).getDataSource());
		assertEquals(posicion, a.mp.getCurrentPosition());
	}

	@Test
	public void laPeliculaCargaLaPrimeraParteEnLaPosicionGuardada() {
		// A saved position inside the first part plays the patch's video5 (byte 5) from there; the
		// bar spans 836900, shown as 13:56.
		Aficionados_video a = reproduce(1, 0, 100000);
		suena(a, 5, 100000);
		assertTrue(a.mp.isPlaying());
		assertEquals(836900, a.seekBar.getMax());
		assertEquals(100000, a.seekBar.getProgress());
		assertEquals("[ 00 : 13 : 56 ]", a.total);
	}

	static void toca(Aficionados_video a, int progreso) {
		a.seekBar.setProgress(progreso);
		a.seekBar.dispatchTouchEvent(evento(MotionEvent.ACTION_DOWN, 5, 5));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void desdeElFinalDeLaPrimeraParteCargaLaSegunda() {
		// 900000 lies past the first part's 836900, so the second part loads at 900000 − 836900 =
		// 63100 and becomes the current video, 2.
		Aficionados_video a = reproduce(1, 0, 900000);
		suena(a, 50, 63100);
		assertEquals(2, recogedor.getInstance().getVideoActual());
		// Back in part two saves the bar's max, 836900: the start of part two.
		a = reproduce(1, 0, 836900);
		suena(a, 50, 0);
		// In part two, touching the bar at 300000 goes back to part one at that position.
		toca(a, 300000);
		suena(a, 5, 300000);
		assertEquals(1, recogedor.getInstance().getVideoActual());
	}

	@Test
	public void unCapituloEmpiezaEnSuPosicion() {
		// A chapter overrides the saved position, here 5, and is copied into posicion.
		Aficionados_video a = reproduce(1, 296000, 5);
		suena(a, 5, 296000);
		assertEquals(296000, recogedor.getInstance().getPosicion());
		a = reproduce(1, 4119000, 5);
		suena(a, 50, 158920);
	}

	@Test
	public void sinSuFicheroNoCargaNadaYNoSeCierra() {
		// Without the mounted second part a resume past 836900 gets no source; without the patch
		// neither the first part nor an extra does, and the screen stays open.
		new File(Dispositivo.obb(Dispositivo.MAIN).getPath() + ".mnt/video5.mp4").delete();
		assertNull(shadowOf(reproduce(1, 0, 900000).mp).getDataSource());
		Dispositivo.obb(Dispositivo.PATCH).delete();
		assertNull(shadowOf(reproduce(1, 0, 100000).mp).getDataSource());
		Aficionados_video a = reproduce(2, 0, 0);
		assertNull(shadowOf(a.mp).getDataSource());
		assertFalse(a.isFinishing());
	}

	@Test
	public void losExtrasSeLeenDelParche() {
		int[] videos = { 2, 3, 4, 6, 7 };
		// Each extra plays its own patch entry from 0, and the bar takes the maximum listed for
		// it.
		int[] maximos = { 90100, 510300, 110200, 211000, 235800 };
		for (int n = 0; n < videos.length; n++) {
			Aficionados_video a = reproduce(videos[n], 0, 0);
			suena(a, videos[n], 0);
			assertEquals(maximos[n], a.seekBar.getMax());
		}
	}

	@Test
	public void laBarraSaltaYCambiaDeParte() {
		Aficionados_video a = reproduce(1, 0, 100000);
		// Touching 200000 seeks part one and toasts the new time against the total; touching the
		// bar's end switches to part two at 0; back at 300000, letting the remaining 536900 ms run
		// moves to part two by itself.
		toca(a, 200000);
		suena(a, 5, 200000);
		assertEquals("[ 00 : 03 : 20 ]-[ 00 : 13 : 56 ]", ShadowToast.getTextOfLatestToast());
		toca(a, 836900);
		suena(a, 50, 0);
		assertEquals(2, recogedor.getInstance().getVideoActual());
		toca(a, 300000);
		suena(a, 5, 300000);
		assertEquals(1, recogedor.getInstance().getVideoActual());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(836900 - 300000));
		suena(a, 50, 0);
	}

	static MotionEvent evento(int accion, float x, float y) {
		long t = SystemClock.uptimeMillis();
		return MotionEvent.obtain(t, t, accion, x, y, 0);
	}

	@Test
	public void tocarElCentroPausaYReanuda() {
		Aficionados_video a = reproduce(2, 0, 0);
		// A tap at the centre toggles pause and play with a toast each time; a tap 2 px from the
		// left edge leaves playback alone.
		a.onTouchEvent(evento(MotionEvent.ACTION_DOWN, a.x / 2, a.y / 2));
		assertFalse(a.mp.isPlaying());
		assertEquals("Pausado", ShadowToast.getTextOfLatestToast());
		a.onTouchEvent(evento(MotionEvent.ACTION_DOWN, a.x / 2, a.y / 2));
		assertTrue(a.mp.isPlaying());
		assertEquals("    Play", ShadowToast.getTextOfLatestToast());
		a.onTouchEvent(evento(MotionEvent.ACTION_DOWN, 2, a.y / 2));
		assertTrue(a.mp.isPlaying());
	}

	/**
	 * Presses at x, mid-height, then moves pasos times by paso pixels each, downward when paso is
	 * positive.
	 */
	static void desliza(Aficionados_video a, float x, int pasos, int paso) {
		float y = a.y / 2;
		a.onTouchEvent(evento(MotionEvent.ACTION_DOWN, x, y));
		for (int n = 1; n <= pasos; n++) {
			a.onTouchEvent(evento(MotionEvent.ACTION_MOVE, x, y + n * paso));
		}
	}

	@Test
	public void deslizarEnLosBordesCambiaVolumenYBrillo() {
		((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
				.setStreamVolume(AudioManager.STREAM_MUSIC, 8, 0);
		Aficionados_video a = reproduce(2, 0, 0);
		AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
		// 80 px down at the right edge lowers the music volume from 8 to 6; 80 px up at the left
		// edge sets the window brightness to 0.7 and toasts 70 %.
		desliza(a, a.x - 2, 4, 20);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		desliza(a, 2, 4, -20);
		assertEquals(0.7f, a.getWindow().getAttributes().screenBrightness, 0.001);
		assertEquals("Contraste: 70 %", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void laBarraSeOcultaDosSegundosTrasElUltimoToque() {
		// Each touch restarts the hide timer: 1500 ms after the second touch the bar still shows,
		// and by 2100 ms it is hidden.
		Aficionados_video a = reproduce(2, 0, 0);
		a.onTouchEvent(evento(MotionEvent.ACTION_DOWN, 2, a.y / 2));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		a.onTouchEvent(evento(MotionEvent.ACTION_DOWN, 2, a.y / 2));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(View.VISIBLE, a.seekBar.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(View.INVISIBLE, a.seekBar.getVisibility());
	}

	@Test
	public void atrasGuardaLaPosicionSoloDeLaPelicula() {
		// Back saves the film's bar progress as posicion and reopens home; back from an extra,
		// video 3, leaves the saved 123000 untouched.
		Aficionados_video a = reproduce(1, 0, 100000);
		a.seekBar.setProgress(123000);
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(123000, a.getSharedPreferences("idiomas", Context.MODE_PRIVATE).getInt("posicion", 0));
		assertEquals(Base_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		Aficionados_video e = reproduce(3, 0, 0);
		e.seekBar.setProgress(5000);
		e.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(123000, e.getSharedPreferences("idiomas", Context.MODE_PRIVATE).getInt("posicion", 0));
	}

	@Test
	public void ayudantesDeTiempoYTipo() {
		// Built without setup, since these helpers need no started activity: 836900 ms is 836 s,
		// 13 min 56 s, and 3605000 is 1 h 0 min 5 s; an .mp4 path maps to video/mp4 and an unknown
		// extension to null.
		Aficionados_video a = Robolectric.buildActivity(Aficionados_video.class).get();
		assertEquals("[ 00 : 13 : 56 ]", a.calcula_tiempo(836900));
		assertEquals("[ 01 : 00 : 05 ]", a.calcula_tiempo(3605000));
		assertEquals("video/mp4", Aficionados_video.getMimeType("file:///sdcard/video5.mp4"));
		assertNull(Aficionados_video.getMimeType("file:///sdcard/sin_tipo.qqq"));
	}
}
