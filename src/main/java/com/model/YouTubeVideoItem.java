package com.model;

/**
 * A YouTube video: a row of the videos or user videos table, or a crawled video.
 */
public class YouTubeVideoItem {

    public int      mID;
    public String   mVideoID;
    public String   mTitle;
    public String   mDuration;
    public boolean  mIsWatched;
    public boolean  mIsFavorite;

}
