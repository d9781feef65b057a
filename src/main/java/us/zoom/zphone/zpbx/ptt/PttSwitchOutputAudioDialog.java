/*
 * Shows a list of the audio outputs a push-to-talk session can use, and switches the PTT audio
 * source when a row is tapped. buildAudioOutputList reads the SIP audio manager, the route
 * controller and PttAudioManager to make the rows, which SwitchOutputAdapter draws.
 * refreshAudioList rebuilds the rows on headset, Bluetooth SCO and audio-source callbacks, and
 * dismisses the dialog once no row is left. Listeners are added in onResume and removed in
 * onPause. A tap posts a delayed refresh-and-dismiss through a Handler that onStop cancels.
 * Content is only built when the host is a PTTChannelDetailActivity.
 */
package us.zoom.zphone.zpbx.ptt;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.headset.AudioRouteController;
import app.headset.HeadsetListener;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.RecyclerItemClickListener;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.BaseSipAudioManager;
import us.zoom.zphone.server.CallStateManager;
import us.zoom.zphone.zpbx.ui.p2t.PTTChannelDetailActivity;

public class PttSwitchOutputAudioDialog extends ZMDialogFragment implements HeadsetListener, PttAudioManager.PttAudioSourceTypeChangeListener {
    private boolean audioRouteChanged;
    private boolean bluetoothScoActive;

    /**
     * Set in createContentView. It stays null when the dialog was built empty, which turns
     * refreshAudioList and row taps into no-ops.
     */
    @Nullable
    private SwitchOutputAdapter adapter;

    /**
     * Filled lazily by getHostActivity and only ever holds a PTTChannelDetailActivity.
     */
    @Nullable
    private ZMActivity hostActivity;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. It
     * carries the delayed hide that follows a tap.
     */
    @NonNull
    private final Handler handler = new Handler();

    /**
     * Rebuilds the rows before dismissing, so the new selection is drawn while the dialog closes.
     */
    @NonNull
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            refreshAudioList();
            dismiss();
        }
    };

    /**
     * One row. type uses the codes listed above buildAudioOutputList, and selected marks the
     * output PttAudioManager reports as current.
     */
    public static class AudioOutputItem {
        private int type;
        private String label;
        private boolean selected;

        public AudioOutputItem(int type, String label, boolean selected) {
            this.type = type;
            this.label = label;
            this.selected = selected;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Holds the list it is given and changes it in place through setItems.
     */
    public static class SwitchOutputAdapter extends RecyclerView.Adapter<SwitchOutputAdapter.AudioOutputViewHolder> {
        private final List<AudioOutputItem> items;

        public static class AudioOutputViewHolder extends RecyclerView.ViewHolder {
            final View leftFrame;
            final TextView label;
            final ImageView icon;
            final ProgressBar progressBar;

            public AudioOutputViewHolder(@NonNull View itemView) {
                super(itemView);

                this.leftFrame = itemView.findViewById(R.id.fr_left);
                this.label = itemView.findViewById(R.id.txtLabel);
                this.icon = itemView.findViewById(R.id.imgIcon);
                this.progressBar = itemView.findViewById(R.id.progressBar);

            }

            /**
             * A selected row shows the left frame and the icon. An unselected row makes the frame
             * INVISIBLE, which keeps its layout space. The progress bar is hidden in both cases.
             */
            public void bindItem(@NonNull AudioOutputItem audioOutputItem) {
                label.setText(audioOutputItem.getLabel());

                if (audioOutputItem.isSelected()) {
                    leftFrame.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    icon.setVisibility(View.VISIBLE);
                } else {
                    leftFrame.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }

            private boolean isAudioBusy() {
                return AudioRouteController.getInstance().audioBusy;
            }

            private boolean isAudioConnected() {
                return AudioRouteController.getInstance().audioConnected;
            }
        }

        public SwitchOutputAdapter(List<AudioOutputItem> items) {
            this.items = items;
        }

        /**
         * Returns null for any position outside 0 to count-1, for example -1, or a stale index
         * after the list shrank.
         */
        @Nullable
        public AudioOutputItem getItem(int position) {
            if (position >= getItemCount() || position < 0) {
                return null;
            }

            return items.get(position);
        }

        @NonNull
        @Override
        public AudioOutputViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_item_dialog_audio_output, parent, false);
            return new AudioOutputViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AudioOutputViewHolder holder, int position) {
            holder.bindItem(items.get(position));
        }

        @Override
        public int getItemCount() {
            return CollectionUtils.isEmpty((Collection) items) ? 0 : items.size();
        }

        /**
         * clear() runs before addAll, so the argument must be a different list from the one held.
         * refreshAudioList always passes a freshly built one.
         */
        public void setItems(@NonNull List<AudioOutputItem> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * A null manager is ignored. The class name serves as the fragment tag.
     */
    public static void showDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) return;
        final PttSwitchOutputAudioDialog dialog = new PttSwitchOutputAudioDialog();
        dialog.show(fragmentManager, PttSwitchOutputAudioDialog.class.getName());
    }

    // Audio types: 3 = bluetooth, 2 = wired headset, 1 = earpiece, 0 = speaker
    @NonNull
    private ArrayList<AudioOutputItem> buildAudioOutputList() {
        // Rows exist only when Bluetooth audio is usable; otherwise the list is empty and callers
        // dismiss or show an empty dialog. Example: Bluetooth usable, no wired headset, an
        // earpiece present and PTT type 1 gives Bluetooth, earpiece (selected), speaker.
        ArrayList<AudioOutputItem> items = new ArrayList<AudioOutputItem>();
        BaseSipAudioManager sipAudioMgr = CallStateManager.getSipAudioManager();

        AudioRouteController audioRouteControl = AudioRouteController.getInstance();
        final int audioType = PttAudioManager.INSTANCE.getAudioType();
        if (sipAudioMgr.isBluetoothAudioUsable()) {
            items.add(new AudioOutputItem(3, getString(R.string.zm_mi_bluetooth),
                    audioType == 3));
            // Wired headset and earpiece exclude each other. The earpiece row appears only when no
            // wired headset is on.
            if (audioRouteControl.wiredHeadsetOn) {
                items.add(new AudioOutputItem(2, getString(R.string.zm_mi_wired_headset),
                        audioType == 2));
            } else if (sipAudioMgr.hasEarpiece()) {
                items.add(new AudioOutputItem(1, getString(R.string.zm_lbl_earpiece),
                        audioType == 1));
            }

            // Speaker is always the last row whenever any rows are built.
            items.add(new AudioOutputItem(0, getString(R.string.zm_lbl_speaker),
                    audioType == 0));
        }
        return items;
    }

    @Nullable
    private View createContentView() {
        // The theme wrapper makes the inflated layout and the layout manager use the material
        // dialog theme.
        final ContextThemeWrapper dialogCreationContext = new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material);
        View contentView = View.inflate(dialogCreationContext, R.layout.zm_recyclerview_dialog_switch_audio, null);

        final RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(dialogCreationContext));

        final ArrayList<AudioOutputItem> items = buildAudioOutputList();
        // An empty list returns before the adapter is created. adapter then stays null and
        // onCreateDialog falls back to an empty dialog.
        if (CollectionUtils.isEmpty((Collection) items)) {
            return null;
        }

        adapter = new SwitchOutputAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(dialogCreationContext, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (adapter == null) return;
                        final AudioOutputItem item = adapter.getItem(position);
                        if (item == null) return;
                        final PttAudioManager pttAudioMgr = PttAudioManager.INSTANCE;
                        final int currentAudioType = pttAudioMgr.getAudioType();
                        // Tapping the output already in use does nothing, and the dialog stays
                        // open.
                        if (item.getType() != currentAudioType) {
                            // The switch is only requested when the host is a
                            // PTTChannelDetailActivity.
                            if (getHostActivity() != null) {
                                pttAudioMgr.switchAudioSource(item.getType(), true, false);
                                // Dismissal waits 200 ms through hideRunnable; onStop drops it if
                                // the fragment stops first.
                                handler.postDelayed(hideRunnable, 200L);
                            }
                        }

                    }
                })
        );

        return contentView;
    }

    @Nullable
    private ZMActivity getHostActivity() {
        if (hostActivity == null) {
            if (getActivity() instanceof PTTChannelDetailActivity) {
                hostActivity = (ZMActivity) getActivity();
            }
        }
        return hostActivity;
    }

    @Override
    public void onBluetoothScoAudioStatus(boolean isConnected) {
        // Refreshes whatever the connected flag says, because the rows are re-read from the
        // managers.
        refreshAudioList();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ZMActivity activity = getHostActivity();
        // Both with no PTT channel host and with no rows, the inherited empty dialog is returned,
        // so a Dialog is still produced.
        if (activity == null) {
            return createEmptyDialog();
        }
        View mainView = createContentView();
        if (mainView == null) {
            return createEmptyDialog();
        }

        Dialog dialog = new ZmAlertDialog.AlertDialogBuilder(activity)
                .setTheme(R.style.ZMDialog_Material_RoundRect)
                .setView(mainView)
                .create();

        // A tap outside the dialog cancels it without switching.
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onHeadsetStatusChanged(boolean isHeadsetConnected, boolean isBluetoothConnected) {
        refreshAudioList();
    }

    @Override
    public void onPause() {
        // Pairs with onResume. While paused, no callback refreshes the rows.
        super.onPause();
        AudioRouteController.getInstance().removeListener(this);
        PttAudioManager.INSTANCE.removeAudioSourceListener(this);
    }

    private void refreshAudioList() {
        // A no-op until createContentView has set the adapter. If the rebuilt list is empty, for
        // example because Bluetooth is no longer usable, the dialog is dismissed rather than left
        // with no rows.
        if (adapter == null) return;
        final ArrayList<AudioOutputItem> items = buildAudioOutputList();
        if (CollectionUtils.isEmpty((Collection) items)) {
            dismiss();
        } else {
            adapter.setItems(items);
        }
    }

    @Override
    public void onResume() {
        // Registers first and then refreshes, so route changes made while paused are shown on
        // return.
        super.onResume();
        AudioRouteController.getInstance().addListener(this);
        PttAudioManager.INSTANCE.addAudioSourceListener(this);
        refreshAudioList();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops a pending hide so dismiss is not called after the fragment has stopped.
        handler.removeCallbacks(hideRunnable);
    }

    @Override
    public void onAudioSourceTypeChanged(int currentType) {
        // currentType is ignored because buildAudioOutputList reads the type from PttAudioManager
        // again.
        refreshAudioList();
    }


}
