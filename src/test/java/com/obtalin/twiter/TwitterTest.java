/*
 * Drives TwitterActivity under Robolectric against the local TwitterApi server and checks profile
 * loading, the tweet list that keeps one tweet open, sign-in through the callback link, replies,
 * retweets, logout, failure toasts and the back button. Results reach the screen asynchronously,
 * so checks after an action go through espera, which polls a condition while draining the main
 * looper. The other helpers find views by id, take a tweet's child row from the adapter to click
 * its reply or retweet button, and fill in the reply dialog. Shared state is the static server and
 * the app's default SharedPreferences, which some tests fill before opening the activity.
 */
package com.obtalin.twiter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtalin.device.TwitterApi;
import com.obtalin.elenadurmiendo.Base_Activity;

import obtalin.twitter_native.ConstantValues;
import obtalin.twitter_native.R;
import obtalin.twitter_native.TwitterUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TwitterTest {

	/**
	 * Static and started only while null, so later tests in the same run reuse the server and
	 * whatever it recorded, such as posted statuses and retweeted ids.
	 */
	static TwitterApi api;

	@Before
	public void servidor() throws Exception {
		if (api == null) {
			api = new TwitterApi().start();
		}
		TwitterUtil.getInstance().reset();
	}

	/**
	 * Checks the condition before each round, so a condition already true returns without idling.
	 * Each round sleeps 20 ms and then runs the tasks posted to the main looper, which is how
	 * asynchronous callbacks reach the views. After 500 rounds, at least 10 s of sleeping, the
	 * assertion fails.
	 */
	static void espera(BooleanSupplier hecho) throws InterruptedException {
		for (int n = 0; !hecho.getAsBoolean(); n++) {
			assertTrue("tiempo agotado", n < 500);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * setup() takes the activity through create, start and resume. A non-null list adapter is the
	 * sign that the tweets have loaded.
	 */
	static TwitterActivity abre(Intent intent) throws InterruptedException {
		TwitterActivity a = Robolectric.buildActivity(TwitterActivity.class, intent).setup().get();
		espera(() -> lista(a).getExpandableListAdapter() != null);
		return a;
	}

	static ExpandableListView lista(TwitterActivity a) {
		return (ExpandableListView) a.findViewById(R.id.lista_tweets);
	}

	static String texto(TwitterActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Builds a new view for the tweet's first child straight from the adapter, with no view to
	 * reuse, and clicks the button on it. The tweet therefore need not be expanded on screen.
	 */
	static void pulsa(TwitterActivity a, int tweet, int boton) {
		lista(a).getExpandableListAdapter().getChildView(tweet, 0, true, null, lista(a)).findViewById(boton).performClick();
	}

	static void responde(TwitterActivity a, int tweet, String esperado) throws InterruptedException {
		pulsa(a, tweet, R.id.reply_button);
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		EditText edit = (EditText) shadowOf(d).getView();
		assertEquals(esperado, edit.getText().toString());
		edit.append("gracias");
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Resolves the string resource first, then waits until the latest toast shows exactly that
	 * text.
	 */
	static void toast(int texto) throws InterruptedException {
		String t = RuntimeEnvironment.getApplication().getString(texto);
		espera(() -> t.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void cargaPerfilYTweetsConUnoAbiertoALaVez() throws Exception {
		TwitterActivity a = abre(new Intent());
		assertEquals(View.VISIBLE, a.findViewById(R.id.informacion).getVisibility());
		assertEquals("Elena durmiendo", texto(a, R.id.nombre));
		assertEquals("@elenadurmiendo", texto(a, R.id.screen_name));
		assertEquals("Cortometraje de ficci\u00f3n. Web: http://www.productora.example", texto(a, R.id.descripcion_usuario));
		assertNotNull(((ImageView) a.findViewById(R.id.icono_usuario)).getDrawable());
		assertNotNull(a.findViewById(R.id.informacion).getBackground());
		ExpandableListView lista = lista(a);
		assertEquals(3, lista.getExpandableListAdapter().getGroupCount());
		View fila = lista.getExpandableListAdapter().getGroupView(0, false, null, lista);
		assertEquals("Ya pod\u00e9is ver el corto completo en la app: productora.example/app gracias @lucia_fuentes",
				((TextView) fila.findViewById(R.id.lblListHeader)).getText().toString());
		lista.expandGroup(0);
		lista.expandGroup(2);
		// Expanding group 2 must close group 0, which was opened just before.
		assertFalse(lista.isGroupExpanded(0));
		assertTrue(lista.isGroupExpanded(2));
		assertEquals(View.GONE, a.findViewById(R.id.boton_logout).getVisibility());
		a.findViewById(R.id.boton_actualizar).performClick();
		// The adapter is checked for null because the list may have none while it reloads. The
		// wait ends once the reloaded list shows group 2 closed.
		espera(() -> lista(a).getExpandableListAdapter() != null && lista(a).isGroupExpanded(2) == false);
		assertEquals(3, lista.getExpandableListAdapter().getGroupCount());
		// The reloaded list has every tweet closed: opening one adds 60 px and closes none.
		int alto = lista.getLayoutParams().height;
		lista.expandGroup(0);
		assertEquals(alto + 60, lista.getLayoutParams().height);
	}

	@Test
	public void sinConexionAvisaYNoCarga() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device appear offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		TwitterActivity a = Robolectric.buildActivity(TwitterActivity.class).setup().get();
		// Checked right after setup, without espera, so the warning must be shown during startup
		// itself.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.internet), ShadowToast.getTextOfLatestToast());
		// The pause and idle give any load that was started anyway the time to finish, before the
		// test asserts that none did.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(lista(a).getExpandableListAdapter());
		assertEquals(View.GONE, a.findViewById(R.id.informacion).getVisibility());
	}

	@Test
	public void entraRespondeRetuiteaYSale() throws Exception {
		TwitterActivity a = abre(new Intent());
		// The reply is made while signed out. The next checks show that no status reaches the
		// server and that a browser is opened at the sign-in URL instead.
		responde(a, 0, "@elenadurmiendo @lucia_fuentes ");
		espera(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertTrue(web.getDataString().contains("/oauth/authenticate?oauth_token="));
		assertTrue(api.sent().isEmpty());
		// A retweet while signed out also leads to the same sign-in URL.
		pulsa(a, 1, R.id.retweet_button);
		espera(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(web.getDataString(), shadowOf(a).getNextStartedActivity().getDataString());
		// The test acts as the browser. It requests the sign-in URL without following the redirect
		// and takes the Location header, which the server points at the app's callback URL with a
		// token and a verifier.
		HttpURLConnection c = (HttpURLConnection) new URL(web.getDataString()).openConnection();
		c.setInstanceFollowRedirects(false);
		String vuelta = c.getHeaderField("Location");
		assertTrue(vuelta, vuelta.startsWith(ConstantValues.TWITTER_CALLBACK_URL + "?"));

		// Opening a second activity with the callback URL as a VIEW intent is what finishes the
		// sign-in.
		TwitterActivity b = abre(new Intent(Intent.ACTION_VIEW, Uri.parse(vuelta)));
		espera(() -> b.findViewById(R.id.boton_logout).getVisibility() == View.VISIBLE);
		assertTrue(prefs().getBoolean(ConstantValues.PREFERENCE_TWITTER_IS_LOGGED_IN, false));
		// Access tokens issued by the server begin with "at".
		assertTrue(prefs().getString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN, "").startsWith("at"));

		// Reloading the screen opened by the sign-in link keeps the connection signed in.
		b.findViewById(R.id.boton_actualizar).performClick();
		// Waits until no dialog is left showing after the reload, so the dialog used next is the
		// reply dialog.
		espera(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		responde(b, 1, "@elenadurmiendo @irene_soler @hugo_marin @elena ");
		toast(R.string.responder_correcto);
		assertEquals("@elenadurmiendo @irene_soler @hugo_marin @elena gracias", api.sent().get(api.sent().size() - 1).getString("text"));
		// The reply must carry the id of the tweet it answers, here the second tweet.
		assertEquals(3002, api.sent().get(api.sent().size() - 1).getLong("in_reply_to_status_id"));
		pulsa(b, 2, R.id.retweet_button);
		toast(R.string.retweet_correcto);
		// The server refuses a second retweet of the same tweet, so the same button now gives the
		// failure toast.
		pulsa(b, 2, R.id.retweet_button);
		toast(R.string.retweet_incorrecto);

		b.findViewById(R.id.boton_logout).performClick();
		// Logging out hides the button at once and leaves both token preferences blank rather than
		// removing them.
		assertEquals(View.GONE, b.findViewById(R.id.boton_logout).getVisibility());
		assertFalse(prefs().getBoolean(ConstantValues.PREFERENCE_TWITTER_IS_LOGGED_IN, true));
		assertEquals("", prefs().getString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN, null));
		assertEquals("", prefs().getString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET, null));
	}

	@Test
	public void siLaApiFallaLoDiceYCierraElDialogo() throws Exception {
		String rest = System.getProperty("twitter4j.restBaseURL");
		// With "/1.1/" replaced by "/0/", REST calls miss every path the server handles and get an
		// error status.
		System.setProperty("twitter4j.restBaseURL", rest.replace("/1.1/", "/0/"));
		TwitterUtil.getInstance().reset();
		try {
			TwitterActivity a = Robolectric.buildActivity(TwitterActivity.class).setup().get();
			toast(R.string.cargar_tweets_incorrecto);
			// Any progress dialog must be closed after the failure.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertNull(lista(a).getExpandableListAdapter());
		} finally {
			// Restored in finally, because the server is shared and later tests need the working
			// URL.
			System.setProperty("twitter4j.restBaseURL", rest);
		}
	}

	@Test
	public void unEnlaceDeVueltaSinPermisoNoCierraLaSesion() throws Exception {
		// commit() writes the signed-in state before the activity reads it.
		prefs().edit().putBoolean(ConstantValues.PREFERENCE_TWITTER_IS_LOGGED_IN, true)
				.putString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN, "at1").commit();
		// A callback link with "denied" and no verifier must leave the stored sign-in untouched.
		TwitterActivity a = abre(new Intent(Intent.ACTION_VIEW, Uri.parse(ConstantValues.TWITTER_CALLBACK_URL + "?denied=rt1")));
		espera(() -> a.findViewById(R.id.boton_logout).getVisibility() == View.VISIBLE);
		assertEquals("at1", prefs().getString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN, ""));
	}

	@Test
	public void conUnTokenCaducadoFallanRespuestaYRetweet() throws Exception {
		// The server never issued "caducado", so it answers writes made with it with 401 and the
		// error code for an invalid or expired token.
		prefs().edit().putBoolean(ConstantValues.PREFERENCE_TWITTER_IS_LOGGED_IN, true)
				.putString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN, "caducado")
				.putString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET, "caducado").commit();
		TwitterActivity a = abre(new Intent());
		espera(() -> a.findViewById(R.id.boton_logout).getVisibility() == View.VISIBLE);
		responde(a, 0, "@elenadurmiendo @lucia_fuentes ");
		toast(R.string.responder_incorrecto);
		pulsa(a, 0, R.id.retweet_button);
		toast(R.string.retweet_incorrecto);
	}

	@Test
	public void volverLlevaAlInicio() throws Exception {
		TwitterActivity a = abre(new Intent());
		a.findViewById(R.id.boton_volver).performClick();
		// The on-screen back button starts the home activity and leaves this one open.
		assertEquals(Base_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertFalse(a.isFinishing());
		// The hardware back key also starts the home activity, but it finishes this one as well.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Base_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}
}
