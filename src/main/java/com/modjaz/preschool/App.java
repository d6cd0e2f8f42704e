package com.modjaz.preschool;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The application: it sets up Fresco, which shows every image of the lists.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}
