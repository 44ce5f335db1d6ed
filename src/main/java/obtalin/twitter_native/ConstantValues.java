package obtalin.twitter_native;

/**
 * Keys and names of the Twitter screen. The account's real keys are not part of the sources:
 * the placeholders below are to be replaced with the application's and the account's keys.
 */
public class ConstantValues {

	public static final String TWITTER_CONSUMER_KEY = "consumer_key_placeholder";
	public static final String TWITTER_CONSUMER_SECRET = "consumer_secret_placeholder";

	// Token of the account whose timeline is shown
	public static final String TWITTER_ACCESS_TOKEN = "access_token_placeholder";
	public static final String TWITTER_ACCESS_TOKEN_SECRET = "access_token_secret_placeholder";
	public static final String TWITTER_SCREEN_NAME = "elenadurmiendo";

	// Link back into TwitterActivity after signing in (see the manifest)
	public static final String TWITTER_CALLBACK_URL = "elenadurmiendo://twitter";
	public static final String URL_PARAMETER_TWITTER_OAUTH_VERIFIER = "oauth_verifier";

	public static final String PREFERENCE_TWITTER_OAUTH_TOKEN = "TWITTER_OAUTH_TOKEN";
	public static final String PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET = "TWITTER_OAUTH_TOKEN_SECRET";
	public static final String PREFERENCE_TWITTER_IS_LOGGED_IN = "TWITTER_IS_LOGGED_IN";
}
