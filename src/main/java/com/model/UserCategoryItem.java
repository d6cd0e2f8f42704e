package com.model;

/**
 * The category of the user's videos: its image follows the last video the user watched.
 */
public class UserCategoryItem extends CategoryItem {

    public String   mLastVideoID;

}
