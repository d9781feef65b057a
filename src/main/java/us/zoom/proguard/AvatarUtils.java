package us.zoom.proguard;

import androidx.annotation.ColorRes;

import us.zoom.videomeetings.R;

/** Helpers for the chat's avatars and labels. */
public final class AvatarUtils {

    /**
     * Label colors of a chat's information classification, by the color id the classification carries
     * (IMProtos.ChatClassificationInfo.color). Ids outside the palette (and -1, no classification) get
     * the neutral color.
     */
    private static final int[] CLASSIFICATION_COLORS = {
            R.color.fill_fill_subtler_neutral,
            R.color.fill_fill_subtler_primary,
            R.color.fill_fill_subtler_success,
            R.color.fill_fill_subtler_warning,
            R.color.fill_fill_subtler_error,
            R.color.fill_fill_subtler_complementary,
            R.color.fill_fill_subtler_supplementary1,
            R.color.fill_fill_subtler_supplementary2,
    };

    /** The same hues, stronger: the label in a chat's title bar stands on the bar's own background. */
    private static final int[] CLASSIFICATION_TITLE_BAR_COLORS = {
            R.color.text_text_strong_neutral,
            R.color.text_text_strong_primary,
            R.color.text_text_strong_success,
            R.color.text_text_strong_warning,
            R.color.text_text_strong_error,
            R.color.text_text_strong_complementary,
            R.color.text_text_strong_supplementary1,
            R.color.text_text_strong_supplementary2,
    };

    private AvatarUtils() {
    }

    /** The background color (a color resource) of a classification label with the given color id. */
    @ColorRes
    public static int getClassificationColor(int colorId, boolean isTitleBar) {
        int[] palette = isTitleBar ? CLASSIFICATION_TITLE_BAR_COLORS : CLASSIFICATION_COLORS;
        if (colorId < 0 || colorId >= palette.length) {
            return palette[0];
        }
        return palette[colorId];
    }
}
