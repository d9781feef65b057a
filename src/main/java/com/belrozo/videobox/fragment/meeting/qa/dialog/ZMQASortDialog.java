/*
 * Bottom sheet that lets the user pick the Q&A sort order: 0 for most recent, 1 for most upvotes.
 * show creates the sheet only when the base class's shouldShow check allows it, and stores the
 * current sort type and listener in fields. onViewCreated marks the current choice with a check
 * icon, sets accessibility descriptions and wires the clicks. Tapping an item dismisses the sheet,
 * announces the choice and calls the listener only if the choice differs from the order the sheet
 * opened with.
 */
package com.belrozo.videobox.fragment.meeting.qa.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.AccessibilityUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.fragment.ZMNewBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

public class ZMQASortDialog extends ZMNewBaseBottomSheetFragment {
    private static final String TAG = "ZMQASortDialog";

    @Nullable
    private LinearLayout recentSortItem;

    @Nullable
    private LinearLayout upvoteSortItem;

    @Nullable
    private ImageView recentSortIcon;

    @Nullable
    private ImageView upvoteSortIcon;

    @Nullable
    private SortChangeListener listener;

    /**
     * The order the sheet opened with. It stays fixed, and each click is compared against it.
     */
    private int sortType;

    /**
     * The most recently tapped order, set to sortType when the view is created.
     */
    private int pendingSortType;

    public static void show(@NonNull FragmentManager fragmentManager, int sortType,
            @Nullable SortChangeListener listener) {
        // When shouldShow returns false for this tag, no sheet is created and the listener is
        // never stored.
        if (shouldShow(fragmentManager, TAG, null)) {
            ZMQASortDialog sortDialogFragment = new ZMQASortDialog();
            sortDialogFragment.sortType = sortType;
            sortDialogFragment.listener = listener;
            // Turns off cancellation by back press or outside tap, so the sheet closes through an
            // item or the close button.
            sortDialogFragment.setCancelable(false);
            sortDialogFragment.show(fragmentManager, TAG);
        }
    }

    /**
     * Finds the sheet by its tag and dismisses it. Returns the base class's result.
     */
    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.zm_qa_sort_dialog, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Hides the bottom sheet's top image.
        view.findViewById(R.id.zm_bottom_sheet_top_img).setVisibility(View.GONE);
        // 获取 控件
        this.recentSortItem = view.findViewById(R.id.zm_qa_sort_by_recent);
        this.upvoteSortItem = view.findViewById(R.id.zm_qa_sort_by_upvote);
        this.recentSortIcon = view.findViewById(R.id.zm_qa_sort_img_recent);
        this.upvoteSortIcon = view.findViewById(R.id.zm_qa_sort_img_upvote);
        // If any of the four views is missing, the method returns before marking a selection or
        // attaching any click listener.
        if (this.recentSortItem == null || this.upvoteSortItem == null
                || this.recentSortIcon == null
                || this.upvoteSortIcon == null) {
            return;
        }
        // A sortType other than 0 or 1 leaves both icons as the layout defines them.
        if (this.sortType == 0) {
            this.recentSortIcon.setVisibility(View.VISIBLE);
            this.upvoteSortIcon.setVisibility(View.INVISIBLE);
        } else if (this.sortType == 1) {
            this.recentSortIcon.setVisibility(View.INVISIBLE);
            this.upvoteSortIcon.setVisibility(View.VISIBLE);
        }
        // Without an activity, no click listeners are attached.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        this.pendingSortType = this.sortType;
        updateAccessibilityLabels(activity);
        this.recentSortItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, sortType 1 and a tap here set pendingSortType to 0, so
                // onSortChanged(0) fires. With sortType 0, the same tap only dismisses the sheet.
                pendingSortType = 0;
                recentSortIcon.setVisibility(View.VISIBLE);
                upvoteSortIcon.setVisibility(View.INVISIBLE);
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // The sheet is dismissed and the choice announced before the listener runs.
                    ZMQASortDialog.dismiss(activity.getSupportFragmentManager());
                    AccessibilityUtils.announceForAccessibility(recentSortItem, (CharSequence)(activity.getString(R.string.zm_lbl_search_sort_by_recent_119637) + "," + activity.getString(R.string.zm_accessibility_icon_item_selected_19247)));
                }
                // A null listener or an unchanged choice ends the click after the sheet has
                // closed.
                if (listener == null || sortType == pendingSortType) {
                    return;
                }
                listener.onSortChanged(pendingSortType);
            }
        });
        this.upvoteSortItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the recent-item handler with type 1.
                pendingSortType = 1;
                recentSortIcon.setVisibility(View.INVISIBLE);
                upvoteSortIcon.setVisibility(View.VISIBLE);
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ZMQASortDialog.dismiss(activity.getSupportFragmentManager());
                    AccessibilityUtils.announceForAccessibility(upvoteSortItem, (CharSequence)(activity.getString(R.string.zm_lbl_search_sort_by_upvotes_307413) + "," + activity.getString(R.string.zm_accessibility_icon_item_selected_19247)));
                }
                if (listener == null || sortType == pendingSortType) {
                    return;
                }
                listener.onSortChanged(pendingSortType);
            }
        });
        // Closes without notifying the listener, whatever was tapped before.
        view.findViewById(R.id.closeDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ZMQASortDialog.dismiss(activity.getSupportFragmentManager());
                }
            }
        });
    }

    /**
     * Builds each item's description from its label plus the selected or unselected wording. It is
     * based on sortType, so it reflects the order at opening, and for any other value it changes
     * nothing.
     */
    private void updateAccessibilityLabels(@NonNull FragmentActivity activity) {
        if (this.recentSortItem == null || this.upvoteSortItem == null) {
            return;
        }
        if (this.sortType == 0) {
            this.recentSortItem.setContentDescription(activity.getString(R.string.zm_lbl_search_sort_by_recent_119637) + "," + activity.getString(R.string.zm_accessibility_icon_item_selected_19247));
            this.upvoteSortItem.setContentDescription(activity.getString(R.string.zm_lbl_search_sort_by_upvotes_307413) + "," + activity.getString(R.string.zm_accessibility_icon_item_unselected_151495));
        } else if (this.sortType == 1) {
            this.upvoteSortItem.setContentDescription(activity.getString(R.string.zm_lbl_search_sort_by_upvotes_307413) + "," + activity.getString(R.string.zm_accessibility_icon_item_selected_19247));
            this.recentSortItem.setContentDescription(activity.getString(R.string.zm_lbl_search_sort_by_recent_119637) + "," + activity.getString(R.string.zm_accessibility_icon_item_unselected_151495));
        }
    }

    /**
     * Receives the newly chosen order, 0 or 1, only when it differs from the one the sheet opened
     * with.
     */
    public interface SortChangeListener {
        void onSortChanged(int sortType);
    }
}
