package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The sheet dialog of the chat context menus and action sheets: a BaseBottomSheetDialog that also knows the
 * host's dialog theme (0 on phones; 1 in tablet mode, where the sheet opens fully expanded since there is no
 * room to save with a collapsed peek).
 */
public class BottomSheetDialog extends BaseBottomSheetDialog {
    public static final int DIALOG_THEME_PHONE = 0;
    public static final int DIALOG_THEME_TABLET = 1;

    private final int mDialogTheme;

    public BottomSheetDialog(@NonNull Context context, int theme) {
        this(context, theme, DIALOG_THEME_PHONE);
    }

    public BottomSheetDialog(@NonNull Context context, int theme, int dialogTheme) {
        super(context, theme);
        mDialogTheme = dialogTheme;
    }

    public int getDialogTheme() {
        return mDialogTheme;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mDialogTheme == DIALOG_THEME_TABLET) {
            getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
