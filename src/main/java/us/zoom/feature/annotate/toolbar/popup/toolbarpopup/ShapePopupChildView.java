/*
 * A collapsible section made of a title row (name text and expand icon) above a grid of
 * ShapeItemData. Layout attributes can set the title, hide the icon, and change the column count
 * and vertical spacing. The expanded state is not kept in a field: it is read from the icon's
 * rotation, where 0 means expanded and 270 means collapsed. Tapping the title toggles that state
 * only while allowChangeExpand is true. Taps on enabled items mark the selection and notify the
 * PopupFuncListener.
 */
package us.zoom.feature.annotate.toolbar.popup.toolbarpopup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.GridItemDecoration;
import us.zoom.proguard.ShapeItemAdapter;
import us.zoom.proguard.ShapeItemData;
import us.zoom.uicommon.widget.recyclerview.ZMBaseRecyclerViewAdapter;
import us.zoom.videomeetings.R;

public class ShapePopupChildView extends ConstraintLayout {

    /**
     * Column count used when the view is built without attributes or scvSpanCount is absent.
     */
    private static final int SPAN_COUNT = 4;

    @Nullable
    private MenuPopup.PopupFuncListener listener;
    /**
     * While false, taps on the title row leave the expand state unchanged.
     */
    private boolean allowChangeExpand = true;
    @NonNull
    private final ShapeItemAdapter adapter;
    @Nullable
    private final RecyclerView recyclerView;
    @Nullable
    private final LinearLayout titleLayout;
    @Nullable
    private final View expandIcon;
    @Nullable
    private final TextView nameText;

    public ShapePopupChildView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Attribute values override the defaults set just above, and the layout must be inflated
     * before any findViewById call can find its children.
     */
    public ShapePopupChildView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        boolean hideExpandIcon = false;
        String name = null;
        int spanCount = SPAN_COUNT;
        // Default vertical spacing between rows. Horizontal spacing always comes from this
        // dimension, because no attribute overrides it.
        int dividerMargin = context.getResources().getDimensionPixelSize(R.dimen.zm_anno_recycler_view_item_margin);
        LayoutInflater.from(context).inflate(R.layout.zm_anno_toolbar_popup_shape_child, this);
        if (attributeSet != null) {
            TypedArray typedArray =
                    context.obtainStyledAttributes(attributeSet, R.styleable.ShapePopupChildView, 0, 0);
            name = typedArray.getString(R.styleable.ShapePopupChildView_scvTitle);
            hideExpandIcon = typedArray.getBoolean(R.styleable.ShapePopupChildView_scvHideIcon, false);
            spanCount = typedArray.getInt(R.styleable.ShapePopupChildView_scvSpanCount, SPAN_COUNT);
            dividerMargin = typedArray.getDimensionPixelSize(R.styleable.ShapePopupChildView_scvSpanVerDimen, dividerMargin);
            // The TypedArray is released once all attributes have been read.
            typedArray.recycle();
        }
        adapter = new ShapeItemAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(new ZMBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull ZMBaseRecyclerViewAdapter<?, ?> adapter1, @Nullable View view, int position) {
                ShapeItemData data = adapter.getItem(position);
                // Disabled items cannot be selected
                if (data == null || data.isDisabled()) {
                    return;
                }
                // The selection is marked before the listener is notified.
                setSelectedValue(data.getValue());
                MenuPopup.PopupFuncListener localListener = listener;
                if (localListener != null) {
                    localListener.onPopupFuncSelect(data.getValue(), data.getIconRes(), data.getNameRes());
                }
            }
        });

        recyclerView = findViewById(R.id.rvShapes);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
            recyclerView.addItemDecoration(
                    new GridItemDecoration.Builder(context)
                            .setHorizontalSpaceRes(R.dimen.zm_anno_recycler_view_item_margin)
                            .setVerticalSpace(dividerMargin)
                            .setIncludeEdge(false)
                            .setEdgeSpace(0)
                            .build()
            );
        }

        titleLayout = findViewById(R.id.llTitle);
        if (titleLayout != null) {
            // expandIcon and recyclerView are read when the tap happens, after the constructor has
            // assigned them below.
            titleLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (allowChangeExpand) {
                        updateExpandState(expandIcon, recyclerView, null);
                    }
                }
            });
        }

        expandIcon = findViewById(R.id.ivChildExpand);
        if (expandIcon != null) {
            expandIcon.setVisibility(hideExpandIcon ? View.GONE : View.VISIBLE);
        }

        nameText = findViewById(R.id.tvName);
        if (nameText != null) {
            nameText.setText(name);
        }
    }

    // A null expand value toggles the state derived from the icon's current rotation
    private void updateExpandState(@Nullable View expandView, @Nullable RecyclerView listView, @Nullable Boolean expand) {
        if (expandView == null || listView == null) {
            return;
        }

        // With the icon at 270 the section counts as collapsed, so it expands: rotation becomes 0
        // and the list becomes visible. At 0 it collapses to 270 and the list is hidden. Any other
        // rotation counts as expanded and collapses.
        boolean isExpand = expand != null ? expand : expandView.getRotation() == 270.0f;
        expandView.setRotation(isExpand ? 0.0f : 270.0f);
        expandView.setContentDescription(
                expandView.getResources().getString(
                        isExpand ? R.string.zm_wb_shape_ax_expanded_401903
                                : R.string.zm_wb_shape_ax_collapsed_401903
                )
        );
        listView.setVisibility(isExpand ? View.VISIBLE : View.GONE);
    }

    public boolean hasItems() {
        return CollectionUtils.hasItems(adapter.getData());
    }

    /**
     * With expanded false, the title shows and updateExpandState(true) makes the list visible.
     * With expanded true, the title is hidden and updateExpandState(false) hides the list, but the
     * following line shows it again. Either way the grid ends up visible.
     */
    public void setExpanded(boolean expanded) {
        if (titleLayout != null) {
            titleLayout.setVisibility(expanded ? View.GONE : View.VISIBLE);
        }
        updateExpandState(expandIcon, recyclerView, !expanded);
        if (recyclerView != null && expanded) {
            recyclerView.setVisibility(VISIBLE);
        }
    }

    public void setAllowChangeExpand(boolean allow) {
        this.allowChangeExpand = allow;
    }

    public void setList(@NonNull List<ShapeItemData> list) {
        adapter.replaceData(list);
    }

    public void setListener(@Nullable MenuPopup.PopupFuncListener listener) {
        this.listener = listener;
    }

    /**
     * The value need not match any item in the list, in which case getCurrentData returns null.
     */
    public void setSelectedValue(int value) {
        adapter.setCurrentValue(value);
    }

    @Nullable
    public ShapeItemData getCurrentData() {
        // Linear search that returns the first item whose value equals the adapter's current
        // value.
        int currentValue = adapter.getCurrentValue();
        for (ShapeItemData shapeItemData : adapter.getData()) {
            if (shapeItemData.getValue() == currentValue) {
                return shapeItemData;
            }
        }
        return null;
    }

    @Nullable
    public LinearLayout getLlTitle() {
        return this.titleLayout;
    }
}
