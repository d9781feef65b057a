/*
 * Maps each built-in shortcut to one ShortcutData, built once when the enum loads and handed back
 * by getOptItem.
 */
package us.zoom.zmsg.view.adapter.composeBox.vos;

import androidx.annotation.NonNull;

import us.zoom.proguard.ShortcutData;
import us.zoom.videomeetings.R;

/** The compose box's built-in shortcuts (the SMS input's template menu). */
public enum LocalShortcutsOptItems {
    SMS_TEMPLATE(new ShortcutData(1, 0, R.string.zm_mm_sms_template_dialog_title_565871, null, null, null));

    /**
     * Fixed for each constant by the constructor; every getOptItem call returns this same
     * instance.
     */
    @NonNull
    private final ShortcutData optItem;

    LocalShortcutsOptItems(@NonNull ShortcutData optItem) {
        this.optItem = optItem;
    }

    @NonNull
    public ShortcutData getOptItem() {
        return optItem;
    }
}
