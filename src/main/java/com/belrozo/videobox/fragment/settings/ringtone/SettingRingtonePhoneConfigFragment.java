/*
 * Shows a list where the user sets ringtones for their own numbers, other extensions and whole
 * extension groups, leaving the choice itself to a separate selection page. setupView refreshes
 * and initialises ZMRingtoneMgr, buildEntities gathers caller entries from Cloud PBX or the
 * current caller id, and buildItemList turns them into phone rows and one management row per group
 * for RingtoneAdapter. A row click opens the selection page with a Bundle naming its view type
 * plus a number, extension id or level. onActivityResult reads those keys back, stores the chosen
 * id, records it in RingtoneStatMgr and rebinds the matching row.
 */
package com.belrozo.videobox.fragment.settings.ringtone;


import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.a;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.IPhoneRingtoneService;
import com.belrozo.videobox.common.ZMRingtoneMgr;
import com.belrozo.videobox.fragment.tablet.settings.ringtone.SettingRingtoneDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.ringtone.SettingRingtonePhoneExtLevelConfigDialogFragment;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.ptapp.PTAppProtos.PhoneRingtoneProto;
import com.belrozo.videobox.ptapp.PTAppProtos.RingtoneDataProto;
import com.belrozo.videobox.ptapp.PhoneProtos.IEntityCallerIDProto;
import com.belrozo.videobox.ptapp.PhoneProtos.SipCallerIDProto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.zphone.zpbx.ui.PBXCallerIDMoreInfoFragment.DividerItemDecoration2;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.RingtoneStatMgr;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter.OnItemClickListener;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter.OnRecyclerViewListener;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter.RecyclerViewHolder;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.zpbx.server.CloudPBX;

/**
 * <p>Settings page for the ringtones of the own numbers, the extensions and the shared extension groups (Sla, Cq, Slg).
 * The ringtones are not picked within this page, but on another ringtone selection page.
 */

public class SettingRingtonePhoneConfigFragment extends ZMDialogFragment {

    /**
     * Request code for the three launches of the ringtone selection page; onActivityResult
     * compares against the literal 1201, so both values must change together.
     */
    public static final int REQUEST_CODE_SELECT_RINGTONE = 1201;

    // Constant for selecting tone keys
    public static final String KEY_SELECTED_EXTENSION_LEVEL = "selected_extension_level";
    /**
     * Bundle and Intent key for the raw phone number of a PhoneRingtoneItem; pickPhoneRingtone
     * writes it and applyPhoneRingtoneResult reads it back from the result Intent to find the row
     * again.
     */
    private static final String KEY_SELECTED_NUMBER = "selected_number";
    /**
     * Key that tells onActivityResult which kind of row started the selection; its value is one of
     * the ConfigViewType constants, and a result without it is treated as Item_With_Ringtone.
     */
    private static final String KEY_VIEW_TYPE = "select_ringtone_for_view_type";

    /**
     * Key for the extension id of an ExtensionRingtoneItem, written by pickExtensionRingtone and
     * compared with ExtensionEntry.extensionId in applyGroupRingtoneResult.
     */
    public static final String KEY_SELECTED_EXTENSION_ID = "selected_extension_id";

    /**
     * Null until onCreateView finds it; each later use checks for null, and the result handlers
     * reach the row data only through its adapter.
     */
    @Nullable
    private RecyclerView recyclerView;

    public static final String KEY_SELECTED_GROUP_RINGTONE_TYPE = "selected_group_ringtone_type";

    /**
     * View type to RecyclerView
     */
    @IntDef(value = {
            RingtoneAdapter.Item_With_Ringtone,
            RingtoneAdapter.Item_Group,
            RingtoneAdapter.Item_Group_Manage
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConfigViewType {

        // Row type for a single phone or extension number, bound by PhoneRingtoneItem into a
        // PhoneViewHolder.
        int Item_With_Ringtone = 0;

        // Row type for one extension and its member numbers, bound by ExtensionRingtoneItem into a
        // GroupViewHolder.
        int Item_Group = 1;

        // Row type for the management row of a whole group, bound by GroupRingtoneItem into a
        // GroupManageViewHolder with two separate click areas.
        int Item_Group_Manage = 2;
    }

    /**
     * Item type of grouping
     */
    @IntDef(value = {
            GroupRingtoneType.RINGTONE_NONE_GROUP,
            GroupRingtoneType.RINGTONE_GROUP_NORMAL,
            GroupRingtoneType.RINGTONE_GROUP_CALL_BACK
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupRingtoneType {
        /**
         * RINGTONE_NONE_GROUP: indicates that it does not belong to a group
         */
        int RINGTONE_NONE_GROUP = 0;
        /**
         * RINGTONE_GROUP_NORMAL: indicates the normal ringtone of a group
         */
        int RINGTONE_GROUP_NORMAL = 1;
        /**
         * RINGTONE_GROUP_CALL_BACK: indicates the callback ringtone of a group
         */
        int RINGTONE_GROUP_CALL_BACK = 2;
    }

    /**
     *  Maps an extension level to its group type
     * */
    public static Map<Integer, Integer> levelTypeMap = Map.ofEntries(
            new AbstractMap.SimpleEntry<>(2, 2),
            new AbstractMap.SimpleEntry<>(7, 3),
            new AbstractMap.SimpleEntry<>(1, 4),
            new AbstractMap.SimpleEntry<>(13, 4)
    );

    /**
     * launch setup page
     */
    public static void launch(@Nullable Fragment fragment) {
        // A null fragment is ignored so callers need not check before launching.
        if (fragment == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The page is opened through SimpleActivity by class name with an empty argument Bundle;
        // the trailing numeric and boolean arguments are passed as they stand.
        SimpleActivity.show(fragment, SettingRingtonePhoneConfigFragment.class.getName(),
                bundle, 0, 3, false, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so layout parameters declared on the root element of the
        // layout are not applied here.
        View view = inflater.inflate(AppResources.layout.zm_setting_ringtone_phone_config, null);
        recyclerView = view.findViewById(AppResources.ViewIds.recyclerView);
        ZMPrismDefaultTopBar topBar = view.findViewById(AppResources.ViewIds.topBar);
        if (topBar != null) {
            // On tablets the top bar navigation action is set to 2; on every device back and
            // cancel both close the page through closeFragment.
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                topBar.setNavigationAction(2);
            }

            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    closeFragment(SettingRingtonePhoneConfigFragment.this);
                }

                @Override
                public void onCancel() {
                    closeFragment(SettingRingtonePhoneConfigFragment.this);
                }
            });
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells RingtoneStatMgr the page is gone; it pairs with the onPageShown call that
        // setupView posts.
        RingtoneStatMgr.getInstance().onPageDestroyed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is built here rather than in onCreateView so that the RecyclerView field is
        // already set and requireContext can be used.
        setupView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the ringtone selection page (request code 1201, equal to
        // REQUEST_CODE_SELECT_RINGTONE) that end with RESULT_OK and carry data are handled;
        // cancelled results and other codes, such as the 1023 used by pickGroupLevels, return here
        // without change.
        if (resultCode != Activity.RESULT_OK || requestCode != 1201 || data == null) {
            return;
        }
        // The view type echoes the value the picker method put into its launch Bundle, so it
        // selects the handler that knows how to find the matching row; for example a result from
        // pickGroupRingtone carries Item_Group_Manage and goes to applyGroupCallbackResult.
        int viewType = data.getIntExtra(KEY_VIEW_TYPE, RingtoneAdapter.Item_With_Ringtone);
        switch (viewType) {
            case RingtoneAdapter.Item_With_Ringtone://Phone number/extension number ringtone return
                applyPhoneRingtoneResult(data);
                break;
            case RingtoneAdapter.Item_Group://Specific extension ringtone return
                applyGroupRingtoneResult(data);
                break;
            case RingtoneAdapter.Item_Group_Manage://Group ringtone return
                applyGroupCallbackResult(data);
                break;
            default:
                break;
        }
    }

    private void initRingtoneMgr() {
        // Delegates to ZMRingtoneMgr.init; setupView calls it after refreshRingtones and before
        // the list is built.
        ZMRingtoneMgr.init();
    }

    /**
     * Refresh the tones in the cache
     */
    private void refreshRingtones() {
        // A refresh needs a main board that exists and is initialised, ringtone support and a
        // manager instance; if any check fails the cached ringtones are left as they are and
        // buildItemList reads them unchanged.
        if (ZmMainBoardMgr.getMainboard() == null || !ZmMainBoardMgr.getMainboard().isInitialized()) {
            return;
        }
        if (!ZMRingtoneMgr.isRingtoneSupported()) {
            return;
        }
        ZMRingtoneMgr zmRingtoneMgr = ZMRingtoneMgr.getInstance();
        if (zmRingtoneMgr != null) {
            zmRingtoneMgr.refreshRingtones(true);
        }
    }

    /**
     * Build a list of ringtone selection
     */
    @NonNull
    private List<RingtoneItem> buildItemList() {
        // Every early exit returns this empty list, never null, so setupAdapter can always hand a
        // list to the adapter: no context, no manager, no ringtone service or no caller entries
        // each give zero rows.
        ArrayList<RingtoneItem> itemList = new ArrayList<>();
        if (getContext() == null) {
            return itemList;
        }

        // In the Phone Number Tone Cache, the key is the phone number.
        ZMRingtoneMgr mgr = ZMRingtoneMgr.getInstance();
        if (mgr == null) {
            return itemList;
        }
        // Stored phone ringtones are indexed by their phone field; if two protos share a phone
        // value, the later one in the list replaces the earlier.
        HashMap<String, PhoneRingtoneProto> ringtoneMap = new HashMap<>();
        List<PhoneRingtoneProto> phoneRingtones = mgr.getPhoneRingtones();
        if (phoneRingtones != null) {
            for (PhoneRingtoneProto proto : phoneRingtones) {
                ringtoneMap.put(proto.getPhone(), proto);
            }
        }

        // Only the presence of the ringtone service is checked here; without it no rows are built
        // at all.
        IPhoneRingtoneService ringtoneSvc = mgr.getPhoneRingtoneService();
        if (ringtoneSvc == null) {
            return itemList;
        }

        // Row order follows this list: the own extension number, then the own DIDs, then the other
        // extensions sorted by group type.
        List<CallerEntry> callerItems = buildEntities();
        if (callerItems == null || callerItems.isEmpty()) {
            return itemList;
        }

        // Count the extensions of each group type
        HashMap<Integer, Integer> map = new HashMap<>();
        // First pass counts ExtensionEntry objects per groupType so each management row can show
        // how many extensions it covers; for example entries at levels 1, 13 and 2 give the counts
        // {4: 2, 2: 1}.
        for (CallerEntry entry : callerItems) {
            if (entry instanceof ExtensionEntry) {
                Integer countForGroupType = map.get(entry.groupType);
                int count = (countForGroupType != null) ? (countForGroupType + 1) : 1;
                map.put(entry.groupType, count);
            }
        }
        // Generate ringtone item list
        HashMap<Integer, GroupRingtoneItem> groupItemMap = new HashMap<>();
        // Second pass keeps the order of callerItems: each plain CallerEntry becomes one
        // PhoneRingtoneItem, while all ExtensionEntry objects with the same groupType collapse
        // into one GroupRingtoneItem placed where the first of them appears.
        for (CallerEntry entry : callerItems) {
            int groupCount = 0;
            if (entry.groupType != GroupRingtoneType.RINGTONE_NONE_GROUP) {
                // Get the number of extensions in the group
                Integer count = map.get(entry.groupType);
                groupCount = count != null ? count : 0;
            }
            if (entry instanceof ExtensionEntry) {
                //Specific extension
                GroupRingtoneItem groupItem = groupItemMap.get(entry.groupType);
                if (groupItem == null) {
                    // The row is keyed by groupType but built from the first entry's
                    // extensionLevel, which fixes its label, its stored group type and its initial
                    // ringtone; later entries of the same group only add their level. Example:
                    // levels 1 then 13 both map to 4, so one row is made with level 1 and levels
                    // becomes {1, 13}.
                    groupItem = new GroupRingtoneItem(RingtoneAdapter.Item_Group_Manage, entry.extensionLevel, groupCount);
                    // The initial ringtone is the global one for that level from getRingtoneName,
                    // then resolved to ringtone data by id in RingtoneItem.setRingtone.
                    groupItem.setRingtone(getRingtoneName(entry.extensionLevel));

                    itemList.add(groupItem);
                    groupItemMap.put(entry.groupType, groupItem);
                } else {
                    groupItem.levels.add(entry.extensionLevel);
                }
            } else {
                //Extension number, DID number
                String name = entry.name;
                String number = entry.number;
                // The phone ringtone is looked up by the raw number in E.164 form, the same key
                // the ringtone service stores it under. Entries with an empty raw number get no
                // row at all.
                String phoneNumber = PhoneNumberFormatter.isE164Format(number)
                        ? number : PhoneNumberFormatter.formatPhoneNumberAsE164(number);
                //Skip empty numbers
                if (StringUtils.isEmpty(number)) {
                    continue;
                }
                // Each row keeps the raw number for display and for matching returned results,
                // while its PhoneRingtoneProto comes from the E.164 lookup and is null when no
                // ringtone is stored under that key.
                itemList.add(
                        new PhoneRingtoneItem(
                                name,
                                number,
                                ringtoneMap.get(phoneNumber)
                        )
                );
            }
        }

        return itemList;
    }

    private void setupView() {
        // A vertical linear layout and the divider decoration are attached only when the
        // RecyclerView was found in the layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            DividerItemDecoration2 decoration = new DividerItemDecoration2(requireContext());
            recyclerView.addItemDecoration(decoration);
        }

        // Refresh the ringtones
        refreshRingtones();

        // The order is refresh, init, then setupAdapter, so the rows read whatever ringtone cache
        // state these two calls leave behind.
        initRingtoneMgr();

        // Set adapter
        setupAdapter();

        // Notify once the list has been laid out
        if (recyclerView != null) {
            // Posting defers the call to a later turn of the UI thread's message queue, after the
            // current setup work has returned.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    RingtoneStatMgr.getInstance().onPageShown();
                }
            });
        }
    }

    private void setupAdapter() {
        // The item list is built once per view creation; the result handlers later edit single
        // rows in place and notify their positions instead of rebuilding it.
        List<RingtoneItem> items = buildItemList();
        RingtoneAdapter adapter = new RingtoneAdapter(requireContext(), items, new ListDataAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                // The position comes from getBindingAdapterPosition in the view holder and indexes
                // the list captured here, the same list that was passed to the adapter's
                // constructor.
                RingtoneItem item = items.get(adapterPosition);
                if (item == null) {
                    return;
                }
                if (item instanceof PhoneRingtoneItem) {
                    // Set the ringtone of extension number or DID numbers
                    onPhoneItemClick(SettingRingtonePhoneConfigFragment.this, (PhoneRingtoneItem) item);
                } else if (item instanceof ExtensionRingtoneItem) {
                    // Set the ringtone of Specific extension
                    onExtensionItemClick(SettingRingtonePhoneConfigFragment.this, (ExtensionRingtoneItem) item);
                } else if (item instanceof GroupRingtoneItem) {
                    // Group management rows report clicks from two areas through one listener, so
                    // the clicked view's id picks between choosing the group ringtone and managing
                    // the group's levels; clicks from any other view do nothing.
                    int id = view.getId();
                    if (id == AppResources.ViewIds.linearGroupName) {
                        // Group name
                        onGroupNameClick(SettingRingtonePhoneConfigFragment.this, (GroupRingtoneItem) item);
                    } else if (id == AppResources.ViewIds.linearManage) {
                        // Group management
                        onManageClick(SettingRingtonePhoneConfigFragment.this, (GroupRingtoneItem) item);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, int adapterPosition) {
                // Long clicks are not consumed, so they fall through to default handling.
                return false;
            }
        });
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Show page for setting ringtones of phone number/extension number
     */
    private void pickPhoneRingtone(@NonNull PhoneRingtoneItem item) {
        // The ringtone id currently stored for the number goes to the selection page along with
        // the arguments; it is null when the row has no PhoneRingtoneProto.
        PhoneRingtoneProto proto = PhoneRingtoneItem.getPhoneRingtoneProto(item);
        String ringtoneId = proto != null ? proto.getRingtone() : null;
        Bundle args = new Bundle();
        // The row's raw number goes into the Bundle; applyPhoneRingtoneResult compares the
        // returned value with each row's number to find this row again.
        args.putString(KEY_SELECTED_NUMBER, PhoneRingtoneItem.getPhoneNumber(item));
        args.putInt(KEY_VIEW_TYPE, ConfigViewType.Item_With_Ringtone);
        // Tablets get the dialog variant, shown through getFragmentManagerByType(1) with this
        // fragment's result target id; other devices get SettingRingtoneFragment shown from this
        // fragment. Both use request code 1201 so onActivityResult accepts the result.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            SettingRingtoneDialogFragment.show(getFragmentManagerByType(1),
                    REQUEST_CODE_SELECT_RINGTONE, getFragmentResultTargetId(),
                    ringtoneId, args);
        } else {
            SettingRingtoneFragment.show(this, REQUEST_CODE_SELECT_RINGTONE,
                    ringtoneId, args);
        }
    }

    /**
     * Page for setting ringtones of phone number/extension number return
     */
    private void applyPhoneRingtoneResult(@NonNull Intent data) {
        // The chosen id arrives under "selected_ringtone_id"; an empty id or an empty number ends
        // the handler and leaves the row unchanged.
        String ringtoneId = data.getStringExtra("selected_ringtone_id");
        if (StringUtils.isEmpty(ringtoneId)) {
            return;
        }
        String number = data.getStringExtra(KEY_SELECTED_NUMBER);
        if (StringUtils.isEmpty(number)) {
            return;
        }
        // Rows are found by a linear scan of the adapter data; only the first row whose raw number
        // equals the returned one is updated, so any later row with the same number keeps its old
        // ringtone.
        if (recyclerView != null && recyclerView.getAdapter() instanceof RingtoneAdapter) {
            List<RingtoneItem> itemList = ((RingtoneAdapter) recyclerView.getAdapter()).getData();
            int itemCount = itemList != null ? itemList.size() : 0;
            for (int i = 0; i < itemCount; i++) {
                RingtoneItem item = itemList.get(i);
                if (item.itemType == RingtoneAdapter.Item_With_Ringtone
                        && item instanceof PhoneRingtoneItem) {
                    String itemNumber = PhoneRingtoneItem.getPhoneNumber((PhoneRingtoneItem) item);
                    if (StringUtils.isSameString(number, itemNumber)) {
                        // The row's ringtone data and proto are updated first, then the number's
                        // ringtone is stored, and notifyItemChanged(i) rebinds only that row.
                        item.setRingtone(ringtoneId);
                        // Modify and store the updated number tone information
                        applyRingtoneToNumber(number, ringtoneId);
                        // Updated data
                        recyclerView.getAdapter().notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Show page for Setting tones for Specific extensions
     *
     */
    private void pickExtensionRingtone(@NonNull ExtensionRingtoneItem item) {
        // The extension's current ringtone id comes from its resolved ringtone data, or is null
        // when none was resolved.
        RingtoneDataProto proto = item.getRingtoneData();
        String ringtoneId = proto != null ? proto.getId() : null;

        Bundle args = new Bundle();
        // The extension id lets the result find this row again, and the view type Item_Group
        // routes that result to applyGroupRingtoneResult.
        args.putString(KEY_SELECTED_EXTENSION_ID, item.extension.extensionId);
        args.putInt(KEY_VIEW_TYPE, ConfigViewType.Item_Group);
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            SettingRingtoneDialogFragment.show(getFragmentManagerByType(1),
                    REQUEST_CODE_SELECT_RINGTONE, getFragmentResultTargetId(),
                    ringtoneId, args);
        } else {
            SettingRingtoneFragment.show(this, REQUEST_CODE_SELECT_RINGTONE, ringtoneId, args);
        }
    }

    /**
     * Page for setting Specific extension ringtones return
     */
    private void applyGroupRingtoneResult(@NonNull Intent data) {
        // Same empty checks as applyPhoneRingtoneResult, but the row is found by extension id
        // among Item_Group rows.
        String ringtoneId = data.getStringExtra("selected_ringtone_id");
        if (StringUtils.isEmpty(ringtoneId)) {
            return;
        }
        String id = data.getStringExtra(KEY_SELECTED_EXTENSION_ID);
        if (StringUtils.isEmpty(id)) {
            return;
        }
        if (recyclerView != null && recyclerView.getAdapter() instanceof RingtoneAdapter) {
            List<RingtoneItem> itemList = ((RingtoneAdapter) recyclerView.getAdapter()).getData();
            int itemCount = itemList != null ? itemList.size() : 0;
            for (int i = 0; i < itemCount; i++) {
                RingtoneItem item = itemList.get(i);
                if (item.itemType == RingtoneAdapter.Item_Group
                        && item instanceof ExtensionRingtoneItem) {
                    ExtensionEntry extension = ((ExtensionRingtoneItem) item).extension;
                    String extensionId = extension.extensionId;
                    if (StringUtils.isSameString(id, extensionId)) {
                        item.setRingtone(ringtoneId);
                        // The id is applied as a normal ringtone, not a callback one, to the
                        // extension and to each of its member numbers.
                        applyRingtone(extension, ringtoneId, GroupRingtoneType.RINGTONE_GROUP_NORMAL);
                        // Updated data
                        recyclerView.getAdapter().notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Show page for configuring the levels of a group
     */
    private void pickGroupLevels(@NonNull GroupRingtoneItem item) {
        Bundle args = new Bundle();
        // The level set is copied into an int array in the set's iteration order, which HashSet
        // leaves unspecified; a row covering levels 1 and 13 sends both values.
        int[] groupTypes = new int[item.levels.size()];
        int i = 0;
        for (Integer g : item.levels) {
            groupTypes[i] = g;
            i++;
        }
        args.putIntArray(KEY_SELECTED_EXTENSION_LEVEL, groupTypes);
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            // This page is launched with request code 1023 rather than
            // REQUEST_CODE_SELECT_RINGTONE, on a tablet as a dialog and otherwise as a page.
            SettingRingtonePhoneExtLevelConfigDialogFragment.show(getFragmentManagerByType(1),
                    1023,
                    getFragmentResultTargetId(), args);
        } else {
            SettingRingtonePhoneExtLevelConfigFragment.launch(this,
                    1023, args);
        }
    }

    /**
     * Page for setting the ringtone of a group return
     */
    private void applyGroupCallbackResult(@NonNull Intent data) {
        // Handles a result for a whole group: the returned level selects a global ringtone setter,
        // extensions of that level with no ringtone of their own get the group tone recorded, and
        // the group row is rebound.
        String ringtoneId = data.getStringExtra("selected_ringtone_id");
        if (StringUtils.isEmpty(ringtoneId)) {
            return;
        }

        // The level comes back under KEY_SELECTED_EXTENSION_LEVEL as written by pickGroupRingtone;
        // 0, which is also the default for a missing key, ends the handler.
        int groupType = data.getIntExtra(KEY_SELECTED_EXTENSION_LEVEL, 0);
        if (groupType == 0) {
            return;
        }
        ZMRingtoneMgr mgr = ZMRingtoneMgr.getInstance();
        if (mgr == null) {
            return;
        }
        IPhoneRingtoneService ringtoneSvc = mgr.getPhoneRingtoneService();
        if (ringtoneSvc == null) {
            return;
        }
        // Levels 1 and 13 both set the SLA global ringtone, 2 sets the CQ one and 7 the SLG one;
        // any other level sets nothing here but still runs the steps below.
        switch (groupType) {
            case 1:
                ringtoneSvc.setSLAGlobalRingtone(ringtoneId);
                break;
            case 2:
                ringtoneSvc.setCQGlobalRingtone(ringtoneId);
                break;
            case 13:
                ringtoneSvc.setSLAGlobalRingtone(ringtoneId);
                break;
            case 7:
                ringtoneSvc.setSLGGlobalRingtone(ringtoneId);
                break;
            default:
                break;
        }
        // Per-number records in RingtoneStatMgr are updated only when Cloud PBX is enabled and a
        // CloudPBX instance exists; otherwise only the global setter and the row change.
        if (CmmSIPCallManager.getInstance().isCloudPbxEnabled()) {
            CloudPBX cloudPBX = SipApi.getCloudPbx();
            if (cloudPBX != null) {
                String selfExtensionNumber = cloudPBX.getExtensionId();
                // Query the extension list for changing levels.
                List<IEntityCallerIDProto> list = SipLineManager.getInstance().getEntityCallerIdList();
                if (list != null) {
                    for (IEntityCallerIDProto proto : list) {
                        // Only response to non-own numbers, and ringtone setting for other extensions
                        if (proto.getExtensionLevel() == 1
                                || proto.getExtensionLevel() == 13) {
                            if (StringUtils.isSameString(proto.getExtensionId(), selfExtensionNumber)) {
                                // Check own number
                                continue;
                            }
                        }
                        // Only entities whose level equals the returned level are touched; for
                        // example an entity at level 13 is skipped when the result carries 1, even
                        // though both levels share one group row.
                        if (groupType == proto.getExtensionLevel()) {
                            // An extension with a ringtone of its own keeps it; the group tone is
                            // recorded only for extensions whose per-extension ringtone is empty.
                            String ringtone = ringtoneSvc.getRingtoneByExtensionId(proto.getExtensionId());
                            // Apply only when ringtones are not set
                            if (StringUtils.isEmpty(ringtone)) {
                                // Cache Extension Ringtones
                                String phoneNumber = proto.getExtensionNumber();
                                if (!StringUtils.isEmpty(phoneNumber)) {
                                    RingtoneStatMgr.getInstance().updateRingtone(phoneNumber, ringtoneId);
                                }
                                // Cache DID Extension Ringtones
                                List<String> dids = proto.getDidList();
                                for (String did : dids) {
                                    // The extension number is recorded as the proto gives it,
                                    // while each DID is first passed through
                                    // PhoneNumberFormatter.formatDialNumber and skipped when that
                                    // yields an empty string.
                                    String formattedDid = PhoneNumberFormatter.formatDialNumber(did);
                                    if (StringUtils.isEmpty(formattedDid)) {
                                        continue;
                                    }
                                    RingtoneStatMgr.getInstance().updateRingtone(formattedDid, ringtoneId);
                                }
                            }
                        }
                    }
                }
            }
        }

        // The group row whose stored group type equals the returned level is rebound; since a row
        // stores the first level that created it, the result from that row's own click always
        // carries the matching value.
        if (recyclerView != null && recyclerView.getAdapter() instanceof RingtoneAdapter) {
            List<RingtoneItem> itemList = ((RingtoneAdapter) recyclerView.getAdapter()).getData();
            int itemCount = itemList != null ? itemList.size() : 0;
            for (int i = 0; i < itemCount; i++) {
                RingtoneItem item = itemList.get(i);
                if (item.itemType == RingtoneAdapter.Item_Group_Manage
                        && item instanceof GroupRingtoneItem) {
                    if (GroupRingtoneItem.getGroupType((GroupRingtoneItem) item) == groupType) {
                        item.setRingtone(ringtoneId);
                        // updated data
                        recyclerView.getAdapter().notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Set the ringtone of an extension and update the ringtones of all its numbers
     */
    public static void applyRingtone(@NonNull ExtensionEntry extension, @NonNull String ringtoneId, int groupRingtoneType) {
        // Dial numbers of all members are gathered first through CallerEntry.getDialNumber, which
        // gives the raw extension number for the main entry and a lazily formatted form for each
        // DID.
        ArrayList<String> numbers = new ArrayList<>();
        for (CallerEntry member : extension.members) {
            numbers.add(member.getDialNumber());
        }
        ZMRingtoneMgr mgr = ZMRingtoneMgr.getInstance();
        if (mgr == null) {
            return;
        }
        IPhoneRingtoneService ringtoneSvc = mgr.getPhoneRingtoneService();
        if (ringtoneSvc == null) {
            return;
        }
        // Fall back to the ringtone of the level when none is given
        String appliedRingtone = StringUtils.isEmpty(ringtoneId) ? getRingtoneName(extension.extensionLevel) : ringtoneId;
        // The callback type routes to setCQRingtoneByExtension and changes the key recorded per
        // number; any other type, including RINGTONE_NONE_GROUP, uses setRingtoneByExtensionId.
        boolean isCallback = groupRingtoneType == GroupRingtoneType.RINGTONE_GROUP_CALL_BACK;
        if (isCallback) {
            ringtoneSvc.setCQRingtoneByExtension(extension.extensionId, ringtoneId);
        } else {
            ringtoneSvc.setRingtoneByExtensionId(extension.extensionId, ringtoneId);
        }
        for (String number : numbers) {
            if (isCallback) {
                // In the callback case each number is replaced by a.l(number, "_cq_callback")
                // before it is recorded.
                number = a.l(number, "_cq_callback");
            }
            RingtoneStatMgr.getInstance().updateRingtone(number, appliedRingtone);
        }
    }

    /**
     * Set ringtone for phone number / extension number
     */
    private void applyRingtoneToNumber(@NonNull String number, @NonNull String ringtoneId) {
        ZMRingtoneMgr mgr = ZMRingtoneMgr.getInstance();
        if (mgr == null) {
            return;
        }

        // The ringtone is stored in the manager under the raw number and the same number and id
        // pair is recorded in RingtoneStatMgr.
        mgr.setPhoneRingtone(number, ringtoneId);
        RingtoneStatMgr.getInstance().updateRingtone(number, ringtoneId);
    }

    /**
     * Returns the global ringtone of the group a level belongs to: 1 and 13 share the SLA value, 7
     * uses SLG and 2 uses CQ; any other level, or a missing manager or service, gives null.
     */
    public static String getRingtoneName(int level) {
        String ringtoneName = null;
        ZMRingtoneMgr mgr = ZMRingtoneMgr.getInstance();
        if (mgr == null) {
            return ringtoneName;
        }
        IPhoneRingtoneService ringtoneSvc = mgr.getPhoneRingtoneService();
        if (ringtoneSvc == null) {
            return ringtoneName;
        }
        switch (level) {
            case 13:
            case 1:
                ringtoneName = ringtoneSvc.getSLAGlobalRingtone();
                break;
            case 7:
                ringtoneName = ringtoneSvc.getSLGGlobalRingtone();
                break;
            case 2:
                ringtoneName = ringtoneSvc.getCQGlobalRingtone();
                break;
            default:
                break;
        }
        return ringtoneName;
    }

    /**
     * Looks the level up in levelTypeMap and gives 100 for unmapped levels; for example 13 gives
     * 4, 7 gives 3 and 5 gives 100. buildEntities sorts extensions by this value and buildItemList
     * groups rows by it.
     */
    public static int getGroupType(int level) {
        Integer groupType = levelTypeMap.get(level);
        if (groupType != null) {
            return groupType;
        }
        return 100;
    }

    /**
     * With Cloud PBX this yields the own extension, the own DIDs, then one ExtensionEntry for each
     * other entity sorted by group type; without it at most one entry from the current caller id.
     * A null CloudPBX gives an empty list.
     */
    @NonNull
    public List<CallerEntry> buildEntities() {
        ArrayList<CallerEntry> list = new ArrayList<>();
        if (CmmSIPCallManager.getInstance().isCloudPbxEnabled()) {
            CloudPBX cloudPBX = SipApi.getCloudPbx();
            String mainNumberTitle = VideoBoxApplication.getNonNullInstance().getString(AppResources.string.zm_title_extension_35373);
            String didNumberTitle = VideoBoxApplication.getNonNullInstance().getString(AppResources.string.zm_title_direct_number_31439);
            if (cloudPBX == null) {
                return list;
            }
            // The own extension id is used below to recognise the own entity among the entities at
            // levels 1 and 13.
            String selfExtensionNumber = cloudPBX.getExtensionId();
            // 1. Build own number
            String extensionNumber = cloudPBX.getExtension();
            // The own row is added only when the extension number is non-empty; its dial and
            // display numbers are set to that raw number, so no formatting is applied to it.
            if (!StringUtils.isEmpty(extensionNumber)) {
                CallerEntry myselfCallerEntry = new CallerEntry();
                myselfCallerEntry.name = mainNumberTitle;
                myselfCallerEntry.number = extensionNumber;
                myselfCallerEntry.extensionId = cloudPBX.getExtensionId();
                myselfCallerEntry.setDialNumber(extensionNumber);
                myselfCallerEntry.setDisplayNumber(extensionNumber);
                // Level 13 is used when the login app reports a migrated account and 1 otherwise;
                // both read the same SLA global ringtone and map to group type 4.
                myselfCallerEntry.extensionLevel = isLoginAppValid() ? 13 : 1;
                myselfCallerEntry.groupType = GroupRingtoneType.RINGTONE_NONE_GROUP;
                list.add(myselfCallerEntry);
            }
            // 2. Query the extension list and add it to items
            List<IEntityCallerIDProto> entityList = SipLineManager.getInstance().getEntityCallerIdList();
            ArrayList<ExtensionEntry> extensionItemList = new ArrayList<>();
            if (entityList != null) {
                for (IEntityCallerIDProto proto : entityList) {
                    // Only entities at levels 1 and 13 are compared with the own id; an entity
                    // with the own id at any other level is built as a regular extension.
                    if (proto.getExtensionLevel() == 1
                            || proto.getExtensionLevel() == 13) {
                        if (StringUtils.isSameString(proto.getExtensionId(), selfExtensionNumber)) {
                            // Own extension: add its DID numbers directly
                            for (String did : proto.getDidList()) {
                                // Each own DID becomes its own phone row with no dial or display
                                // number set, so both are formatted lazily from the DID on first
                                // use.
                                CallerEntry didCallerEntry = new CallerEntry();
                                didCallerEntry.name = didNumberTitle;
                                didCallerEntry.number = did;
                                didCallerEntry.extensionId = proto.getExtensionId();
                                didCallerEntry.extensionLevel = proto.getExtensionLevel();
                                didCallerEntry.groupType = GroupRingtoneType.RINGTONE_NONE_GROUP;
                                list.add(didCallerEntry);
                            }
                            continue;
                        }
                    }
                    // Build Extension Items
                    ExtensionEntry extension = buildExtension(proto);
                    extensionItemList.add(extension);
                }
            }

            if (extensionItemList.isEmpty()) {
                return list;
            } else {
                // Sort by group type
                extensionItemList.sort(new Comparator<ExtensionEntry>() {
                    @Override
                    public int compare(ExtensionEntry t0, ExtensionEntry t1) {
                        // Sorts ascending by group type, so level 2 (type 2) comes before level 7
                        // (type 3), then levels 1 and 13 (type 4), then unmapped levels (100);
                        // List.sort is stable, so entities of equal type keep their original
                        // order, and these small values cannot overflow the subtraction.
                        return t0.groupType - t1.groupType;
                    }
                });
                // Assemble the list
                list.addAll(extensionItemList);
            }
        } else {
            // Build my numbers
            SipCallerIDProto proto = SipLineManager.getInstance().getCurrentCallerId();
            // Outside Cloud PBX there is at most one row. Its dial number is the caller id's
            // display number.
            if (proto != null) {
                // The single entry gets no group type, so it stays RINGTONE_NONE_GROUP (0) and
                // becomes a phone row; its level is fixed at 1 and its extensionId stays null.
                String mainNumberTitle = VideoBoxApplication.getNonNullInstance().getString(AppResources.string.zm_title_extension_35373);
                CallerEntry myselfCallerEntry = new CallerEntry();
                myselfCallerEntry.name = mainNumberTitle;
                myselfCallerEntry.extensionLevel = 1;
                myselfCallerEntry.setDialNumber(proto.getDisplayNumber());
                myselfCallerEntry.number = proto.getNumber();
                list.add(myselfCallerEntry);
            }
        }
        return list;
    }

    /**
     * One caller number with its owning extension id, level and group type; the display and dial
     * forms are derived lazily from number unless set explicitly.
     */
    public static class CallerEntry {
        public String extensionId;

        public String name;// Name.

        public String number;// Number.

        private String displayNumber;

        private String dialNumber;

        public int extensionLevel;

        public int groupType;

        /**
         * Formats number on the first call and caches the result; a null result is not kept, so
         * formatting runs again on the next call.
         */
        public String getDisplayNumber() {
            if (displayNumber == null) {
                displayNumber = PhoneNumberFormatter.formatNumber(number);
            }
            return displayNumber;
        }

        /**
         * Same lazy pattern as getDisplayNumber, using PhoneNumberFormatter.formatDialNumber;
         * applyRingtone reads this value for every member number.
         */
        public String getDialNumber() {
            if (dialNumber == null) {
                dialNumber = PhoneNumberFormatter.formatDialNumber(number);
            }
            return dialNumber;
        }

        /**
         * Setting a value overrides the lazy formatting; setting null makes the next getter call
         * format from number again.
         */
        public void setDisplayNumber(String displayNumber) {
            this.displayNumber = displayNumber;
        }

        public void setDialNumber(String dialNumber) {
            this.dialNumber = dialNumber;
        }
    }

    /**
     * An extension together with the caller entries of its numbers; buildExtension puts the main
     * extension number first and then one entry per DID. callbackEnabled is copied into
     * ExtensionRingtoneItem but buildExtension leaves it false.
     */
    public static class ExtensionEntry extends CallerEntry {
        public List<CallerEntry> members;

        public boolean callbackEnabled;
    }

    /**
     * True only when the sign service is registered, returns a login app and that app reports a
     * migrated account; any missing step gives false.
     */
    private boolean isLoginAppValid() {
        IZmSignService iZmSignService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        LoginApp loginApp = iZmSignService != null ? iZmSignService.getLoginApp() : null;
        return loginApp != null && loginApp.isMigratedAccount();
    }

    /**
     * Converts one entity into an ExtensionEntry named after its owner, with its group type from
     * getGroupType; every member shares the extension's id, level and group type.
     */
    public ExtensionEntry buildExtension(IEntityCallerIDProto entity) {
        String mainNumberTitle = VideoBoxApplication.getNonNullInstance().getString(AppResources.string.zm_title_extension_35373);
        String didNumberTitle = VideoBoxApplication.getNonNullInstance().getString(AppResources.string.zm_title_direct_number_31439);
        ExtensionEntry extension = new ExtensionEntry();
        extension.name = entity.getOwnerName();
        extension.extensionLevel = entity.getExtensionLevel();
        extension.extensionId = entity.getExtensionId();
        extension.groupType = getGroupType((extension.extensionLevel));
        extension.members = new ArrayList<>();
        CallerEntry mainItem = new CallerEntry();
        mainItem.name = mainNumberTitle;
        mainItem.number = entity.getExtensionNumber();
        mainItem.extensionId = entity.getExtensionId();
        mainItem.extensionLevel = entity.getExtensionLevel();
        // The main member's dial and display forms are the raw extension number, while DID members
        // are left to format lazily.
        mainItem.setDialNumber(entity.getExtensionNumber());
        mainItem.setDisplayNumber(entity.getExtensionNumber());
        mainItem.groupType = extension.groupType;

        extension.members.add(mainItem);

        // DID items.
        List<String> dids = entity.getDidList();
        for (String did : dids) {
            CallerEntry didItem = new CallerEntry();
            didItem.name = didNumberTitle;
            didItem.number = did;
            didItem.extensionId = entity.getExtensionId();
            didItem.extensionLevel = entity.getExtensionLevel();
            didItem.groupType = extension.groupType;
            extension.members.add(didItem);
        }
        return extension;
    }

    /**
     * Base row model: itemType selects the layout and view holder, label holds the main text, and
     * ringtoneData holds the resolved ringtone that bind shows.
     */
    public static class RingtoneItem {

        public int itemType = RingtoneAdapter.Item_With_Ringtone;

        @Nullable
        protected String label;

        @Nullable
        protected RingtoneDataProto ringtoneData;

        public RingtoneItem(int type, @Nullable String name) {
            itemType = type;
            label = name;
        }

        @Nullable
        public String getLabel() {
            return label;
        }

        public int getItemType() {
            return itemType;
        }

        /**
         * Resolves the id through ZMRingtoneMgr.getRingtoneById and caches the result; without a
         * manager the previous data is kept.
         */
        public void setRingtone(@Nullable String ringtone) {
            ZMRingtoneMgr mgr = ZMRingtoneMgr.getInstance();
            if (mgr == null) {
                return;
            }

            ringtoneData = mgr.getRingtoneById(ringtone);
        }

        @Nullable
        public RingtoneDataProto getRingtoneData() {
            return ringtoneData;
        }

        /**
         * Empty here; the adapter calls bind for each position, so a row type must override it to
         * fill its holder.
         */
        public void bind(@NonNull RecyclerViewHolder holder, int position) {
        }
    }

    /**
     * Row for one number: the raw number for matching results, a display form for the list, and
     * the stored PhoneRingtoneProto whose id resolves to the shown ringtone.
     */
    public static class PhoneRingtoneItem extends RingtoneItem {
        @NonNull
        private String phoneNumber;

        @Nullable
        private String displayNumber;

        @Nullable
        private PhoneRingtoneProto phoneRingtone;

        public PhoneRingtoneItem(@Nullable String name, @NonNull String number, @Nullable PhoneRingtoneProto proto) {
            super(RingtoneAdapter.Item_With_Ringtone, name);
            phoneNumber = number;
            phoneRingtone = proto;
            // The display form is the raw number when PhoneNumberFormatter.shouldKeepRawNumber
            // says so, and the formatted number otherwise.
            displayNumber = PhoneNumberFormatter.shouldKeepRawNumber(number)
                    ? number : PhoneNumberFormatter.formatNumber(number);
            // With a stored proto the ringtone data is resolved at construction; the early return
            // without a manager leaves it null, so the row shows the default text.
            if (phoneRingtone != null) {
                String ringtoneId = phoneRingtone.getRingtone();
                ZMRingtoneMgr mgr = ZMRingtoneMgr.getInstance();
                if (mgr == null) {
                    return;
                }

                ringtoneData = mgr.getRingtoneById(ringtoneId);
            }
        }

        public static String getPhoneNumber(PhoneRingtoneItem item) {
            return item.phoneNumber;
        }

        public static PhoneRingtoneProto getPhoneRingtoneProto(PhoneRingtoneItem item) {
            return item.phoneRingtone;
        }

        @Override
        public void bind(@NonNull RecyclerViewHolder holder, int position) {
            PhoneViewHolder phVh = (PhoneViewHolder) holder;
            PhoneViewHolder.getNameView(phVh).setText(label);
            // The display number is preferred and the raw number used when it is empty; with
            // neither, the number view is hidden and cleared so a reused holder does not keep an
            // old number.
            String phone = StringUtils.isEmpty(displayNumber) ? phoneNumber : displayNumber;
            if (StringUtils.isEmpty(phone)) {
                PhoneViewHolder.getNumberView(phVh).setVisibility(View.GONE);
                PhoneViewHolder.getNumberView(phVh).setText("");
            } else {
                PhoneViewHolder.getNumberView(phVh).setText(phone);
                // The content description spells the number out: split("") yields each character,
                // so "+123" becomes "+", "1", "2", "3", which are joined with spaces.
                PhoneViewHolder.getNumberView(phVh).setContentDescription(StringUtils.join(phone.split(""), " "));
                PhoneViewHolder.getNumberView(phVh).setVisibility(View.VISIBLE);
            }
            String defaultText = VideoBoxApplication.getNonNullInstance().getString(AppResources.string.zm_lbl_meeting_reaction_skin_tone_default_122373);
            // Without resolved ringtone data the row shows the default label text.
            String ringtoneName = ringtoneData != null ? ringtoneData.getDisplayName() : defaultText;
            PhoneViewHolder.getRingtoneView(phVh).setText(ringtoneName);
        }

        @Override
        public void setRingtone(@Nullable String ringtone) {
            super.setRingtone(ringtone);
            // After the base resolves the data, the proto is rebuilt with the new id and the old
            // proto's phone; when there was no proto the new one has no phone set.
            PhoneRingtoneProto.Builder builder = PhoneRingtoneProto.newBuilder();
            if (phoneRingtone != null) {
                String phone = phoneRingtone.getPhone();
                builder.setPhone(phone);
            }
            builder.setRingtone(ringtone);
            phoneRingtone = builder.build();
        }
    }

    /**
     * Row for one extension: its ringtone, an optional callback ringtone line, and a text block
     * listing each member number; the callback ringtone comes from a separate PhoneRingtoneProto
     * kept in extensionRingtone.
     */
    public static class ExtensionRingtoneItem extends RingtoneItem {

        @NonNull
        public ExtensionEntry extension;

        public int level;

        private boolean callbackEnabled = false;

        public String defaultName;

        @Nullable
        private PhoneRingtoneProto extensionRingtone = null;

        public ExtensionRingtoneItem(@NonNull ExtensionEntry entry) {
            super(RingtoneAdapter.Item_Group, entry.name);
            extension = entry;
            level = entry.extensionLevel;
            callbackEnabled = entry.callbackEnabled;
            defaultName = VideoBoxApplication.getNonNullInstance().getString(AppResources.string.zm_lbl_meeting_reaction_skin_tone_default_122373);
        }

        @Override
        public void bind(@NonNull RecyclerViewHolder holder, int position) {
            super.bind(holder, position);
            GroupViewHolder gVh = (GroupViewHolder) holder;
            String ringtoneName = (ringtoneData != null) ? ringtoneData.getDisplayName() : defaultName;
            GroupViewHolder.getRingtoneView(gVh).setText(ringtoneName);
            // The callback line shows only for level 2 extensions whose callbackEnabled flag was
            // copied from the entry; otherwise it is hidden so a recycled holder does not keep it.
            if (level == 2 && callbackEnabled) {
                // The callback text resolves the id held in extensionRingtone and falls back to
                // the default name when no proto is set or no manager exists.
                RingtoneDataProto proto = getCurrentRingtoneData();
                String ringtoneCallback = (proto != null) ? proto.getDisplayName() : defaultName;
                GroupViewHolder.getCallbackLayout(gVh).setVisibility(View.VISIBLE);
                GroupViewHolder.getCallbackRingtoneView(gVh).setText(ringtoneCallback);
            } else {
                GroupViewHolder.getCallbackLayout(gVh).setVisibility(View.GONE);
            }

            // The block starts with the label in the primary color, followed by one line per
            // member as "name: display number" in the secondary color; a main number and two DIDs
            // give four lines in all.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString laborText = new SpannableString(label);
            ForegroundColorSpan labelSpan = new ForegroundColorSpan(ContextCompat.getColor(
                    holder.itemView.getContext(), AppResources.color.zm_v2_txt_primary)
            );
            laborText.setSpan(labelSpan, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(laborText);
            for (CallerEntry caller : extension.members) {
                String text = caller.name + ": "
                        + caller.getDisplayNumber();
                SpannableString line = new SpannableString("\n" + text);
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(
                        holder.itemView.getContext(), AppResources.color.zm_v2_txt_secondary)
                );
                line.setSpan(span, 0, line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(line);
            }
            GroupViewHolder.getGroupInfoView(gVh).setText(builder);
        }

        /**
         * Same rebuild pattern as PhoneRingtoneItem.setRingtone: the new id replaces the old one
         * and the previous proto's phone is kept; unlike setRingtone it leaves ringtoneData
         * untouched.
         */
        public void setExtensionRingtone(@Nullable String ringtone) {
            PhoneRingtoneProto.Builder builder = PhoneRingtoneProto.newBuilder();
            if (extensionRingtone != null) {
                String phone = extensionRingtone.getPhone();
                builder.setPhone(phone);
            }
            builder.setRingtone(ringtone);
            extensionRingtone = builder.build();
        }

        @Nullable
        public PhoneRingtoneProto getExtensionProto() {
            return extensionRingtone;
        }

        /**
         * Resolves the callback ringtone id on each call rather than caching it; null when no
         * proto was set or no manager exists.
         */
        @Nullable
        public RingtoneDataProto getCurrentRingtoneData() {
            if (extensionRingtone == null) {
                return null;
            }

            String ringtoneId = extensionRingtone.getRingtone();
            ZMRingtoneMgr mgr = ZMRingtoneMgr.getInstance();
            if (mgr == null) {
                return null;
            }

            return mgr.getRingtoneById(ringtoneId);
        }
    }

    /**
     * Management row for all extensions of one group: the group label chosen by level, a manage
     * text with the extension count, the group's ringtone and a tip, with levels holding every
     * extension level merged into it.
     */
    public static class GroupRingtoneItem extends RingtoneItem {

        private int groupType;

        private String groupName;

        public Set<Integer> levels;

        /**
         * The label depends on the level, with 1 and 13 sharing the SLA text; other levels leave
         * it empty. groupType stores the level itself rather than the value from getGroupType, and
         * levels starts with that level.
         */
        public GroupRingtoneItem(int itemType, int level, int extensionCount) {
            super(itemType, "");
            switch (level) {
                case 1:
                    label = VideoBoxApplication.getNonNullInstance().getString(
                            AppResources.string.zm_intergeated_phone_receive_shared_calls_sla_507595
                    );
                    break;
                case 2:
                    label = VideoBoxApplication.getNonNullInstance().getString(
                            AppResources.string.zm_intergeated_phone_receive_shared_calls_cq_507595
                    );
                    break;
                case 7:
                    label = VideoBoxApplication.getNonNullInstance().getString(
                            AppResources.string.zm_intergeated_phone_receive_shared_calls_slg_507595
                    );
                    break;
                case 13:
                    label = VideoBoxApplication.getNonNullInstance().getString(
                            AppResources.string.zm_intergeated_phone_receive_shared_calls_sla_507595
                    );
                    break;
                default:
                    break;
            }
            // The extension count from buildItemList's first pass is formatted into the manage
            // text.
            groupName = VideoBoxApplication.getNonNullInstance().getString(
                    AppResources.string.zm_setting_ringtone_manage_all_866064,
                    extensionCount
            );
            groupType = level;
            levels = new HashSet<>();
            levels.add(level);
        }

        /**
         * Returns the level stored at construction; pickGroupRingtone sends it and
         * applyGroupCallbackResult matches rows against it.
         */
        public static int getGroupType(GroupRingtoneItem item) {
            return item.groupType;
        }

        /**
         * Only delegates, so group rows resolve their ringtone data exactly as the base class
         * does.
         */
        @Override
        public void setRingtone(@Nullable String ringtone) {
            super.setRingtone(ringtone);
        }

        @Override
        public void bind(@NonNull RecyclerViewHolder holder, int position) {
            super.bind(holder, position);
            GroupManageViewHolder mgtVh = (GroupManageViewHolder) holder;
            GroupManageViewHolder.getGroupNameView(mgtVh).setText(label);
            GroupManageViewHolder.getNameManageView(mgtVh).setText(groupName);
            String defaultText = VideoBoxApplication.getNonNullInstance().getString(AppResources.string.zm_lbl_meeting_reaction_skin_tone_default_122373);
            String ringtoneName = ringtoneData != null ? ringtoneData.getDisplayName() : defaultText;
            GroupManageViewHolder.getRingtoneView(mgtVh).setText(ringtoneName);
            // The tip follows the same level mapping as the label; for other levels tipsRes stays
            // 0 and the tip view is hidden.
            int tipsRes = 0;
            switch (groupType) {
                case 1:
                    tipsRes = AppResources.string.zm_setting_tip_ringtone_for_sla_866064;
                    break;
                case 7:
                    tipsRes = AppResources.string.zm_setting_tip_ringtone_for_slg_866064;
                    break;
                case 2:
                    tipsRes = AppResources.string.zm_setting_tip_ringtone_for_cq_866064;
                    break;
                case 13:
                    tipsRes = AppResources.string.zm_setting_tip_ringtone_for_sla_866064;
                    break;
                default:
                    break;
            }
            if (tipsRes != 0) {
                GroupManageViewHolder.getTipsView(mgtVh).setText(VideoBoxApplication.getNonNullInstance().getString(tipsRes));
                GroupManageViewHolder.getTipsView(mgtVh).setVisibility(View.VISIBLE);
            } else {
                GroupManageViewHolder.getTipsView(mgtVh).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Phone Numbers/Extension Numbers and DID Numbers Phone List ViewHolder
     */
    public static class PhoneViewHolder extends RecyclerViewHolder {

        @Nullable
        private ZMPrismTextView tvName;

        @Nullable
        private ZMPrismTextView tvNumber;

        @Nullable
        private ZMPrismTextView tvRingtone;

        /**
         * Clicks are taken only on the linearContent area and reported with the holder's current
         * binding position; with no listener that area's click handler is cleared.
         */
        public PhoneViewHolder(@NonNull View itemView, @Nullable OnRecyclerViewListener listener) {
            super(itemView);
            this.tvName = itemView.findViewById(AppResources.ViewIds.tvName);
            this.tvRingtone = itemView.findViewById(AppResources.ViewIds.tvRingtone);
            this.tvNumber = itemView.findViewById(AppResources.ViewIds.tvNumber);
            View vProperties = itemView.findViewById(AppResources.ViewIds.linearContent);
            if (listener != null) {
                vProperties.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onItemClick(view, getBindingAdapterPosition());
                    }
                });
            } else {
                vProperties.setOnClickListener(null);
            }
        }

        public static ZMPrismTextView getNumberView(PhoneViewHolder holder) {
            return holder.tvNumber;
        }

        public static ZMPrismTextView getRingtoneView(PhoneViewHolder holder) {
            return holder.tvRingtone;
        }

        public static ZMPrismTextView getNameView(PhoneViewHolder holder) {
            return holder.tvName;
        }
    }

    /**
     * Phone number/extension number/didnumber mapping adapter
     */
    public static class RingtoneAdapter extends ListDataAdapter<RingtoneItem> {

        // View type with tones
        public static final int Item_With_Ringtone = ConfigViewType.Item_With_Ringtone;

        // Extension collection type display
        public static final int Item_Group = ConfigViewType.Item_Group;

        public static final int Item_Group_Manage = ConfigViewType.Item_Group_Manage;

        /**
         * Second listener, used only by GroupViewHolder for the callback ringtone area; the
         * three-argument constructor that setupAdapter uses leaves it null.
         */
        @Nullable
        private OnItemClickListener secondaryClickListener = null;

        public RingtoneAdapter(Context context, List<RingtoneItem> data, @Nullable OnItemClickListener primaryListener) {
            this(context, data, primaryListener, null);
        }

        /**
         * Data goes through setData and the primary listener into the base's mListener; a null
         * secondary listener leaves the field null.
         */
        public RingtoneAdapter(
                Context context, List<RingtoneItem> data,
                @Nullable OnItemClickListener primaryListener,
                @Nullable OnItemClickListener secondaryListener) {
            super(context);
            setData(data);
            mListener = primaryListener;
            if (secondaryListener != null) {
                secondaryClickListener = secondaryListener;
            }
        }

        @Override
        public long getItemId(int position) {
            // Ids equal positions, so they change whenever rows are inserted or removed.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the item's own itemType; a null item falls back to the phone row
            // type.
            RingtoneItem item = getItem(position);
            if (item != null) {
                return item.getItemType();
            }
            return Item_With_Ringtone;
        }

        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Each view type gets its own layout and holder, and any unknown type gets the phone
            // layout; the holder must match what the item's bind casts to, so an item's itemType
            // and its class have to agree.
            if (viewType == Item_Group) {
                View view = inflater.inflate(
                        AppResources.layout.zm_setting_list_item_group_ringtone, parent, false
                );
                return new GroupViewHolder(view, mListener, secondaryClickListener);
            } else if (viewType == Item_Group_Manage) {
                View view = inflater.inflate(
                        AppResources.layout.zm_setting_list_item_group_manage_ringtone, parent, false
                );
                return new GroupManageViewHolder(view, mListener);
            } else {
                View view = inflater.inflate(
                        AppResources.layout.zm_setting_list_item_phone_ringtone, parent, false
                );
                return new PhoneViewHolder(view, mListener);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
            // Binding is delegated to the item, which casts the holder to the type for its own
            // row.
            RingtoneItem item = getItem(position);
            if (item != null) {
                item.bind(holder, position);
            }
        }
    }

    /**
     * Extension Groups Group ViewHolder
     */
    public static class GroupViewHolder extends RecyclerViewHolder {

        @Nullable
        private ZMPrismTextView tvRingtone;

        @Nullable
        private ZMPrismLinearLayout linearRingtone;

        @Nullable
        private ZMPrismTextView tvCallbackRingtone;

        @Nullable
        private ZMPrismLinearLayout linearCallbackRingtone;

        @Nullable
        private ZMPrismTextView tvGroupInfo;

        /**
         * The ringtone area reports to the primary listener and the callback area to the secondary
         * one, each with the holder's current binding position; a null listener clears that area's
         * handler.
         */
        public GroupViewHolder(
                @NonNull View itemView,
                @Nullable OnRecyclerViewListener primaryListener,
                @Nullable OnItemClickListener secondaryListener
        ) {
            super(itemView);
            this.tvGroupInfo = itemView.findViewById(AppResources.ViewIds.tvGroupInfo);
            this.linearRingtone = itemView.findViewById(AppResources.ViewIds.linearRingtone);
            this.linearCallbackRingtone = itemView.findViewById(AppResources.ViewIds.linearCallbackRingtone);
            this.tvRingtone = itemView.findViewById(AppResources.ViewIds.tvRingtone);
            this.tvCallbackRingtone = itemView.findViewById(AppResources.ViewIds.tvCallbackRingtone);
            if (primaryListener != null) {
                this.linearRingtone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        primaryListener.onItemClick(view, getBindingAdapterPosition());
                    }
                });
            } else {
                this.linearRingtone.setOnClickListener(null);
            }
            if (secondaryListener != null) {
                this.linearCallbackRingtone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        secondaryListener.onItemClick(view, getBindingAdapterPosition());
                    }
                });
            } else {
                this.linearCallbackRingtone.setOnClickListener(null);
            }
        }

        public static ZMPrismTextView getGroupInfoView(GroupViewHolder holder) {
            return holder.tvGroupInfo;
        }

        public static ZMPrismTextView getRingtoneView(GroupViewHolder holder) {
            return holder.tvRingtone;
        }

        public static ZMPrismLinearLayout getCallbackLayout(GroupViewHolder holder) {
            return holder.linearCallbackRingtone;
        }

        public static ZMPrismTextView getCallbackRingtoneView(GroupViewHolder holder) {
            return holder.tvCallbackRingtone;
        }
    }

    /**
     * Group management ViewHolder
     */
    public static class GroupManageViewHolder extends RecyclerViewHolder {
        @Nullable
        private ZMPrismTextView tvGroupName;

        @Nullable
        private ZMPrismTextView tvRingtone;

        @Nullable
        private ZMPrismTextView tvNameManage;

        @Nullable
        private ZMPrismTextView tvTips;

        @Nullable
        private ZMPrismLinearLayout linearGroupName;

        @Nullable
        private ZMPrismLinearLayout linearManage;

        /**
         * Both click areas report to the same listener, and the fragment tells them apart by the
         * clicked view's id, linearGroupName or linearManage.
         */
        public GroupManageViewHolder(@NonNull View itemView, @Nullable OnRecyclerViewListener listener) {
            super(itemView);
            this.linearGroupName = itemView.findViewById(AppResources.ViewIds.linearGroupName);
            this.tvGroupName = itemView.findViewById(AppResources.ViewIds.tvGroupName);
            this.tvRingtone = itemView.findViewById(AppResources.ViewIds.tvRingtone);
            this.tvNameManage = itemView.findViewById(AppResources.ViewIds.tvNameManage);
            this.linearManage = itemView.findViewById(AppResources.ViewIds.linearManage);
            this.tvTips = itemView.findViewById(AppResources.ViewIds.tvTips);
            if (listener != null) {
                this.linearGroupName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onItemClick(view, getBindingAdapterPosition());
                    }
                });
                this.linearManage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onItemClick(view, getBindingAdapterPosition());
                    }
                });
            } else {
                this.linearManage.setOnClickListener(null);
                this.linearGroupName.setOnClickListener(null);
            }
        }

        public static ZMPrismTextView getGroupNameView(GroupManageViewHolder holder) {
            return holder.tvGroupName;
        }

        public static ZMPrismTextView getRingtoneView(GroupManageViewHolder holder) {
            return holder.tvRingtone;
        }

        public static ZMPrismTextView getNameManageView(GroupManageViewHolder holder) {
            return holder.tvNameManage;
        }

        public static ZMPrismTextView getTipsView(GroupManageViewHolder holder) {
            return holder.tvTips;
        }
    }

    /**
     * Close the page of the given fragment.
     *
     * @param fragment the fragment to close.
     */
    public static void closeFragment(SettingRingtonePhoneConfigFragment fragment) {
        // Static entry point used by the top bar listener to close this page.
        fragment.closePage();
    }

    /**
     * Close the current page
     */
    private void closePage() {
        finishFragment(true);
    }

    /**
     * Click a specific phone number or extension number to go to the tone selection page.
     *
     */
    public static void onPhoneItemClick(SettingRingtonePhoneConfigFragment fragment, PhoneRingtoneItem item) {
        // Static entry points like this one let the adapter's click listener reach the private
        // picker methods of the given fragment.
        fragment.pickPhoneRingtone(item);
    }

    /**
     * Click a specific extension number to go to the tone selection page
     */
    public static void onExtensionItemClick(SettingRingtonePhoneConfigFragment fragment, ExtensionRingtoneItem item) {
        fragment.pickExtensionRingtone(item);
    }

    /**
     * Click on the manage entry of a group
     *
     */
    public static void onManageClick(SettingRingtonePhoneConfigFragment fragment, GroupRingtoneItem item) {
        fragment.pickGroupLevels(item);
    }

    /**
     * Click on the group name and enter the list of tone selection.
     *
     */
    public static void onGroupNameClick(SettingRingtonePhoneConfigFragment fragment, GroupRingtoneItem item) {
        fragment.pickGroupRingtone(item);
    }

    /**
     * Show ringtone selection page for extension groups(Sla,Cq,Slg)
     *
     */
    private void pickGroupRingtone(@NonNull GroupRingtoneItem item) {
        // The level stored in the row is sent under KEY_SELECTED_EXTENSION_LEVEL with view type
        // Item_Group_Manage, so applyGroupCallbackResult handles the result; the group's current
        // ringtone id goes along when one was resolved.
        Bundle args = new Bundle();
        int groupType = GroupRingtoneItem.getGroupType(item);
        RingtoneDataProto proto = item.getRingtoneData();
        String ringtoneId = proto != null ? proto.getId() : null;
        args.putInt(KEY_SELECTED_EXTENSION_LEVEL, groupType);
        args.putInt(KEY_VIEW_TYPE, ConfigViewType.Item_Group_Manage);
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            SettingRingtoneDialogFragment.show(getFragmentManagerByType(1),
                    REQUEST_CODE_SELECT_RINGTONE, getFragmentResultTargetId(),
                    ringtoneId, args);
        } else {
            SettingRingtoneFragment.show(this, REQUEST_CODE_SELECT_RINGTONE,
                    ringtoneId, args);
        }
    }
}
