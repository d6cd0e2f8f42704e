/*
 * Lists apps in a RecyclerView, one row_apps row per AppItem, showing its server-hosted image and
 * title; tapping a row opens the app's store page. onCreateViewHolder inflates a row, and its
 * ViewHolder looks up the two views and registers itself as the click listener. onBindViewHolder
 * then stores the bound AppItem in the holder, which onClick reads later for the package name. The
 * adapter keeps a reference to the list it was given, so getItemCount follows later changes to
 * that list.
 */
package com.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.model.AppItem;
import com.modjaz.preschool.R;
import com.server.ServerInfo;

import java.util.ArrayList;

public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.ViewHolder> {

    private Context context;
    private ArrayList<AppItem> appsList;

    public AppsAdapter(Context context, ArrayList<AppItem> appsList) {
        this.context = context;
        this.appsList = appsList;
    }

    @Override
    public AppsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View _itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_apps, parent, false);
        return new AppsAdapter.ViewHolder(_itemView);
    }

    @Override
    public void onBindViewHolder(AppsAdapter.ViewHolder holder, int position) {
        AppItem _item = appsList.get(position);
        // Kept on the holder because onClick runs later and must use whichever item the recycled
        // row shows at that moment.
        holder.appItem = _item;
        // The image URL is the apps server's path (ServerInfo) with imageName appended as is.
        Uri _uri = Uri.parse(ServerInfo.ADDRESS + ServerInfo.PORT + ServerInfo.PATH + "/" + _item.imageName);
        holder.imv_row_apps_image.setImageURI(_uri);
        holder.txv_row_apps_title.setText(_item.title);
    }

    @Override
    public int getItemCount() {
        return appsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public SimpleDraweeView imv_row_apps_image;
        public TextView txv_row_apps_title;
        public AppItem appItem;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imv_row_apps_image = itemView.findViewById(R.id.imv_row_apps_image);
            txv_row_apps_title = itemView.findViewById(R.id.txv_row_apps_title);
        }

        @Override
        public void onClick(View v) {
            Intent goToStore = new Intent(Intent.ACTION_VIEW);
            goToStore.setData( Uri.parse("market://details?id=" + appItem.packageName));
            v.getContext().startActivity(goToStore);
        }
    }
}
