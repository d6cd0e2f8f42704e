package com.modjaz.preschool;

import static com.modjaz.preschool.Screens.row;
import static com.modjaz.preschool.Screens.text;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README), not a test: Robolectric hosts the app and the stub server stands in
 * for the outside servers; the launcher activity starts, and what its main screen lists is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Screens.startStubServer();
        MainActivity main = Screens.startMain();

        int rows = ((RecyclerView) main.findViewById(android.R.id.list)).getAdapter().getItemCount();
        for (int i = 0; i < rows; i++) {
            View row = row(main, i);
            System.out.println(text(row, R.id.txv_category_title) + " - " + text(row, R.id.txv_category_videos_num));
        }
    }
}
