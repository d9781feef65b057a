package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.view.ZMSearchBar;
import com.belrozo.videobox.view.mm.MMNotificationExceptionGroupSettingsListView;
import com.belrozo.videobox.view.mm.MMNotificationExceptionGroupSettingsListView.ExceptionGroup;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ChatInputFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmNotificationExceptionGroupsSettingsBinding;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Settings > Notifications > channels with their own setting (the exception groups): the channels whose
 * notify setting differs from the general one, searchable by name; the list reloads when this page shows
 * again. A channel's own notification page (CHAT's MMSessionNotificationsFragment, which changes or resets
 * its setting) is not in the build yet: until it lands the rows open nothing.
 */
public class MMNotificationExceptionGroupsSettingsFragment extends ZMDialogFragment {
    @Nullable
    private ZmNotificationExceptionGroupsSettingsBinding binding;

    public static void show(@Nullable Fragment fragment, int requestCode) {
        if (fragment == null) {
            return;
        }
        SimpleActivity.show(fragment, MMNotificationExceptionGroupsSettingsFragment.class.getName(), new Bundle(),
                requestCode, 3, false, 0);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ZmNotificationExceptionGroupsSettingsBinding b =
                ZmNotificationExceptionGroupsSettingsBinding.inflate(inflater, container, false);
        binding = b;
        b.btnBack.setOnClickListener(v -> finishFragment(true));
        b.btnClose.setOnClickListener(v -> finishFragment(true));
        // One search bar filters the list; the second (the layout's tablet copy) and the extra buttons are not used.
        b.panelSearchBarReal.setVisibility(View.GONE);
        b.btnCancel.setVisibility(View.GONE);
        b.btnRight.setVisibility(View.GONE);
        b.edtUnVisible.setVisibility(View.GONE);
        b.edtSearch.setOnSearchBarListener(new ZMSearchBar.OnSearchBarListener() {
            @Override
            public void afterTextChanged(@NonNull Editable s) {
                b.listView.setFilter(s.toString());
            }

            @Override
            public void onClearSearch() {
                b.listView.setFilter(null);
            }
        });
        return b.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ZmNotificationExceptionGroupsSettingsBinding b = binding;
        if (b != null) {
            b.listView.setGroups(loadExceptionGroups());
        }
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    /** The core's channels with their own setting that the messenger still knows (as the settings page counts them). */
    @NonNull
    static List<ExceptionGroup> loadExceptionGroups() {
        List<ExceptionGroup> groups = new ArrayList<>();
        NotificationSettingMgr mgr = ChatInputFactory.getInstance().getNotificationSettingMgr();
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        IMProtos.MUCNotifySettings settings = mgr == null ? null : mgr.getMUCDiffFromGeneralSetting();
        if (settings == null || messenger == null) {
            return groups;
        }
        for (IMProtos.MUCNotifySettingItem item : settings.getItemsList()) {
            ZoomGroup group = messenger.getGroupById(item.getSessionId());
            if (group != null) {
                String name = group.getGroupName();
                groups.add(new ExceptionGroup(item.getSessionId(), name == null ? "" : name));
            }
        }
        return groups;
    }
}
