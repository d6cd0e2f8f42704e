/*
 * Shows the same video rows as YouTubeVideosAdapter but inserts a banner ad row after every 49
 * videos, so adapter positions and list indexes differ. getItemViewType marks positions 49, 99,
 * 149 and so on as ads. getItemCount adds one row for each such position that falls inside the
 * list, and onBindViewHolder subtracts the number of earlier ads to find the video. Ad rows get an
 * AdView as their item view and are never bound, while video rows are filled and wired as in the
 * non-ad adapter.
 */
package com.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.crawler.YouTubeAPI;
import com.db.DBFacade;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.model.YouTubeVideoItem;
import com.modjaz.preschool.Mediator;
import com.modjaz.preschool.R;
import com.mirezo.Share;

import java.util.ArrayList;

/**
 * Adapter to manage Youtube videos list with ADS.
 * <p>
 *     NOTE: An ad is placed at every position whose remainder modulo 50 is 49
 * </p>
 */
public class YouTubeVideosAdsAdapter extends RecyclerView.Adapter<YouTubeVideosAdsAdapter.ViewHolder> {

    /**
     * Spacing between ad rows.
     */
    private final int       ADS_POSITIONS   = 50;
    /**
     * View type codes; getItemViewType returns only these two, and onCreateViewHolder inflates a
     * layout by them.
     */
    private final int       VIDEO_TYPE      = 1;
    private final int       AD_TYPE         = 2;

    /**
     * Set when the first ad row is created; only that AdView is sent an ad request, and ad views
     * this adapter inflates afterwards are not.
     */
    private boolean loaded = false;

    private Context                             mContext;
    private ArrayList<YouTubeVideoItem>         mVideosList;
    private DBFacade                            mDBFacade;

    public YouTubeVideosAdsAdapter(Context _context, ArrayList <YouTubeVideoItem> _videosList) {

        mContext    = _context;

        mVideosList = _videosList;

        mDBFacade   = DBFacade.getInstance(mContext);

    }

    @Override
    public int getItemViewType(int position) {

        // Check if item position is relevant for ads
        boolean _relevant = position % ADS_POSITIONS == ADS_POSITIONS - 1;

        // Ad rows fall at positions 49, 99, 149 and so on, as getItemCount and onBindViewHolder count them.
        if (_relevant) {

            return AD_TYPE;

        } else {

            return VIDEO_TYPE;

        }

    }

    @Override
    public YouTubeVideosAdsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder _viewHolder = null;

        if (viewType == VIDEO_TYPE) {

            // Inflate the layout
            View _itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_youtube_video, parent, false);

            // Create ViewHolder pattern
            _viewHolder = new ViewHolder(_itemView);

        } else if (viewType == AD_TYPE) {

            // Inflate the layout
            AdView _adView = (AdView) LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.ad_banner, parent, false);

            if (!loaded) {

                loaded = true;

                AdRequest adRequest = new AdRequest.Builder().build();

                _adView.loadAd(adRequest);

            }

            // Create ViewHolder pattern
            _viewHolder = new YouTubeVideosAdsAdapter.ViewHolder(_adView);

        }

        return _viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Ad rows are left as inflated; only video rows are filled.
        if (getItemViewType(position) != AD_TYPE) {

            // Each ad before this position shifts it by one, so position 50 maps to 50 - 1 = 49
            // and position 121 to 121 - 2 = 119.
            final int _videoPosition = position - position / ADS_POSITIONS;

            final YouTubeVideoItem _item = mVideosList.get(_videoPosition);

            holder.id       = _item.mID;

            holder.videoID  = _item.mVideoID;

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

                    // The same toggle as in the non-ad adapter: database first, then the in-memory
                    // flag, then notifyDataSetChanged to redraw the stars, with a Snackbar action
                    // that reverts a new favorite.
                    if (_item.mIsFavorite) {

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

    }

    @Override
    public int getItemCount() {

        int _videosCount    = mVideosList.size();
        // Integer division counts full groups of 50 videos, so 120 videos give 2.
        int _adsCount       = (int)Math.ceil(_videosCount / ADS_POSITIONS);
        int _moduloSize     = _videosCount % ADS_POSITIONS;

        // Adds an ad when the earlier ads push the tail past the next ad position. With 99 videos
        // there is 1 ad and a remainder of 49, and 49 + 1 reaches 50, so a second ad goes at
        // position 99 and the count is 101. With 98 videos, 48 + 1 = 49, so the count stays 99.
        if (_moduloSize + _adsCount >= ADS_POSITIONS) {

            _adsCount++;

        }

        // For example, 120 videos give 2 ads and 122 rows, and the last row, at position 121,
        // shows index 119.
        return _videosCount + _adsCount;

    }

    /**
     * Used for both row types; for an ad row the view lookups run on the AdView, and id and
     * videoID stay unset because ad rows are never bound.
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
