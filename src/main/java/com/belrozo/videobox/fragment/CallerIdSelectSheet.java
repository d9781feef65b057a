/*
 * Shows a bottom action sheet listing the meeting's call-in numbers so the user can pick a caller
 * ID for phone invites. showCallerIdSheet stores an optional country id in the arguments.
 * initDataSet then builds the adapter, and setData fills it from the active meeting's enhanced
 * call-in country codes, ending with a default entry. A tap in onItemClick writes the choice to
 * the conference app's call-out caller ID, passes the tapped item to an InviteByPhoneFragment
 * host, and closes the sheet.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import us.zoom.proguard.ActionSheetAdapter;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZmIncomingMenuItem;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.videomeetings.AppResources;

public class CallerIdSelectSheet extends ZmBaseClientActionSheet {

    private static final String TAG = "CallerIdSelectSheet";

    private static final String countryIdKey = "keyCountryId";

    /**
     * Does nothing when ZmBaseActionSheet.shouldShow rejects the manager and tag. showNow adds the
     * sheet synchronously rather than queuing the transaction.
     */
    public static void showCallerIdSheet(@Nullable FragmentManager fragmentManager, String countryId) {
        if (!ZmBaseActionSheet.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        CallerIdSelectSheet fragment = new CallerIdSelectSheet();
        Bundle args = new Bundle();
        args.putString(countryIdKey, countryId);
        fragment.setArguments(args);
        fragment.showNow(fragmentManager, TAG);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(AppResources.ViewIds.header)).setText(AppResources.string.zm_invite_by_zoom_phone_caller_id_240490);
    }

    @Override
    public int onGetlayout() {
        return AppResources.layout.zm_plist_invite_action_sheet;
    }

    @Override
    public boolean onActionClick(@NonNull Object actionItem) {
        return false;
    }

    /**
     * The last row clears the caller ID to an empty string; any other row stores its label. With
     * two matching codes the list has three rows, so position 2 clears it. The tapped item is
     * forwarded in both cases, including the default row.
     */
    @Override
    public void onItemClick(View v, int position) {
        ZmIncomingMenuItem zmMenuItem = null;
        if (mMenuAdapter != null) {
            zmMenuItem = (ZmIncomingMenuItem) mMenuAdapter.getDataAtPosition(position);
        }
        // 默认项为最后一个
        if (mMenuAdapter != null && position == mMenuAdapter.getItemCount() - 1) {
            ZmPTApp.getInstance().getConfApp().setCallOutCallerID("");
        } else if (zmMenuItem != null) {
            ZmPTApp.getInstance().getConfApp().setCallOutCallerID(zmMenuItem.getLabel());
        }

        FragmentActivity activity = getActivity();
        if (activity instanceof SimpleActivity) {
            Fragment fragment = ((SimpleActivity)activity).findMainFragment();
            if (fragment instanceof InviteByPhoneFragment) {
                ((InviteByPhoneFragment)fragment).onCallerIdSelected(zmMenuItem);
            }
        }
        dismiss();
    }

    @Override
    public void initDataSet() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // A new adapter is built on every call, and setData then fills it.
        mMenuAdapter = new ActionSheetAdapter(context);
        setData(context);
    }

    @Override
    public void setData(@NonNull Context context) {
        if (mMenuAdapter == null) {
            return;
        }
        Bundle arguments = getArguments();
        // An empty countryId, or a missing arguments bundle, keeps every country code in the list
        // below.
        String countryId = "";
        if (arguments != null) {
            countryId = arguments.getString(countryIdKey);
        }
        MeetingInfoProtos.MeetingInfoProto activeMeetingItem = ZmPTApp.getInstance().getConfApp().getActiveMeetingItem();
        // Without an active meeting, no list is handed to the adapter.
        if (activeMeetingItem == null) {
            return;
        }

        List<MeetingInfoProtos.CountryCode> enhancedCallinCountryCodesList = activeMeetingItem.getEnhancedCallinCountryCodesList();
        List<ZmIncomingMenuItem> list = new ArrayList<>();
        // This read decides the check marks. An entry is checked when its display number equals
        // this value, and the default entry is checked when the value is empty.
        String selectedCallerId = ZmPTApp.getInstance().getConfApp().getCallOutCallerID();
        for (MeetingInfoProtos.CountryCode countryCode : enhancedCallinCountryCodesList) {
            Logger2.log(TAG, "setData: countryCode = " + countryCode.getDisplaynumber() + ", " + countryCode.getCode() + ", "
                    + countryCode.getNumber() + ", " + countryCode.getName() + ", " + countryCode.getId());
            // Only codes whose id equals countryId are listed, unless no country id was given.
            if (StringUtils.isEmpty(countryId) || countryId.equals(countryCode.getId())) {
                list.add(new ZmIncomingMenuItem(countryCode.getDisplaynumber(), 90, StringUtils.isSameString(selectedCallerId, countryCode.getDisplaynumber()), AppResources.drawable.ic_domains_selected, countryCode));
            }
        }
        // 默认项
        list.add(new ZmIncomingMenuItem(getString(AppResources.string.zm_invite_by_zoom_phone_default_number_240490), 90, StringUtils.isEmpty(selectedCallerId), AppResources.drawable.ic_domains_selected));

        mMenuAdapter.setData(list);
    }
}
