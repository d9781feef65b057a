/*
 * Shows the CMC user types the current user may choose in a list, lets one be picked, and hands
 * the chosen type to a subclass through finishWithUserType. onViewCreated reads the starting type,
 * the repeated-meeting flag and the user id from the arguments, builds the adapter and then calls
 * initCmcUserTypeData, which asks the user setting which types are enabled. A row click moves the
 * single selection and records its type in selectedUserType. The back button and a back press both
 * pass that value on. Types 3 and 2 are offered only when the meeting is not repeated.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.common.user.PTUserSetting;
import com.belrozo.videobox.confapp.meeting.CmcUserTypeItem;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.CmcUserTypeAdapter;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * CMC 用户类型选择弹框的基类
 */
public abstract class ZmBaseCmcUserTypePickerFragment extends ZMDialogFragment implements View.OnClickListener,CmcUserTypeAdapter.OnItemClickListener {
    /**
     * Holds the options in the order add-all (type 3), add-org (type 2), attendee (type 1);
     * initCmcUserTypeData refills it and onItemClick indexes it by adapter position.
     */
    private static final String TAG = "ZmBaseCmcUserTypePickerFragment";

    @NonNull
    List<CmcUserTypeItem> userTypeItems =new ArrayList<>();

    @Nullable
    private CmcUserTypeAdapter adapter;

    /**
     * Comes from ARG_SELECT_CMC_USER_TYPE. getInt gives 0 when the key is missing, and since the
     * items use types 1 to 3, no row starts checked then.
     */
    private int initialUserType;
    /**
     * Starts equal to initialUserType and changes only in onItemClick, so backing out without a
     * click returns the starting type even when that type was not offered in the list.
     */
    private int selectedUserType;

    private boolean isRepeatedMeeting;

    @Nullable
    private String userId;

    /**
     * As a dialog it only dismisses, sets no result and ignores the intent. Otherwise it sets
     * result code -1 on the host activity, with the intent if one is given, and finishes the
     * activity. It does nothing when not a dialog and not attached.
     */
    public void finishWithResult(@Nullable Intent intent) {
        Activity activity = getActivity();
        if (getShowsDialog()) {
            super.dismiss();
        } else if (activity != null) {
            if (intent == null) {
                activity.setResult(-1);
            } else {
                activity.setResult(-1, intent);
            }
            activity.finish();
        }
    }

    /**
     * Speaks the type name followed by the selected text, but only when the fragment is attached,
     * the name is non-empty and touch exploration is on.
     */
    private void announceSelection(@NonNull View view, @Nullable String typeName) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (StringUtils.isEmpty(typeName)) {
                return;
            }
            if (AccessibilityUtils.isTouchExplorationEnabled(activity)) {
                CharSequence contentDescription = typeName + " "
                        + getString(us.zoom.videomeetings.R.string.zm_accessibility_icon_item_selected_19247);
                AccessibilityUtils.announceForAccessibility(view, contentDescription);
            }
        }
    }

    /**
     * 初始化用户选择的类型数据
     */
    private void initCmcUserTypeData() {
        // Depends on the adapter created in onViewCreated; before that it returns without touching
        // the list.
        if (adapter == null) return;
        userTypeItems.clear();
        // Resetting here drops any earlier click whenever the list is rebuilt.
        selectedUserType = initialUserType;
        Logger2.log(TAG, "initCmcUserTypeData,mIsRepeatedMeeting ==" + isRepeatedMeeting);
        PTUserSetting setting = ZmPTApp.getInstance().getUserApp().getUserSetting();
        if (setting != null) {
            // The user setting is refreshed for this user id before the three enabled checks below
            // read it.
            setting.refreshUser(userId);
            //重复会议只提供参会人选项
            if (setting.isCmcAddAllEnabled(userId) && !isRepeatedMeeting) {
                String typeName = StringUtils.getString(us.zoom.videomeetings.R.string.zm_scheduler_pmc_cmc_opt_add_all_884400);
                // Example: with initialUserType 3 and add-all enabled on a one-time meeting, this
                // row is added first and checked. For a repeated meeting it is skipped, and at
                // most the attendee row of type 1 remains.
                CmcUserTypeItem cmcUserTypeItem = new CmcUserTypeItem(typeName, 3, initialUserType == 3);
                userTypeItems.add(cmcUserTypeItem);
            }
            if (setting.isCmcAddOrgEnabled(userId) && !isRepeatedMeeting) {
                String typeName = StringUtils.getString(us.zoom.videomeetings.R.string.zm_scheduler_pmc_cmc_opt_add_org_884400);
                CmcUserTypeItem cmcUserTypeItem = new CmcUserTypeItem(typeName, 2, initialUserType == 2);
                userTypeItems.add(cmcUserTypeItem);
            }
            if (setting.isCmcAddAttendeeEnabled(userId)) {
                String typeName = StringUtils.getString(us.zoom.videomeetings.R.string.zm_scheduler_pmc_cmc_opt_add_attendee_884400);
                CmcUserTypeItem cmcUserTypeItem = new CmcUserTypeItem(typeName, 1, initialUserType == 1);
                userTypeItems.add(cmcUserTypeItem);
            }
        }
        // If the user setting is null, the adapter receives an empty list.
        adapter.setData(userTypeItems);
    }

    public abstract void finishWithUserType(int userType);

    /**
     * Has the same outcome as tapping the back button.
     */
    public void handleBackPress() {
        Logger2.log(TAG, ",onKeyBackPress ==");
        finishWithUserType(selectedUserType);
    }

    public void onClick(View view) {
        Logger2.log(TAG, ",onClick ==");
        // Only the back button is given this listener in onViewCreated.
        if (view.getId() == us.zoom.videomeetings.R.id.btnBack) {
            finishWithUserType(selectedUserType);
        }

    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so no layout params from the container are
        // applied.
        return inflater.inflate(us.zoom.videomeetings.R.layout.zm_schedule_cmc_user_type, (ViewGroup) null);
    }

    @Override
    public void onItemClick(@NonNull View view, int position) {
        Logger2.log(TAG, ",onItemClick ==" + "position " + position);

        // Ignores positions beyond the current list.
        if (position >= userTypeItems.size()) {
            return;
        }
        // Clicking the row that is already selected changes nothing and announces nothing.
        if (userTypeItems.get(position).isSelected()) {
            return;
        }

        // Checks the clicked row and clears every other, so at most one item stays selected.
        for (int i = 0; i < userTypeItems.size(); i++) {
            CmcUserTypeItem item = userTypeItems.get(i);

            if (position == i) {
                item.setIsSelected(true);
                announceSelection(view, item.getmTypeName());
                selectedUserType = item.getType();

            } else {
                item.setIsSelected(false);
            }
        }
        if (adapter != null) {
            // Passes the same list back so the adapter redraws the new checked states.
            adapter.setData(userTypeItems);
        }

    }

    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle argument = getArguments();
        if (argument != null) {
            initialUserType = argument.getInt("ARG_SELECT_CMC_USER_TYPE");
            isRepeatedMeeting = argument.getBoolean("ARG_IS_REPEATED_MEETING");
            Logger2.log(TAG, ",mIsRepeatedMeeting ==" + isRepeatedMeeting);
            userId = argument.getString("arg_user_id");
        }
        RecyclerView recyclerView = view.findViewById(us.zoom.videomeetings.R.id.recyclerView);
        View v = view.findViewById(us.zoom.videomeetings.R.id.btnBack);
        v.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // When touch exploration is on, the item animator is removed and stable ids are turned on.
        // setHasStableIds must run before setAdapter, because RecyclerView throws if it is changed
        // while observers are registered.
        boolean isAccessibilityEnabled = AccessibilityUtils.isTouchExplorationEnabled(getContext());
        adapter = new CmcUserTypeAdapter(true);
        adapter.setmOnItemClickListener(this);

        if (isAccessibilityEnabled) {
            recyclerView.setItemAnimator(null);
            adapter.setHasStableIds(true);
        }
        recyclerView.setAdapter(adapter);

        // Must follow adapter creation, since initCmcUserTypeData returns early while the adapter
        // is null.
        initCmcUserTypeData();


    }
}
