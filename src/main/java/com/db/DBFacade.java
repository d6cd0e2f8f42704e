package com.db;

import android.content.AsyncQueryHandler;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.db.DataContract.UserVideos;
import com.db.DataContract.Videos;
import com.model.YouTubeVideoItem;

/**
 * Design Pattern : Singleton.
 * DBFacade is responsible of interacty with DataBase. 
 *
 */
public final class DBFacade {

    private static DBFacade mInstance;

    private Context mContext;

    /**
     * Make Constructor private.
     * @param context
     */
    private DBFacade(Context context) {
        mContext = context;
    }

    /**
     * Get Singleton instance of DBFacade.
     *
     * @param context
     * @return
     */
    public static DBFacade getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DBFacade(context.getApplicationContext());
        }

        return mInstance;
    }
    
    /**
     * Insert {@link YouTubeVideoItem} into database.
     * @param videoItem
     * @param categoryID
     * @return row ID
     */
    public long insertVideo(YouTubeVideoItem videoItem, int categoryID) {
    	if (videoItem == null)
			return -1;
    	
    	ContentValues values = new ContentValues();
    	
    	values.put(Videos.CATEGORY_ID, categoryID);
    	values.put(Videos.VIDEO_ID, videoItem.mVideoID);
    	values.put(Videos.TITLE, videoItem.mTitle);
    	values.put(Videos.DURATION, videoItem.mDuration);
    	
    	Uri uri = mContext.getContentResolver().insert(Videos.CONTENT_URI, values);
    	
    	return ContentUris.parseId(uri);
    }
    
    /**
     * Check if videoID exists by category ID.
     * @param videoID
     * @param categoryID
     * @return
     */
    public boolean isVideoIDExistsInByCategory(String videoID, int categoryID) {
    	String sel = Videos.CATEGORY_ID + " = ? AND " + Videos.VIDEO_ID + " = ? ";
        String[] selArgs = new String[]{String.valueOf(categoryID), videoID};

    	Cursor cursor = mContext.getContentResolver().query(Videos.CONTENT_URI, new String[] {Videos._ID}, sel, selArgs, null);
    	
    	boolean exists = false;
    	
    	if (cursor.moveToFirst()) {
    		exists = true;
    	}
    	
    	cursor.close();
    	
    	return exists;
    }
    
    /**
     * Set Video FavoriteStatus to TRUE or False
     * @param rowID
     * @param isFavorite
     */
    public void setVideoFavoriteStatus(int rowID, boolean isFavorite) {
    	AsyncQueryHandler asyncHandler = new AsyncQueryHandler(mContext.getContentResolver()) {};
    	ContentValues values = new ContentValues();
        values.put(Videos.IS_FAVORITE, isFavorite);
        asyncHandler.startUpdate(0, null, Videos.CONTENT_URI, values, Videos._ID + " = ?", new String[]{String.valueOf(rowID)});
    }
    
    /**
     * Set Video WatchedStatus to TRUE or False
     * @param rowID
     * @param isWatched
     */
    public void setVideoWatchedStatus(int rowID, boolean isWatched) {
    	AsyncQueryHandler asyncHandler = new AsyncQueryHandler(mContext.getContentResolver()) {};
    	ContentValues values = new ContentValues();
        values.put(Videos.IS_WATCHED, isWatched);
        asyncHandler.startUpdate(0, null, Videos.CONTENT_URI, values, Videos._ID + " = ?", new String[]{String.valueOf(rowID)});
    }
    
    /**
     * Insert {@link YouTubeVideoItem} into database.
     * @param userVid
     * @return row ID
     */
    public long insertUserVideo(YouTubeVideoItem userVid) {
    	if (userVid == null)
			return -1;
    	
    	ContentValues values = new ContentValues();
    	
    	values.put(UserVideos.VIDEO_ID, userVid.mVideoID);
    	values.put(UserVideos.TITLE, userVid.mTitle);
    	values.put(UserVideos.DURATION, userVid.mDuration);
    	
    	Uri uri = mContext.getContentResolver().insert(UserVideos.CONTENT_URI, values);
    	
    	return ContentUris.parseId(uri);
    }
    
    /**
     * Delete UserVideo by row ID
     * @param rowID
     * @return deleted or not
     */
    public boolean deleteUserVideo(int rowID) {
    	int count = mContext.getContentResolver().delete(DataContract.UserVideos.CONTENT_URI, UserVideos._ID + " = ? ", new String[]{String.valueOf(rowID)});
    	
    	if (count > 0) {
    		return true;
    	} else {
    		return false;
    	}
    }
    
    /**
     * Get Last UserVideo ID & Count.
     * @return last video ID & count
     */
    public Object[] getUserLastVideoID() {
    	String[] cols = new String[] { DataContract.UserVideos.VIDEO_ID };
    	Cursor cursor = mContext.getContentResolver().query(UserVideos.CONTENT_URI, cols, null, null, null);
    	
    	Object[] result = null;
    	
    	if (cursor.moveToLast()) {
    		String lastVidID = cursor.getString(cursor.getColumnIndex(DataContract.UserVideos.VIDEO_ID));
    		int count = cursor.getCount();
    		cursor.close();
    		result = new Object[]{lastVidID, count};
    	} else {
    		cursor.close();
    	}
    	
    	return result;
    }
    
}
