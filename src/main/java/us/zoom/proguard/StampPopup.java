package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import us.zoom.feature.annotate.toolbar.popup.toolbarpopup.MenuPopup;
import us.zoom.videomeetings.R;

/**
 * The annotation toolbar's stamp grid. The selected stamp is the grid's current value (-1 until one is picked).
 */
public class StampPopup extends MenuPopup {

    // Each entry: {stamp tool value, icon drawable, accessibility string}
    @NonNull
    public static final int[][] sStampList = new int[][]{
            {26, R.drawable.zm_ic_anno_toolbar_checkmark, R.string.zm_anno_accessibility_stamp_toolbar_484713}
    };

    public StampPopup(@NonNull Context context, int spanCount) {
        super(context, spanCount);
        List<ShapeItemData> items = new ArrayList<>();
        for (int[] stamp : sStampList) {
            items.add(new ShapeItemData(stamp[0], stamp[1], stamp[2]));
        }
        setItems(items);
    }

    /** -1 for a value that is no stamp. */
    public static int getIconRes(int type) {
        return column(type, 1);
    }

    /** -1 for a value that is no stamp. */
    public static int getDescRes(int type) {
        return column(type, 2);
    }

    private static int column(int type, int column) {
        for (int[] stamp : sStampList) {
            if (stamp[0] == type) {
                return stamp[column];
            }
        }
        return -1;
    }

    public int getSelectedType() {
        return getCurrentValue();
    }

    public void setSelectedType(int type) {
        setCurrentValue(type);
    }
}
