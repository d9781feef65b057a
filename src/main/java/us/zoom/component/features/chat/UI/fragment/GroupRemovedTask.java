/*
 * Event task that runs against an MMThreadsFragment that still has an activity. It shows a
 * non-cancelable alert saying the group was removed by its owner, with an OK button handled by
 * GroupRemovedDialogListener.
 */
package us.zoom.component.features.chat.UI.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.GroupEvent;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;

class GroupRemovedTask extends EventTask {
    final GroupEvent info;
    final MMThreadsFragment threadsFragment;

    public GroupRemovedTask(MMThreadsFragment mMThreadsFragment, String str, GroupEvent groupEvent) {
        super(str);
        this.threadsFragment = mMThreadsFragment;
        this.info = groupEvent;
    }

    @Override
    public void run(@NonNull EventTarget eventTarget) {
        // Other targets, and a fragment with no activity, are ignored. The fragment used is the
        // one passed to run, not the threadsFragment field.
        if (eventTarget instanceof MMThreadsFragment) {
            FragmentActivity activity = ((MMThreadsFragment) eventTarget).getActivity();
            if (activity != null) {
                new CommonAlertDialog.AlertDialogBuilder(activity).setMessage(R.string.zm_mm_group_removed_by_owner_59554).setPositiveButton(R.string.zm_btn_ok, new GroupRemovedDialogListener(this)).setCancelable(false).show();
            }
        }
    }
}
