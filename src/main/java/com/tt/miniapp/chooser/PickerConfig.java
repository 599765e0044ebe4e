package com.tt.miniapp.chooser;

/** The picker's modes and result, and where the last camera shot or video was written. */
public class PickerConfig {
    public static final int PICKER_IMAGE = 100;
    public static final int PICKER_IMAGE_VIDEO = 101;
    public static final int PICKER_VIDEO = 102;
    public static final int RESULT_CODE = 19901026;
    public static final String SELECT_MODE = "select_mode";
    public static final String MAX_SELECT_SIZE = "max_select_size";
    public static final String MAX_SELECT_COUNT = "max_select_count";
    public static final String CAMERA_TYPE = "camerType";
    public static final String EXTRA_RESULT = "select_result";

    public static String currentCameraPhotoPath;
    public static String currentCamerVideoPath;
}
