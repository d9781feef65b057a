/*
 * Shows ShapeItemData in a grid RecyclerView with a caller-chosen column count. A tap marks the
 * tapped item as the adapter's current value, then passes that item's value, icon and name
 * resources to the PopupFuncListener. Items come in through setItems, and the selection can be set
 * or read through the adapter.
 */
package us.zoom.feature.annotate.toolbar.popup.toolbarpopup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.BaseToolbarPopup;
import us.zoom.proguard.GridItemDecoration;
import us.zoom.proguard.ShapeItemAdapter;
import us.zoom.proguard.ShapeItemData;
import us.zoom.uicommon.widget.recyclerview.ZMBaseRecyclerViewAdapter;
import us.zoom.videomeetings.R;

public class MenuPopup extends BaseToolbarPopup {

    @Nullable
    protected final ShapeItemAdapter adapter;
    @Nullable
    protected RecyclerView recyclerView;
    @Nullable
    private PopupFuncListener listener;

    public MenuPopup(@NonNull Context context, int spanCount) {
        super(context);
        View rView = this.getContentView();
        // The adapter is created even when there is no content view, so setItems and the
        // current-value calls still work without a RecyclerView.
        this.adapter = new ShapeItemAdapter(new ArrayList<>());
        if (rView != null) {
            this.recyclerView = rView.findViewById(R.id.rvList);
            setupRecycler(context, spanCount);
        }
    }

    /**
     * Attaches the click handler and lays items out in spanCount columns, with item margins
     * between cells but none at the outer edges.
     */
    private void setupRecycler(@NonNull Context context, int spanCount) {
        if (this.adapter != null) {
            adapter.setOnItemClickListener(this::handleItemClick);
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
            recyclerView.setAdapter(this.adapter);
            recyclerView.addItemDecoration(
                    new GridItemDecoration.Builder(context).setHorizontalSpaceRes(R.dimen.zm_anno_recycler_view_item_margin).setVerticalSpaceRes(R.dimen.zm_anno_recycler_view_item_margin).setIncludeEdge(false).setEdgeSpace(0).build()
            );
        }
    }

    public void setItems(@NonNull List<ShapeItemData> items) {
        if (adapter != null) {
            adapter.replaceData(items);
        }
    }

    public void setListener(@Nullable PopupFuncListener listener) {
        this.listener = listener;
    }

    public void setCurrentValue(int data) {
        if (this.adapter != null) {
            this.adapter.setCurrentValue(data);
        }
    }

    public int getCurrentValue() {
        // Returns -1 only when no adapter exists.
        return adapter != null ? adapter.getCurrentValue() : -1;
    }

    /**
     * Has an effect only with a GridLayoutManager, which setupRecycler installs, and does nothing
     * when there is no RecyclerView.
     */
    public void setSpanCount2(int spanCount) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) layoutManager).setSpanCount(spanCount);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zm_anno_menu_popup_common;
    }

    private void handleItemClick(ZMBaseRecyclerViewAdapter<?, ?> adapter1, View view, int position) {
        // The item is looked up by position in this popup's own adapter, and the adapter1 argument
        // is ignored. The disabled flag is not consulted here.
        ShapeItemData data = this.adapter.getData().get(position);
        if (data != null) {
            // The current value is set before the listener is notified.
            this.adapter.setCurrentValue(data.getValue());
            PopupFuncListener localListener = listener;
            if (localListener != null) {
                localListener.onPopupFuncSelect(data.getValue(), data.getIconRes(), data.getNameRes());
            }
        }
    }

    public interface PopupFuncListener {
        void onPopupFuncSelect(int data, int icon, int name);
    }
}
