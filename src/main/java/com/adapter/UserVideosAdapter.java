/*
 * Reuses the video list adapter for the user's own videos, hiding the favorite star on every row
 * and turning a long press into a call on the owning UserVideosActivity. Binding and normal taps
 * are inherited unchanged from YouTubeVideosAdapter.
 */
package com.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.model.YouTubeVideoItem;
import com.modjaz.preschool.R;
import com.modjaz.preschool.UserVideosActivity;

import java.util.ArrayList;

/**
 * Adapter to manage Youtube videos list.
 */
public class UserVideosAdapter extends YouTubeVideosAdapter {

    /**
     * Static because the static nested ViewHolder has no link to an adapter instance; each new
     * adapter replaces it with its own activity.
     */
    private static UserVideosActivity mActivity;

    public UserVideosAdapter(UserVideosActivity _context, ArrayList<YouTubeVideoItem> _videosList) {
        super(_context, _videosList);
        mActivity = _context;
    }

    @Override
    public UserVideosAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the layout
        View _itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_youtube_video, parent, false);

        // Disable favorite icon
        _itemView.findViewById(R.id.imv_youtube_video_favorite).setVisibility(View.GONE);

        // Create ViewHolder pattern
        return new UserVideosAdapter.ViewHolder(_itemView);

    }

    public static class ViewHolder extends YouTubeVideosAdapter.ViewHolder implements View.OnLongClickListener{

        public ViewHolder(View _itemView) {
            super(_itemView);
            _itemView.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View _view) {

            // getAdapterPosition returns RecyclerView.NO_POSITION when the row's position is not
            // currently known, and id is the database ID that the parent's onBindViewHolder set.
            // Returning true consumes the press, so the row's normal click does not also fire.
            mActivity.activeActionMode(getAdapterPosition(), id, _view.findViewById(R.id.layout_row_youtube_video));

            return true;

        }
    }

}
