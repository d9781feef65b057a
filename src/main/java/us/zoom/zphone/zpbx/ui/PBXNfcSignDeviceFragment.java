/*
 * Runs a bottom-anchored dialog that waits for an NFC tag, reads a device MAC from a MIFARE
 * Ultralight tag, and shows the result of the hot-desking sign-in response tied to that MAC.
 * onViewCreated builds the foreground-dispatch PendingIntent, the filters and the timeout task,
 * then registers a data-service listener. onResume enables dispatch and arms a 60-second timeout;
 * onPause disables dispatch. The public handleNewIntent takes the delivered intent through
 * readMifareUltralightTag and handleMacAddress, which stores the converted MAC in the shared
 * macAddress field. The listener's callback reaches showResult only when its MAC equals that
 * field.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareUltralight;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.proguard.ActivityAnimationHelper;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;

public class PBXNfcSignDeviceFragment extends ZMDialogFragment implements View.OnClickListener {

    private static final String TAG = "PBXNfcSignDeviceFragment";
    /**
     * Used as the starting page for readPages, which returns four pages (16 bytes) beginning at
     * page 30.
     */
    private static final int PAGE_COUNT = 30;
    /**
     * Number of hex characters in a MAC: two per byte, so six bytes.
     */
    private static final int MAC_ADDRESS_LENGTH = 12;
    /**
     * Number of hex characters skipped at the start of the page data, which is one byte.
     */
    private static final int PAGE_OFFSET = 2;
    /**
     * Bundle key under which onSaveInstanceState keeps the pending converted MAC for onViewCreated
     * to restore.
     */
    private static final String KEY_SIGN_REQUEST_MAC = "isNfcSignDeviceRequest";
    /**
     * Passed to showResult on every local read failure; it matches none of the known codes, so the
     * generic client-error message and fail icon appear.
     */
    private static final int ERROR_CODE = -1;
    @Nullable
    private  TextView titleView,contentView;
    @Nullable
    private  ImageView statusImage;
    @Nullable
    private  Button cancelButton;
    @Nullable
    private NfcAdapter nfcAdapter;
    @Nullable
    private PendingIntent pendingIntent;
    @Nullable
    private IntentFilter techFilter;
    @Nullable
    private IntentFilter[] techFilters;
    @Nullable
    private Runnable timeoutTask;
    /**
     * Holds the value from SipApi.getPbxDataString for the first valid scan; handleSignResponse
     * accepts a callback only when its MAC equals this, and clears it afterwards.
     */
    @Nullable
    private String macAddress = "";
    /**
     * Set by any delivered intent, even one later rejected, so timeoutTask does nothing and
     * onResume no longer re-arms it.
     */
    private boolean intentReceived = false;
    @NonNull
    private final String[][] techLists = {{MifareUltralight.class.getName()}};

    @NonNull
    private final Handler handler = new Handler();

    @NonNull
    private final IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.IDataServiceListenerAdapter() {
        @Override
        public void onRequestDoneForNFCLoginHotDesking(@Nullable String mac, int resultCode) {
            handleSignResponse(mac, resultCode);
        }
    };


    @Nullable
    public static PBXNfcSignDeviceFragment show(@Nullable FragmentManager fragmentManager) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, PBXNfcSignDeviceFragment.class.getName(), null)) {
            return null;
        }

        Bundle args = new Bundle();

        PBXNfcSignDeviceFragment fragment = new PBXNfcSignDeviceFragment();
        fragment.setArguments(args);
        fragment.showNow(fragmentManager, PBXNfcSignDeviceFragment.class.getName());
        return fragment;
    }

    public void handleNewIntent(@Nullable Intent intent) {
        Logger2.debug(TAG, "onNewIntent: ");
        // Set before any validation, so even a malformed intent stops the timeout for good.
        intentReceived = true;
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
        if (intent == null) {
            showResult(ERROR_CODE);
            return;
        }
        String action = intent.getAction();
        Logger2.debug(TAG, "onNewIntent: action:" + intent.getAction());
        // Only ACTION_TECH_DISCOVERED is accepted, matching the single filter registered in
        // setupNfcDispatch; any other action shows the generic error.
        if (!StringUtils.isSameString(action, NfcAdapter.ACTION_TECH_DISCOVERED)) {
            showResult(ERROR_CODE);
            return;
        }
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            showResult(ERROR_CODE);
            return;
        }
        String[] techList = tag.getTechList();
        if (techList == null || techList.length == 0) {
            showResult(ERROR_CODE);
            return;
        }
        for (String tech : techList) {
            // Substring match on the full technology class name, so
            // "android.nfc.tech.MifareUltralight" passes.
            if (tech != null && tech.contains("MifareUltralight")) {
                readMifareUltralightTag(tag);
                return;
            }
        }
        // Reached when no listed technology names MifareUltralight.
        showResult(ERROR_CODE);
    }

    private void readMifareUltralightTag(@Nullable Tag tag) {
        // Unattached fragments drop the tag without showing anything, since showResult needs the
        // views.
        if (!isAdded()) {
            return;
        }
        if(tag == null) {
            showResult(ERROR_CODE);
            return;
        }
        MifareUltralight mifare = MifareUltralight.get(tag);
        if (mifare == null) {
            showResult(ERROR_CODE);
            return;
        }
        try {
            mifare.connect();
            byte[] payload = mifare.readPages(PAGE_COUNT);
            if (payload == null) {
                return;
            }
            StringBuilder mac = new StringBuilder();
            // Masking with 0xFF maps a signed byte to 0..255, so -1 becomes 255 and prints as
            // "ff"; values under 16 get a leading zero so every byte takes two characters, e.g. 10
            // becomes "0a".
            for (int i = 0; i < payload.length; i++) {
                int currentByte = payload[i] & 0xFF;
                if (currentByte < 16) {
                    mac.append("0");
                }
                mac.append(Integer.toHexString(currentByte));
            }
            Logger2.debug(TAG, "readMifareUltralightTag: hexValue:" + mac);
            // Skip the first byte and take the next six bytes as the MAC address
            if (mac.length() >= MAC_ADDRESS_LENGTH + PAGE_OFFSET) {
                // A full 16-byte read gives 32 characters; indices 2 to 13 are the 12 characters
                // of bytes 1 through 6.
                handleMacAddress(mac.substring(PAGE_OFFSET, MAC_ADDRESS_LENGTH + PAGE_OFFSET));
            } else {
                // Only a read shorter than seven bytes lands here.
                showResult(ERROR_CODE);
            }
        } catch (Exception e) {
            Logger2.debug(TAG, "readMifareUltralightTag: read error:%s", e.toString());
            showResult(ERROR_CODE);
        } finally {
            try {
                // Closing in finally releases the tag connection after a read error as well; a
                // failure to close is only logged and changes no result.
                mifare.close();
            } catch (Exception e) {
                Logger2.debug(TAG, "readMifareUltralightTag: mifare close error:%s", e.toString());
            }
        }
    }

    private void handleMacAddress(@Nullable String macAddress) {
        if (!isAdded()) {
            return;
        }
        Logger2.debug(TAG, "nfcSignDevice: macAddress:%s", macAddress);
        // A valid MAC causes no visible change here; the view updates only when the matching
        // response arrives through handleSignResponse.
        if (StringUtils.isEmpty(macAddress) ||  macAddress.length() < MAC_ADDRESS_LENGTH) {
            showResult(ERROR_CODE);
        } else {
            // Only the first valid read is stored. Later scans are ignored until
            // handleSignResponse or onDestroy sets the stored value back to empty.
            if (StringUtils.isEmpty(this.macAddress)) {
                // The stored form is the converted string, so the server callback must report that
                // same converted value for handleSignResponse to accept it.
                this.macAddress = SipApi.getPbxDataString(macAddress);
            }
        }
    }

    private void handleSignResponse(@Nullable String mac, int resultCode) {
        // Responses for other MACs, or any response while nothing is pending, are ignored and
        // leave the field untouched.
        if (!StringUtils.isSameString(this.macAddress, mac)) {
            return;
        }
        // Cleared before the isAdded check, so a matching response is consumed even after the
        // fragment detaches, and a repeat of it is then ignored.
        this.macAddress = "";
        if (!isAdded()) {
            return;
        }
        Logger2.debug(TAG, "nfcSignDeviceResponse: resultCode: %d", resultCode);
        showResult(resultCode);
    }

    @Override
    public void onClick(View view) {
        // Whatever label showResult gave the button, a tap dismisses, and onDismiss may then
        // finish the host activity.
        if(view.getId() == AppResources.ViewIds.btnCancel) {
            dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger2.info(TAG, "onConfigurationChanged: ");
        boolean isPhoneUi = isPhoneUi();
        // Recomputed on each configuration change so rotation switches between full and ratio
        // width.
        updateWindowLayout(!isPhoneUi);
    }

    /**
     * Phone layout means a non-tablet in portrait; a missing context counts as not phone, so the
     * caller picks the ratio-width layout.
     */
    private boolean isPhoneUi() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        boolean isPortraitMode = DisplayUtils.isPortraitMode(context);
        boolean isPhoneUi = !ZmDeviceUtils.isTabletNew(context) && isPortraitMode;
        Logger2.debug(TAG, "isPhoneUI: isTabletNew:%s, isPortraitMode %s, ZmUIUtils.isInMultiWindowMode(context)%s",
                ZmDeviceUtils.isTabletNew(context), isPortraitMode, DisplayUtils.isInMultiWindowMode(context));
        Logger2.debug(TAG, "isPhoneUI %s", isPhoneUi);
        return isPhoneUi;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.zm_fragment_pbx_nfc_sign_device, container, false);
        titleView =  view.findViewById(AppResources.ViewIds.txt_nfc_sign_title);
        contentView =  view.findViewById(AppResources.ViewIds.txt_nfc_sign_content);
        statusImage =  view.findViewById(AppResources.ViewIds.iv_nfc_sign_status);
        cancelButton =  view.findViewById(AppResources.ViewIds.btnCancel);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addListener in onViewCreated so no sign response reaches this fragment once
        // its views are gone.
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        finishActivityIfNeeded();
    }

    /**
     * Finishes the host only when it is PbxNfcSignDeviceActivity, the same activity the NFC
     * PendingIntent targets, passing zero transitions so no exit animation plays; returns whether
     * it finished.
     */
    private boolean finishActivityIfNeeded() {
        Activity activity = getActivity();
        if (activity instanceof PbxNfcSignDeviceActivity) {
            activity.finish();
            ActivityAnimationHelper.overridePendingTransition(activity, 0, 0);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.debug(TAG, "onPause: ");
        FragmentActivity activity = getActivity();
        if (nfcAdapter != null && activity != null) {
            try {
                // Exceptions are caught and logged, so pausing still completes if dispatch cannot
                // be disabled.
                nfcAdapter.disableForegroundDispatch(activity);
            } catch (Exception e) {
                Logger2.debug(TAG, "onNewIntent: disableForegroundDispatch: %s", e.toString());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug(TAG, "onResume: ");
        // NfcAdapter.getDefaultAdapter returns null on devices without NFC, so such devices see
        // the dialog close at once.
        if (nfcAdapter == null) {
            dismiss();
            return;
        }
        if (pendingIntent == null || techFilters == null) {
            dismiss();
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            dismiss();
            return;
        }
        nfcAdapter.enableForegroundDispatch(activity, pendingIntent, techFilters, techLists);
        // Re-posting on every resume restarts the full 60000 ms countdown, and removing first
        // keeps a single pending copy; once any intent has arrived the timeout is not armed again.
        if (!intentReceived && timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, 60000);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs before onDestroy clears the field, so the bundle still keeps the pending value.
        outState.putString(KEY_SIGN_REQUEST_MAC, macAddress);
    }

    @Override
    public void onStart() {
        super.onStart();
        boolean isPhoneUi = isPhoneUi();
        updateWindowLayout(!isPhoneUi);
    }

    private void updateWindowLayout(boolean isLargeLayout) {
        try {
            // requireNonNull throws when there is no dialog; the catch block only logs, leaving
            // the window unchanged.
            Window w = Objects.requireNonNull(getDialog()).getWindow();
            if (w == null) {
                return;
            }
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams windowParams = w.getAttributes();
            Context ctx = getContext();
            if (ctx != null) {
                windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                int ratioWidth = DisplayUtils.getDisplayWidthByRatio(getContext(), 0.7f);
                int displayWidth = DisplayUtils.getDisplayWidth(ctx);
                // Tablets and landscape phones get the width from getDisplayWidthByRatio with
                // ratio 0.7; portrait phones use the full display width.
                int width = isLargeLayout ? ratioWidth : displayWidth;
                windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Centered horizontally and pinned to the bottom, with height following the
                // content.
                windowParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                windowParams.width = width;
                w.setAttributes(windowParams);
            }
        } catch (Exception e) {
            Logger2.error(TAG, androidx.appcompat.widget.a.k("onStart: e ", e));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopped screens cannot time out; onResume arms the timeout again if no intent has
        // arrived yet.
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the pending MAC means responses that arrive after destruction no longer match.
        macAddress = "";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Outside touches cannot close the dialog, so it closes only through the button, the
            // timeout or a failed onResume check.
            dialog.setCanceledOnTouchOutside(false);
        }
        if (savedInstanceState != null) {
            // Restored before the listener is added, so a response for a scan made before
            // recreation can still match.
            macAddress = savedInstanceState.getString(KEY_SIGN_REQUEST_MAC);
        }
        setupNfcDispatch();
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
    }

    private void setupNfcDispatch() {
        if (!isAdded()) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        // SINGLE_TOP lets an existing top instance of PbxNfcSignDeviceActivity receive the tag
        // intent instead of a new instance being started.
        Intent intent = new Intent(context, PbxNfcSignDeviceActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (ZmOsUtils.isAtLeastS()) {
            // On Android 12 and later the intent must be mutable so the NFC service can add the
            // tag extras that handleNewIntent reads.
            pendingIntent = PendingIntent.getActivity(
                    context, 0, intent,
                    PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_ONE_SHOT);
        } else {
            pendingIntent = PendingIntent.getActivity(
                    context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }
        techFilter = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
        techFilters = new IntentFilter[]{techFilter};
        // Dismiss if no tag was scanned before the timeout
        timeoutTask = () -> {
            if (!intentReceived)  {
                dismiss();
            }
        };
    }

    private void showResult(int resultCode) {
        // Does nothing until onCreateView has found all four views.
        if(contentView == null || titleView == null || statusImage == null || cancelButton == null) {
            return;
        }
        // The title is hidden rather than removed, so the layout keeps its space.
        titleView.setVisibility(View.INVISIBLE);
        int resultDrawable = AppResources.drawable.zm_ic_pbx_nfc_sign_ip_device_fail;
        int msgResId = AppResources.string.zm_pbx_nfc_sign_ip_device_result_error_client_txt_470970;
        int buttonId = AppResources.string.zm_btn_cancel;

        // Zero shows the success icon, message and OK label. 401, 403, 427, 428 and 429 keep the
        // fail icon and Cancel label with their own messages. Any other code, including
        // ERROR_CODE, keeps the generic client-error message.
        if (resultCode == 0 ) {
            resultDrawable = AppResources.drawable.zm_ic_pbx_nfc_sign_ip_device_success;
            msgResId = AppResources.string.zm_pbx_nfc_sign_ip_device_result_success_txt_470970;
            buttonId = AppResources.string.zm_btn_ok;
        } else if (resultCode == 401) {
            msgResId = AppResources.string.zm_pbx_nfc_sign_ip_device_result_error_401_txt_470970;
        } else if (resultCode == 403) {
            msgResId = AppResources.string.zm_pbx_nfc_sign_ip_device_result_error_403_txt_470970;
        } else if (resultCode == 427) {
            msgResId = AppResources.string.zm_pbx_nfc_sign_ip_device_result_error_427_txt_470970;
        } else if (resultCode == 428) {
            msgResId = AppResources.string.zm_pbx_nfc_sign_ip_device_result_error_428_txt_470970;
        } else if (resultCode == 429) {
            msgResId = AppResources.string.zm_pbx_nfc_sign_ip_device_result_error_429_txt_470970;
        }
        contentView.setText(msgResId);
        statusImage.setImageResource(resultDrawable);
        cancelButton.setText(buttonId);
    }

}
