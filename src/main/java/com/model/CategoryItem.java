package com.model;

/**
 * A category of videos, as stored in the categories table.
 */
public class CategoryItem {

    public int      mID;
    public String   mTitle;
    public int      mImageRes;
    public int      mVideosNum;

}
