/*
 * Edits one region rule: none, allow listed countries, or deny listed countries. It reads the rule
 * from a parcel item, edits it in a three-row type list and a country list, and writes it back to
 * the item. onCreateView restores state from the saved bundle or loads it from the arguments, then
 * builds both lists. Row clicks change selectedType and swap the shown country list. The edit link
 * asks the subclass to open a picker, whose result onActivityResult merges in. Back calls
 * saveToItem, which hands the item to the subclass's finishWithItem. The allow and deny lists are
 * kept separately, so switching type does not lose either list.
 */
package com.belrozo.videobox.fragment.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.common.user.PTUserSetting;
import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.ptapp.CustomDCInfo;
import com.belrozo.videobox.utils.ZmUtils;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.ActivityColorHelper;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.SelectTypeAdapter;
import us.zoom.proguard.StatusBarHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBaseApproveOrBlockRegionsFragment extends ZMDialogFragment
        implements View.OnClickListener, SelectTypeAdapter.OnItemClickListener {


    /**
     * onActivityResult checks for this request code before reading picker results.
     */
    public static final int REQUEST_ADD_COUNTRIES = 1;


    /**
     * Same value as Activity.RESULT_OK; a cancelled picker leaves the regions unchanged.
     */
    public static final int RESULT_OK = -1;
    public static final int SELECT_TYPE_ALLOW = 0;
    public static final int SELECT_TYPE_DENY = 1;

    /**
     * The type list has exactly three rows, so row index is always selectedType + 1: row 0 is
     * none, row 1 is allow, row 2 is deny.
     */
    @Nullable
    private RecyclerView typeListView;
    @Nullable
    private SelectTypeAdapter typeAdapter;
    @Nullable
    private View countryPanel;
    @Nullable
    private RecyclerView countryListView;
    @Nullable
    private RegionAdapter regionAdapter;
    @Nullable
    private View editCountryView;

    /**
     * -1:None;0:Allow;1:Deny
     */
    private int selectedType = -1;
    /**
     * allowRegions and denyRegions may point to the same list object after loadFromItem;
     * selectedRegions always aliases the list for the current type.
     */
    @NonNull
    private ArrayList<String> allowRegions = new ArrayList<>();
    @NonNull
    private ArrayList<String> denyRegions = new ArrayList<>();
    @NonNull
    private ArrayList<String> selectedRegions = new ArrayList<>();
    @Nullable
    private ApproveOrBlockRegionsOptionParcelItem regionsItem = new ApproveOrBlockRegionsOptionParcelItem();


    @NonNull
    private List<CustomDCInfo> typeItems = new ArrayList<>();
    /**
     * Set in onCreateView from the user setting before the lists are built; when false, rows are
     * not clickable and the edit link is hidden.
     */
    private boolean editEnabled = true;


    @Nullable
    private String userId;

    /**
     * buildTypeItems clears typeItems before adding the rows.
     */
    private void setupTypeList(@NonNull FragmentActivity activity) {
        // The view is bound in onCreateView, so calling this before that does nothing.
        if (typeListView == null) {
            return;
        }
        // Rows are built from selectedType, so selectedType must already be loaded or restored.
        buildTypeItems();
        typeListView.setLayoutManager(new LinearLayoutManager(activity));
        boolean isAccessibility = AccessibilityUtils.isTouchExplorationEnabled(activity);
        typeAdapter = new SelectTypeAdapter(isAccessibility);
        if (typeItems.size() > 0) {
            typeAdapter.setData(typeItems);
        }
        // With touch exploration on, animations are turned off and ids are made stable so focus
        // stays on the clicked row while the data refreshes.
        if (isAccessibility) {
            typeListView.setItemAnimator(null);
            typeAdapter.setHasStableIds(true);
        }
        typeListView.setAdapter(typeAdapter);
        // When editing is locked, no click listener is set and the rows are not selectable, so the
        // type cannot change.
        if (editEnabled) {
            typeAdapter.setmOnItemClickListener(this);
        }
        typeAdapter.setSelectable(editEnabled);
    }

    private void updateAccessibility(View view, @NonNull CustomDCInfo customDCInfo) {
        Context context = getContext();
        // The description joins the row name with a selected or unselected suffix, and is set only
        // while touch exploration is on.
        if (view != null && AccessibilityUtils.isTouchExplorationEnabled(context)) {
            String contentDescription;
            if (customDCInfo.isSelect()) {
                contentDescription = context.getString(R.string.zm_accessibility_icon_item_selected_19247);
            } else {
                contentDescription = context.getString(R.string.zm_accessibility_icon_item_unselected_151495);
            }
            AccessibilityUtils.setContentDescription(view, (CharSequence) (customDCInfo.getName() + contentDescription));
        }
    }

    private void updateCountryPanel() {
        if (countryPanel == null) {
            return;
        }
        // For type none the country panel is hidden, and the stored lists stay as they are.
        if (selectedType == -1) {
            countryPanel.setVisibility(View.GONE);
        } else if (countryListView != null) {
            countryPanel.setVisibility(View.VISIBLE);
            // Points selectedRegions at the kept list for the new type. For example, switching
            // from allow to deny shows denyRegions, and later edits go to that list.
            if (selectedType == ZmBaseApproveOrBlockRegionsFragment.SELECT_TYPE_ALLOW) {
                selectedRegions = allowRegions;
            } else if (selectedType == ZmBaseApproveOrBlockRegionsFragment.SELECT_TYPE_DENY) {
                selectedRegions = denyRegions;
            }
            if (regionAdapter != null) {
                regionAdapter.setRegions(selectedRegions);
            }
        }
    }

    private void buildTypeItems() {
        // Cleared first because onCreateView may run again on the same instance; otherwise rows
        // would be duplicated.
        typeItems.clear();
        CustomDCInfo customDCInfo = new CustomDCInfo("", getString(R.string.zm_lbl_repeat_never_in_list));
        customDCInfo.setSelect(selectedType == -1);
        typeItems.add(customDCInfo);

        CustomDCInfo infoAllowCountry = new CustomDCInfo("", getString(R.string.zm_lbl_allow_country_188709));
        infoAllowCountry.setSelect(selectedType == 0);
        typeItems.add(infoAllowCountry);

        CustomDCInfo infoDenyCountry = new CustomDCInfo("", getString(R.string.zm_lbl_deny_country_188709));
        infoDenyCountry.setSelect(selectedType == 1);
        typeItems.add(infoDenyCountry);

    }

    private void loadFromItem() {
        if (regionsItem == null) {
            return;
        }

        // The stored type decides which side gets the stored countries.
        selectedType = regionsItem.getmSelectedType();
        List<String> selectedCountries = regionsItem.getmSelectedCountries();
        ArrayList<String> selectedArrayList = new ArrayList<>();
        if (selectedCountries != null) {
            selectedArrayList = new ArrayList<String>(selectedCountries);
        }
        ArrayList<String> unSelectedArrayList = new ArrayList<>();
        // The other side is seeded with the item's default region. For example, type allow with
        // countries [A, B] gives allow [A, B] and deny [default].
        unSelectedArrayList.add(regionsItem.getmDefaultRegions());
        // fall back to the default region when nothing is selected
        if (selectedArrayList.size() == 0) {
            // An empty or missing selection falls back to the one-element default list, so both
            // sides then share one list object.
            selectedArrayList = unSelectedArrayList;
        }
        selectedRegions = selectedArrayList;
        if (selectedType == SELECT_TYPE_ALLOW) {
            allowRegions = selectedArrayList;
            denyRegions = unSelectedArrayList;
        } else if (selectedType == SELECT_TYPE_DENY) {
            allowRegions = unSelectedArrayList;
            denyRegions = selectedArrayList;
        } else {
            // For type none, both sides start from the same selection, so choosing either type
            // later shows the stored countries.
            allowRegions = selectedArrayList;
            denyRegions = selectedArrayList;
        }
    }

    private void saveToItem() {
        if (regionsItem != null) {
            regionsItem.setmSelectedType(selectedType);
            // With type none, the item's previous countries are left untouched and only the type
            // is cleared.
            if (selectedType != -1) {
                regionsItem.setmSelectedCountries(selectedRegions);
            }
        }
        // Called even when regionsItem is null, so subclasses receive null in that case.
        finishWithItem(regionsItem);
    }

    private void setupCountryList() {
        FragmentActivity activity = getActivity();
        if (activity == null || countryPanel == null) {
            return;
        }
        // The adapter is created only when both the list view and the item exist;
        // updateCountryPanel and updateRegions skip the adapter while it is null.
        if (countryListView == null || regionsItem == null) {
            return;
        }
        countryListView.setLayoutManager(new LinearLayoutManager(activity));
        regionAdapter = new RegionAdapter(selectedRegions);
        countryListView.setAdapter(regionAdapter);
        if (selectedType == -1) {
            countryPanel.setVisibility(View.GONE);
        } else {
            countryPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns a copy of the selected regions without the removed regions and with the new regions appended.
     */
    private ArrayList<String> mergeRegions(@Nullable List<String> regions, @Nullable List<String> mRemovedRegions) {
        // The list is copied so the shared allow or deny list is not changed in place. Only the
        // first match of each removed entry is removed.
        ArrayList<String> newSelectRegions = new ArrayList<>(selectedRegions);
        if (mRemovedRegions != null && !mRemovedRegions.isEmpty()) {
            for (String item : mRemovedRegions) {
                newSelectRegions.remove(item);
            }
        }
        if (regions == null || regions.isEmpty()) {
            return newSelectRegions;
        }
        // Added entries are appended only if absent. Example: selected [A, B], removed [B], added
        // [B, C] gives [A], then [A, B, C].
        for (String item : regions) {
            if (!newSelectRegions.contains(item)) {
                newSelectRegions.add(item);
            }
        }
        return newSelectRegions;
    }

    @Nullable
    private ArrayList<ZmBaseSelectDialInCountryFragment.CountryItem> buildCountryItems(@NonNull List<String> selectedCountryItems) {
        // Returns null without an item, and an empty list when the item has no countries.
        if (regionsItem == null) {
            return null;
        }
        ArrayList<ZmBaseSelectDialInCountryFragment.CountryItem> countryItems = new ArrayList<>();
        List<String> countries = regionsItem.getmAllCountries();
        if (countries != null && !countries.isEmpty()) {
            for (String item : countries) {
                // Each known country becomes one picker row, checked when it is in the current
                // selection.
                ZmBaseSelectDialInCountryFragment.CountryItem countryItem = new ZmBaseSelectDialInCountryFragment.CountryItem(item, selectedCountryItems.contains(item));
                countryItems.add(countryItem);

            }

        }

        return countryItems;
    }

    /**
     * Shows region names read-only. It keeps a reference to the given list rather than a copy, so
     * setRegions must be called after the list is replaced.
     */
    public static class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionViewHolder> {

        private List<String> regions;

        public RegionAdapter(@NonNull List<String> regions) {
            this.regions = regions;
        }

        public void setRegions(@NonNull List<String> regions) {
            this.regions = regions;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RegionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RegionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_item_data_region, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RegionViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position; this adapter never enables stable ids.
            return position;
        }

        @Override
        public int getItemCount() {
            if (regions == null) {
                return 0;
            }
            return regions.size();
        }

        public class RegionViewHolder extends RecyclerView.ViewHolder {

            TextView titleView;
            ImageView selectedIcon;

            public RegionViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.txtTitle);
                selectedIcon = itemView.findViewById(R.id.imgSelected);
            }

            public void bind(int position) {
                // Rows here never show a selection mark, so the icon is always hidden.
                selectedIcon.setVisibility(View.GONE);
                String region = regions.get(position);
                // Empty entries are not formatted; the row keeps whatever text the view already
                // had.
                if (!StringUtils.isEmpty(region)) {
                    titleView.setText(ZmUtils.formatRegion(region));
                }
            }

        }
    }

    /**
     * Subclasses deliver the edited item to their host; this may receive null.
     */
    public abstract void finishWithItem(@Nullable ApproveOrBlockRegionsOptionParcelItem item);


    public void save() {
        saveToItem();
    }

    /**
     * Subclasses open a country picker and must return its result to onActivityResult under
     * REQUEST_ADD_COUNTRIES.
     */
    public abstract void selectCountries(ArrayList<ZmBaseSelectDialInCountryFragment.CountryItem> countryItems, List<String> selectedCountries);

    public void updateRegions(@Nullable List<String> addRegions, @Nullable List<String> removeRegions) {
        ArrayList<String> regions = mergeRegions(addRegions, removeRegions);
        selectedRegions = regions;
        // Any type other than allow, including none, stores the merge in denyRegions.
        if (selectedType == 0) {
            allowRegions = regions;
        } else {
            denyRegions = regions;
        }
        if (regionAdapter != null) {
            regionAdapter.setRegions(regions);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both extras may be absent; mergeRegions treats a null list as no change.
        if (requestCode == REQUEST_ADD_COUNTRIES && resultCode == RESULT_OK && data != null) {
            ArrayList<String> addedCountries = data.getStringArrayListExtra("RESULT_ARG_ADD_DIALIN_COUNTRIES");
            ArrayList<String> removedCountries = data.getStringArrayListExtra("RESULT_ARG_MINUS_DIALIN_COUNTRIES");
            updateRegions(addedCountries, removedCountries);
        }
    }

    @Override
    public void onClick(@Nullable View v) {
        if (v == null) {
            return;
        }
        int buttonId = v.getId();
        // Back commits the edit through saveToItem rather than just closing the screen.
        if (buttonId == R.id.btnBack) {
            // Back button clicked
            saveToItem();
        } else if (buttonId == R.id.txtEditCountry) {
            // Candidates are marked from the currently shown list, so the picker opens with the
            // current type's countries checked.
            ArrayList<ZmBaseSelectDialInCountryFragment.CountryItem> countryItems = buildCountryItems(selectedRegions);
            selectCountries(countryItems, selectedRegions);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment under its result target id in onCreate, before any view exists.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        }
        // The status bar is tinted only on phones; tablets keep their own color.
        if (!DisplayUtils.isTablet()) {
            StatusBarHelper.setStatusBarColor(activity, !DisplayUtils.isTablet(),
                    R.color.zm_white, ActivityColorHelper.getColorMode(getActivity()));
        }
        View root = inflater.inflate(R.layout.zm_fragment_approve_block, container, false);
        typeListView = root.findViewById(R.id.lvSelectType);
        countryPanel = root.findViewById(R.id.llSelectCountryPanel);
        countryListView = root.findViewById(R.id.rvSelectCountry);
        editCountryView = root.findViewById(R.id.txtEditCountry);
        root.findViewById(R.id.btnBack).setOnClickListener(this);
        // Restores every field written by onSaveInstanceState, using the same keys, so edits made
        // before recreation survive.
        if (savedInstanceState != null) {
            regionsItem = savedInstanceState.getParcelable("ARG_REGIONS_ITEM");
            userId = savedInstanceState.getString("ARG_USER_ID");
            selectedType = savedInstanceState.getInt("defaultSelect");
            allowRegions = savedInstanceState.getStringArrayList("allowRegionList");
            denyRegions = savedInstanceState.getStringArrayList("denyRegionsList");
            selectedRegions = savedInstanceState.getStringArrayList("selectRegions");
        } else {
            Bundle arguments = getArguments();

            if (arguments != null) {
                regionsItem = arguments.getParcelable("ARG_REGIONS_ITEM");
                userId = arguments.getString("ARG_USER_ID");
            }
            // On first creation the lists come from the item's stored type and countries.
            loadFromItem();
        }

        final PTUserSetting userSetting = AppHelper.getUserSetting();
        // Editing is disabled when no user setting is available or the rule is locked for this
        // user.
        editEnabled = userSetting != null && !userSetting.isApproveOrBlockRegionsLocked(userId);
        if (editCountryView != null) {
            if (editEnabled) {
                editCountryView.setOnClickListener(this);
            }
            editCountryView.setVisibility(editEnabled ? View.VISIBLE : View.GONE);
        }
        // Both lists are built only after selectedType, the region lists and editEnabled are set.
        setupTypeList(activity);
        setupCountryList();
        return root;
    }


    @Override
    public void onItemClick(View view, int position) {
        // Clicking the row that is already selected does nothing. Otherwise the clicked row's
        // index minus one becomes the type.
        if (position > typeItems.size() || position == selectedType + 1) {
            return;
        }
        // Exactly one row is marked selected before the adapter is refreshed.
        for (int i = 0; i < typeItems.size(); i++) {
            if (i == position) {
                typeItems.get(i).setSelect(true);
            } else {
                typeItems.get(i).setSelect(false);
            }
        }
        selectedType = position - 1;
        if (typeAdapter != null) {
            typeAdapter.setData(typeItems);
        }
        updateAccessibility(view, typeItems.get(position));
        // Runs after selectedType changes, so the panel shows the new type's list.
        updateCountryPanel();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each key here must match the one read when restoring in onCreateView.
        outState.putParcelable("ARG_REGIONS_ITEM", regionsItem);
        outState.putString("ARG_USER_ID", userId);
        outState.putInt("defaultSelect", selectedType);
        outState.putStringArrayList("allowRegionList", allowRegions);
        outState.putStringArrayList("denyRegionsList", denyRegions);
        outState.putStringArrayList("selectRegions", selectedRegions);
    }

}
