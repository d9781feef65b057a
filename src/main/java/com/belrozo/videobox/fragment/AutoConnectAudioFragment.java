/*
 * Lets the user pick the auto-connect audio option and stores it at once. Each of the four panels
 * calls select, which writes the option to ScreenSharePolicy. It then redraws the check marks from
 * the stored value, not the tapped one, so the page shows what was saved. getAutoConnectAudioText
 * maps an option to its label for other settings pages. The page opens through SimpleActivity with
 * a request code and closes with result 0 on back.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.AutoCallUtil;
import us.zoom.proguard.ScreenSharePolicy;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.ZmFragmentAutoConnectAudioBinding;

/**
 * Settings > Meetings > Auto-connect audio: how a meeting's audio joins by itself - not at all
 * (0), over Wi-Fi or cellular data (1), by calling the user's phone (2), or by whichever the
 * network allows (3). The joining meeting reads the choice (ScreenSharePolicy).
 */
public class AutoConnectAudioFragment extends ZMDialogFragment {
    /**
     * These numbers are the values ScreenSharePolicy stores, so changing one changes how an
     * already saved setting is read.
     */
    public static final int OPTION_OFF = 0;
    // The join flow reads 2 as "call me" (audio by phone) and 3 as auto select (ZmVideoPreviewApiImplOld / ZmWaitingRoomApiImplOld).
    public static final int OPTION_INTERNET = 1;
    public static final int OPTION_CALL_ME = 2;
    public static final int OPTION_AUTO_SELECT = 3;

    @Nullable
    private ZmFragmentAutoConnectAudioBinding binding;

    public static void show(@NonNull ZMActivity activity, int requestCode) {
        // The bundle is empty because the page needs no arguments.
        SimpleActivity.show(activity, AutoConnectAudioFragment.class.getName(), new Bundle(), requestCode);
    }

    /** The label of an option, as the settings pages show the current choice. */
    @NonNull
    public static String getAutoConnectAudioText(@Nullable Context context, int option) {
        // Without a context the label is an empty string.
        if (context == null) {
            return "";
        }
        switch (option) {
            case OPTION_CALL_ME:
                return context.getString(AppResources.string.zm_lbl_auto_connect_audio_call_me_with_number_92027);
            case OPTION_INTERNET:
                return context.getString(AppResources.string.zm_btn_wifi_or_cellular_data_251315);
            case OPTION_AUTO_SELECT:
                return context.getString(AppResources.string.zm_lbl_auto_connect_audio_auto_select);
            // Any value other than 1, 2 or 3, including 0, gets the off label.
            default:
                return context.getString(AppResources.string.zm_lbl_auto_connect_audio_off);
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ZmFragmentAutoConnectAudioBinding b = ZmFragmentAutoConnectAudioBinding.inflate(inflater, container, false);
        binding = b;
        b.topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onBack() {
                // 0 equals Activity.RESULT_CANCELED; no data is returned because select has
                // already saved the choice.
                finishFragment(0);
            }
        });
        b.panelOff.setOnClickListener(v -> select(OPTION_OFF));
        b.panelCallMe.setOnClickListener(v -> select(OPTION_CALL_ME));
        b.panelInternet.setOnClickListener(v -> select(OPTION_INTERNET));
        b.panelAutoSelect.setOnClickListener(v -> select(OPTION_AUTO_SELECT));
        // Calling the user's phone is offered only when the account has the feature.
        b.panelCallMe.setVisibility(AutoCallUtil.isAutoCallFeatureOpen() ? View.VISIBLE : View.GONE);
        // Marks are drawn from the saved option as soon as the view is built.
        updateMarks();
        return b.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    private void select(int option) {
        // Saved before redrawing, so updateMarks reads the new value.
        ScreenSharePolicy.setAutoConnectAudioOption(option);
        updateMarks();
    }

    private void updateMarks() {
        ZmFragmentAutoConnectAudioBinding b = binding;
        if (b == null) {
            return;
        }
        // Example: a stored 2 shows only the call-me mark and the my-phone-number panel; a stored
        // value outside 0 to 3 shows no mark at all.
        int option = ScreenSharePolicy.getAutoConnectAudioOption();
        // Marks use INVISIBLE so each keeps its space; only the phone-number panel uses GONE.
        b.imgOff.setVisibility(option == OPTION_OFF ? View.VISIBLE : View.INVISIBLE);
        b.imgCallMe.setVisibility(option == OPTION_CALL_ME ? View.VISIBLE : View.INVISIBLE);
        b.imgInternet.setVisibility(option == OPTION_INTERNET ? View.VISIBLE : View.INVISIBLE);
        b.imgAutoSelect.setVisibility(option == OPTION_AUTO_SELECT ? View.VISIBLE : View.INVISIBLE);
        b.panelAutoConnectMyPhoneNumber.setVisibility(option == OPTION_CALL_ME ? View.VISIBLE : View.GONE);
    }
}
