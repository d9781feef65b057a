package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.feature.annotate.toolbar.popup.toolbarpopup.MenuPopup;
import us.zoom.videomeetings.R;

/**
 * The annotation toolbar's colour grid. A picked colour is also kept by the config saver (the text box's menu
 * settings), so text typed next takes it.
 */
public class ColorPickerPopup extends MenuPopup {

    // Each entry: {colour, accessibility string}
    @NonNull
    public static final int[][] COLORS = new int[][]{
            {0xFFFF1919, R.string.zm_anno_color_red},
            {0xFFFFC800, R.string.zm_anno_color_yellow},
            {0xFF00A650, R.string.zm_anno_color_green},
            {0xFF0E71EB, R.string.zm_anno_color_blue},
            {0xFF000000, R.string.zm_anno_color_black}
    };

    @Nullable
    private PopupFuncListener listener;

    public ColorPickerPopup(@NonNull Context context, int spanCount, @Nullable final AnnoConfigSaver configSaver,
            @Nullable AnnoToolbarCallback callback) {
        super(context, spanCount);
        List<ShapeItemData> items = new ArrayList<>();
        for (int[] color : COLORS) {
            items.add(new ShapeItemData(color[0], color[0], color[1], true));
        }
        setItems(items);
        super.setListener((data, icon, name) -> {
            if (configSaver != null) {
                configSaver.saveColor(data);
            }
            if (listener != null) {
                listener.onPopupFuncSelect(data, icon, name);
            }
        });
    }

    @Override
    public void setListener(@Nullable PopupFuncListener listener) {
        this.listener = listener;
    }

    public void setSelectedColor(int color) {
        setCurrentValue(color);
    }

    /** -1 for a colour not in the grid. */
    public static int getColorDescRes(int color) {
        for (int[] item : COLORS) {
            if (item[0] == color) {
                return item[1];
            }
        }
        return -1;
    }
}
