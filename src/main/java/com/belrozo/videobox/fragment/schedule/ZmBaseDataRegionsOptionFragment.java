/*
 * Shows the custom data centers available to a user as a multi-select list and reports the chosen
 * data center ids to a subclass through onDataRegionsSelected. The selection lives in a
 * DataRegionsParcelItem, which onViewCreated restores from saved state or from the
 * ARG_SELECT_DATA_REGIONS_ITEM argument. initDataRegions fetches the CustomDCInfo entries through
 * CalendarSupport, drops those without an id, and marks those whose id is already selected. Each
 * row click toggles one entry and rebuilds the id list at once, so back or the back button submits
 * the current state.
 */
package com.belrozo.videobox.fragment.schedule;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.ptapp.CustomDCInfo;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.CalendarSupport;
import us.zoom.proguard.DataRegionsAdapter;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/*
 *  预约页面：选择存储地区选项
 */
public abstract class ZmBaseDataRegionsOptionFragment extends ZMDialogFragment implements View.OnClickListener, DataRegionsAdapter.OnItemClickListener {

    @NonNull
    private DataRegionsParcelItem selectedItem = new DataRegionsParcelItem();


    private DataRegionsAdapter adapter;

    @Nullable
    private String userId;

    @NonNull
    private ArrayList<CustomDCInfo> customDcList = new ArrayList<>();

    /**
     * Speaks the region name followed by the selected or unselected text, and only when touch
     * exploration is on.
     */
    private void announceSelection(View v, @NonNull CustomDCInfo option) {
        Context context = getContext();
        if (v == null) {
            return;
        }
        if (AccessibilityUtils.isTouchExplorationEnabled(context)) {
            String announceText;
            if (option.isSelect()) {
                announceText = context.getString(us.zoom.videomeetings.R.string.zm_accessibility_icon_item_selected_19247);
            } else {
                announceText = context.getString(us.zoom.videomeetings.R.string.zm_accessibility_icon_item_unselected_151495);
            }
            AccessibilityUtils.announceForAccessibility(v, (CharSequence) (option.getName() + announceText));
        }
    }

    /**
     * 初始化存储地区数据
     */
    private void initDataRegions() {
        // Example: saved ids [A] with fetched entries whose ids are A, B and empty give two rows,
        // A checked and B unchecked. The entry with the empty id is left out.
        List<String> dataRegionList  = selectedItem.getmSelectDataRegions();
        List<CustomDCInfo> ptAppDcInfos = CalendarSupport.getCustomDCInfos(userId);
        customDcList.clear();
        for (CustomDCInfo info : ptAppDcInfos) {
            if (info == null) continue;
            String dcId = info.getDc();

            if (StringUtils.isEmpty(dcId)) {
                continue;
            }
            info.setSelect(dataRegionList.contains(dcId));
            String zPDataCenterName = info.getName();
            // An empty name falls back to the id, which is known to be non-empty at this point.
            if (!StringUtils.isEmpty(zPDataCenterName)) {
                info.setName(zPDataCenterName);
            } else if (!StringUtils.isEmpty(dcId)) {
                info.setName(dcId);
            }
            customDcList.add(info);
        }
        // The adapter receives customDcList itself, so positions in onItemClick index this same
        // list.
        adapter.setData(customDcList);
    }

    private void submitSelection() {
        onDataRegionsSelected(selectedItem);
    }

    /**
     * 保存已选择的地区
     */
    private void saveSelectedRegions() {
        // Rebuilt from scratch in list order from the entries shown. Saved ids that
        // CalendarSupport no longer returns are dropped once any row is toggled.
        ArrayList<String> selectedDCIds = new ArrayList<>();
        for (CustomDCInfo customDCInfo : customDcList) {
            if (customDCInfo != null && customDCInfo.isSelect()) {
                String dcId = StringUtils.safeString(customDCInfo.getDc());
                selectedDCIds.add(dcId);
            }
        }
        selectedItem.setmSelectDataRegions(selectedDCIds);
    }

    public abstract void onDataRegionsSelected(@NonNull DataRegionsParcelItem dataRegionsItem);

    public void handleBackPress() {
        submitSelection();
    }

    public void onClick(View view) {
        if (view.getId() == us.zoom.videomeetings.R.id.btnBack) {
            submitSelection();
        }

    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(us.zoom.videomeetings.R.layout.zm_data_regions_option, (ViewGroup) null);
    }

    public void onItemClick(View view, int position) {
        CustomDCInfo mDCItem = customDcList.get(position);
        if (mDCItem != null) {
            // The order is toggle, redraw rows, store the ids, then announce using the new state.
            mDCItem.setSelect(!mDCItem.isSelect());
            adapter.setData(customDcList);
            saveSelectedRegions();
            announceSelection(view, mDCItem);
        }

    }

    /**
     * Both the selection and the user id are saved so onViewCreated can restore them without the
     * arguments.
     */
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("selectDataRegionsItem", selectedItem);
        outState.putString("userId", userId);
    }

    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            selectedItem = savedInstanceState.getParcelable("selectDataRegionsItem");
            userId = savedInstanceState.getString("userId");
        } else {
            Bundle argument = this.getArguments();
            if (argument != null) {
                DataRegionsParcelItem adata = argument.getParcelable("ARG_SELECT_DATA_REGIONS_ITEM");
                // A missing parcel falls back to an empty selection.
                if (adata != null) {
                    selectedItem = adata;
                } else {
                    selectedItem = new DataRegionsParcelItem();
                }

                userId = argument.getString("ARG_USER_ID");
            }

        }

        RecyclerView recyclerView = view.findViewById(us.zoom.videomeetings.R.id.recyclerView);
        ImageButton btnBack = view.findViewById(us.zoom.videomeetings.R.id.btnBack);
        btnBack.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        boolean isAccessibilityEnabled = AccessibilityUtils.isTouchExplorationEnabled(getContext());
        // The accessibility flag is passed to the adapter, and stable ids are set before
        // setAdapter so RecyclerView accepts the change.
        adapter = new DataRegionsAdapter(isAccessibilityEnabled);
        if (isAccessibilityEnabled) {
            recyclerView.setItemAnimator(null);
            adapter.setHasStableIds(true);
        }
        recyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListener(this);
        // Must follow adapter creation, because initDataRegions calls adapter.setData directly.
        initDataRegions();

    }
}
