package com.modjaz.preschool;

import com.facebook.soloader.SoLoader;

/**
 * The application under Robolectric, which takes "Test" + the manifest's class: SoLoader goes to
 * test mode first, since Robolectric gives Fresco no native library folder.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
