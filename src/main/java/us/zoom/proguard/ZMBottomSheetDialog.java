package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;

/** The sheet dialog of ZMNewBaseBottomSheetFragment and the action sheets: a BaseBottomSheetDialog. */
public class ZMBottomSheetDialog extends BaseBottomSheetDialog {
    public ZMBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }
}
