package com.model;

/**
 * One of the maker's other apps, as the apps server lists it.
 */
public class AppItem {

    public String title;
    public String packageName;
    public String imageName;

}
