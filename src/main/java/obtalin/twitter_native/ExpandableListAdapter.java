/*
 * Feeds an expandable list in which each group is a Tweet, shown as bold HTML text, and each group
 * has one child row with reply and retweet buttons. A click reads the logged-in flag from the
 * default shared preferences. If that flag is false, TwitterAuthenticateTask fetches a request
 * token in the background and opens its authentication URL. Otherwise a reply or retweet AsyncTask
 * runs with the group position and calls twitter4j through TwitterUtil's shared Twitter instance.
 * The tasks show and dismiss progress dialogs kept in this adapter's fields, then report the
 * result in a toast.
 */
package obtalin.twitter_native;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import obtalin.twitter_native.Tweeter.Tweet;
import obtalin.twitter_native.view.LinkifiedTextView;

import java.util.List;

import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.auth.RequestToken;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

	/**
	 * _context is used to inflate rows, build dialogs and toasts, and start activities;
	 * _listDataHeader is indexed by group position, and the background tasks read it by that
	 * position.
	 */
	private Context _context;
	private List<Tweet> _listDataHeader; // header tweets
	
	/**
	 * These fields are overwritten on every getChildView call, so they only refer to the most
	 * recently bound row; each listener is tied to its row's button and its own final
	 * groupPosition.
	 */
	private ImageButton botonResponder;
	private ImageButton botonRetweet;
	
	/**
	 * Each new task's constructor replaces the matching dialog, and onPreExecute replaces it again
	 * with the dialog it shows.
	 */
	private ProgressDialog responderDialog;
	private ProgressDialog retweetDialog;
	
	public ExpandableListAdapter(Context context, List<Tweet> listDataHeader) {
		
		this._context = context;
		this._listDataHeader = listDataHeader;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// No child data object exists, because the single child row only carries buttons acting on
		// its group's tweet.
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		// A recycled row is reused and only inflated when the list provides none; listeners are
		// still set again below for the current position.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_item, null);
		}
		
		// Botones
		botonResponder = (ImageButton) convertView.findViewById(R.id.reply_button);
		botonRetweet = (ImageButton) convertView.findViewById(R.id.retweet_button);
		
		// Resource id 0 clears the buttons' background drawable, leaving only their images.
		botonRetweet.setBackgroundResource(0);
		botonResponder.setBackgroundResource(0);
		
		// The login flag is read inside each onClick, so a login completed after the row was bound
		// is seen on the next click.
		final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this._context);
		
		// On Click
		botonResponder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
                // The reply box is pre-filled with the tweet's user mentions and capped at 140
                // characters by the length filter.
                final EditText edit = new EditText(_context);
				edit.setText(_listDataHeader.get(groupPosition).getUserMentions());
				edit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(140)});
				edit.setLines(2);
				
				new AlertDialog.Builder(_context)
                .setTitle("Responder")
                .setView(edit)
                .setPositiveButton("Responder", new DialogInterface.OnClickListener() {
                	public void onClick(DialogInterface dialog, int whichbutton) {
                        String value = edit.getText().toString();
                        
                        // When not logged in, the typed reply text is not kept; only the
                        // authentication flow starts.
                        if (!sharedPreferences.getBoolean(ConstantValues.PREFERENCE_TWITTER_IS_LOGGED_IN, false)) {
                        	new TwitterAuthenticateTask().execute();                        	
                        }else{
                        	// The group position becomes params[0] in doInBackground, where it
                        	// selects the tweet being answered.
                        	new TwitterReplyTask(value).execute(groupPosition);
                        }
                    }
                })
                .show();
			}
		});
		
		
		
		// ON CLICK
		botonRetweet.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Same login check as for replies: without the flag no retweet is attempted and
				// authentication starts instead.
				if (!sharedPreferences.getBoolean(ConstantValues.PREFERENCE_TWITTER_IS_LOGGED_IN, false)) {
                	new TwitterAuthenticateTask().execute();                        	
                }else{
                	new TwitterRetweetTask().execute(groupPosition);
                }
				
				// This log line runs on both branches, after the task has been started or
				// authentication launched.
				Log.d("ON CLICK","retweet");
				
			}
		});

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group has exactly one child, the button row.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		Tweet header = (Tweet) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_group, null);
		}
		
		LinkifiedTextView lblListHeader = (LinkifiedTextView) convertView.findViewById(R.id.lblListHeader);
		lblListHeader.setTypeface(null, Typeface.BOLD);
		// The tweet's HTML is parsed into spans, and the SPANNABLE buffer type keeps those spans
		// in the view.
		lblListHeader.setText(Html.fromHtml(header.getHtmlUrl()), TextView.BufferType.SPANNABLE);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	
	/**
     * Function to authenticate twitter
     * */
    class TwitterAuthenticateTask extends AsyncTask<String, String, RequestToken> {
        @Override
        protected void onPostExecute(RequestToken requestToken) {
        	// onPostExecute runs on the UI thread and opens the token's authentication URL with
        	// ACTION_VIEW.
        	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestToken.getAuthenticationURL()));
        	_context.startActivity(intent);
        }
 
        @Override
        protected RequestToken doInBackground(String... params) {
            // The request token fetch runs on the background thread.
            return TwitterUtil.getInstance().getRequestToken();
        }
    }
    
    
    
    /**
     * Function to reply to a tweet
     * */
    class TwitterReplyTask extends AsyncTask<Integer, Void, twitter4j.Status> {
        
        private String text;
		
        public TwitterReplyTask (String text) {
        	this.text = text;
        	// The constructor creates an unshown dialog so onPreExecute's isShowing check has an
        	// object to call; onPreExecute then shows a new one with the "respondiendo" text.
        	responderDialog = new ProgressDialog(_context);
        }
        
        @Override
        protected void onPreExecute() {
        	if(!responderDialog.isShowing()){
		    	String texto = _context.getResources().getText(R.string.respondiendo).toString();
		    	responderDialog = ProgressDialog.show(_context, "", texto, true);
        	}
        }

        @Override
        protected void onPostExecute(twitter4j.Status status) {
        	if(responderDialog != null && responderDialog.isShowing()){
        		responderDialog.dismiss();
        	}
        	
        	// A null status means updateStatus threw and the exception was caught, so the failure
        	// toast is shown.
        	if(status != null){
        		Toast.makeText(_context, _context.getResources().getText(R.string.responder_correcto).toString(), Toast.LENGTH_SHORT).show();
        	}else{
        		Toast.makeText(_context, _context.getResources().getText(R.string.responder_incorrecto).toString(), Toast.LENGTH_SHORT).show();
        	}
        }

		@Override
		protected twitter4j.Status doInBackground(Integer... params) {
			Twitter twitter = TwitterUtil.getInstance().getTwitter();
			// params[0] is the group position passed to execute.
			long statusId = _listDataHeader.get(params[0]).getStatusId();
			twitter4j.Status status = null;
			try {
				// inReplyToStatusId links the new status to the selected tweet; for example,
				// replying on group 2 uses the status id of _listDataHeader.get(2).
				StatusUpdate reply = new StatusUpdate(text);
				reply.inReplyToStatusId(statusId);
				status = twitter.updateStatus(reply);
			} catch (TwitterException e) {
				// The exception is only printed, leaving status null so onPostExecute reports
				// failure.
				e.printStackTrace();
			}
			
			return status;
		}
    }
    
    /**
     * Function to Retweet
     * */
    class TwitterRetweetTask extends AsyncTask<Integer, String, twitter4j.Status> {
        
        public TwitterRetweetTask () {
        	// Same pattern as the reply task: an unshown dialog here, replaced by a shown one in
        	// onPreExecute.
        	retweetDialog = new ProgressDialog(_context);
        }
        
        @Override
        protected void onPreExecute() {
        	if(!retweetDialog.isShowing()){
		    	String texto = _context.getResources().getText(R.string.retweeteando).toString();
		    	retweetDialog = ProgressDialog.show(_context, "", texto, true);
        	}
        }

        @Override
        protected void onPostExecute(twitter4j.Status status) {
        	if(retweetDialog != null && retweetDialog.isShowing()){
        		retweetDialog.dismiss();
        	}
        	
        	if(status != null){
        		// A returned status counts as success only if it reports isRetweeted; otherwise,
        		// and also on null, the failure toast is shown.
        		if(status.isRetweeted()){
        			Toast.makeText(_context, _context.getResources().getText(R.string.retweet_correcto).toString(), Toast.LENGTH_SHORT).show();
        		}else{
        			Toast.makeText(_context, _context.getResources().getText(R.string.retweet_incorrecto).toString(), Toast.LENGTH_SHORT).show();
        		}
        	}else{
        		Toast.makeText(_context, _context.getResources().getText(R.string.retweet_incorrecto).toString(), Toast.LENGTH_SHORT).show();
        	}
        }

		@Override
		protected twitter4j.Status doInBackground(Integer... params) {
			Twitter twitter = TwitterUtil.getInstance().getTwitter();
			long retweetId = _listDataHeader.get(params[0]).getStatusId();
			
			
			twitter4j.Status status = null;
			try {
				// A TwitterException is caught and printed, so the task returns null and
				// onPostExecute shows the failure toast.
				status = twitter.retweetStatus(retweetId);
			} catch (TwitterException e) {
				e.printStackTrace();
			}
			
			return status;
		}
    }
    
}
