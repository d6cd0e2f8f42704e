package com.db;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * DataContract contains the inner classes to describe data to be 
 * accessed from the {@link DataContentProvider}  
 *
 */
public final class DataContract {
    /**
     * Content provider authority.
     */
    public static final String AUTHORITY = "com.modjaz.preschool.authority";

    /**
     * Content provider base URI.
     */
    public static final Uri CONTENT_URI = Uri
            .parse("content://" + AUTHORITY);

    /**
     * Database name.
     */
    public static final String DATABASE_NAME = "teachild_ar.db";

    /**
     * Database version.
     */
    public static final int DATABASE_VERSION = 3;
    

    /**
     * Categoris columns.
     *
     */
    public static final class Categoris implements BaseColumns {
        /**
         * The content type for the table.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.modjaz.teachchild.categories";

        /**
         * The content type for the item.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.modjaz.teachchild.categories";

        public static final String TABLE = "_table_categories";

        /**
         * The table's default sort order.
         */
        public static final String SORT_ORDER_DEFAULT = _ID + " ASC";
        
        /**
         * The URI for the table.
         */
        public static final Uri CONTENT_URI = Uri.withAppendedPath(DataContract.CONTENT_URI, TABLE);


        /**
         * Atrribute : The TITLE of image which is selected
         * TYPE: TEXT 
         */
        public static final String TITLE = "_title";

        /**
         * Atrribute : The FILE_NAME of image which is selected
         * TYPE: TEXT 
         */
        public static final String FILE_NAME = "_file_name";
        
        /**
         * Atrribute : The VIDEOS_NUM of image which is selected
         * TYPE: INTEGER 
         */
        public static final String VIDEOS_NUM = "_videos_num";
        
        public static final String IMAGE_RES = "_image_res";
        
        /**
         * Projection columns
         */
        public static final String[] PROJECTION_ALL = { _ID, TITLE, FILE_NAME, VIDEOS_NUM, IMAGE_RES };

    } 

    /**
     * Videos table columns.
     *
     */
    public static final class Videos implements BaseColumns {
        /**
         * The content type for the table.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.modjaz.teachchild.videos";
        
        /**
         * The content type for the item.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.modjaz.teachchild.videos";
        
        /**
         * The Table name.
         */
        public static final String TABLE = "_table_videos";

        /**
         * The table's default sort order.
         */
        public static final String SORT_ORDER_DEFAULT = _ID + " ASC";
        
        /**
         * The URI for the table.
         */
        public static final Uri CONTENT_URI = Uri.withAppendedPath(DataContract.CONTENT_URI, TABLE);
        
        /**
         * Atrribute : The VIDEO_ID of video which is selected
         * TYPE: TEXT 
         */
        public static final String VIDEO_ID = "_video_id";
        
        /**
         * Atrribute : The CATEGORY_ID of category which is selected
         * TYPE: INTEGER 
         */
        public static final String CATEGORY_ID = "_category_id";

        /**
         * Atrribute : The Title of the video which is selected
         * TYPE: TEXT 
         */
        public static final String TITLE = "_title";

        /**
         * Atrribute : The Duration of the video which is selected
         * TYPE: TEXT 
         */
        public static final String DURATION = "_duration";

        /**
         * Atrribute : The IsFavorite of the video which is selected
         * TYPE: BOOLEAN 
         */
        public static final String IS_FAVORITE = "_is_favorite";

        /**
         * Atrribute : The IsWatched of the video which is selected
         * TYPE: BOOLEAN 
         */
        public static final String IS_WATCHED = "_is_watched";


        /**
         * Projection columns
         */
        public static final String[] PROJECTION_ALL = { _ID, VIDEO_ID, CATEGORY_ID, TITLE, DURATION, IS_FAVORITE, IS_WATCHED };

    } 
    
    /**
     * UserVideos table columns.
     *
     */
    public static final class UserVideos implements BaseColumns {
        /**
         * The content type for the table.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.modjaz.teachchild.uservideos";
        
        /**
         * The content type for the item.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.modjaz.teachchild.uservideos";
        
        /**
         * The Table name.
         */
        public static final String TABLE = "_table_user_videos";

        /**
         * The table's default sort order.
         */
        public static final String SORT_ORDER_DEFAULT = _ID + " ASC";
        
        /**
         * The URI for the table.
         */
        public static final Uri CONTENT_URI = Uri.withAppendedPath(DataContract.CONTENT_URI, TABLE);


        /**
         * Atrribute : The VIDEO_ID of video which is selected
         * TYPE: TEXT 
         */
        public static final String VIDEO_ID = "_video_id";

        /**
         * Atrribute : The Title of the video which is selected
         * TYPE: TEXT 
         */
        public static final String TITLE = "_title";

        /**
         * Atrribute : The Duration of the video which is selected
         * TYPE: TEXT 
         */
        public static final String DURATION = "_duration";

        /**
         * Atrribute : The IsWatched of the video which is selected
         * TYPE: BOOLEAN 
         */
        public static final String IS_WATCHED = "_is_watched";


        /**
         * Projection columns
         */
        public static final String[] PROJECTION_ALL = { _ID, VIDEO_ID, TITLE, DURATION, IS_WATCHED };

    } 
}
