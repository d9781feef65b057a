/*
 * Read-only bottom sheet listing the current meeting's security settings as label/value rows.
 * onViewCreated hides the top image, makes the done text dismiss the sheet and attaches a
 * LabelValueAdapter to the list. It then reads the default conference context and rebuilds the
 * rows in a fixed order, one per setting. The adapter and row list are created once per fragment
 * instance. The list is cleared before each refill, so running onViewCreated again does not
 * duplicate rows. Without a context or a conference context no rows are filled.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.LabelValueAdapter;
import us.zoom.proguard.LabelValueItem;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.fragment.ZMNewBaseBottomSheetFragment;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public class SecuritySettingsOverviewSheet extends ZMNewBaseBottomSheetFragment {

    /**
     * Tag passed both to shouldShow and to show.
     */
    public static final String TAG23 = "SecuritySettingsOverview";

    /**
     * Created together with items on the first onViewCreated that has a context. So a non-null
     * adapter means items is non-null too, which the later items.clear relies on.
     */
    private LabelValueAdapter adapter;
    private List<LabelValueItem> items;

    @Nullable
    private TextView doneText;

    @Nullable
    private ZMRecyclerView itemList;

    public static void show(@Nullable FragmentManager fragmentManager) {
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG23, null)) {
            // show commits the fragment transaction without executing it immediately, unlike
            // showNow.
            new SecuritySettingsOverviewSheet().show(fragmentManager, TAG23);
        }
    }

    @Nullable
    @Override
    public View onGetContentView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        return layoutInflater.inflate(AppResources.layout.zm_security_settings_overview_sheet, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The result is used without a null check, so the layout must contain this id.
        View topImg = view.findViewById(AppResources.ViewIds.zm_bottom_sheet_top_img);
        topImg.setVisibility(View.GONE);

        // Also dereferenced directly, so txtDone must exist in the layout.
        this.doneText = view.findViewById(AppResources.ViewIds.txtDone);
        this.doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SecuritySettingsOverviewSheet.this.dismiss();
            }
        });

        itemList = view.findViewById(AppResources.ViewIds.sso_item_list);

        // Without a context no adapter is created, and the early return skips the conference
        // lookup, leaving the list empty.
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        if (adapter == null) {
            adapter = new LabelValueAdapter(ctx);
            items = new ArrayList<>();
        }
        if (itemList != null) {
            // LinearLayoutManager defaults to a vertical single-column list.
            itemList.setLayoutManager(new LinearLayoutManager(getContext()));
            itemList.setAdapter(adapter);
        }

        // With no default conference context the rows are left as they were, which is empty on
        // first display.
        IDefaultConfContext conf = ConfContext2.getInstance().getDefaultConfContext();
        if (conf == null) {
            return;
        }

        // Cleared so a repeated pass rebuilds the rows instead of appending; rows below are added
        // in this exact order.
        items.clear();

        // Each boolean setting maps to its label with either the enable or the disable value
        // string.
        if (conf.isSignedInUserMeetingOn()) {
            items.add(new LabelValueItem(AppResources.string.zm_msg_meeting_security_settings_overview_item1_299543, AppResources.string.zm_btn_enable_254512));
        } else {
            items.add(new LabelValueItem(AppResources.string.zm_msg_meeting_security_settings_overview_item1_299543, AppResources.string.zm_btn_disable));
        }

        if (conf.isWebClientSignedInUserMeetingOn()) {
            items.add(new LabelValueItem(AppResources.string.zm_msg_meeting_security_settings_overview_item9_312303, AppResources.string.zm_btn_enable_254512));
        } else {
            items.add(new LabelValueItem(AppResources.string.zm_msg_meeting_security_settings_overview_item9_312303, AppResources.string.zm_btn_disable));
        }

        if (conf.isSpecificDomainBlockMeeting()) {
            items.add(new LabelValueItem(AppResources.string.zm_msg_meeting_security_settings_overview_item8_312303, AppResources.string.zm_btn_enable_254512));
        } else {
            items.add(new LabelValueItem(AppResources.string.zm_msg_meeting_security_settings_overview_item8_312303, AppResources.string.zm_btn_disable));
        }

        // The audio row picks one of four values from two negative flags. Both false gives VoIP
        // and telephony. notSupportVoIP false with notSupportTelephony true gives VoIP only; the
        // reverse gives telephony only. Both true gives the third-party value.
        if (!conf.notSupportVoIP() && !conf.notSupportTelephony()) {
            items.add(new LabelValueItem(AppResources.string.zm_msg_meeting_security_settings_overview_item2_299543, AppResources.string.zm_lbl_audio_option_voip_and_telephony_detail_127873));
        } else if (!conf.notSupportVoIP()) {
            items.add(new LabelValueItem(AppResources.string.zm_msg_meeting_security_settings_overview_item2_299543, AppResources.string.zm_lbl_audio_option_voip));
        } else if (!conf.notSupportTelephony()) {
            items.add(new LabelValueItem(AppResources.string.zm_msg_meeting_security_settings_overview_item2_299543, AppResources.string.zm_lbl_audio_option_telephony));
        } else {
            items.add(new LabelValueItem(AppResources.string.zm_msg_meeting_security_settings_overview_item2_299543, AppResources.string.zm_lbl_audio_option_3rd_party_127873));
        }

        // The password row depends only on whether StringUtils.isBlank reports the raw meeting
        // password as blank.
        if (!StringUtils.isBlank(conf.getRawMeetingPassword())) {
            items.add(new LabelValueItem(AppResources.string.zm_msg_meeting_security_settings_overview_item3_299543, AppResources.string.zm_btn_enable_254512));
        } else {
            items.add(new LabelValueItem(AppResources.string.zm_msg_meeting_security_settings_overview_item3_299543, AppResources.string.zm_btn_disable));
        }

        // displays with PSTN user password
        if (!StringUtils.isBlank(conf.getH323Password()) && conf.isPSTNPassWordProtectionOn()) {
            // Enabled needs both a non-blank getH323Password value and isPSTNPassWordProtectionOn;
            // if either fails, the row shows disable.
            items.add(new LabelValueItem(AppResources.string.zm_msg_meeting_security_settings_overview_item4_299543, AppResources.string.zm_btn_enable_254512));
        } else {
            items.add(new LabelValueItem(AppResources.string.zm_msg_meeting_security_settings_overview_item4_299543, AppResources.string.zm_btn_disable));
        }

        if (conf.isRequireEncryptionFor3rdEndpoints()) {
            items.add(new LabelValueItem(AppResources.string.zm_msg_meeting_security_settings_overview_item5_299543, AppResources.string.zm_btn_enable_254512));
        } else {
            items.add(new LabelValueItem(AppResources.string.zm_msg_meeting_security_settings_overview_item5_299543, AppResources.string.zm_btn_disable));
        }

        // The chime row has three outcomes. It shows disable when the chime is not played by
        // default; otherwise it shows host-only or everyone per playChimeInHostSideOnly. That flag
        // is not read when the chime is off.
        if (conf.playChimeByDefault()) {
            if (conf.playChimeInHostSideOnly()) {
                items.add(new LabelValueItem(AppResources.string.zm_msg_meeting_security_settings_overview_item6_299543, AppResources.string.zm_msg_meeting_security_settings_overview_enable_only_299543));
            } else {
                items.add(new LabelValueItem(AppResources.string.zm_msg_meeting_security_settings_overview_item6_299543, AppResources.string.zm_msg_meeting_security_settings_overview_enable_everyone_299543));
            }
        } else {
            items.add(new LabelValueItem(AppResources.string.zm_msg_meeting_security_settings_overview_item6_299543, AppResources.string.zm_btn_disable));
        }

        // The only conditional row: with the feature off no row is added, so the list has eight
        // rows instead of nine.
        if (conf.isNameAnnouncementVoiceEnabled()) {
            items.add(new LabelValueItem(AppResources.string.zm_msg_meeting_security_settings_overview_item7_312303, AppResources.string.zm_msg_meeting_security_settings_overview_value7_312303));
        }

        // The adapter receives the list only after every row is added, so it gets the complete set
        // in one call.
        adapter.setData(items);
    }
}
