package us.zoom.uicommon.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.ActionSheetAdapter;
import us.zoom.proguard.BaseMenuItem;

/**
 * The rows of the audio sheet. The computer audio row is not in the sheet's list: it is put (first) or
 * relabelled in place by {@link #updateAction} as the user's audio changes.
 */
public class ZmAudioActionSheetAdapter<T extends BaseMenuItem> extends ActionSheetAdapter<T> {

    public ZmAudioActionSheetAdapter(@Nullable Context context) {
        super(context);
    }

    @Override
    public void updateAction(int action, @NonNull T item) {
        if (getActionPosition(action) < 0) {
            addItem(0, item);
        } else {
            super.updateAction(action, item);
        }
    }
}
