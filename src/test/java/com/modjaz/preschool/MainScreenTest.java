/*
 * Robolectric tests of the main screen and the screens it opens, run against a stub server. Most
 * tests start MainActivity through the Screens helpers and wait for its background work. They then
 * check provider rows, bound list rows, and the intents that row taps and menu items start.
 */
package com.modjaz.preschool;

import static com.modjaz.preschool.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.db.DataContract.Categoris;
import com.db.DataContract.UserVideos;
import com.db.DataContract.Videos;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @BeforeClass
    public static void server() throws Exception {
        startStubServer();
    }

    @Test
    public void startStoresShippedCategoriesAndTheirCrawledVideosOnce() throws Exception {
        MainActivity main = startMain();

        // Three categories ship with the app. Each listed video is crawled from the stub and
        // stored, giving SHIPPED_VIDEOS rows.
        assertEquals(3, count(Categoris.CONTENT_URI, null));
        assertEquals(SHIPPED_VIDEOS, count(Videos.CONTENT_URI, null));
        // One crawled row of category 2 must carry the stub's title and duration, which shows
        // crawled fields reach the table.
        assertEquals(1, count(Videos.CONTENT_URI, Videos.VIDEO_ID + " = ? AND " + Videos.CATEGORY_ID + " = 2 AND "
                + Videos.TITLE + " = ? AND " + Videos.DURATION + " = '62:05'", "storyVideo1", "Bedtime Stories for an Hour"));
        // Row 0 is the user row, titled from a string resource, and the categories follow it.
        String[] titles = {"My videos", "Songs", "Stories", "Numbers"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(row(main, i), R.id.txv_category_title));
        }
        // Row 3 is the third category, and its count is the number of IDs in its asset file.
        assertEquals("Episodes: 3", text(row(main, 3), R.id.txv_category_videos_num));

        // A second start finds the categories table non-empty and each video already in its
        // category, so neither count grows.
        startMain();
        assertEquals(3, count(Categoris.CONTENT_URI, null));
        assertEquals(SHIPPED_VIDEOS, count(Videos.CONTENT_URI, null));
    }

    @Test
    public void userRowShowsDefaultImageThenLastVideoAndCount() throws Exception {
        // The controller is kept so pause and resume can be driven later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        finishBackgroundWork();
        View userRow = row(controller.get(), 0);
        assertEquals("Episodes: 0", text(userRow, R.id.txv_category_videos_num));
        // With no user videos the row shows a count of 0 and the app's default drawable instead of
        // a thumbnail.
        assertTrue(image(userRow, R.id.imv_category_image).contains("res://com.modjaz.preschool/" + R.drawable.app_default_image));

        insert(UserVideos.CONTENT_URI, UserVideos.VIDEO_ID, "songVideo01");
        insert(UserVideos.CONTENT_URI, UserVideos.VIDEO_ID, "numberVid02");
        // Resuming reruns showCategories, picking up two user videos inserted directly. The image
        // follows the last one inserted, in medium size.
        controller.pause().resume();
        userRow = row(controller.get(), 0);
        assertEquals("Episodes: 2", text(userRow, R.id.txv_category_videos_num));
        assertTrue(image(userRow, R.id.imv_category_image).contains("http://img.youtube.com/vi/numberVid02/mqdefault.jpg"));
    }

    @Test
    public void tappingCategoryOpensItsVideos() throws Exception {
        // Row 2 is the second category, whose videos are the crawled ones of category 2 checked in
        // the first test.
        row(startMain(), 2).performClick();

        VideosActivity videos = startNext(VideosActivity.class);
        assertEquals("Bedtime Stories for an Hour", text(row(videos, 0), R.id.txv_youtube_video_title));
        assertEquals("62:05", text(row(videos, 0), R.id.txv_youtube_video_duration));
        assertEquals("Goldilocks and the Three Bears", text(row(videos, 2), R.id.txv_youtube_video_title));
    }

    @Test
    public void tappingUserRowOpensUserVideos() throws Exception {
        insert(UserVideos.CONTENT_URI, UserVideos.VIDEO_ID, "songVideo02", UserVideos.TITLE, "Twinkle");
        row(startMain(), 0).performClick();

        UserVideosActivity userVideos = startNext(UserVideosActivity.class);
        View row = row(userVideos, 0);
        assertEquals("Twinkle", text(row, R.id.txv_youtube_video_title));
        // The user videos table has no favorite column, so readVideos leaves the flag false, and
        // the favorite icon is expected to be gone.
        assertEquals(View.GONE, row.findViewById(R.id.imv_youtube_video_favorite).getVisibility());
    }

    @Test
    public void shareItemSendsTheAppsStoreLink() throws Exception {
        shadowOf(startMain()).clickMenuItem(MainActivity.MENU_SHARE_APP);

        // The shared text is the store page of the app's own package.
        assertEquals("https://play.google.com/store/apps/details?id=com.modjaz.preschool", nextSharedText());
    }

    @Test
    public void appsItemListsTheServersAppsAndOpensTheirStorePage() throws Exception {
        shadowOf(startMain()).clickMenuItem(MainActivity.MENU_APPS);
        AppsActivity apps = startNext(AppsActivity.class);
        // AppsActivity reads the server's list in a background task, so the rows exist only after
        // that work and the main looper have run.
        finishBackgroundWork();

        assertEquals("Preschool Colors", text(row(apps, 0), R.id.txv_row_apps_title));
        View row = row(apps, 1);
        assertEquals("Preschool Letters", text(row, R.id.txv_row_apps_title));
        assertTrue(image(row, R.id.imv_row_apps_image).contains("http://127.0.0.1/android/letters.png"));
        row.performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Tapping a row opens a market URI built from that row's package name.
        assertEquals("market://details?id=com.modjaz.letters", store.getDataString());
    }
}
