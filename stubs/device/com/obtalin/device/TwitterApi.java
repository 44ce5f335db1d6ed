/*
 * Stand-in for Twitter's API, a server that can't be had here: an HTTP server on 127.0.0.1
 * speaking the REST 1.1 and OAuth 1.0a calls the app makes (user timeline, show user, verify
 * credentials, update status, retweet, request token, authenticate, access token). It serves the
 * account, its tweets and its images from stubs/twitter.json, keeps the statuses sent to it and
 * marks what is retweeted. start() points twitter4j's own settings (system properties) at it.
 * Signatures are not checked; tokens are: reads take the account's token or one it issued,
 * writes only one it issued.
 */
package com.obtalin.device;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import twitter4j.JSONArray;
import twitter4j.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class TwitterApi {

	private static final Pattern PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

	private final JSONObject data;
	private final HttpServer server;
	private final Set<String> accessTokens = new HashSet<>();
	private final Map<String, String[]> requestTokens = new HashMap<>(); // token -> callback, verifier
	private final Set<Long> retweeted = new HashSet<>();
	private final List<JSONObject> sent = new ArrayList<>();
	private int issued;
	private String base;

	public TwitterApi() throws IOException {
		data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/twitter.json")), StandardCharsets.UTF_8));
		accessTokens.add(data.getString("account_token"));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
	}

	public TwitterApi start() {
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		System.setProperty("twitter4j.restBaseURL", base + "/1.1/");
		System.setProperty("twitter4j.oauth.requestTokenURL", base + "/oauth/request_token");
		System.setProperty("twitter4j.oauth.authorizationURL", base + "/oauth/authorize");
		System.setProperty("twitter4j.oauth.authenticationURL", base + "/oauth/authenticate");
		System.setProperty("twitter4j.oauth.accessTokenURL", base + "/oauth/access_token");
		return this;
	}

	/** The statuses posted to it, in order. */
	public synchronized List<JSONObject> sent() {
		return new ArrayList<>(sent);
	}

	private synchronized void handle(HttpExchange x) throws IOException {
		try {
			String path = x.getRequestURI().getPath();
			Map<String, String> p = params(x.getRequestURI().getRawQuery());
			if ("POST".equals(x.getRequestMethod())) {
				p.putAll(params(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			}
			Map<String, String> oauth = new HashMap<>();
			String auth = x.getRequestHeaders().getFirst("Authorization");
			if (auth != null) {
				Matcher m = PARAM.matcher(auth);
				while (m.find()) {
					oauth.put(m.group(1), URLDecoder.decode(m.group(2), "UTF-8"));
				}
			}
			p.forEach(oauth::putIfAbsent);
			String token = oauth.get("oauth_token");
			if (path.startsWith("/img/")) {
				reply(x, 200, "image/png", png(data.getJSONObject("images").getString(path.split("/")[2])));
			} else if (path.equals("/oauth/request_token")) {
				String rt = "rt" + (++issued);
				requestTokens.put(rt, new String[] { oauth.get("oauth_callback"), "v" + issued });
				text(x, 200, "oauth_token=" + rt + "&oauth_token_secret=s" + rt + "&oauth_callback_confirmed=true");
			} else if (path.equals("/oauth/authenticate")) {
				String[] rt = requestTokens.get(p.get("oauth_token"));
				if (rt == null) {
					text(x, 401, "Invalid request token");
					return;
				}
				x.getResponseHeaders().set("Location", rt[0] + "?oauth_token=" + p.get("oauth_token") + "&oauth_verifier=" + rt[1]);
				reply(x, 302, "text/plain", new byte[0]);
			} else if (path.equals("/oauth/access_token")) {
				String[] rt = requestTokens.remove(token);
				if (rt == null || !rt[1].equals(oauth.get("oauth_verifier"))) {
					text(x, 401, "Invalid request token or verifier");
					return;
				}
				String at = "at" + (++issued);
				accessTokens.add(at);
				JSONObject user = data.getJSONObject("user");
				text(x, 200, "oauth_token=" + at + "&oauth_token_secret=s" + at + "&user_id=" + user.getLong("id")
						+ "&screen_name=" + user.getString("screen_name"));
			} else if (!accessTokens.contains(token)
					|| (path.matches("/1.1/statuses/(update|retweet/\\d+)\\.json") && token.equals(data.getString("account_token")))) {
				json(x, 401, "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token.\"}]}");
			} else if (path.matches("/1\\.1/(statuses/user_timeline|users/show)\\.json")
					&& !data.getJSONObject("user").getString("screen_name").equalsIgnoreCase(p.get("screen_name"))) {
				json(x, 404, "{\"errors\":[{\"code\":50,\"message\":\"User not found.\"}]}");
			} else if (path.equals("/1.1/statuses/user_timeline.json")) {
				JSONArray timeline = new JSONArray();
				JSONArray statuses = data.getJSONArray("statuses");
				for (int i = 0; i < statuses.length(); i++) {
					timeline.put(status(statuses.getJSONObject(i)));
				}
				json(x, 200, timeline.toString());
			} else if (path.equals("/1.1/users/show.json") || path.equals("/1.1/account/verify_credentials.json")) {
				json(x, 200, user().toString());
			} else if (path.equals("/1.1/statuses/update.json")) {
				// Each posted status gets id 4000 plus the number of statuses already sent, and
				// every one gets the same fixed created_at. Twitter gives each status a new id and
				// stamps the time of posting.
				JSONObject status = new JSONObject().put("id", 4000 + sent.size()).put("text", p.get("status"))
						.put("created_at", "Tue Mar 05 09:00:00 +0000 2013").put("urls", new JSONArray())
						.put("mentions", new JSONArray());
				if (p.containsKey("in_reply_to_status_id")) {
					status.put("in_reply_to_status_id", Long.parseLong(p.get("in_reply_to_status_id")));
				}
				sent.add(status);
				json(x, 200, status(status).toString());
			} else if (path.startsWith("/1.1/statuses/retweet/")) {
				long id = Long.parseLong(path.substring("/1.1/statuses/retweet/".length(), path.length() - ".json".length()));
				JSONObject original = find(id);
				if (original == null) {
					json(x, 404, "{\"errors\":[{\"code\":144,\"message\":\"No status found with that ID.\"}]}");
				} else if (!retweeted.add(id)) {
					json(x, 403, "{\"errors\":[{\"code\":327,\"message\":\"You have already retweeted this Tweet.\"}]}");
				} else {
					// A retweet's id is always 5000 plus the original's id, and its created_at is
					// fixed. Twitter issues a new id and records the time of the retweet.
					JSONObject retweet = status(new JSONObject().put("id", 5000 + id).put("text", "RT " + original.getString("text"))
							.put("created_at", "Tue Mar 05 09:00:00 +0000 2013").put("urls", new JSONArray())
							.put("mentions", new JSONArray()));
					retweet.put("retweeted", true).put("retweeted_status", status(original));
					json(x, 200, retweet.toString());
				}
			} else {
				json(x, 404, "{\"errors\":[{\"code\":34,\"message\":\"Sorry, that page does not exist.\"}]}");
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			text(x, 500, String.valueOf(e));
		}
	}

	private JSONObject find(long id) {
		JSONArray statuses = data.getJSONArray("statuses");
		for (int i = 0; i < statuses.length(); i++) {
			if (statuses.getJSONObject(i).getLong("id") == id) {
				return statuses.getJSONObject(i);
			}
		}
		return null;
	}

	private JSONObject user() {
		JSONObject u = data.getJSONObject("user");
		// Only seven user fields are returned, whereas Twitter's user object carries many more,
		// such as follower and status counts.
		return new JSONObject().put("id", u.getLong("id")).put("name", u.getString("name"))
				.put("screen_name", u.getString("screen_name")).put("description", u.getString("description"))
				.put("profile_image_url", base + "/img/" + u.getString("profile_image"))
				.put("profile_banner_url", base + "/img/" + u.getString("profile_banner"))
				.put("created_at", "Fri Jan 04 10:00:00 +0000 2013");
	}

	/** A status in the API's form: its entities carry their places in the text. */
	private JSONObject status(JSONObject s) {
		String text = s.getString("text");
		JSONArray urls = new JSONArray();
		JSONArray in = s.getJSONArray("urls");
		for (int i = 0; i < in.length(); i++) {
			JSONObject u = in.getJSONObject(i);
			urls.put(new JSONObject(u.toString()).put("indices", indices(text, u.getString("url"))));
		}
		JSONArray mentions = new JSONArray();
		in = s.getJSONArray("mentions");
		for (int i = 0; i < in.length(); i++) {
			JSONObject m = in.getJSONObject(i);
			mentions.put(new JSONObject(m.toString()).put("indices", indices(text, "@" + m.getString("screen_name"))));
		}
		JSONObject out = new JSONObject().put("id", s.getLong("id")).put("text", text)
				.put("created_at", s.getString("created_at")).put("user", user())
				.put("retweeted", retweeted.contains(s.getLong("id")))
				.put("entities", new JSONObject().put("urls", urls).put("user_mentions", mentions)
						.put("hashtags", new JSONArray()));
		if (s.has("in_reply_to_status_id")) {
			out.put("in_reply_to_status_id", s.getLong("in_reply_to_status_id"));
		}
		return out;
	}

	private static JSONArray indices(String text, String part) {
		int start = text.indexOf(part);
		// A url or mention missing from the text gets indices starting at -1. Twitter finds its
		// entities in the text itself, so it never sends such indices.
		return new JSONArray().put(start).put(start + part.length());
	}

	private static Map<String, String> params(String query) throws IOException {
		Map<String, String> map = new HashMap<>();
		if (query != null && !query.isEmpty()) {
			for (String pair : query.split("&")) {
				String[] kv = pair.split("=", 2);
				map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		}
		return map;
	}

	private static byte[] png(String colour) throws IOException {
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = image.getGraphics();
		g.setColor(Color.decode(colour));
		g.fillRect(0, 0, 48, 48);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static void json(HttpExchange x, int code, String body) throws IOException {
		reply(x, code, "application/json;charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	private static void text(HttpExchange x, int code, String body) throws IOException {
		reply(x, code, "text/plain;charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	private static void reply(HttpExchange x, int code, String type, byte[] body) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = x.getResponseBody()) {
			out.write(body);
		}
	}
}
