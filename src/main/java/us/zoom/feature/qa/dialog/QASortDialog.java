/*
 * Shows a bottom sheet for choosing how Q&A items are sorted, either by recent or by upvotes, and
 * reports the choice back to the caller. showSortDialog creates the fragment, stores the current
 * sort type and the listener on the instance, and shows it under TAG. onViewCreated then marks the
 * current choice with a check image and sets accessibility descriptions from it. Tapping a row
 * dismisses the sheet and announces the choice. Only when the choice differs from the starting
 * type and a listener is present does it save the choice to shared storage and call the listener.
 */
package us.zoom.feature.qa.dialog;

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

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;

import us.zoom.proguard.AccessibilityUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.fragment.ZMNewBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

public class QASortDialog extends ZMNewBaseBottomSheetFragment {
    /**
     * The same tag is used to show and to dismiss, so the static dismiss finds the instance that
     * showSortDialog added.
     */
    private static final String TAG = "ZMQASortDialog";

    @Nullable
    private LinearLayout sortByRecentView;

    @Nullable
    private LinearLayout sortByUpvoteView;

    @Nullable
    private ImageView recentCheckImage;

    @Nullable
    private ImageView upvoteCheckImage;

    /**
     * Sort type the dialog opened with; each click compares against it to decide whether anything
     * changed.
     */
    private int initialSortType;

    /**
     * Sort type of the last tapped row; it starts equal to initialSortType.
     */
    private int selectedSortType;

    @Nullable
    private SortMethodListener sortMethodListener;

    public interface SortMethodListener {
        void onSortMethodChanged(int sortType);
    }

    public static void showSortDialog(@NonNull FragmentManager fragmentManager,
                                      int currentSortType,
                                      @Nullable SortMethodListener listener) {
        // Returns without creating another instance when shouldShow reports false for this tag.
        if (!ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        QASortDialog dialog = new QASortDialog();
        // These are set on the instance before show, so they are in place when onViewCreated runs.
        dialog.initialSortType = currentSortType;
        dialog.sortMethodListener = listener;
        // Not cancelable, so back and outside taps don't close it; only a row or the close button
        // dismisses it.
        dialog.setCancelable(false);
        dialog.show(fragmentManager, TAG);
    }

    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View root = inflater.inflate(R.layout.zm_qa_sort_dialog, container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.zm_bottom_sheet_top_img).setVisibility(View.GONE);
        sortByRecentView = view.findViewById(R.id.zm_qa_sort_by_recent);
        sortByUpvoteView = view.findViewById(R.id.zm_qa_sort_by_upvote);
        recentCheckImage = view.findViewById(R.id.zm_qa_sort_img_recent);
        upvoteCheckImage = view.findViewById(R.id.zm_qa_sort_img_upvote);
        // If any of the four views is missing, no listeners are attached and the rows do nothing.
        if (sortByRecentView == null || sortByUpvoteView == null ||
                recentCheckImage == null || upvoteCheckImage == null) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Sort type 0 sorts by recent, 1 sorts by upvotes.
        if (initialSortType == 0) {
            recentCheckImage.setVisibility(View.VISIBLE);
            upvoteCheckImage.setVisibility(View.INVISIBLE);
        } else if (initialSortType == 1) {
            recentCheckImage.setVisibility(View.INVISIBLE);
            upvoteCheckImage.setVisibility(View.VISIBLE);
        }

        // For a value other than 0 or 1, neither check image is changed, and
        // updateAccessibilityDescriptions sets no descriptions either.
        selectedSortType = initialSortType;

        updateAccessibilityDescriptions(activity);

        // Example: opened with 1, tapping recent sets selectedSortType to 0, and since 1 differs
        // from 0 the new method is stored and the listener receives 0. Opened with 0, the same tap
        // only dismisses and announces.
        sortByRecentView.setOnClickListener(v -> {
            selectedSortType = 0;
            recentCheckImage.setVisibility(View.VISIBLE);
            upvoteCheckImage.setVisibility(View.INVISIBLE);

            FragmentActivity act = getActivity();
            if (act != null) {
                dismiss(act.getSupportFragmentManager());
                AccessibilityUtils.announceForAccessibility(sortByRecentView, (CharSequence) (act.getString(R.string.zm_lbl_search_sort_by_recent_119637)
                        + "," + act.getString(R.string.zm_accessibility_icon_item_selected_19247)));
            }

            // Storage is written only when a listener exists and the choice changed, and it is
            // written before the listener runs.
            if (sortMethodListener != null && initialSortType != selectedSortType) {
                ConfMultiInstStorageManagerForJava.getSharedStorage().setQaSortMethod(selectedSortType);
                sortMethodListener.onSortMethodChanged(selectedSortType);
            }
        });

        // Mirrors the recent handler for sort type 1.
        sortByUpvoteView.setOnClickListener(v -> {
            selectedSortType = 1;
            recentCheckImage.setVisibility(View.INVISIBLE);
            upvoteCheckImage.setVisibility(View.VISIBLE);

            FragmentActivity act = getActivity();
            if (act != null) {
                dismiss(act.getSupportFragmentManager());
                AccessibilityUtils.announceForAccessibility(sortByUpvoteView, (CharSequence) (act.getString(R.string.zm_lbl_search_sort_by_upvotes_307413)
                        + "," + act.getString(R.string.zm_accessibility_icon_item_selected_19247)));
            }

            if (sortMethodListener != null && initialSortType != selectedSortType) {
                ConfMultiInstStorageManagerForJava.getSharedStorage().setQaSortMethod(selectedSortType);
                sortMethodListener.onSortMethodChanged(selectedSortType);
            }
        });

        // Close dismisses without changing the selection or calling the listener.
        view.findViewById(R.id.closeDialog).setOnClickListener(v -> {
            FragmentActivity act = getActivity();
            if (act != null) {
                dismiss(act.getSupportFragmentManager());
            }
        });
    }

    /**
     * Descriptions are built from initialSortType, not selectedSortType, and are set once. Each
     * row label is joined by a comma with either the selected or the unselected string.
     */
    private void updateAccessibilityDescriptions(@NonNull FragmentActivity activity) {
        if (sortByRecentView == null || sortByUpvoteView == null) {
            return;
        }

        if (initialSortType == 0) {
            sortByRecentView.setContentDescription(activity.getString(R.string.zm_lbl_search_sort_by_recent_119637)
                    + "," + activity.getString(R.string.zm_accessibility_icon_item_selected_19247));
            sortByUpvoteView.setContentDescription(activity.getString(R.string.zm_lbl_search_sort_by_upvotes_307413)
                    + "," + activity.getString(R.string.zm_accessibility_icon_item_unselected_151495));
        } else if (initialSortType == 1) {
            sortByUpvoteView.setContentDescription(activity.getString(R.string.zm_lbl_search_sort_by_upvotes_307413)
                    + "," + activity.getString(R.string.zm_accessibility_icon_item_selected_19247));
            sortByRecentView.setContentDescription(activity.getString(R.string.zm_lbl_search_sort_by_recent_119637)
                    + "," + activity.getString(R.string.zm_accessibility_icon_item_unselected_151495));
        }
    }
}
