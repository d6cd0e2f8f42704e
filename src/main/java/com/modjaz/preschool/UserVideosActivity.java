package com.modjaz.preschool;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.adapter.UserVideosAdapter;
import com.db.DBFacade;
import com.db.DataContract.UserVideos;
import com.model.YouTubeVideoItem;

import java.util.ArrayList;

/**
 * The user's videos; a long press on one starts an action mode that deletes it.
 */
public class UserVideosActivity extends AppCompatActivity {

    private ArrayList<YouTubeVideoItem> mVideosList;
    private UserVideosAdapter           mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mVideosList = VideosActivity.readVideos(getContentResolver().query(
                UserVideos.CONTENT_URI, UserVideos.PROJECTION_ALL, null, null, null));
        mAdapter = new UserVideosAdapter(this, mVideosList);
        Mediator.showList(this, mAdapter);
    }

    /**
     * Starts the action mode of the row at position, showing the row as selected while it is on:
     * its Delete removes the video of row ID id from the database and the list.
     */
    public void activeActionMode(final int position, final int id, final View row) {
        row.setSelected(true);

        startSupportActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                menu.add(R.string.delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                if (DBFacade.getInstance(UserVideosActivity.this).deleteUserVideo(id)) {
                    mVideosList.remove(position);
                    mAdapter.notifyItemRemoved(position);
                }
                mode.finish();
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                row.setSelected(false);
            }
        });
    }
}
