/*
 * Base for the rows of a shared-line list in a RecyclerView. Each subclass reports a view type and
 * binds its own holder. The static createViewHolder turns that view type back into a
 * SharedLineItemType ordinal and hands off to the matching item class's factory. Rows report taps
 * through SharedLineItemListener, either as a plain click with a position or as an ItemAction that
 * pairs a position with an action type.
 */
package us.zoom.zphone.zpbx.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;

public abstract class AbstractSharedLineItem {

    public interface ActionTypes {
        int ACTION_ONE = 1;
        /**
         * The values are chained, so the actions are numbered 1 to 4 and 0 stands for no action
         * here.
         */
        int ACTION_TWO = ACTION_ONE + 1;
        int ACTION_THREE = ACTION_TWO + 1;
        int ACTION_FOUR = ACTION_THREE + 1;
    }

    public interface SharedLineItemListener {
        void onItemClick(View view, int position);
        void onItemAction(View view, ItemAction itemAction);
    }

    public interface BuddyJidProvider {
        @Nullable
        String getBuddyJid();
    }

    /**
     * createViewHolder indexes values() by view type, so these ordinals are the view type ints;
     * reordering or inserting constants changes which holder an existing view type builds.
     */
    public enum SharedLineItemType {
        ITEM_SHARED_LINE_USER,
        ITEM_SHARED_LINE_CALL,
        ITEM_CALL_PARK,
        ITEM_MONITOR_AGENT,
        ITEM_MONITOR_CALL,
        ITEM_CATETORY_TITLE,
        ITEM_INTERCOM_CALL_USER,
        ITEM_SPEED_DIAL,
        ITEM_SPACE,
    }

    /**
     * To get the matching holder, this must return an ordinal of SharedLineItemType; values past
     * the last ordinal are built as a call item.
     */
    public abstract int getItemViewType();

    /**
     * @return Title of this line
     */
    @Nullable
    public String getTitle() {
        return null;
    }

    public abstract void bindViewHolder(ListDataAdapter.RecyclerViewHolder holder, @Nullable List<Object> list);

    /** What the row is found by among its group's children (a line key, a park code...); null for none. */
    @Nullable
    public String getKey() {
        return null;
    }

    @NonNull
    public static ListDataAdapter.RecyclerViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType, SharedLineItemListener listener) {
        // Out-of-range view types fall back to the shared line call item
        if (viewType >= SharedLineItemType.values().length) {
            viewType = SharedLineItemType.ITEM_SHARED_LINE_CALL.ordinal();
        }
        // viewType must be non-negative here. With nine constants, a viewType of 9 was mapped
        // above to ITEM_SHARED_LINE_CALL (ordinal 1), but -1 would index values()[-1] and throw
        // ArrayIndexOutOfBoundsException.
        SharedLineItemType type = SharedLineItemType.values()[viewType];
        switch (type) {
            case ITEM_MONITOR_AGENT:
                return MonitorAgentItem.createViewHolder(parent, listener);
            case ITEM_MONITOR_CALL:
                return MonitorCallItem.createViewHolder(parent, listener);
            case ITEM_SHARED_LINE_USER:
                // The shared-line user type uses SharedLineUserItem2, while the intercom user type
                // below uses SharedLineUserItem.
                return SharedLineUserItem2.createViewHolder(parent, listener);
            case ITEM_SHARED_LINE_CALL:
                return SharedLineCallItem.create(parent, listener);
            case ITEM_CALL_PARK:
                return SharedLineParkItem.createViewHolder(parent, listener);
            case ITEM_CATETORY_TITLE:
                return SharedLineCategoryTitleItem.createViewHolder(parent, listener);
            case ITEM_INTERCOM_CALL_USER:
                return SharedLineUserItem.createViewHolder(parent, listener);
            case ITEM_SPEED_DIAL:
                return SpeedDialItem.createViewHolder(parent, listener);
            case ITEM_SPACE:
                // The spacer is the only row built with no listener, so it cannot report clicks or
                // actions.
                return SharedLineSpaceItem.createViewHolder(parent, null);
            // Every one of the nine constants has its own case, so no current type reaches this
            // branch.
            default:
                return SharedLineCallItem.create(parent, listener);
        }
    }

    /**
     * This holds the same data as DefaultViewAction, and the two behave the same; a listener can
     * tell them apart only by their runtime class.
     */
    public static class AlternateViewAction implements ItemAction {

        private final int position;
        private final int actionType;

        public AlternateViewAction(int position, int actionType) {
            this.position = position;
            this.actionType = actionType;
        }

        @Override
        public int getActionType() {
            return actionType;
        }

        @Override
        public int getPosition() {
            return position;
        }
    }

    public static class DefaultViewAction implements ItemAction {

        private final int position;
        private final int actionType;

        public DefaultViewAction(int position, int actionType) {
            this.position = position;
            this.actionType = actionType;
        }

        @Override
        public int getActionType() {
            return this.actionType;
        }

        @Override
        public int getPosition() {
            return position;
        }
    }

    /**
     * Passed to SharedLineItemListener.onItemAction together with the view that was tapped.
     */
    public interface ItemAction {
        int getActionType();
        int getPosition();
    }
}
