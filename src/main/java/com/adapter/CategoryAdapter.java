/*
 * Shows categories as row_category rows with a title, an image and an episode count, and sends a
 * tap either to the user's own videos or to a category's videos. onBindViewHolder picks the image
 * by item type. A UserCategoryItem shows the thumbnail of its last watched video through
 * YouTubeAPI, or the app's default drawable when no video is known. Any other CategoryItem shows
 * its own drawable resource. The bound item is stored in the holder so that onClick can branch on
 * the same type check.
 */
package com.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crawler.YouTubeAPI;
import com.facebook.drawee.view.SimpleDraweeView;
import com.model.CategoryItem;
import com.model.UserCategoryItem;
import com.modjaz.preschool.Mediator;
import com.modjaz.preschool.R;

import java.util.ArrayList;

/**
 * Adapter to manage activity categories.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private Context                     mContext;
    private ArrayList<CategoryItem>     mListCategories;

    public CategoryAdapter(Context _context, ArrayList<CategoryItem> _listCategoreis) {

        mContext = _context;

        mListCategories = _listCategoreis;

    }

    @Override
    public int getItemCount() {
        return mListCategories.size();
    }

    @Override
    public void onBindViewHolder(CategoryAdapter.ViewHolder _holder, int position) {

        CategoryItem _categoryItem = mListCategories.get(position);

        _holder.mItem = _categoryItem;

        _holder.txv_category_title.setText(_categoryItem.mTitle);

        //If used category know the last watched video so we take the video thumbnail as category image
        if (_categoryItem instanceof UserCategoryItem) {

            UserCategoryItem _temp = (UserCategoryItem) _categoryItem;

            String _lastVideoID = _temp.mLastVideoID;

            //If used didn't watched any video yet so we set as category image default app image
            if (_lastVideoID == null) {

                // The cast selects the setImageURI(Uri) overload, since a bare null would match
                // both the Uri and the String versions; it clears the recycled row's previous
                // image before the default is set.
                _holder.imv_category_image.setImageURI((Uri) null);

                Uri _uri = Uri.parse("res://" + mContext.getPackageName() + "/" + R.drawable.app_default_image);

                _holder.imv_category_image.setImageURI(_uri);

            }
            //If user know the last watched video we take the video thumbnail as category image
            else {

                // Uses the medium-size thumbnail, unlike the default-size one that the video rows
                // use.
                Uri _thumbUri = YouTubeAPI.getInstance().getVideoMediumImage(_lastVideoID);

                _holder.imv_category_image.setImageURI(_thumbUri);

            }
        }

        //Other categories use their own image resource
        else {

            // Every branch sets an image, so a recycled row never keeps the picture of the
            // category it showed before.
            Uri _uri = Uri.parse("res://" + mContext.getPackageName() + "/" + _categoryItem.mImageRes);

            Log.d("_uri", ": " + _uri);

            _holder.imv_category_image.setImageURI(_uri);

        }

        // The label is set first and the count appended after a space, so a count of 12 shows the
        // label followed by " 12"; because setText replaces the text on each bind, counts never
        // pile up on recycled rows.
        _holder.txv_category_videos_num.setText(R.string.epsiodes_num_label);
        _holder.txv_category_videos_num.append(" " + String.valueOf(_categoryItem.mVideosNum));

    }

    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View _itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category, parent, false);

        return new ViewHolder(_itemView);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public SimpleDraweeView     imv_category_image;
        public AppCompatTextView    txv_category_title;
        public AppCompatTextView    txv_category_videos_num;
        public CategoryItem         mItem;

        public ViewHolder(View itemView) {

            super(itemView);

            imv_category_image          = itemView.findViewById(R.id.imv_category_image);

            txv_category_title          = itemView.findViewById(R.id.txv_category_title);

            txv_category_videos_num     = itemView.findViewById(R.id.txv_category_videos_num);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            Log.d("onClick", mItem.mID + " _ " + mItem.mTitle);

            // If user category start UserVideosActivity
            if (mItem instanceof UserCategoryItem) {

                Mediator.startUserVideosActivity(v.getContext());

            }

            // If active category start VideosActivity
            else {

                // Passes the category ID minus one, so ID 3 becomes 2.
                Mediator.startVideoActivity(v.getContext(), mItem.mID - 1);

            }

        }

    }

}
