/*
 * Tests the data provider through ContentResolver. For each of the three tables it checks change
 * notifications, the MIME types of list and row URIs, and that update, delete and query honour
 * both a row ID in the URI and a selection. A second test checks how unknown URIs and an insert
 * into a row URI are handled.
 */
package com.modjaz.preschool;

import static com.modjaz.preschool.Screens.count;
import static com.modjaz.preschool.Screens.insert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.net.Uri;

import com.db.DataContract;
import com.db.DataContract.Categoris;
import com.db.DataContract.UserVideos;
import com.db.DataContract.Videos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataContentProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void listAndRowUrisOfEachTable() {
        // The arrays lists, types and rows are parallel: index t picks one table's list URI, its
        // two MIME types and a minimal row for it.
        Uri[] lists = {Categoris.CONTENT_URI, Videos.CONTENT_URI, UserVideos.CONTENT_URI};
        String[][] types = {{Categoris.CONTENT_TYPE, Categoris.CONTENT_ITEM_TYPE},
                {Videos.CONTENT_TYPE, Videos.CONTENT_ITEM_TYPE}, {UserVideos.CONTENT_TYPE, UserVideos.CONTENT_ITEM_TYPE}};
        Object[][] rows = {{Categoris.TITLE, "A", Categoris.FILE_NAME, "a.txt", Categoris.VIDEOS_NUM, 1, Categoris.IMAGE_RES, 1},
                {Videos.VIDEO_ID, "a", Videos.CATEGORY_ID, 1, Videos.TITLE, "A"}, {UserVideos.VIDEO_ID, "a", UserVideos.TITLE, "A"}};
        // The three tables name their title column alike.
        ContentValues newTitle = new ContentValues();
        newTitle.put(Videos.TITLE, "B");

        for (int t = 0; t < lists.length; t++) {
            // A one-element array lets the anonymous observer increment a count the test can read,
            // since captured locals must be effectively final.
            int[] changes = {0};
            resolver.registerContentObserver(lists[t], true, new ContentObserver(null) {
                @Override
                public void onChange(boolean selfChange) {
                    changes[0]++;
                }
            });
            Uri first = insert(lists[t], rows[t]);
            Uri second = insert(lists[t], rows[t]);
            // Each insert notifies the list URI's observer once, so two inserts give exactly 2.
            assertEquals(2, changes[0]);
            assertEquals(types[t][0], resolver.getType(lists[t]));
            assertEquals(types[t][1], resolver.getType(second));
            assertEquals(2, count(lists[t], null));
            // A row URI narrows a query to its own row, so it counts 1 while the list URI counts
            // both.
            assertEquals(1, count(second, null));

            assertEquals(1, resolver.update(second, newTitle, null, null));
            assertEquals(1, count(lists[t], Videos.TITLE + " = ?", "B"));
            // A row URI combined with a selection only matches when both hold. The second row's
            // title is already B, so "title = A" matches nothing.
            assertEquals(0, resolver.update(second, newTitle, Videos.TITLE + " = ?", new String[]{"A"}));
            // The list URI with no selection updates both rows, so only the first row still had a
            // different title.
            assertEquals(2, resolver.update(lists[t], newTitle, null, null));

            // Deleting the first row by its URI leaves the second row, titled B. The selection
            // delete then removes it, leaving the table empty.
            assertEquals(1, resolver.delete(first, null, null));
            assertEquals(0, count(first, null));
            assertEquals(1, resolver.delete(lists[t], Videos.TITLE + " = ?", new String[]{"B"}));
            assertEquals(0, count(lists[t], null));
        }
    }

    @Test
    public void unknownUriIsRefused() {
        Uri unknown = Uri.withAppendedPath(DataContract.CONTENT_URI, "unknown");

        // query and insert on an unknown path throw, as does insert into a row URI. getType,
        // called on the provider itself, throws too. update and delete on an unknown path return 0
        // instead.
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(unknown, new ContentValues()));
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(Uri.withAppendedPath(Videos.CONTENT_URI, "1"), new ContentValues()));
        assertThrows(IllegalArgumentException.class,
                () -> resolver.acquireContentProviderClient(DataContract.AUTHORITY).getLocalContentProvider().getType(unknown));
        assertEquals(0, resolver.update(unknown, new ContentValues(), null, null));
        assertEquals(0, resolver.delete(unknown, null, null));
    }
}
