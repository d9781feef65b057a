/*
 * Lists the devices the user is logged in on and lets the user sign out one device or all of them.
 * The fragment listens to PTUI from onCreate until onDestroy. Both onResume and the device-list PT
 * app event read the list from the common app into the adapter and hide the spinner. The refresh
 * button only asks the app to refresh, and the new list arrives later through that event. Kick-out
 * requests from the adapter and the sign-out-all confirmation are pushed as event tasks that call
 * LoginApp, which is looked up through the sign service each time.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.module.api.sign.IZmSignService;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.DeviceSessionAdapter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PTUIListener;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.FragmentDeviceSessionBinding;

public class DeviceSessionFragment extends ZMDialogFragment implements PTUIListener, DeviceSessionAdapter.DeviceActionListener {

    private static final String TAG = "DeviceSessionFragment";
    /**
     * Created in onCreateView and given a fresh proto each time updateDeviceList runs; null until
     * the view exists.
     */
    @Nullable
    private DeviceSessionAdapter adapter;
    /**
     * Null until onCreateView runs; event tasks and updateDeviceList check it before touching any
     * views.
     */
    @Nullable
    private FragmentDeviceSessionBinding binding;

    public static void show(Fragment fragment) {
        Bundle args = new Bundle();
        SimpleActivity.show(fragment, DeviceSessionFragment.class.getName(), args, 0, 3, false, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so PT app events arrive for the whole fragment
        // lifetime, including times when no view exists.
        PTUI.getInstance().addPTUIListener(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {

        FragmentDeviceSessionBinding b = FragmentDeviceSessionBinding.inflate(inflater, container, false);
        binding = b;

        adapter = new DeviceSessionAdapter(this, getContext());
        b.deviceList.setLayoutManager(new LinearLayoutManager(getContext()));
        b.deviceList.setAdapter(adapter);
        b.btnRight.setOnClickListener(v -> requestDeviceListRefresh(v));
        b.btnSignOutAll.setOnClickListener(v -> showSignOutAllConfirm(v));
        // The spinner starts visible. It becomes invisible only once updateDeviceList gets a
        // non-null list while both the adapter and the binding exist.
        b.progressBar4.setVisibility(View.VISIBLE);

        ZMPrismDefaultTopBar topBar = b.topBar;
        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {

                @Override
                public void onBack() {
                    onBackClicked(DeviceSessionFragment.this, topBar);
                }

                @Override
                public void onCancel() {
                    onBackClicked(DeviceSessionFragment.this, topBar);
                }
            });
        }

        return b.getRoot();
    }

    private static void onBackClicked(DeviceSessionFragment deviceSessionFragment, View view) {
        deviceSessionFragment.closeFragment(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PTUI.getInstance().removePTUIListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads whatever list the app holds right now. If that list is null, the spinner stays up
        // until the event handler delivers one.
        updateDeviceList();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IZmSignService signService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        if (signService != null && binding != null) {
            // The same hideLogoutButton flag hides the sign-out-all button and is passed on to the
            // adapter.
            binding.btnSignOutAll.setVisibility(signService.hideLogoutButton() ? View.GONE : View.VISIBLE);
            if (adapter != null) {
                adapter.setHideLogoutButton(signService.hideLogoutButton());
            }
        }
    }

    /**
     * When shown as a dialog the fragment dismisses itself; otherwise the whole hosting activity
     * is finished.
     */
    private void closeFragment(View v) {
        if (getShowsDialog()) {
            dismiss();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Returns an empty string when the app has no list yet, otherwise the item count as text; for
     * example, three devices give "3".
     */
    public static String getLoggedDeviceCount() {
        PTAppProtos.UserLoginDeviceItemListProto proto = ZmPTApp.getInstance().getCommonApp()
            .getUserLoginDeviceList();
        return (proto != null) ? String.valueOf(proto.getUserDeviceItemsCount()) : "";
    }

    public static LoginApp getLoginApp() {
        return fetchLoginApp();
    }

    @Nullable
    private static LoginApp fetchLoginApp() {
        IZmSignService signService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        if (signService == null) {
            return null;
        }

        return signService.getLoginApp();
    }

    /**
     * Only starts the refresh; the result comes back through onPTAppEvent.
     */
    private void requestDeviceListRefresh(View view) {
        ZmPTApp.getInstance().getCommonApp().refreshLoggedDeviceList();
    }

    private void showSignOutAllConfirm(View view) {
        new ZmAlertDialog.AlertDialogBuilder(view.getContext())
            .setMessage(AppResources.string.zm_lbl_sign_out_all_message_641974)
            .setCancelable(true)
            .setNegativeButton(AppResources.string.zm_btn_cancel, (dialog, which) -> {
            })
            .setPositiveButton(AppResources.string.zm_lbl_sign_out_all_btn_641974, (dialogInterface, i) -> {
                // LoginApp is looked up when the button is clicked, and the queued task later
                // calls kickOutAllDevices only if that lookup was non-null.
                LoginApp loginApp = getLoginApp();
                getNonNullEventTaskManagerOrThrowException().push(new EventTask("KICK_OUT_ALL_DEVICES") {
                    @Override
                    public void run(@NonNull EventTarget obj) {
                        if (loginApp != null) {
                            loginApp.kickOutAllDevices();
                        }
                    }
                });
            })
            .create().show();
    }

    @Override
    public void onKickOutDevice(int isThisDevice, String parameter) {
        // The task shows the spinner and asks LoginApp to sign out the device identified by
        // parameter; the next list update hides the spinner again.
        EventTask task = new EventTask("REQUEST_KICKOUT_DEVICE") {
            @Override
            public void run(@NonNull EventTarget target) {
                final FragmentDeviceSessionBinding b = binding;
                if (b != null) {
                    b.progressBar4.setVisibility(View.VISIBLE);
                }
                LoginApp loginApp = getLoginApp();
                if (loginApp != null) {
                    loginApp.kickOutDevice(parameter);
                }
            }
        };
        getNonNullEventTaskManagerOrThrowException().push(task);
    }

    @Override
    public void onDataNetworkStatusChanged(boolean connected) {

    }

    @Override
    public void onPTAppEvent(int eventId, long result) {
        // 129: logged device list result
        if (eventId != 129) {
            return;
        }

        // The list update runs inside a task queued under the key RefreshLoggedDeviceList rather
        // than directly inside this callback.
        getNonNullEventTaskManagerOrThrowException().pushWithKey("RefreshLoggedDeviceList",
                new EventTask("REFRESH_DEVICE_SESSION_LIST") {
                    @Override
                    public void run(@NonNull EventTarget target) {
                        Logger2.info(TAG, "onPTAppEvent event = " + eventId + " result = " + result);
                        updateDeviceList();
                    }
                });
    }

    @Override
    public void onPTAppCustomEvent(int evtID, long result) {

    }

    /**
     * Replaces the adapter's whole list and calls notifyDataSetChanged. Nothing happens when the
     * proto is null, and the list is applied only when both the adapter and the binding exist.
     */
    public void updateDeviceList() {
        PTAppProtos.UserLoginDeviceItemListProto proto = ZmPTApp.getInstance().getCommonApp()
                .getUserLoginDeviceList();
        if (proto != null) {
            Logger2.info(TAG, "Refreshing device list. Size:%s", proto.getUserDeviceItemsCount());
            DeviceSessionAdapter deviceSessionAdapter = adapter;
            FragmentDeviceSessionBinding b = binding;
            if (deviceSessionAdapter != null && b != null) {
                deviceSessionAdapter.setDeviceList(proto);
                deviceSessionAdapter.notifyDataSetChanged();
                b.progressBar4.setVisibility(View.INVISIBLE);
            }
        }
    }
}
