package us.zoom.proguard;

import us.zoom.libtools.storage.PreferenceUtil;

/**
 * How meeting video is fitted, as chosen in Settings: 2 = original aspect ratio, 3 = scale to fit.
 * Stored in the app preferences; the meeting process is told to read it again after a change.
 */
public final class VideoAspectRatioPrefs {
    static final String KEY_SELECT_TYPE = "video_aspect_ratio_select_type";
    public static final int TYPE_ORIGINAL = 2;
    public static final int TYPE_SCALE_TO_FIT = 3;

    private VideoAspectRatioPrefs() {
    }

    public static boolean isValidSelectType(int selectType) {
        return selectType == TYPE_ORIGINAL || selectType == TYPE_SCALE_TO_FIT;
    }

    public static int getSelectType() {
        int type = PreferenceUtil.readIntValue(KEY_SELECT_TYPE, TYPE_ORIGINAL);
        return isValidSelectType(type) ? type : TYPE_ORIGINAL;
    }

    public static void saveSelectType(int selectType) {
        if (isValidSelectType(selectType)) {
            PreferenceUtil.saveIntValue(KEY_SELECT_TYPE, selectType);
        }
    }
}
