package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.feature.annotate.toolbar.icon.ShapeIconView;
import us.zoom.uicommon.widget.recyclerview.ZMBaseRecyclerViewAdapter;
import us.zoom.uicommon.widget.recyclerview.ZMBaseViewHolder;
import us.zoom.videomeetings.R;

/**
 * The grid of an annotation popup: each choice drawn as its icon (or colour swatch), the current one
 * selected, disabled ones dimmed and not enabled; each named for accessibility.
 */
public class ShapeItemAdapter extends ZMBaseRecyclerViewAdapter<ShapeItemData, ZMBaseViewHolder> {
    private static final float DISABLED_ALPHA = 0.4f;

    /** The value of the current choice; -1 before one is set. */
    private int currentValue = -1;

    public ShapeItemAdapter(@Nullable List<ShapeItemData> data) {
        super(R.layout.zm_anno_menu_popup_common_item, data);
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(int value) {
        currentValue = value;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull ZMBaseViewHolder helper, @Nullable ShapeItemData item) {
        ShapeIconView icon = helper.getView(R.id.ivItem);
        if (item == null || icon == null) {
            return;
        }
        if (item.isColor()) {
            icon.setShowColor(item.getIconRes());
        } else {
            icon.setBaseDrawableResId(item.getIconRes());
        }
        icon.setSelected(item.getValue() == currentValue);
        icon.setEnabled(!item.isDisabled());
        icon.setAlpha(item.isDisabled() ? DISABLED_ALPHA : 1f);
        if (item.getNameRes() != 0) {
            icon.setContentDescription(icon.getContext().getString(item.getNameRes()));
        }
    }
}
