package obtalin.twitter_native;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * The Twitter connection shared by the screen and its tasks. The request token is kept until
 * reset, so the sign-in callback exchanges the same token whose authentication URL was opened.
 */
public class TwitterUtil {

	private static final TwitterUtil instance = new TwitterUtil();

	private TwitterFactory twitterFactory;
	private Twitter twitter;
	private RequestToken requestToken;

	private TwitterUtil() {
		reset();
	}

	public static TwitterUtil getInstance() {
		return instance;
	}

	public Twitter getTwitter() {
		return twitter;
	}

	public void setTwitterFactory(AccessToken accessToken) {
		twitter = twitterFactory.getInstance(accessToken);
	}

	/** Null when no request token can be had. */
	public RequestToken getRequestToken() {
		if (requestToken == null) {
			try {
				requestToken = twitterFactory.getInstance().getOAuthRequestToken(ConstantValues.TWITTER_CALLBACK_URL);
			} catch (TwitterException e) {
				e.printStackTrace();
			}
		}
		return requestToken;
	}

	/** A new connection with the application's keys alone: no user token, no request token. */
	public void reset() {
		ConfigurationBuilder configurationBuilder = new ConfigurationBuilder();
		configurationBuilder.setOAuthConsumerKey(ConstantValues.TWITTER_CONSUMER_KEY);
		configurationBuilder.setOAuthConsumerSecret(ConstantValues.TWITTER_CONSUMER_SECRET);
		twitterFactory = new TwitterFactory(configurationBuilder.build());
		twitter = twitterFactory.getInstance();
		requestToken = null;
	}
}
