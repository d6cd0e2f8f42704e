package com.modjaz.preschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;

import com.stubs.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * What the tests share: the stub server, waiting for the app's background work, the provider's
 * rows, and the screens the app opens.
 */
final class Screens {

    /** The videos that the shipped categories' files list; the stub server holds them all. */
    static final int SHIPPED_VIDEOS = 9;

    private Screens() {
    }

    static void startStubServer() throws IOException {
        StubServer.start();
    }

    /** Waits until the app's AsyncTasks, which run one after another, are done; then runs the main looper. */
    static void finishBackgroundWork() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.execute(done::countDown);
        assertTrue(done.await(30, TimeUnit.SECONDS));
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the provider holds count rows of uri that match selection. */
    static void waitForCount(int count, Uri uri, String selection, String... selectionArgs) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            if (count(uri, selection, selectionArgs) == count) {
                return;
            }
            Thread.sleep(50);
        }
        assertEquals(count, count(uri, selection, selectionArgs));
    }

    static int count(Uri uri, String selection, String... selectionArgs) {
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, selection, selectionArgs, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /** Inserts a row through the provider: columns and values in turn. */
    static Uri insert(Uri uri, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            values.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
        }
        return RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values);
    }

    /** The app's start: the launcher activity, once its categories and their videos are stored. */
    static MainActivity startMain() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        finishBackgroundWork();
        return activity;
    }

    /** The screen that the app started last, as an activity of the given class, started. */
    static <T extends Activity> T startNext(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text that a chooser the app started last sends. */
    static String nextSharedText() {
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The row at position of a screen's list, laid out tall enough to bind every row. */
    static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(android.R.id.list);
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /** The image that a row's SimpleDraweeView was given, as its controller tells. */
    static String image(View row, int id) {
        return ((com.facebook.drawee.view.SimpleDraweeView) row.findViewById(id)).getController().toString();
    }
}
