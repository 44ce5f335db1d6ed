/*
 * Holds one timeline entry: styled text, a numeric status id, and mention and link strings that
 * start empty rather than null, so reading them before any setter runs is harmless.
 */
package obtalin.twitter_native.Tweeter;

import android.text.SpannableString;

public class Tweet
{

	/**
	 * Stays null until setText is called.
	 */
	private SpannableString text;
	private long statusId;
	private String userMentions = "";
	private String htmlUrl = "";
	
	public SpannableString getText()
	{
		return text;
	}
	public void setText(SpannableString text)
	{
		this.text = text;
	}
	public long getStatusId()
	{
		return statusId;
	}
	public void setStatusId(long statusId)
	{
		this.statusId = statusId;
	}
	public String getUserMentions()
	{
		return userMentions;
	}
	public void setUserMentions(String userMentions)
	{
		this.userMentions = userMentions;
	}
	public String getHtmlUrl()
	{
		return htmlUrl;
	}
	public void setHtmlUrl(String htmlUrl)
	{
		this.htmlUrl = htmlUrl;
	}


}
