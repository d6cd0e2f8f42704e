/*
 * Builds thumbnail addresses for a YouTube video ID. It fills the ID and a size name ("default" or
 * "mqdefault") into one format string, through one lazily created shared instance.
 */
package com.crawler;

import android.net.Uri;

/**
 * Design Pattern : Singleton.
 * YouTubeAPI gives the addresses of a YouTube video's thumbnails.
 */
public final class YouTubeAPI {

    private static YouTubeAPI mInstance;

    private final String YOUTUBE_THUMBNAIL_URL = "http://img.youtube.com/vi/%s/%s.jpg";

    private YouTubeAPI() {
    }

    /**
     * Being synchronized stops two threads that call it first at the same time from each creating
     * an instance.
     */
    public static synchronized YouTubeAPI getInstance() {
        if (mInstance == null) {
            mInstance = new YouTubeAPI();
        }

        return mInstance;
    }

    public Uri getVideoDefaultImage(String videoID) {
        return Uri.parse(String.format(YOUTUBE_THUMBNAIL_URL, videoID, "default"));
    }

    public Uri getVideoMediumImage(String videoID) {
        return Uri.parse(String.format(YOUTUBE_THUMBNAIL_URL, videoID, "mqdefault"));
    }
}
