/*
 * Shows YouTube videos as row_youtube_video rows with a thumbnail, title, duration, watched mark,
 * favorite star and share button. onBindViewHolder copies the item's database ID and video ID into
 * the holder, whose onClick passes them to Mediator.startPlayer. It also attaches fresh star and
 * share listeners that capture the bound item. Favorite changes are written through DBFacade and
 * mirrored in the in-memory item, then the whole list is redrawn so the stars show the new state.
 */
package com.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.crawler.YouTubeAPI;
import com.db.DBFacade;
import com.facebook.drawee.view.SimpleDraweeView;
import com.model.YouTubeVideoItem;
import com.modjaz.preschool.Mediator;
import com.modjaz.preschool.R;
import com.mirezo.Share;

import java.util.ArrayList;

/**
 * Adapter to manage Youtube videos list.
 */
public class YouTubeVideosAdapter extends RecyclerView.Adapter<YouTubeVideosAdapter.ViewHolder> {

    private Context                         mContext;
    private ArrayList<YouTubeVideoItem>     mVideosList;
    /**
     * Obtained once from DBFacade.getInstance at construction and shared by every favorite
     * listener this adapter creates.
     */
    private DBFacade                        mDBFacade;

    public YouTubeVideosAdapter(Context _context, ArrayList <YouTubeVideoItem> _videosList) {

        mContext    = _context;

        mVideosList = _videosList;

        mDBFacade   = DBFacade.getInstance(mContext);

    }

    @Override
    public YouTubeVideosAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the layout
        View _itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_youtube_video, parent, false);

        // Create ViewHolder pattern
        return new ViewHolder(_itemView);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final YouTubeVideoItem _item = mVideosList.get(position);

        holder.id       = _item.mID;

        holder.videoID  = _item.mVideoID;

        // Default-size thumbnail URI that YouTubeAPI builds from the video ID.
        Uri _thumbUri = YouTubeAPI.getInstance().getVideoDefaultImage(_item.mVideoID);

        holder.imv_youtube_video_image.setImageURI(_thumbUri);

        holder.txv_youtube_video_title.setText(_item.mTitle);

        holder.txv_youtube_video_duration.setText(_item.mDuration);

        // Display/Hide watched symbol
        if (_item.mIsWatched) {

            holder.txv_youtube_video_watched.setVisibility(View.VISIBLE);

        } else {

            holder.txv_youtube_video_watched.setVisibility(View.GONE);

        }

        Log.d("onBindViewHolder", ": " + position + " __ " + _item.mIsFavorite);

        // Display/Hide favorite symbol
        if (_item.mIsFavorite) {

            holder.imv_youtube_video_favorite.setImageResource(R.drawable.ic_star_on);

        } else {

            holder.imv_youtube_video_favorite.setImageResource(R.drawable.ic_star_off);

        }

        // On favorite symbol pressed then toggle the favorite status
        holder.imv_youtube_video_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (_item.mIsFavorite) {

                    // The database is written first, then the in-memory flag, so the star redrawn
                    // by notifyDataSetChanged matches the stored state. notifyDataSetChanged
                    // rebinds every visible row, not only this one.
                    mDBFacade.setVideoFavoriteStatus(_item.mID, false);

                    _item.mIsFavorite = false;

                    notifyDataSetChanged();

                } else {

                    mDBFacade.setVideoFavoriteStatus(_item.mID, true);

                    _item.mIsFavorite = true;

                    notifyDataSetChanged();

                    // Display msg in snackbar to enable user unmark favorite action
                    Snackbar.make(holder.imv_youtube_video_favorite.getRootView(),
                            R.string.snackbar_save_in_favorites_message,
                            Snackbar.LENGTH_LONG)

                    .setAction(R.string.snackbar_save_in_favorites_action_text,

                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    mDBFacade.setVideoFavoriteStatus(_item.mID, false);

                                    _item.mIsFavorite = false;

                                    notifyDataSetChanged();
                                }
                            }

                    )

                    .show();

                }

            }
        });

        // On share symbol pressed then open share dialog
        holder.imv_youtube_video_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Share(mContext).shareVideo(_item.mVideoID, _item.mTitle);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mVideosList.size();
    }

    /**
     * Holds the row's views plus the bound item's database ID and video ID, which onClick reads
     * when the row itself is tapped; the star and share buttons have their own listeners set in
     * onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public int              id;
        public String           videoID;
        public SimpleDraweeView imv_youtube_video_image;
        public TextView         txv_youtube_video_title;
        public TextView         txv_youtube_video_duration;
        public TextView         txv_youtube_video_watched;
        public ImageView        imv_youtube_video_favorite;
        public ImageView        imv_youtube_video_share;

        public ViewHolder(View _itemView) {

            super(_itemView);

            _itemView.setOnClickListener(this);

            imv_youtube_video_image      = _itemView.findViewById(R.id.imv_youtube_video_image);

            txv_youtube_video_title      = _itemView.findViewById(R.id.txv_youtube_video_title);

            txv_youtube_video_duration   = _itemView.findViewById(R.id.txv_youtube_video_duration);

            txv_youtube_video_watched    = _itemView.findViewById(R.id.txv_youtube_viedo_watched);

            imv_youtube_video_favorite   = _itemView.findViewById(R.id.imv_youtube_video_favorite);

            imv_youtube_video_share      = _itemView.findViewById(R.id.imv_youtube_video_share);

        }

        @Override
        public void onClick(View view) {

            Mediator.startPlayer(view.getContext(), videoID, id);

        }
    }
}
