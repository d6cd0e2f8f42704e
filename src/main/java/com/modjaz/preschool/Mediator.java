package com.modjaz.preschool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.crawler.YouTubeDataCrawler;
import com.db.DBFacade;

/**
 * Mediator opens the app's screens and the YouTube player.
 */
public final class Mediator {

    static final String EXTRA_POSITION = "position";

    private static final String YOUTUBE_WATCH_URL = "https://www.youtube.com/watch?v=%s";

    private Mediator() {
    }

    /**
     * Opens the videos of the category at position (0-based).
     */
    public static void startVideoActivity(Context context, int position) {
        context.startActivity(new Intent(context, VideosActivity.class).putExtra(EXTRA_POSITION, position));
    }

    public static void startUserVideosActivity(Context context) {
        context.startActivity(new Intent(context, UserVideosActivity.class));
    }

    /**
     * Plays videoID in the YouTube player, and adds it to the user's videos.
     */
    public static void startPlayer(Context context, final String videoID, int id) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(YOUTUBE_WATCH_URL, videoID))));

        final Context appContext = context.getApplicationContext();
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                DBFacade.getInstance(appContext).insertUserVideo(
                        YouTubeDataCrawler.getInstance(appContext).crawlerYouTubeVideo(videoID));
            }
        });
    }

    /**
     * Shows the adapter's rows as the activity's content, in a list with the id android.R.id.list.
     */
    static void showList(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setId(android.R.id.list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
    }
}
