package com.modjaz.preschool;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.adapter.YouTubeVideosAdsAdapter;
import com.db.DataContract.Videos;
import com.model.YouTubeVideoItem;

import java.util.ArrayList;

/**
 * The videos of one category, with ad rows.
 */
public class VideosActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The category's _ID is one more than the position that CategoryAdapter sends.
        int categoryID = getIntent().getIntExtra(Mediator.EXTRA_POSITION, 0) + 1;

        Cursor cursor = getContentResolver().query(Videos.CONTENT_URI, Videos.PROJECTION_ALL,
                Videos.CATEGORY_ID + " = ?", new String[]{String.valueOf(categoryID)}, null);

        Mediator.showList(this, new YouTubeVideosAdsAdapter(this, readVideos(cursor)));
    }

    /**
     * Reads and closes a cursor of the videos or the user videos table (which has no favorite flag).
     */
    static ArrayList<YouTubeVideoItem> readVideos(Cursor cursor) {
        ArrayList<YouTubeVideoItem> videos = new ArrayList<>();
        int favorite = cursor.getColumnIndex(Videos.IS_FAVORITE);

        while (cursor.moveToNext()) {
            YouTubeVideoItem item = new YouTubeVideoItem();
            item.mID = cursor.getInt(cursor.getColumnIndexOrThrow(Videos._ID));
            item.mVideoID = cursor.getString(cursor.getColumnIndexOrThrow(Videos.VIDEO_ID));
            item.mTitle = cursor.getString(cursor.getColumnIndexOrThrow(Videos.TITLE));
            item.mDuration = cursor.getString(cursor.getColumnIndexOrThrow(Videos.DURATION));
            item.mIsWatched = cursor.getInt(cursor.getColumnIndexOrThrow(Videos.IS_WATCHED)) != 0;
            item.mIsFavorite = favorite >= 0 && cursor.getInt(favorite) != 0;
            videos.add(item);
        }
        cursor.close();

        return videos;
    }
}
