/*
 * Shows a bottom sheet of reason strings and reports the chosen one to a parent fragment found by
 * tag. The static show method puts the reasons and the parent tag into the arguments, and
 * onViewCreated reads them back to build a single-choice list. Tapping a row selects it in the
 * adapter. Pressing close copies that row's data into selectedReason and dismisses the sheet.
 * sendResultToParent then hands the reason to one of two known parent types, along with a flag
 * saying whether the reason is empty.
 */
package us.zoom.zphone.zpbx.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.SelectableItem;
import us.zoom.proguard.SelectableItemAdapter;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.IntergreatedPhoneFragment;

/**
 * Bottom sheet that lists opt-out reasons. The chosen reason reaches the parent when the sheet
 * stops while being removed, not when the close button is pressed.
 */
public class CallQueueOptOutReasonFragment extends ZMBaseBottomSheetFragment
        implements View.OnClickListener {
    /**
     * Bundle keys written by show and read in onViewCreated, so both sides must use these same
     * constants.
     */
    private static final String ARG_REASON_LIST = "reason_list";
    private static final String ARG_PARENT_FRAGMENT_TAG = "parent_fragment_tag";

    @Nullable
    private ZMRecyclerView reasonList;

    @Nullable
    private Button closeButton;

    @Nullable
    private List<String> reasons;

    @Nullable
    private String parentFragmentTag;

    /**
     * Stays empty unless close is pressed while a row with String data is selected. An empty value
     * reaches the parent with the flag set to true.
     */
    @NonNull
    private String selectedReason = "";

    @Nullable
    private SelectableItemAdapter adapter;

    /**
     * The same tag is used to show the sheet and to dismiss it, so both static helpers address the
     * same instance.
     */
    private static final String TAG = "CallQueueOptOutReasonFragment";

    public CallQueueOptOutReasonFragment() {
    }

    /**
     * Returns without showing anything when the base class's shouldShow rejects this TAG. showNow
     * commits synchronously, so the sheet is attached by the time this method returns.
     */
    public static void show(
            @Nullable FragmentManager _fragmentManager,
            @NonNull List<String> reasonList,
            @NonNull String parentFragmentTag
    ) {
        if (!ZMBaseBottomSheetFragment.shouldShow(_fragmentManager, TAG, null)) {
            return;
        }

        CallQueueOptOutReasonFragment fragment = new CallQueueOptOutReasonFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(ARG_REASON_LIST, (ArrayList<String>) reasonList);
        bundle.putString(ARG_PARENT_FRAGMENT_TAG, parentFragmentTag);
        fragment.setArguments(bundle);
        fragment.showNow(_fragmentManager, TAG);
    }

    /**
     * Delegates to the base helper with this sheet's TAG and returns its result.
     */
    public static boolean dismiss(FragmentManager _fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(_fragmentManager, TAG);
    }

    @Override
    public View onGetContentView(
            @NonNull LayoutInflater _inflater,
            @Nullable ViewGroup _container
    ) {
        return _inflater.inflate(R.layout.zm_call_queue_opt_out_reason, _container, false);
    }

    @Override
    public void onViewCreated(@NonNull View _view, @Nullable Bundle _savedInstanceState) {
        super.onViewCreated(_view, _savedInstanceState);

        // The arguments must be read before setupRecyclerView, which needs reasons. Without
        // arguments, reasons stays null and no list is built.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.reasons = arguments.getStringArrayList(ARG_REASON_LIST);
            this.parentFragmentTag = arguments.getString(ARG_PARENT_FRAGMENT_TAG);
        }

        reasonList = _view.findViewById(R.id.reasonList);
        closeButton = _view.findViewById(R.id.btnClose);

        setupRecyclerView();
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Only the close button confirms a choice; clicks from any other view are ignored.
        if (id == R.id.btnClose) {
            confirmSelection();
        }
    }

    @Override
    public void onStop() {
        // onStop also runs when the app goes to the background, so the parent is notified only
        // when the sheet is being removed.
        if (isRemoving()) {
            sendResultToParent();
        }
        super.onStop();
    }

    /**
     * The list is built only when the context, the list view and the reasons all exist. Otherwise
     * adapter stays null, and confirmSelection leaves selectedReason empty.
     */
    private void setupRecyclerView() {
        Context context = getContext();
        if (context != null && reasonList != null && reasons != null) {
            // An anonymous subclass sets a fresh click listener on every bind, so a recycled row
            // always selects the position it currently shows.
            adapter = new SelectableItemAdapter(false) {
                @Override
                public void onBindViewHolder(@NonNull SelectableItemAdapter.ViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    holder.itemView.setOnClickListener(
                            new View.OnClickListener() {
                                private void announceSelection(
                                        @Nullable View _v,
                                        @Nullable SelectableItem<?> listItem
                                ) {
                                    // Speaks only when touch exploration is on. For a row titled X
                                    // it announces X, a comma, and then the item-selected string.
                                    if (_v != null && listItem != null && AccessibilityUtils.isTouchExplorationEnabled(CallQueueOptOutReasonFragment.this.getContext())) {
                                        String announce = listItem.getTitle() + ", " + CallQueueOptOutReasonFragment.this.getString(R.string.zm_accessibility_icon_item_selected_19247);
                                        AccessibilityUtils.announceForAccessibility(_v, announce);
                                    }
                                }

                                @Override
                                public void onClick(View v) {
                                    selectItem(position);
                                    announceSelection(v, getItemAt(position));
                                }
                            }
                    );
                }
            };
            reasonList.setAdapter(adapter);
            reasonList.setLayoutManager(new LinearLayoutManager(context));

            // Load data
            List<SelectableItem<?>> items = new ArrayList<>();
            // Each reason becomes both the title and the data of its item, and confirmSelection
            // reads the data back. Duplicate reasons become separate rows with equal data.
            for (String reason: reasons) {
                items.add(
                        new SelectableItem(
                                reason,
                                reason,
                                R.drawable.ic_cq_opt_out_reason_selected,
                                getString(R.string.zm_accessibility_icon_item_selected_19247),
                                false
                        )
                );
            }

            adapter.setData(items);
        }
    }

    /**
     * Looks up the item at the adapter's selected position. If that item is not a SelectableItem,
     * or its data is not a String, selectedReason keeps its earlier value. The sheet is dismissed
     * in every case.
     */
    private void confirmSelection() {
        if (adapter != null) {
            Object listItem = adapter.getItem(adapter.getSelectedPosition());
            if (listItem instanceof SelectableItem) {
                Object data = ((SelectableItem<?>) listItem).getData();
                if (data instanceof String) {
                    selectedReason = (String) data;
                }
            }
        }

        dismiss();
    }

    /**
     * Finds the parent in the activity's support fragment manager by the tag passed to show. With
     * no selection, either parent type receives an empty reason and true. With a selected reason R
     * it receives R and false.
     */
    private void sendResultToParent() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(parentFragmentTag);
        if (fragment instanceof IntergreatedPhoneFragment) {
            ((IntergreatedPhoneFragment) fragment)
                    .onReceiveSharedCallsCheckedChanged(selectedReason, StringUtils.isEmpty(selectedReason));
        } else if (fragment instanceof PhoneSettingReceiveSharedCallsDetailFragment) {
            ((PhoneSettingReceiveSharedCallsDetailFragment) fragment)
                    .submitOptOut(
                            selectedReason != null ? selectedReason : "",
                            StringUtils.isEmpty(selectedReason)
                    );
        } else {
            dismiss();
        }
    }
}
