package obtalin.twitter_native;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import obtalin.twitter_native.Tweeter.Tweet;
import obtalin.twitter_native.Tweeter.TwitterTimeLine;
import obtalin.twitter_native.util.Util;

import twitter4j.ResponseList;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.URLEntity;
import twitter4j.User;
import twitter4j.UserMentionEntity;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

public class MainActivity extends FragmentActivity{

	// Variables
	private Button botonLogOut,			// logout
		 		   botonActualizar;		// Actualizar
	
	private LinearLayout informacionUsuario;
	private ImageView iconoUsuario;
	private TextView nombreUsuario, 
					 screenNameUsuario, 
					 descripcionUsuario;
	private ExpandableListView listaTweets;
	private ProgressDialog progressDialog;
	
	// Mantener el ultimo grupo abierto
	private int ultimoGrupo = -1;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		botonLogOut = (Button) findViewById(R.id.boton_logout);
		botonActualizar = (Button) findViewById(R.id.boton_actualizar);
		iconoUsuario = (ImageView) findViewById(R.id.icono_usuario);
		nombreUsuario = (TextView) findViewById(R.id.nombre);
		screenNameUsuario = (TextView) findViewById(R.id.screen_name);
		descripcionUsuario = (TextView) findViewById(R.id.descripcion_usuario);
		informacionUsuario = (LinearLayout) findViewById(R.id.informacion);
		
		listaTweets = (ExpandableListView) findViewById(R.id.lista_tweets);

		botonLogOut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());
				SharedPreferences.Editor editor = sharedPreferences.edit();
				// Eliminamos los datos anteriores de las SharedPreferences
				editor.putString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN, "");
				editor.putString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET,"");
				editor.putBoolean(ConstantValues.PREFERENCE_TWITTER_IS_LOGGED_IN,false);
				// commit writes synchronously, so later reads already see the cleared values.
				editor.commit();

				// Creamos una instancia nueva de Twitter
				TwitterUtil.getInstance().reset();
				
				botonLogOut.setVisibility(View.GONE);

			}
		});
		//Boton actualizar
		botonActualizar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				conexion();
			}
		});
		//Primera carga de los tweets
		conexion();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	private void conexion(){

		// When offline, only the toast is shown: nothing is loaded and initControl is not called.
		if (isOnline() ) {
			//Llamada a al segundo hilo
			new TweetLoadTask(this).execute();
			
		} else {
			//ERROR DE CONEXION
			Toast toast = Toast.makeText(
					this,
					getResources().getText(R.string.internet)
							.toString(),Toast.LENGTH_LONG);
			toast.show();
		}
	}
	class TweetLoadTask extends AsyncTask<Void, Void, TwitterTimeLine> {
		private Context context;
		private ExpandableListAdapter listAdapter;
		public TweetLoadTask(Context context) {

			this.context = context;
			progressDialog = new ProgressDialog(context);
		}

		@Override
		protected void onPreExecute() {
			// Preparamos el log de carga
			if (!progressDialog.isShowing()) {
				String texto =getResources().getText(R.string.cargar_tweets).toString();
				progressDialog = ProgressDialog.show(context, "", texto,true);
			}
	
		}

		@Override
		protected TwitterTimeLine doInBackground(Void... params) {
			// Indicamos el Access Token
			AccessToken accessToken = new AccessToken(
					ConstantValues.TWITTER_ACCESS_TOKEN,
					ConstantValues.TWITTER_ACCESS_TOKEN_SECRET);
			// The timeline and profile are read with the fixed token from ConstantValues, not with
			// the token stored at login.
			TwitterUtil.getInstance().setTwitterFactory(accessToken);
			Twitter twitter = TwitterUtil.getInstance().getTwitter();
			
			try {
				//Lista de tweets
				ResponseList<twitter4j.Status> tweets = twitter.timelines().getUserTimeline(ConstantValues.TWITTER_SCREEN_NAME);
				
				//Informacion sobre el usuario de la api de twitter
				User usuario = twitter.showUser(ConstantValues.TWITTER_SCREEN_NAME);
				
				TwitterTimeLine result  = new TwitterTimeLine();
				
				// Imagen del usuario
				result.setProfileImage(Util.getBitmapFromURL(usuario.getProfileImageURL()));
				
				//Imagen de fondo de twitter
				result.setBackgroundImage(Util.getBitmapFromURL(usuario.getProfileBannerURL()));
				
				//Nombre
				result.setName(usuario.getName());
				//Usuario
				result.setScreenName(usuario.getScreenName());
				//Descripcion con links
				SpannableString message = new SpannableString(usuario.getDescription());
				Linkify.addLinks(message, Linkify.WEB_URLS);
				result.setDescripcion(message);
				//Procesado de tweets 
				for (twitter4j.Status t: tweets){
				
					//Fragmento de texto original
					String text = t.getText();
					//Troceo de la url
					URLEntity urls[] = t.getURLEntities();
					for (URLEntity u :urls ){
						//Extraer fragmento a reemplazar (los indices son del texto original)
						String targetStr = t.getText().substring(
								u.getStart(), u.getEnd());
						//Codigo a introducir
						String replaceStr = "<a href='" + u.getURL()
								+ "'>" + u.getDisplayURL() + "</a>";
						//Reemplazamos 
						text = text.replace(targetStr, replaceStr);
					}
				
					//Necesitamos un SpannableString para linkar el texto
					SpannableString spannableString = new SpannableString(text);
					//Linkamos el texto
					Linkify.addLinks(spannableString, Linkify.WEB_URLS);
					//Creamos el tweet
					Tweet tweet = new Tweet();
					// The same text is stored twice: once as a plain string with the anchor tags,
					// and once as a SpannableString with web URLs linkified.
					tweet.setHtmlUrl(text);
					tweet.setText(spannableString);
					//Preparamos para hacer un reply
					String mentions = "@" + t.getUser().getScreenName() + " ";

					for (UserMentionEntity m : t.getUserMentionEntities()){
						// The whole "@name " is matched, so the author (always first) and any name
						// already listed are not added again, and a name inside another still is.
						if (!mentions.contains("@" + m.getScreenName() + " ")) {
							mentions += "@" + m.getText() + " ";
						}
					}
					
					tweet.setUserMentions(mentions);
					tweet.setStatusId(t.getId());
					result.addTweet(tweet);	
				}
			
				return result;

			} catch (TwitterException e) {
				e.printStackTrace();
			}
			
			// On null, onPostExecute closes the loading dialog and tells the user.
			return null;
		}
	
		@Override
		protected void onPostExecute(TwitterTimeLine result) {
			if (progressDialog != null && progressDialog.isShowing()) 
				progressDialog.dismiss();
			
		// Informacion del usuario
			if (result != null){
				//Lista de Items.
				listAdapter = new ExpandableListAdapter(
						MainActivity.this, result.getTweets());
				// Preparamos la lista con el adaptador.
				listaTweets.setAdapter(listAdapter);
				// La nueva lista tiene todos los grupos cerrados
				ultimoGrupo = -1;
					
			
				//Ajustamos la altura de la lista
				setListViewHeightBasedOnChildren(listaTweets);
			
				// Listener OnGroupExpand
				listaTweets.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

					@Override
					public void onGroupExpand(int groupPosition) {
						//Si se expande se recalcula el tamaño
						ViewGroup.LayoutParams params = listaTweets.getLayoutParams();
				        // Each expand adds 60 px and each collapse removes 60 px. Only one group
				        // stays open, so the list sits at its base height or base + 60. For
				        // example, from H, expanding group 2 gives H+60. Expanding group 5 gives
				        // H+120, and its collapse of group 2 brings it back to H+60.
				        params.height += 60;
						listaTweets.setLayoutParams(params);
						listaTweets.requestLayout();
										
						// Cerrar otros grupos
						if (groupPosition != ultimoGrupo)
							if (ultimoGrupo != -1)
							listaTweets.collapseGroup(ultimoGrupo);
						
						// Marcamos nuevo grupo
						ultimoGrupo = groupPosition;
					}

				});
				
				// Listener OnGroupCollapse
				listaTweets.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
					@Override
					public void onGroupCollapse(int groupPosition) {
						
						ViewGroup.LayoutParams params = listaTweets.getLayoutParams();
				        params.height -= 60;
						listaTweets.setLayoutParams(params);
						listaTweets.requestLayout();
						
						// Ya no queda ningun grupo abierto
						if (ultimoGrupo == groupPosition)
							ultimoGrupo = -1;					
					}
				});
				
				// Actualizamos los datos del usuario
				
				iconoUsuario.setImageBitmap(result.getProfileImage());
				nombreUsuario.setText(result.getName());
				screenNameUsuario.setText(result.getScreenName());
				//Colocamos la imagen de fondo
				informacionUsuario.setBackgroundDrawable(new BitmapDrawable(result.getBackgroundImage()));
				informacionUsuario.setVisibility(View.VISIBLE);
				descripcionUsuario.setText(result.getDescripcion());
				
				//Iniciamos el control del usuario
				initControl();
						
			} else {
				Toast.makeText(context, getResources().getText(R.string.cargar_tweets_incorrecto).toString(),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	// Para salir del log de carga
	@Override
	public void onPause() {
		super.onPause();
		// The field is cleared here, so the next TweetLoadTask creates a new dialog and
		// onPostExecute must check for null.
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}
	
	// Metodo para probar si ya se ha autenticado el usuario
	private void initControl() {
		// The intent carries data only when the activity was opened by a link, such as the OAuth
		// callback.
		Uri uri = getIntent().getData();
		// Comprobamos si venimos del callback.

		if (uri != null) {
			// Obtenemos el callback de la url.
			String callback = uri.toString();

			if (callback.startsWith(ConstantValues.TWITTER_CALLBACK_URL)) {
				String verifier = uri
						.getQueryParameter(ConstantValues.URL_PARAMETER_TWITTER_OAUTH_VERIFIER);
				// Obtenemos el access token
				new TwitterGetAccessTokenTask().execute(verifier);
				// The verifier is exchanged once; later loads check the stored token.
				getIntent().setData(null);
			} else {
				new TwitterGetAccessTokenTask().execute("");
			}

		}

		else {
			new TwitterGetAccessTokenTask().execute("");
		}

	}

	class TwitterGetAccessTokenTask extends AsyncTask<String, String, Void> {

		@Override
		protected void onPostExecute(Void result) {

			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			Log.d("PREF",""+ sharedPreferences.getBoolean(
				
							ConstantValues.PREFERENCE_TWITTER_IS_LOGGED_IN,
							false));

			// The log out button is shown only after login has been saved as true. Logging out
			// writes false and hides it again.
			if (sharedPreferences
					.getBoolean(
							ConstantValues.PREFERENCE_TWITTER_IS_LOGGED_IN,
							false)) {

				// Condicion para saltar al log out

				botonLogOut.setVisibility(View.VISIBLE);
			} 
		}

		@Override
		protected Void doInBackground(String... params) {
			Twitter twitter = TwitterUtil.getInstance().getTwitter();
			RequestToken requestToken = TwitterUtil.getInstance().getRequestToken();

			// An empty or missing verifier (the user declined) means there is none to exchange, so
			// the stored token is checked instead.
			if (params != null && params[0] != null && !params[0].equals("")) {

				try {
					AccessToken accessToken = twitter.getOAuthAccessToken(
							requestToken, params[0]);

					SharedPreferences sharedPreferences = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					SharedPreferences.Editor editor = sharedPreferences.edit();

					// Guardamos los datos de Twitter en las SharedPreferences.
					editor.putString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN,
							accessToken.getToken());
					editor.putString(
							ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET,
							accessToken.getTokenSecret());
					editor.putBoolean(
							ConstantValues.PREFERENCE_TWITTER_IS_LOGGED_IN,
							true);

					
					editor.commit();

				} catch (TwitterException e) {

					e.printStackTrace();
				}
			} else {
				// Probamos la conexion consultando a la API
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				String oauth_token = sharedPreferences.getString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN, "");
				String oauth_token_secret = sharedPreferences.getString( ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET, "");
					
				AccessToken accessToken = new AccessToken(oauth_token, oauth_token_secret);
				try {
					TwitterUtil.getInstance().setTwitterFactory(accessToken);
					TwitterUtil.getInstance().getTwitter().verifyCredentials();
				} catch (TwitterException e) {
					e.printStackTrace();
				}
			}

			return null;
		}
	}
	
	//Comprobar si estamos conectados
	private boolean isOnline() {
		//Instancia para verificar la conectividad
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Comprobar que existe una conexion activa
		if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() &&
				cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
		    return true;
		}
		else return false;
	}
	// Para escalar la lista
	private void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		// With no adapter, or with 0 or 1 rows, the list keeps its current height.
		if (listAdapter == null || listAdapter.getCount() <= 1)
			return;

		// Rows are measured against the list width with unbounded height, so each reports its full
		// height.
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),View.MeasureSpec.AT_MOST);
		int totalHeight = 0;
		View view = null;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			view = listAdapter.getView(i, view, listView);
			view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += view.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Row heights plus one divider between each pair of rows. For example, 3 rows of 100 px
		// with 2 px dividers give 304. The adapter was just set, so all groups are collapsed and
		// only group rows count.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		
		listView.setLayoutParams(params);
		listView.requestLayout();
	}
	
}
