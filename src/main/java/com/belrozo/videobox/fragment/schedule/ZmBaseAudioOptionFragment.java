package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.utils.ZmUtils;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.CalendarSupport;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * The scheduler's audio page of both forms (phone ZmAudioOptionFragment, tablet ZmTabletAudioOptionFragment): how
 * attendees join the audio and, with telephone audio, the dial-in countries of the invitation, picked from those the
 * host's account offers (CalendarSupport.getDialInCountries) in the country picker (request 1). The choice is handed
 * to finishWithItem when the user goes back. The page is built in code: the resources hold no layout for it.
 */
public abstract class ZmBaseAudioOptionFragment extends ZMDialogFragment {
    /** The request code of the country picker's answer. */
    public static final int REQUEST_DIAL_IN_COUNTRIES = 1;

    @NonNull
    private AudioOptionParcelItem mItem = new AudioOptionParcelItem();
    @Nullable
    private String mUserId;
    @Nullable
    private LinearLayout mList;

    /** The user left the page with this choice. */
    public abstract void finishWithItem(@Nullable AudioOptionParcelItem item);

    /** Opens the country picker over these countries, the chosen ones checked. */
    public abstract void selectCountries(@Nullable ArrayList<ZmBaseSelectDialInCountryFragment.CountryItem> countryItems,
            @Nullable List<String> selectedCountries);

    public void handleBackPress() {
        finishWithItem(mItem);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        if (state != null) {
            AudioOptionParcelItem item = state.getParcelable("ARG_SELECT_AUDIO_OPTION_ITEM");
            if (item != null) {
                mItem = item;
            }
            mUserId = state.getString("arg_user_id");
        }
        // The tablet picker answers to this page's result target id.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("ARG_SELECT_AUDIO_OPTION_ITEM", mItem);
        outState.putString("arg_user_id", mUserId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout page = ScheduleOptionPage.create(inflater.getContext(), v -> handleBackPress());
        mList = ScheduleOptionPage.addList(page);
        refresh();
        return page;
    }

    private void refresh() {
        LinearLayout list = mList;
        if (list == null) {
            return;
        }
        list.removeAllViews();
        int type = mItem.getmSelectedAudioType();
        addType(list, AppResources.string.zm_lbl_audio_option_voip, AudioOptionParcelItem.AUDIO_TYPE_VOIP, type);
        addType(list, AppResources.string.zm_lbl_audio_option_telephony, AudioOptionParcelItem.AUDIO_TYPE_TELEPHONY, type);
        addType(list, AppResources.string.zm_lbl_audio_option_voip_and_telephony_detail_127873,
                AudioOptionParcelItem.AUDIO_TYPE_VOIP_AND_TELEPHONY, type);
        if (type == AudioOptionParcelItem.AUDIO_TYPE_3RD_PARTY) {
            // Third-party audio is the account's own arrangement: shown when the meeting has it, not offered otherwise.
            addType(list, AppResources.string.zm_lbl_audio_option_3rd_party_127873, AudioOptionParcelItem.AUDIO_TYPE_3RD_PARTY, type);
        }
        if (type == AudioOptionParcelItem.AUDIO_TYPE_TELEPHONY || type == AudioOptionParcelItem.AUDIO_TYPE_VOIP_AND_TELEPHONY) {
            TextView countries = new TextView(list.getContext());
            StringBuilder names = new StringBuilder();
            List<String> selected = mItem.getmSelectedDialInCountries();
            if (selected != null) {
                for (String country : selected) {
                    names.append(names.length() == 0 ? "" : ", ").append(ZmUtils.formatRegion(country));
                }
            }
            countries.setText(names);
            list.addView(countries);
            ScheduleOptionPage.addChoice(list, getString(AppResources.string.zm_btn_edit), false, v -> onClickEditCountries());
        }
    }

    private void addType(@NonNull LinearLayout list, int label, int type, int selectedType) {
        ScheduleOptionPage.addChoice(list, getString(label), type == selectedType, v -> {
            mItem.setmSelectedAudioType(type);
            refresh();
        });
    }

    private void onClickEditCountries() {
        List<String> selected = mItem.getmSelectedDialInCountries();
        ArrayList<ZmBaseSelectDialInCountryFragment.CountryItem> items = new ArrayList<>();
        for (String country : CalendarSupport.getDialInCountries(mUserId)) {
            items.add(new ZmBaseSelectDialInCountryFragment.CountryItem(country, selected != null && selected.contains(country)));
        }
        selectCountries(items, selected);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_DIAL_IN_COUNTRIES || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        mItem.setmSelectedDialInCountries(ZmBaseSelectDialInCountryFragment.applyChanges(mItem.getmSelectedDialInCountries(),
                data.getStringArrayListExtra("RESULT_ARG_ADD_DIALIN_COUNTRIES"),
                data.getStringArrayListExtra("RESULT_ARG_MINUS_DIALIN_COUNTRIES")));
        refresh();
    }
}
