/*
 * Shows a list of apps fetched from a server. onCreate binds an adapter to a list that starts
 * empty, then starts a background task that downloads and parses a JSON array. Back on the main
 * thread, the task appends the results and refreshes the adapter. The list field is shared by the
 * adapter and the task, and it changes only in onPostExecute.
 */
package com.modjaz.preschool;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.adapter.AppsAdapter;
import com.model.AppItem;
import com.server.ServerInfo;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The maker's other apps, as the apps server lists them.
 */
public class AppsActivity extends AppCompatActivity {

    private final ArrayList<AppItem> mAppsList = new ArrayList<>();
    private AppsAdapter              mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAdapter = new AppsAdapter(this, mAppsList);
        Mediator.showList(this, mAdapter);

        new AsyncTask<Void, Void, ArrayList<AppItem>>() {
            @Override
            protected ArrayList<AppItem> doInBackground(Void... params) {
                return readApps();
            }

            @Override
            protected void onPostExecute(ArrayList<AppItem> apps) {
                // onPostExecute runs on the main thread, so adding here rather than in
                // doInBackground keeps the adapter's list from changing while the adapter reads
                // it. An empty result adds nothing and leaves the screen empty.
                mAppsList.addAll(apps);
                mAdapter.notifyDataSetChanged();
            }
        }.execute();
    }

    /**
     * The apps that ServerInfo.APPS_URL lists; none when it cannot be read. Runs off the main thread.
     */
    private ArrayList<AppItem> readApps() {
        ArrayList<AppItem> apps = new ArrayList<>();
        try {
            HttpResponse response = new DefaultHttpClient().execute(new HttpGet(ServerInfo.APPS_URL));
            JSONArray array = new JSONArray(EntityUtils.toString(response.getEntity()));

            // Each element needs title, packageName and imageName. getString throws on a missing
            // key, which jumps to the catch block, so the apps parsed before that element are
            // still returned.
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                AppItem app = new AppItem();
                app.title = object.getString("title");
                app.packageName = object.getString("packageName");
                app.imageName = object.getString("imageName");
                apps.add(app);
            }
        } catch (Exception e) {
            // Any failure, whether network, HTTP body or JSON, is only logged, and the caller gets
            // whatever list was built so far.
            Log.e("AppsActivity", "apps not read", e);
        }
        return apps;
    }
}
