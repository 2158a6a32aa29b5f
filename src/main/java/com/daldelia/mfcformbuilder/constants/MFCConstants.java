/*
 * Holds the argument-bundle keys, JSON keys and shared values used across the form builder. The
 * dialog reads its arguments under SELECTED_VALUE, API_KEY, LEAD_ID, ITEM_POSITION,
 * PARENT_APP_NAME, MANDATORY and TITLE_IMAGES_TOP.
 */
package com.daldelia.mfcformbuilder.constants;

public class MFCConstants {

    /**
     * This field is static but not final, so any code can reassign it for the whole process.
     */
    public static int HTTP_STATUS_CODE_NOT_FOUND = -1;
    public static final int IMAGE_WIDTH_HEIGHT = 200;

    public static final String SELECTED_VALUE = "selecteddata";
    public static final String API_KEY = "apikey";
    public static final String LEAD_ID = "leadId";
    public static final String ACTION = "action";
    public static final String LIST_OPTIONS = "optiondata";
    public static final String POSITION = "position";
    public static final String TITLE_IMAGES_TOP = "toplabel";
    public static final String MANDATORY = "mandatory";
    public static final String MMMV_TYPE = "mmvtype";
    public static final String ITEM_POSITION = "itemposition";
    public static final String SINGLE_SELECTED = "single_selected";
    public static final String PARENT_APP_NAME = "PARENT_APP_NAME";
    public static final String IMAGE_HIDDEN = "imagestatus";

    public static final String NO_IMAGE = "no_image";

    /**
     * These are likewise mutable globals that start as empty strings or fixed text and keep those
     * values until some code assigns them.
     */
    public static String AWS_URL = "";
    public static String URL = "";
    public static String TITTLE = "tittle";
    public static String PREVIOUS_VIDEO = "";
    public static String VIDEO_URL = "";
}
