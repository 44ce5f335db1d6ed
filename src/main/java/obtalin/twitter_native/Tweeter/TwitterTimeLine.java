/*
 * Gathers one account's tweets and profile data for display: tweets appended in call order, the
 * profile and background bitmaps, name, handle and description. getTweets returns the same list
 * object, so changes made through it affect this timeline. A null background is replaced by a
 * default image.
 */
package obtalin.twitter_native.Tweeter;

import android.graphics.Bitmap;
import android.text.SpannableString;

import obtalin.twitter_native.util.Util;

import java.util.ArrayList;

public class TwitterTimeLine
{

	private ArrayList<Tweet> listaTweets = null;	
	private Bitmap profileImage = null;	
	private Bitmap backgroundImage = null;
	private String name = "";
	private String screenName = "";
	private SpannableString descripcion = null;
	private final String DEFAULT_BACKGROUND = "https://abs.twimg.com/a/1381705457/t1/img/grey_header_web.jpg";

	
	public TwitterTimeLine()
	{
		listaTweets = new ArrayList<Tweet>();
	}
	
	public void addTweet( Tweet tweet )
	{
		this.listaTweets.add(tweet);
	}
	
	public ArrayList<Tweet> getTweets()
	{
		return this.listaTweets;
	}

	public void setProfileImage(Bitmap profileImage)
	{
		this.profileImage = profileImage;
	}
	
	public Bitmap getProfileImage()
	{
		return profileImage;
	}

	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getName()
	{
		return this.name;
	}
	
	public String getScreenName()
	{
		return this.screenName;
	}

	public void setScreenName(String screenName)
	{
		// Prepends @ on every call, so passing "@ana" stores "@@ana"; before any call the field
		// holds an empty string without @.
		this.screenName = "@"+screenName;
	}

	public SpannableString getDescripcion()
	{
		return descripcion;
	}

	public void setDescripcion(SpannableString descripcion)
	{
		this.descripcion = descripcion;
	}

	public Bitmap getBackgroundImage()
	{
		return backgroundImage;
	}

	public void setBackgroundImage(Bitmap backgroundImage)
	{
		if ( backgroundImage == null )
		{
			// The calling thread waits while Util.getBitmapFromURL loads the default header from
			// the fixed address.
			this.backgroundImage = Util.getBitmapFromURL(DEFAULT_BACKGROUND);
			
		}
		else
		{
			this.backgroundImage = backgroundImage;
		}
	}

	
} //endclass
