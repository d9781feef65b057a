/*
 * Shows the ringtone settings as a RecyclerView whose single item is the header binding holding
 * every row. onCreateView wires listeners and hides unused panels; refresh, run on each resume,
 * fills the ringtone name, volume and row visibility from ZMRingtoneMgr and the SIP call manager.
 * Choosing the main ringtone opens a picker, a dialog on tablets and a page on phones, with
 * REQUEST_SELECT_MAIN_RINGTONE; onActivityResult stores the returned id and refreshes. The header
 * field links these steps and is cleared in onDestroyView, so refresh does nothing without a view.
 */
package com.belrozo.videobox.fragment.settings.ringtone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.ZMRingtoneMgr;
import com.belrozo.videobox.fragment.tablet.settings.ringtone.SettingRingtoneDialogFragment;
import com.belrozo.videobox.ptapp.PTAppProtos.RingtoneDataProto;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmSettingRingtoneConfigBinding;
import us.zoom.videomeetings.databinding.ZmSettingRingtoneConfigHeaderBinding;
import us.zoom.zphone.server.CmmSIPCallManager;

/**
 * Settings > Notifications > Ringtones: the main ringtone (meeting invitations and calls that have no
 * ringtone of their own) and the ring volume. The core keeps no waiting-tone volume and no per-contact
 * ringtones for this page, so those sections stay hidden. The phone ringtones row shows when phone calls are on.
 */
public class SettingRingtoneConfigFragment extends ZMDialogFragment {
    /**
     * Equal to the picker page's own request code; onActivityResult accepts only this value, for
     * the phone page and the tablet dialog alike.
     */
    private static final int REQUEST_SELECT_MAIN_RINGTONE = SettingRingtoneFragment.REQUEST_SELECT_RINGTONE;
    /**
     * Seek bar range: progress 35 is sent as volume 0.35f, and refresh turns a volume of 0.35 back
     * into 35.
     */
    private static final int VOLUME_STEPS = 100;

    /**
     * Set in onCreateView and cleared in onDestroyView; while null, refresh skips its work.
     */
    @Nullable
    private ZmSettingRingtoneConfigHeaderBinding header;

    public static void show(@Nullable Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // Opens the page full screen in SimpleActivity; a null caller is ignored.
        SimpleActivity.show(fragment, SettingRingtoneConfigFragment.class.getName(), new Bundle(), 0, 3, false, 0);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ZmSettingRingtoneConfigBinding binding = ZmSettingRingtoneConfigBinding.inflate(inflater, container, false);
        binding.topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onBack() {
                // Back and cancel close the page the same way.
                finishFragment(true);
            }

            @Override
            public void onCancel() {
                finishFragment(true);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Inflated with the recycler as parent for layout params but not attached; the adapter
        // attaches it as its only item.
        ZmSettingRingtoneConfigHeaderBinding h =
                ZmSettingRingtoneConfigHeaderBinding.inflate(inflater, binding.recyclerView, false);
        header = h;
        // Hidden once here; refresh never shows these panels again.
        h.panelWaiting.setVisibility(View.GONE);
        h.panelNotificationFor.setVisibility(View.GONE);
        h.panelAddContact.setVisibility(View.GONE);
        h.panelMeetings.setOnClickListener(v -> selectMainRingtone());
        // Opens the phone ringtone page; whether this row shows is decided in refresh.
        h.panelPhone.setOnClickListener(v -> SettingRingtonePhoneConfigFragment.launch(this));
        h.seekbarRingtone.setMax(VOLUME_STEPS);
        h.seekbarRingtone.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ZMRingtoneMgr mgr = ZMRingtoneMgr.getInstance();
                // The fromUser check matters because refresh's setProgress also calls this
                // listener, and without it that value would be written back to the manager.
                if (fromUser && mgr != null) {
                    mgr.setVolume(progress / (float) VOLUME_STEPS);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The single-item adapter makes the whole header scroll as one list entry.
        binding.recyclerView.setAdapter(new HeaderAdapter(h.getRoot()));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume also picks up changes made on the phone ringtone or picker
        // pages.
        refresh();
    }

    @Override
    public void onDestroyView() {
        header = null;
        super.onDestroyView();
    }

    /** The main ringtone's name and the volume. */
    private void refresh() {
        ZmSettingRingtoneConfigHeaderBinding h = header;
        if (h == null) {
            return;
        }
        ZMRingtoneMgr mgr = ZMRingtoneMgr.getInstance();
        RingtoneDataProto main = mgr == null ? null : mgr.getMainRingtone();
        h.tvMeetingsRingtone.setText(main == null ? "" : main.getDisplayName());
        // Without a manager the row is disabled, the volume panel hidden and progress set to 0.
        h.panelMeetings.setEnabled(mgr != null);
        h.panelRingtone.setVisibility(mgr == null ? View.GONE : View.VISIBLE);
        // Math.round maps a volume of 0.356 to 36 rather than truncating to 35.
        h.seekbarRingtone.setProgress(mgr == null ? 0 : Math.round(mgr.getVolume() * VOLUME_STEPS));
        h.panelPhone.setVisibility(CmmSIPCallManager.getInstance().isSipCallEnabled() ? View.VISIBLE : View.GONE);
    }

    private void selectMainRingtone() {
        ZMRingtoneMgr mgr = ZMRingtoneMgr.getInstance();
        if (mgr == null) {
            return;
        }
        RingtoneDataProto main = mgr.getMainRingtone();
        String current = main == null ? null : main.getId();
        // Tablets open the dialog on fragment manager type 1 with this page's result target id;
        // phones open the picker page from this fragment. Both pass the current ringtone id, or
        // null when there is no main ringtone.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            SettingRingtoneDialogFragment.show(getFragmentManagerByType(1), REQUEST_SELECT_MAIN_RINGTONE,
                    getFragmentResultTargetId(), current, new Bundle());
        } else {
            SettingRingtoneFragment.show(this, REQUEST_SELECT_MAIN_RINGTONE, current, new Bundle());
        }
    }

    /** The ringtone picker's answer (phone page result or tablet dialog result, both as an activity result). */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled picker and a result without data.
        if (requestCode != REQUEST_SELECT_MAIN_RINGTONE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ZMRingtoneMgr mgr = ZMRingtoneMgr.getInstance();
        // Refreshes only when setMainRingtone reports success; otherwise the shown name stays as
        // it was.
        if (mgr != null && mgr.setMainRingtone(data.getStringExtra(SettingRingtoneFragment.ARG_SELECTED_RINGTONE_ID))) {
            refresh();
        }
    }

    /** The page's list holds its header: the settings rows above. */
    private static final class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        private final View headerView;

        HeaderAdapter(@NonNull View headerView) {
            this.headerView = headerView;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Wraps the shared header view; with an item count of one there is one position to
            // fill.
            return new RecyclerView.ViewHolder(headerView) {
            };
        }

        /**
         * Nothing to bind: refresh writes the header's content straight through the binding.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // Always one item, the header.
            return 1;
        }
    }
}
