/*
 * Main screen that lists a user-videos row, then the stored categories. On creation a background
 * task first fills the categories table from resource arrays if the table is empty. It then asks
 * the main thread to show the categories, then crawls each category's asset file of video IDs and
 * stores the videos that category does not yet hold. showCategories rebuilds the shared list from
 * the database, both from that progress update and on every resume, so the counts are current
 * after returning from other screens. The options menu opens sharing or the apps screen.
 */
package com.modjaz.preschool;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.adapter.CategoryAdapter;
import com.crawler.YouTubeDataCrawler;
import com.db.DBFacade;
import com.db.DataContract.Categoris;
import com.mirezo.Share;
import com.model.CategoryItem;
import com.model.UserCategoryItem;
import com.model.YouTubeVideoItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The main screen: the user's videos and every category.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * These menu IDs are package-private, so tests can click the items by these IDs.
     */
    static final int MENU_SHARE_APP = 1;
    static final int MENU_APPS      = 2;

    private final ArrayList<CategoryItem> mListCategories = new ArrayList<>();
    private CategoryAdapter               mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAdapter = new CategoryAdapter(this, mListCategories);
        Mediator.showList(this, mAdapter);

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    storeCategories();
                    // Categories are shown as soon as they are stored, before the slower crawl,
                    // because onProgressUpdate runs on the main thread. An IOException in
                    // storeCategories skips both the progress update and the crawl.
                    publishProgress();
                    storeVideos();
                } catch (IOException e) {
                    Log.e("MainActivity", "categories not loaded", e);
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(Void... values) {
                showCategories();
            }
        }.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so at first start this shows whatever is already stored
        // before the task finishes, which may be only the user row.
        showCategories();
    }

    /**
     * Lists the user's videos row, then every stored category.
     */
    private void showCategories() {
        // Clearing first keeps repeated calls, one per resume plus the progress update, from
        // duplicating rows.
        mListCategories.clear();

        UserCategoryItem userCategory = new UserCategoryItem();
        userCategory.mTitle = getString(R.string.user_videos);
        // When this returns null, the row keeps a null last video ID and a count of 0. Otherwise
        // element 0 is taken as the last video ID and element 1 as the count.
        Object[] lastVideo = DBFacade.getInstance(this).getUserLastVideoID();
        if (lastVideo != null) {
            userCategory.mLastVideoID = (String) lastVideo[0];
            userCategory.mVideosNum = (Integer) lastVideo[1];
        }
        mListCategories.add(userCategory);

        Cursor cursor = getContentResolver().query(Categoris.CONTENT_URI, Categoris.PROJECTION_ALL, null, null, null);
        while (cursor.moveToNext()) {
            CategoryItem category = new CategoryItem();
            category.mID = cursor.getInt(cursor.getColumnIndexOrThrow(Categoris._ID));
            category.mTitle = cursor.getString(cursor.getColumnIndexOrThrow(Categoris.TITLE));
            category.mImageRes = cursor.getInt(cursor.getColumnIndexOrThrow(Categoris.IMAGE_RES));
            category.mVideosNum = cursor.getInt(cursor.getColumnIndexOrThrow(Categoris.VIDEOS_NUM));
            mListCategories.add(category);
        }
        cursor.close();

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the categories that ship with the app, when none is stored. Runs off the main thread.
     */
    private void storeCategories() throws IOException {
        ContentResolver resolver = getContentResolver();

        Cursor cursor = resolver.query(Categoris.CONTENT_URI, new String[]{Categoris._ID}, null, null, null);
        // Even one stored row counts as stored. Seeding therefore only happens into an empty
        // table, and later starts do not duplicate categories.
        boolean stored = cursor.getCount() > 0;
        cursor.close();

        if (!stored) {
            String[] titles = getResources().getStringArray(R.array.category_titles);
            String[] files = getResources().getStringArray(R.array.category_files);
            TypedArray images = getResources().obtainTypedArray(R.array.category_images);
            // The three resource arrays are matched by index, so files and images need at least as
            // many entries as titles. VIDEOS_NUM is the number of IDs in the asset file, for
            // example 3 for a file with three non-blank lines, even before any of them is crawled.
            for (int i = 0; i < titles.length; i++) {
                ContentValues values = new ContentValues();
                values.put(Categoris.TITLE, titles[i]);
                values.put(Categoris.FILE_NAME, files[i]);
                values.put(Categoris.VIDEOS_NUM, readVideoIDs(files[i]).size());
                values.put(Categoris.IMAGE_RES, images.getResourceId(i, 0));
                resolver.insert(Categoris.CONTENT_URI, values);
            }
            images.recycle();
        }
    }

    /**
     * Crawls and stores every video of the categories' files that its category does not hold yet.
     * Runs off the main thread.
     */
    private void storeVideos() throws IOException {
        DBFacade dbFacade = DBFacade.getInstance(this);
        YouTubeDataCrawler crawler = YouTubeDataCrawler.getInstance(this);
        Cursor cursor = getContentResolver().query(Categoris.CONTENT_URI, new String[]{Categoris._ID, Categoris.FILE_NAME}, null, null, null);
        while (cursor.moveToNext()) {
            // Columns are read by their position in the projection above: 0 is _ID and 1 is
            // FILE_NAME.
            int categoryID = cursor.getInt(0);
            for (String videoID : readVideoIDs(cursor.getString(1))) {
                // The check is per category, so one video ID can be stored under several
                // categories. A restart also skips videos already stored. A null crawl result is
                // not stored, so that video is tried again on the next start.
                if (!dbFacade.isVideoIDExistsInByCategory(videoID, categoryID)) {
                    YouTubeVideoItem item = crawler.crawlerYouTubeVideo(videoID);
                    if (item != null) {
                        dbFacade.insertVideo(item, categoryID);
                    }
                }
            }
        }
        cursor.close();
    }

    /**
     * The YouTube video IDs that a category's file in the assets lists, one a line.
     */
    private ArrayList<String> readVideoIDs(String fileName) throws IOException {
        ArrayList<String> videoIDs = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(fileName)));
        String line;
        while ((line = reader.readLine()) != null) {
            // Blank and whitespace-only lines are skipped, and IDs are trimmed, so a line "  abc
            // " yields "abc". Duplicate lines are kept.
            if (!line.trim().isEmpty()) {
                videoIDs.add(line.trim());
            }
        }
        reader.close();
        return videoIDs;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SHARE_APP, Menu.NONE, R.string.share);
        menu.add(Menu.NONE, MENU_APPS, Menu.NONE, R.string.more_apps);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SHARE_APP) {
            new Share(this).shareApp();
            return true;
        }
        if (item.getItemId() == MENU_APPS) {
            startActivity(new Intent(this, AppsActivity.class));
            return true;
        }
        // Items other than the two added in onCreateOptionsMenu fall through to the default
        // handling.
        return super.onOptionsItemSelected(item);
    }
}
