/*
 * Builds plain-text share intents and opens the system chooser, either for the app's own store
 * listing or for a video link. Both methods use the context given at construction to read string
 * resources and to start the chooser.
 */
package com.mirezo;

import android.content.Context;
import android.content.Intent;

import com.modjaz.preschool.R;

public final class Share 
{
	private Context mContext;
	
	/**
	 * The %s is filled with the package name from the context, so the link follows whichever
	 * package runs this code.
	 */
	private final String MARKET_URL = "https://play.google.com/store/apps/details?id=%s";
    private final String YOUTUBE_URL = "https://www.youtube.com/watch?v=%s";
	
	public Share(final Context context)
	{
		this.mContext = context;
	}
	
	public void shareApp()
	{		
		final String shareDetails = String.format(MARKET_URL, mContext.getPackageName());

		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.app_name));
		sendIntent.putExtra(Intent.EXTRA_TEXT, shareDetails);

		final String title = mContext.getString(R.string.app_share_title);
		mContext.startActivity(Intent.createChooser(sendIntent, title));
	}

	/**
	 * ID fills the v parameter of the watch URL, and title becomes the share subject.
	 */
	public void shareVideo(String ID, String title) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(YOUTUBE_URL, ID));
        mContext.startActivity(Intent.createChooser(sendIntent, mContext.getString(R.string.app_share_title)));
    }
}
