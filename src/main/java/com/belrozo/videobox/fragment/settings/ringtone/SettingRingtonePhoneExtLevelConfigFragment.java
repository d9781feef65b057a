/*
 * Lists other users' extensions whose extension level is in the level array passed in the
 * arguments, and lets the user pick ringtones for each one. onCreateView inflates the layout and
 * sets the top-bar title from the first requested level. onViewCreated then builds one row per
 * extension from getExtensionEntries, filling each row with the ringtones the phone ringtone
 * service has stored for it. Each row has two click listeners that open a ringtone picker tagged
 * with type 1 or 2. The picker's answer returns through onActivityResult, which updates the
 * matching row in the adapter held by recyclerView and stores the choice through applyRingtone.
 */
package com.belrozo.videobox.fragment.settings.ringtone;


import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.IPhoneRingtoneService;
import com.belrozo.videobox.common.ZMRingtoneMgr;
import com.belrozo.videobox.fragment.tablet.settings.ringtone.SettingRingtoneDialogFragment;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.StringUtils;
import us.zoom.zphone.zpbx.ui.PBXCallerIDMoreInfoFragment.DividerItemDecoration2;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.server.CloudPBX;

/**
 * Fragment used in the new settings UI to configure extension-level ringtones
 */
public class SettingRingtonePhoneExtLevelConfigFragment extends ZMDialogFragment {

    /**
     * Argument key for an int array of extension levels. Its first element picks the title, and
     * the whole array filters which extensions are listed.
     */
    private static final String ARG_SELECTED_EXTENSION_LEVEL = "selected_extension_level";
    /**
     * These keys are written into the picker bundle by openRingtonePicker, and
     * applySelectedRingtone reads the extension id and type back from the result Intent under the
     * same names.
     */
    private static final String KEY_MAIN_SETTING_RINGTONE_ID = "main_setting_ringtone_id";
    private static final String KEY_SELECTED_GROUP_RINGTONE_TYPE = "selected_group_ringtone_type";
    private static final String KEY_SELECTED_EXTENSION_ID = "selected_extension_id";

    /**
     * Request code used by both the tablet and phone picker paths. onActivityResult ignores
     * results carrying any other code.
     */
    private static final int REQUEST_GROUP_SSELECT_RINGTONE = 1201;

    /**
     * Assigned in onCreateView and null before that. Its adapter's data list is the one
     * applySelectedRingtone edits in place.
     */
    @Nullable
    private ZMPrismRecyclerView recyclerView;

    /**
     * A null bundle is replaced by an empty one. getArguments is then non-null but holds no
     * levels, so getExtensionEntries returns an empty list and no rows are shown.
     */
    public static void launch(@Nullable Fragment fragment, int requestCode, @Nullable Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        SimpleActivity.show(
                fragment, SettingRingtonePhoneExtLevelConfigFragment.class.getName(), bundle, requestCode, 3, false, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from container are not applied to the root
        // view.
        View contentView = inflater.inflate(R.layout.zm_setting_ringtone_phone_config, null);

        recyclerView = contentView.findViewById(R.id.recyclerView);
        ZMPrismDefaultTopBar topBar = contentView.findViewById(R.id.topBar);
        if (topBar != null) {
            // On tablets the top bar gets navigation action 2; elsewhere it keeps its default.
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                topBar.setNavigationAction(2);
            }
            // Back and cancel both close the fragment through the same closeSelf path.
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    closeSelf();
                }

                @Override
                public void onCancel() {
                    closeSelf();
                }
            });
        }

        Bundle arguments = getArguments();
        if (arguments != null) {
            int[] selectedLevel = arguments.getIntArray(ARG_SELECTED_EXTENSION_LEVEL);
            int titleResId = 0;
            // Only the first level picks the title. For example, {2, 7} shows the title for 2, yet
            // extensions of both levels are listed. Levels 1 and 13 share the same title string.
            // Any other first level leaves titleResId at 0, and the title is not changed.
            if (selectedLevel != null && selectedLevel.length > 0) {
                switch (selectedLevel[0]) {
                    case 1:
                        titleResId = R.string.zm_intergeated_phone_receive_shared_calls_sla_507595;
                        break;
                    case 2:
                        titleResId = R.string.zm_intergeated_phone_receive_shared_calls_cq_507595;
                        break;
                    case 7:
                        titleResId = R.string.zm_intergeated_phone_receive_shared_calls_slg_507595;
                        break;
                    case 13:
                        titleResId = R.string.zm_intergeated_phone_receive_shared_calls_sla_507595;
                        break;
                    default:
                        break;
                }

            }
            if (titleResId != 0 && topBar != null) {
                topBar.setTitle(getString(titleResId));
            }

        }

        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecyclerView();
    }

    /**
     * The layout manager and divider are attached before the adapter. If the arguments are
     * missing, the fragment is dismissed instead of showing an empty list.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new DividerItemDecoration2(requireContext()));
        }

        if (getArguments() == null) {
            dismiss();
            return;
        }

        setupAdapter();
    }

    private void setupAdapter() {
        // Both listeners capture this same list, so a click position indexes the rows the adapter
        // was built with.
        final List<SettingRingtonePhoneConfigFragment.RingtoneItem> items = buildItemList();
        final SettingRingtonePhoneConfigFragment.RingtoneAdapter adapter = new SettingRingtonePhoneConfigFragment.RingtoneAdapter(
                requireContext(),
                items,
                new ListDataAdapter.OnItemClickListener() {
                    // The two listeners differ only in the ringtone type they pass: 1 here and 2
                    // in the second listener. The adapter decides which view fires which listener.
                    @Override
                    public void onItemClick(View view, int position) {
                        final SettingRingtonePhoneConfigFragment.RingtoneItem item = items.get(position);
                        if (item != null) {
                            openRingtonePicker((SettingRingtonePhoneConfigFragment.ExtensionRingtoneItem) item, 1);
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, int position) {
                        return false;
                    }
                },
                new ListDataAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        final SettingRingtonePhoneConfigFragment.RingtoneItem item = items.get(position);
                        if (item != null) {
                            openRingtonePicker((SettingRingtonePhoneConfigFragment.ExtensionRingtoneItem) item, 2);
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, int position) {
                        return false;
                    }
                }
        );

        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Builds one item per extension entry, filled with the ringtones currently set for it.
     *
     * @return the list of extension ringtone items
     */
    @NonNull
    private List<SettingRingtonePhoneConfigFragment.RingtoneItem> buildItemList() {
        // Every early return yields an empty list. The adapter is still created, with no rows,
        // when the context, the manager, the service or the entries are missing.
        final List<SettingRingtonePhoneConfigFragment.RingtoneItem> itemList = new ArrayList<>();
        if (getContext() == null) {
            return itemList;
        }

        ZMRingtoneMgr mgr = ZMRingtoneMgr.getInstance();
        if (mgr == null) {
            return itemList;
        }

        IPhoneRingtoneService ringtoneService = mgr.getPhoneRingtoneService();
        if (ringtoneService == null) {
            return itemList;
        }

        List<SettingRingtonePhoneConfigFragment.CallerEntry> categories = getExtensionEntries();
        if (categories == null || categories.isEmpty()) {
            return itemList;
        }

        for (SettingRingtonePhoneConfigFragment.CallerEntry category : categories) {
            // Only ExtensionEntry instances become rows; any other CallerEntry in the list is
            // skipped.
            if (category instanceof SettingRingtonePhoneConfigFragment.ExtensionEntry) {
                SettingRingtonePhoneConfigFragment.ExtensionEntry extensionEntry = (SettingRingtonePhoneConfigFragment.ExtensionEntry) category;
                SettingRingtonePhoneConfigFragment.ExtensionRingtoneItem extensionItem = new SettingRingtonePhoneConfigFragment.ExtensionRingtoneItem(extensionEntry);
                extensionItem.defaultName = VideoBoxApplication.getNonNullInstance()
                        .getString(R.string.zm_setting_ringtone_main_setting_866064);
                // Members are visited in order: the extension-number member first, then one member
                // per direct number, as built in createExtensionInfo. A non-empty CQ ringtone is
                // set on each visit, so a later one overwrites an earlier one. The loop stops at
                // the first member with a non-empty call ringtone. Because createExtensionInfo
                // gives every member the extension's own id, each pass queries the same id.
                for (SettingRingtonePhoneConfigFragment.CallerEntry caller : extensionEntry.members) {
                    final String callRingtone = ringtoneService.getRingtoneByExtensionId(caller.extensionId);
                    final String cqRingtone = ringtoneService.getCQRingtoneByExtension(caller.extensionId);

                    if (!StringUtils.isEmpty(cqRingtone)) {
                        extensionItem.setExtensionRingtone(cqRingtone);
                    }

                    if (!StringUtils.isEmpty(callRingtone)) {
                        extensionItem.setRingtone(callRingtone);
                        break;
                    }

                }
                itemList.add(extensionItem);
            }
        }

        return itemList;
    }

    /**
     * Builds one entry from a caller-ID record. The first member is the extension number under the
     * extension title, followed by one member per direct number under the direct-number title.
     * Every member carries the record's extension id, level and group type. For example, a record
     * with two direct numbers yields three members.
     */
    public SettingRingtonePhoneConfigFragment.ExtensionEntry createExtensionInfo(PhoneProtos.IEntityCallerIDProto callerIDProto) {
        String callQTitle = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_title_extension_35373);
        String dNumberTitle = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_title_direct_number_31439);
        SettingRingtonePhoneConfigFragment.ExtensionEntry extension = new SettingRingtonePhoneConfigFragment.ExtensionEntry();
        extension.name = callerIDProto.getOwnerName();
        extension.extensionLevel = callerIDProto.getExtensionLevel();
        extension.extensionId = callerIDProto.getExtensionId();
        // groupType is derived from the level and is the primary sort key in getExtensionEntries.
        extension.groupType = SettingRingtonePhoneConfigFragment.getGroupType( extension.extensionLevel);
        extension.members = new ArrayList<>();

        SettingRingtonePhoneConfigFragment.CallerEntry caller = new SettingRingtonePhoneConfigFragment.CallerEntry();
        caller.name = callQTitle;
        caller.number = callerIDProto.getExtensionNumber();
        caller.extensionId = callerIDProto.getExtensionId();
        caller.extensionLevel = callerIDProto.getExtensionLevel();
        // Only the extension-number member gets dial and display numbers. Direct-number members
        // set only number.
        caller.setDialNumber(callerIDProto.getExtensionNumber());
        caller.setDisplayNumber(callerIDProto.getExtensionNumber());
        caller.groupType = extension.groupType;
        extension.members.add(caller);

        for (String did : callerIDProto.getDidList()) {
            caller = new SettingRingtonePhoneConfigFragment.CallerEntry();
            caller.name = dNumberTitle;
            caller.number = did;
            caller.extensionId =  callerIDProto.getExtensionId();
            caller.extensionLevel = callerIDProto.getExtensionLevel();
            caller.groupType = extension.groupType;
            extension.members.add(caller);
        }

        // for CQ
        extension.callbackEnabled = extension.extensionLevel == 2 && hasCallBack(extension.extensionId);

        return extension;
    }

    /**
     * Returns the callback flag of the first queue config whose queue extension id equals
     * extensionId. It returns false when the config list or the id is null, or when no config
     * matches.
     */
    private boolean hasCallBack(@Nullable String extensionId) {
        final List<PhoneProtos.CmmPBXCallQueueConfig> cmmPBXCallQueueConfigs = us.zoom.zphone.server.SipApi.getCmmPbxCallQueueConfigs();
        if (cmmPBXCallQueueConfigs == null || extensionId == null) {
            return false;
        }

        for (PhoneProtos.CmmPBXCallQueueConfig queueConfig : cmmPBXCallQueueConfigs) {
            if (!StringUtils.isSameString(queueConfig.getCallQueueExtId(), extensionId)) {
                continue;
            }

            return queueConfig.getCallBack();
        }

        return false;
    }

    /**
     * Linear membership test over the array; a null array contains no level.
     */
    private boolean containsLevel(int[] levelArray, int level) {
        if (levelArray == null) {
            return false;
        }

        for (int l1 : levelArray) {
            if (l1 == level) {
                return true;
            }
        }

        return false;
    }

    @NonNull
    public List<SettingRingtonePhoneConfigFragment.CallerEntry> getExtensionEntries() {
        List<SettingRingtonePhoneConfigFragment.CallerEntry> extensionInfos = new ArrayList<>();

        Bundle arguments = getArguments();
        if (arguments == null) {
            return extensionInfos;
        }

        // This literal is the same key as ARG_SELECTED_EXTENSION_LEVEL.
        int[] selectedLevel = arguments.getIntArray("selected_extension_level");
        if (selectedLevel == null || selectedLevel.length == 0) {
            return extensionInfos;
        }

        CmmSIPCallManager callMgr = CmmSIPCallManager.getInstance();
        if (!callMgr.isCloudPbxEnabled()) {
            return extensionInfos;
        }

        CloudPBX cloudPBX = us.zoom.zphone.server.SipApi.getCloudPbx();
        if (cloudPBX == null) {
            return extensionInfos;
        }
        // The signed-in user's extension id, compared against each record so the user's own line
        // is left out.
        final String UserExtId = cloudPBX.getExtensionId();
        List<PhoneProtos.IEntityCallerIDProto> callerIDProtoList = SipLineManager.getInstance().getEntityCallerIdList();

        List<SettingRingtonePhoneConfigFragment.ExtensionEntry> infositems = new ArrayList<>();
        if (callerIDProtoList != null && !callerIDProtoList.isEmpty()) {
            for (PhoneProtos.IEntityCallerIDProto callerItem : callerIDProtoList) {
                // Ignore current user's extension
                if (StringUtils.isSameString(UserExtId, callerItem.getExtensionId())) {
                    continue;
                }

                if (containsLevel(selectedLevel, callerItem.getExtensionLevel())) {
                    infositems.add(createExtensionInfo(callerItem));
                }
            }
        }

        if (!infositems.isEmpty()) {
            // sort by group type, then by name
            infositems.sort(new Comparator<SettingRingtonePhoneConfigFragment.ExtensionEntry>() {
                @Override
                public int compare(SettingRingtonePhoneConfigFragment.ExtensionEntry o1, SettingRingtonePhoneConfigFragment.ExtensionEntry o2) {
                    if (o1.groupType == o2.groupType) {
                        return o1.name.compareTo(o2.name);
                    }
                    return o1.groupType - o2.groupType;
                }
            });
            extensionInfos.addAll(infositems);
        }
        return extensionInfos;
    }

    /**
     * Type 1 preselects the item's ringtone data and type 2 its current ringtone data. Any other
     * type leaves the preselected id null.
     */
    private void openRingtonePicker(@NonNull SettingRingtonePhoneConfigFragment.ExtensionRingtoneItem item, int ringtoneType) {
        PTAppProtos.RingtoneDataProto data = null;
        if (ringtoneType == 1) {
            data = item.getRingtoneData();
        } else if (ringtoneType == 2) {
            data = item.getCurrentRingtoneData();
        }
        String selectedRingtoneId = data != null ? data.getId() : null;

        // Get parent ringtone
        String mainRingtoneId = SettingRingtonePhoneConfigFragment.getRingtoneName(item.extension.extensionLevel);
        if (StringUtils.isEmpty(mainRingtoneId)) {
            ZMRingtoneMgr manager = ZMRingtoneMgr.getInstance();
            PTAppProtos.RingtoneDataProto mainRingtoneData = null;
            if (manager != null) {
                mainRingtoneData = manager.getMainRingtone();
                if (mainRingtoneData != null) {
                    mainRingtoneId = mainRingtoneData.getId();
                }
            }
        }

        // The extension id and type travel with the request so that applySelectedRingtone can find
        // the row and field to update.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SELECTED_EXTENSION_ID, item.extension.extensionId);
        bundle.putString(KEY_MAIN_SETTING_RINGTONE_ID, mainRingtoneId);
        bundle.putInt(KEY_SELECTED_GROUP_RINGTONE_TYPE, ringtoneType);

        // Tablets show a dialog picker addressed through a fragment-result target id. Phones open
        // SettingRingtoneFragment with this fragment as the target. Both use the same request
        // code.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            SettingRingtoneDialogFragment.show(
                    getFragmentManagerByType(1),
                    REQUEST_GROUP_SSELECT_RINGTONE,
                    getFragmentResultTargetId(),
                    selectedRingtoneId,
                    bundle);
        } else {
            SettingRingtoneFragment.show(
                    this,
                    REQUEST_GROUP_SSELECT_RINGTONE,
                    selectedRingtoneId,
                    bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result is applied only when it is RESULT_OK, carries this fragment's request code and
        // has data.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_GROUP_SSELECT_RINGTONE) {
            if (data != null) {
                applySelectedRingtone(data);
            }
        }
    }

    private void closeSelf() {
        finishFragment(true);
    }

    private void applySelectedRingtone(@NonNull Intent data) {
        String ringtoneID = data.getStringExtra("selected_ringtone_id");
        // The type defaults to 1 when the extra is absent, so such a result updates the call
        // ringtone.
        int ringtoneType = data.getIntExtra(KEY_SELECTED_GROUP_RINGTONE_TYPE, 1);
        String extensionId = data.getStringExtra(KEY_SELECTED_EXTENSION_ID);
        // With no extension id, no row can be matched, so nothing is updated or stored.
        if (StringUtils.isEmpty(extensionId)) {
            return;
        }

        // The adapter's own data list is edited, so notifyItemChanged redraws the row from the
        // updated item.
        if (recyclerView == null
                || !(recyclerView.getAdapter() instanceof SettingRingtonePhoneConfigFragment.RingtoneAdapter)) {
            return;
        }

        List<SettingRingtonePhoneConfigFragment.RingtoneItem> items = ((SettingRingtonePhoneConfigFragment.RingtoneAdapter)
                recyclerView.getAdapter()).getData();

        int count = items != null ? items.size() : 0;
        for (int i = 0; i < count; i++) {
            SettingRingtonePhoneConfigFragment.RingtoneItem item = items.get(i);
            // Only itemType 1 rows that are ExtensionRingtoneItem instances are checked. The first
            // row with a matching extension id is updated, and the loop then stops.
            if (item.itemType == 1
                    && item instanceof SettingRingtonePhoneConfigFragment.ExtensionRingtoneItem) {

                final SettingRingtonePhoneConfigFragment.ExtensionEntry extension =
                        (SettingRingtonePhoneConfigFragment.ExtensionEntry) ((SettingRingtonePhoneConfigFragment.ExtensionRingtoneItem) item).extension;
                if (StringUtils.isSameString(extensionId, extension.extensionId)) {
                    // The type chooses which field of the row changes. For a type other than 1 or
                    // 2, no field changes, but applyRingtone is still called. A null ringtone id
                    // passes through safeString in each of these uses.
                    if (ringtoneType == 1) {
                        ((SettingRingtonePhoneConfigFragment.ExtensionRingtoneItem) item).setRingtone(
                                StringUtils.safeString(ringtoneID));
                    } else if (ringtoneType == 2) {
                        ((SettingRingtonePhoneConfigFragment.ExtensionRingtoneItem) item).setExtensionRingtone(
                                StringUtils.safeString(ringtoneID));
                    }

                    // Set the group setting
                    SettingRingtonePhoneConfigFragment.applyRingtone(extension, StringUtils.safeString(ringtoneID),
                            ringtoneType);

                    // Update UI
                    recyclerView.getAdapter().notifyItemChanged(i);
                    break;
                }
            }
        }
    }

}
