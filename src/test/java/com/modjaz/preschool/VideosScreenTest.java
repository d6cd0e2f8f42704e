/*
 * Robolectric tests that open the category, user-videos and main screens, tap their rows and
 * buttons, and check the results both in the content provider and in the rows on screen. Each test
 * puts its own data in with insert and builds its activities itself. The stub server is started
 * once for the class, before any test runs. Where a tap starts work that finishes later, the test
 * waits or idles before asserting.
 */
package com.modjaz.preschool;

import static com.modjaz.preschool.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.adapter.YouTubeVideosAdsAdapter;
import com.db.DataContract.UserVideos;
import com.db.DataContract.Videos;
import com.google.android.gms.ads.AdView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideosScreenTest {

    @BeforeClass
    public static void server() throws Exception {
        startStubServer();
    }

    /** The videos screen of the first category, as tapping its row opens it. */
    private static VideosActivity startFirstCategory() {
        // Position 0 is taken to be the category that the tests store their videos under with
        // CATEGORY_ID 1.
        Intent intent = new Intent().putExtra(Mediator.EXTRA_POSITION, 0);
        // setup() runs the activity through create, start and resume, so the list has rows before
        // a test reads them.
        return Robolectric.buildActivity(VideosActivity.class, intent).setup().get();
    }

    @Test
    public void tappingVideoPlaysItsWatchUrlAndAddsItToTheUsersVideos() throws Exception {
        // The controller is kept so main can be paused while the videos screen is open, then
        // resumed to see its rows refresh.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The category rows must be loaded before row 1 can be clicked.
        finishBackgroundWork();
        row(main.get(), 1).performClick();
        main.pause();

        // Row 1 is the category's second video, which the asserts expect to be songVideo02.
        row(startNext(VideosActivity.class), 1).performClick();
        Intent play = nextStarted();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://www.youtube.com/watch?v=songVideo02", play.getDataString());

        // The user's-videos row is stored after the play intent goes out, so the count waits for
        // that work.
        finishBackgroundWork();
        // '03:20' is minutes:seconds, that is 200 seconds, in the format the crawler test checks.
        assertEquals(1, count(UserVideos.CONTENT_URI, UserVideos.VIDEO_ID + " = 'songVideo02' AND "
                + UserVideos.TITLE + " = 'Twinkle Twinkle Little Star' AND " + UserVideos.DURATION + " = '03:20'"));
        // Resuming main lets row 0, the user's videos, show the episode count and thumbnail of the
        // new entry.
        main.resume();
        View userRow = row(main.get(), 0);
        assertEquals("Episodes: 1", text(userRow, R.id.txv_category_videos_num));
        assertTrue(image(userRow, R.id.imv_category_image).contains("http://img.youtube.com/vi/songVideo02/mqdefault.jpg"));
    }

    @Test
    public void starStoresAFavoriteThatTheSnackbarUndoes() throws Exception {
        // Row 0 of the first category is this single video.
        insert(Videos.CONTENT_URI, Videos.VIDEO_ID, "songVideo01", Videos.CATEGORY_ID, 1);
        VideosActivity videos = startFirstCategory();
        String favorite = Videos.IS_FAVORITE + " = 1";

        row(videos, 0).findViewById(R.id.imv_youtube_video_favorite).performClick();
        // Waits for the count rather than reading it once, since the favorite may be written after
        // the click returns.
        waitForCount(1, Videos.CONTENT_URI, favorite);
        assertEquals(R.drawable.ic_star_on, star(row(videos, 0)));

        // The Snackbar's action button is found by the design library's id and clicked to undo the
        // favorite.
        videos.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action).performClick();
        waitForCount(0, Videos.CONTENT_URI, favorite);
        assertEquals(R.drawable.ic_star_off, star(row(videos, 0)));
    }

    /** The drawable that a row's favorite star shows. */
    private static int star(View row) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so it can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(R.id.imv_youtube_video_favorite)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void shareButtonSendsTheWatchLink() {
        insert(Videos.CONTENT_URI, Videos.VIDEO_ID, "numberVid01", Videos.CATEGORY_ID, 1);

        row(startFirstCategory(), 0).findViewById(R.id.imv_youtube_video_share).performClick();
        assertEquals("https://www.youtube.com/watch?v=numberVid01", nextSharedText());
    }

    @Test
    public void longPressThenDeleteRemovesTheUsersVideo() {
        // Two entries are inserted, so after songVideo01 is deleted exactly one row, "Second",
        // should remain.
        insert(UserVideos.CONTENT_URI, UserVideos.VIDEO_ID, "songVideo01", UserVideos.TITLE, "First");
        insert(UserVideos.CONTENT_URI, UserVideos.VIDEO_ID, "songVideo02", UserVideos.TITLE, "Second");
        UserVideosActivity userVideos = Robolectric.buildActivity(UserVideosActivity.class).setup().get();

        View row = row(userVideos, 0);
        row.performLongClick();
        // Idling lets the long press start its selection mode before the Delete action is searched
        // for.
        idle();
        assertTrue(row.isSelected());
        ArrayList<View> delete = new ArrayList<>();
        // The Delete action is found by its visible text anywhere in the window, and the first
        // match is clicked.
        userVideos.getWindow().getDecorView().findViewsWithText(delete, "Delete", View.FIND_VIEWS_WITH_TEXT);
        delete.get(0).performClick();

        assertFalse(row.isSelected());
        assertEquals(1, count(UserVideos.CONTENT_URI, null));
        assertEquals(0, count(UserVideos.CONTENT_URI, UserVideos.VIDEO_ID + " = 'songVideo01'"));
        // Checks the adapter as well as the provider, so the list itself has dropped the row.
        assertEquals(1, ((RecyclerView) userVideos.findViewById(android.R.id.list)).getAdapter().getItemCount());
        assertEquals("Second", text(row(userVideos, 0), R.id.txv_youtube_video_title));
    }

    @Test
    public void adRowsStandAfterEvery49VideosAndEveryVideoShowsOnceInOrder() {
        // stored carries over, so the second pass adds videos 10 to 119 to the first ten.
        int stored = 0;
        for (int videoCount : new int[]{10, 120}) {
            for (; stored < videoCount; stored++) {
                insert(Videos.CONTENT_URI, Videos.VIDEO_ID, "v" + stored, Videos.TITLE, "Video " + stored, Videos.CATEGORY_ID, 1);
            }
            // A fresh activity each pass makes the adapter read every video stored so far.
            RecyclerView list = startFirstCategory().findViewById(android.R.id.list);
            YouTubeVideosAdsAdapter adapter = (YouTubeVideosAdsAdapter) list.getAdapter();

            int video = 0;
            List<Integer> ads = new ArrayList<>();
            for (int position = 0; position < adapter.getItemCount(); position++) {
                // Binding each position directly, without scrolling, checks every item, including
                // those off screen.
                YouTubeVideosAdsAdapter.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
                adapter.bindViewHolder(holder, position);
                if (holder.itemView instanceof AdView) {
                    ads.add(position);
                } else {
                    assertEquals("Video " + video++, holder.txv_youtube_video_title.getText().toString());
                }
            }
            assertEquals(videoCount, video);
            // With 120 videos, positions 0–48 hold videos 0–48, 49 is an ad, 50–98 hold videos
            // 49–97, 99 is an ad, and 100–121 hold the rest: 122 items. With 10 videos there is no
            // ad.
            assertEquals(videoCount == 10 ? Arrays.asList() : Arrays.asList(49, 99), ads);
        }
    }
}
