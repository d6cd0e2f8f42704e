/*
 * Checks that YouTubeDataCrawler turns a video ID into an item with its ID, title and
 * minutes:seconds duration. The expected titles and durations are those the stub server, started
 * before the tests, gives for each ID. An empty ID, a null ID or an ID with no stored video yields
 * null.
 */
package com.modjaz.preschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.crawler.YouTubeDataCrawler;
import com.model.YouTubeVideoItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YouTubeDataCrawlerTest {

    @BeforeClass
    public static void server() throws Exception {
        Screens.startStubServer();
    }

    private static YouTubeVideoItem crawl(String videoID) {
        // Every call goes through the instance that getInstance returns for the Robolectric
        // application.
        return YouTubeDataCrawler.getInstance(RuntimeEnvironment.getApplication()).crawlerYouTubeVideo(videoID);
    }

    @Test
    public void crawlsTitleAndMinutesSecondsDuration() {
        YouTubeVideoItem song = crawl("songVideo01");
        assertEquals("songVideo01", song.mVideoID);
        assertEquals("The Alphabet Song", song.mTitle);
        // "02:05" is 125 seconds as minutes and seconds.
        assertEquals("02:05", song.mDuration);

        YouTubeVideoItem story = crawl("storyVideo1");
        assertEquals("Bedtime Stories for an Hour", story.mTitle);
        // "62:05" shows that durations over an hour stay in minutes and are not split into hours.
        assertEquals("62:05", story.mDuration);
    }

    @Test
    public void nullForAnEmptyIdOrAFailedFetch() {
        assertNull(crawl(""));
        assertNull(crawl(null));
        assertNull(crawl("unknownVid1"));
    }
}
