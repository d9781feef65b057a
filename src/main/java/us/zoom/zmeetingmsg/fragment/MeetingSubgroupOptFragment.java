package us.zoom.zmeetingmsg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.ChatStringIds;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.SubgroupMoreOptTip;
import us.zoom.uicommon.fragment.ZMTipFragment;
import us.zoom.uicommon.widget.view.ZMTip;
import us.zoom.videomeetings.R;

/**
 * The options of the meeting chat's current subgroup, in a tip under the header's options button: renaming the group
 * (the core's sub chat rename). Adding members, the group's info, leaving and deleting have no page or core call in
 * this build and stay hidden.
 */
public class MeetingSubgroupOptFragment extends ZMTipFragment implements View.OnClickListener {
    private static final String ARG_GROUP_ID = "subgroup_opt_group_id";

    /** Shows the tip in the tip layer tipLayerId for the group; does nothing without a fragment manager. */
    public static void showSubgroupMoreOptTip(@Nullable FragmentManager fm, @NonNull String tag,
            @NonNull SubgroupMoreOptTip tip, int tipLayerId, @Nullable String groupId) {
        if (fm == null) {
            return;
        }
        Bundle args = tip.toBundle();
        args.putInt(ARG_TIP_LAYER_ID, tipLayerId);
        args.putString(ARG_GROUP_ID, groupId);
        MeetingSubgroupOptFragment fragment = new MeetingSubgroupOptFragment();
        fragment.setArguments(args);
        fragment.show(fm, tag, tip.getDuration());
    }

    @Nullable
    @Override
    public ZMTip onCreateTip(@NonNull Context context, @NonNull LayoutInflater inflater,
            @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args == null || getActivity() == null) {
            return null;
        }
        SubgroupMoreOptTip options = SubgroupMoreOptTip.fromBundle(args, StringUtils.safeString(getTag()));
        View content = inflater.inflate(R.layout.zm_meeting_subgroup_opt_view, null);
        content.findViewById(R.id.btnRenameGroup).setOnClickListener(this);
        for (int id : new int[] {R.id.btnAddGroupMember, R.id.btnDeleteGroup, R.id.btnGroupInfo, R.id.btnLeaveChat}) {
            content.findViewById(id).setVisibility(View.GONE);
        }
        ZMTip tip = new ZMTip(context);
        tip.addView(content);
        View anchor = getActivity().findViewById(options.getAnchorId());
        if (anchor != null) {
            tip.setAnchor(anchor, ZMTip.ARROW_UP);
        }
        return tip;
    }

    @Override
    public void onClick(View v) {
        Bundle args = getArguments();
        String groupId = args == null ? null : args.getString(ARG_GROUP_ID);
        if (v.getId() == R.id.btnRenameGroup && !StringUtils.isEmpty(groupId) && getActivity() != null) {
            MeetingChangeSubgroupNameDialog.showChangeDialog(getActivity().getSupportFragmentManager(), groupId,
                    ChatStringIds.getSubgroupName(groupId));
        }
        dismiss();
    }
}
