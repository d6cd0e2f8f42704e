/*
 * Fetches one video's metadata over HTTP by its id, parses the XML reply with DOM, and builds a
 * YouTubeVideoItem holding the id, the title and a minutes:seconds duration. getInstance hands out
 * one shared instance, and crawls on it run one at a time because the crawl method is
 * synchronized. A failure returns null instead of throwing, whether it comes from the network, the
 * parser, a missing element or a non-numeric duration.
 */
package com.crawler;

import android.content.Context;

import com.model.YouTubeVideoItem;

import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * YouTubeDataCrawler class responsible for Crawl/Fetch data for YouTube Videos.
 *
 */
public final class YouTubeDataCrawler {
	
	public final static String API_KEY = "";
	
	private static YouTubeDataCrawler mInstance;
	
	private Context mContext;
	
	private final String YOUTUBE_API_DATA_URL = "http://gdata.youtube.com/feeds/api/videos/%s?v=2";
	
	private YouTubeDataCrawler(Context context) {
		mContext = context;
	}
	
	/**
	 * Only the first caller's context is kept; later calls return the existing instance and ignore
	 * their argument.
	 */
	public static synchronized YouTubeDataCrawler getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new YouTubeDataCrawler(context);
		}
		
		return mInstance;
	}
	
	/**
	 * Blocks on the network and returns null for a null or empty id or on any exception. Android
	 * rejects network calls made on the main thread, and here that also ends as null.
	 */
	public synchronized YouTubeVideoItem crawlerYouTubeVideo(String youTubeVideoID) {
		try {
			if (youTubeVideoID == null || youTubeVideoID.isEmpty()) {
				return null;
			}
		      
			// The id goes into the URL template as given, without encoding.
			String urlString = String.format(YOUTUBE_API_DATA_URL, youTubeVideoID);
		       
		    HttpClient httpClient           = new DefaultHttpClient();
		    HttpGet    request              = new HttpGet(urlString);
		    HttpResponse response           = httpClient.execute(request);
		    HttpEntity entity = response.getEntity();
		
		    DocumentBuilderFactory factory  = DocumentBuilderFactory.newInstance();
		    DocumentBuilder builder = factory.newDocumentBuilder();
		    Document document = builder.parse(entity.getContent());
		
		    // Merges adjacent text nodes before the elements are read.
		    document.getDocumentElement().normalize();
		
		    // The thumbnail is read but not stored; a missing one makes the crawl fail.
		    NodeList nodeList = document.getElementsByTagName("media:thumbnail");
		    Node node = nodeList.item(0);
		    node.getAttributes().getNamedItem("url").getNodeValue();
		    
		    nodeList = document.getElementsByTagName("title");
		    String title = nodeList.item(0).getTextContent();
		    
		    nodeList = document.getElementsByTagName("yt:duration");
		    String strDuration = nodeList.item(0).getAttributes().getNamedItem("seconds").getNodeValue();
		    
		    // Example: 125 seconds gives 2 minutes and 125 - 120 = 5 seconds, formatted as 02:05.
		    // Minutes are not capped at 59, so 3725 seconds gives 62:05.
		    int duration = Integer.parseInt(strDuration);
		    long minutes   = TimeUnit.SECONDS.toMinutes(duration);
		    long seconds = TimeUnit.SECONDS.toSeconds(duration) - (60 * minutes);
		
		    String videoDuration = String.format("%02d:%02d", minutes, seconds);
		
		    YouTubeVideoItem videoItem  = new YouTubeVideoItem();
		    videoItem.mVideoID = youTubeVideoID;
		    videoItem.mTitle        = title;
		    videoItem.mDuration = videoDuration;
		    
		    return videoItem;
		} catch (Exception e) {}
	
		return null;
	}
}
