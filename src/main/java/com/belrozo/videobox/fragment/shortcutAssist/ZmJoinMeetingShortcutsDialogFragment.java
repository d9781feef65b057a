/*
 * Shows a dialog listing conflicting scheduled meetings so the user can pick one as the
 * join-meeting shortcut. show() stores the list in the fragment arguments, and onCreateDialog
 * inflates the layout, wires the cancel button and then calls initConflictList. initConflictList
 * reads the list back and binds it to the RecyclerView through ZmJoinMeetingShortcutsAdapter.
 * Tapping a row passes that row's ScheduledMeetingItem to
 * CalendarFeatureUtil.setJoinMeetingShortcut and closes the dialog, while cancel closes it without
 * a choice.
 */
package com.belrozo.videobox.fragment.shortcutAssist;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.CalendarFeatureUtil;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmJoinMeetingShortcutsDialogFragment extends ZMDialogFragment implements View.OnClickListener {
    private static final String TAG = "ZmJoinMeetingShortcutsDialogFragment";
    /**
     * Argument key shared by show(), which writes the list, and initConflictList(), which reads it
     * back.
     */
    private static final String CONFLICT_MEETINGS_KEY = "ZmConflictMeetingsShortcut";

    @Nullable
    private Button cancelButton;
    @Nullable
    private RecyclerView shortcutsRecyclerView;
    @Nullable
    private ZmJoinMeetingShortcutsAdapter adapter;

    @NonNull
    public static String getFragmentName() {
        return ZmJoinMeetingShortcutsDialogFragment.class.getName();
    }

    /**
     * Does nothing without a context or the list view. A missing arguments bundle leaves an empty
     * list. A null stored value, which comes from show() called with null, skips binding entirely,
     * so the RecyclerView gets no layout manager or adapter.
     */
    private void initConflictList() {
        Context context = getContext();
        if (context != null && shortcutsRecyclerView != null) {
            Bundle arguments = getArguments();
            List<ZmJoinMeetingShortcutConflictItem> conflictItems = new ArrayList<>();
            if (arguments != null) {
                conflictItems = (List<ZmJoinMeetingShortcutConflictItem>)arguments.getSerializable(CONFLICT_MEETINGS_KEY);
            }

            if (conflictItems != null) {
                // For an empty list no adapter is built, so adapter stays null and the
                // RecyclerView below gets a layout manager but no adapter, and no rows appear.
                if (conflictItems.size() != 0) {
                    Logger2.info(TAG, conflictItems.size() + " conflictitems");

                    // The listener captures context from this call. It acts only when the item
                    // carries a ScheduledMeetingItem, so a row without one neither sets the
                    // shortcut nor closes the dialog.
                    adapter = new ZmJoinMeetingShortcutsAdapter(new ZmJoinMeetingShortcutsAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(ZmJoinMeetingShortcutConflictItem item) {
                            ScheduledMeetingItem scheduledMeetingItem = item.getScheduledMeetingItem();
                            Logger2.info("setJoinMeetingShortcut", "bind3==" + scheduledMeetingItem);
                            if(scheduledMeetingItem != null) {
                                CalendarFeatureUtil.setJoinMeetingShortcut(context , scheduledMeetingItem);
                                dismiss();
                            }
                        }
                    }, context);
                    adapter.setData(conflictItems);
                }
                if (shortcutsRecyclerView != null) {
                    shortcutsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    shortcutsRecyclerView.setAdapter(adapter);
                }
            }
        }
    }

    public static void show(@Nullable FragmentManager fragmentManager, @Nullable List<ZmJoinMeetingShortcutConflictItem> item) {
        if (shouldShow(fragmentManager, getFragmentName(), null)) {
            ZmJoinMeetingShortcutsDialogFragment fragment = new ZmJoinMeetingShortcutsDialogFragment();
            Bundle args = new Bundle();
            // The cast needs a Serializable list such as ArrayList. Null is stored as null, which
            // initConflictList treats as nothing to bind.
            args.putSerializable(CONFLICT_MEETINGS_KEY, (Serializable) item);
            fragment.setArguments(args);
            // showNow commits the transaction at once, so the fragment is attached when this
            // returns.
            fragment.showNow(fragmentManager, getFragmentName());
            Logger2.info(TAG, item +" conflictitems");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.ViewIds.btnCancel) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(AppResources.layout.zm_join_meeting_conflict_dialog, null, false);

        cancelButton = v.findViewById(AppResources.ViewIds.btnCancel);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
        shortcutsRecyclerView = v.findViewById(AppResources.ViewIds.joinMeetingShortcutsRecyclerView);
        // Must follow the findViewById above, because initConflictList skips binding while
        // shortcutsRecyclerView is still null.
        initConflictList();
        Dialog retDlg = new ZmAlertDialog.Builder(requireActivity()).setView(v).create();

        //make the window background of the dialog transparent
        Window window = retDlg.getWindow();
        if (window != null) {
            // A transparent window leaves only the inflated layout's own background visible.
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        return retDlg;
    }

}
