package com.belrozo.videobox.fragment.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmChatSettingsV2Binding;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Settings > Team chat. Full screen inside SimpleActivity through show(), or as a dialog when the
 * arguments set SHOW_AS_DIALOG. Its row is the read receipt, shown while the account allows read
 * receipts; the layout's other rows stay hidden.
 */
public class ChatSettingsFragment extends ZMDialogFragment {
    public static final String TAG = "ChatSettingsFragment";
    public static final String SHOW_AS_DIALOG = "show_as_dialog";

    @Nullable
    private ZmChatSettingsV2Binding binding;

    /** Opens the page full screen for fragment. A null fragment is ignored. */
    public static void show(@Nullable Fragment fragment) {
        if (fragment == null) {
            return;
        }
        SimpleActivity.show(fragment, ChatSettingsFragment.class.getName(), new Bundle(), 0, 3, false, 0);
    }

    /** Opens the page as a dialog over the tablet's settings. */
    public static void showAsDialog(@NonNull FragmentManager fragmentManager) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            ChatSettingsFragment fragment = new ChatSettingsFragment();
            Bundle args = new Bundle();
            args.putBoolean(SHOW_AS_DIALOG, true);
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, TAG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = ZmChatSettingsV2Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding == null) {
            return;
        }
        Bundle args = getArguments();
        if (args != null && args.getBoolean(SHOW_AS_DIALOG)) {
            binding.topBar.setNavigationAction(2);
        }
        binding.topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onCancel() {
                close();
            }

            @Override
            public void onBack() {
                close();
            }
        });
        binding.optionReadReceipt.setOnClickListener(v -> toggleReadReceipt());
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshReadReceipt();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    /** Shows the row while the account allows read receipts, checked as the core holds the user's choice. */
    private void refreshReadReceipt() {
        if (binding == null) {
            return;
        }
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        boolean allowed = messenger != null && messenger.getReadReceiptAccountOption();
        binding.readReceiptSetting.setVisibility(allowed ? View.VISIBLE : View.GONE);
        if (allowed) {
            binding.chkReadReceipt.setChecked(messenger.getReadReceiptUserSetting());
        }
    }

    /** Hands the core the opposite of the shown choice, then shows what the core holds. */
    private void toggleReadReceipt() {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (messenger == null || binding == null) {
            return;
        }
        messenger.setReadReceiptUserSetting(!binding.chkReadReceipt.isChecked());
        refreshReadReceipt();
    }

    private void close() {
        if (getShowsDialog()) {
            dismiss();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
