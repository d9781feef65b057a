/*
 * Shows a selectable list of ringtones and plays a short preview of each one as it is tapped. The
 * list can start with an extra "main setting" row. Setup runs from onViewCreated into initData,
 * which reads state from the saved bundle or the arguments, asks the ringtone manager to refresh,
 * and has loadRingtoneList build RingtoneItem rows for a RingtoneAdapter. Each tap updates
 * selectedRingtoneId and posts a delayed message to a main-thread handler, which plays the clip
 * through one reused AudioClip. stopPlay cancels both the pending message and any sound, and runs
 * on pause and when the view is torn down; finishWithResult returns the selection in an Intent
 * built from the arguments.
 */
package com.belrozo.videobox.fragment.settings.ringtone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.ZMRingtoneMgr;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.ptapp.AudioClip;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTAppProtos.RingtoneDataProto;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.SmsSelectableItem;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SettingRingtoneFragment extends ZMDialogFragment implements SimpleActivity.FragmentKeyboardListener {
    public static final int REQUEST_SELECT_RINGTONE = 1201;
    public static final String ARG_SELECTED_RINGTONE_ID = "selected_ringtone_id";
    public static final String ARG_MAIN_SETTING_RINGTONE_ID = "main_setting_ringtone_id";
    /**
     * Delay between a tap and the start of its preview. Another tap inside this window removes the
     * pending message, so in a quick series of taps only the last one is heard.
     */
    private static final long PLAY_DELAY_MS = 200;
    /**
     * Used in place of PLAY_DELAY_MS whenever touch exploration is enabled.
     */
    private static final long PLAY_DELAY_ACCESSIBILITY_MS = 2000;
    /**
     * The handler and stopPlay test the literal 1, which equals this constant.
     */
    private static final int MSG_PLAY_RINGTONE = 1;

    @Nullable
    private RecyclerView ringtoneListView;
    @Nullable
    private String selectedRingtoneId;
    @Nullable
    private String mainSettingRingtoneId;
    /**
     * When this is 1, loadRingtoneList leaves the ringtone with id "10" out of the list.
     */
    private int selectAction;
    /**
     * Read from the arguments or the saved state and written back in onSaveInstanceState.
     */
    private int groupRingtoneType = 0;
    @Nullable
    private AudioClip audioClip;

    @NonNull
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // A delayed message can arrive after the fragment has been detached; in that case it
            // is dropped and nothing plays.
            if (!SettingRingtoneFragment.this.isAdded()) {
                return;
            }
            if (msg.what == 1 && msg.obj instanceof RingtoneDataProto) {
                playRingtone((RingtoneDataProto) msg.obj);
            }
        }
    };

    public static void show(@Nullable Fragment fragment, int requestCode, @Nullable String targetRingtone,
                            @Nullable Bundle args) {
        Bundle bundle = args;
        if (args == null) {
            bundle = new Bundle();
        }
        if (!StringUtils.isEmpty(targetRingtone)) {
            bundle.putString("selected_ringtone_id", targetRingtone);
        }
        SimpleActivity.show(fragment, SettingRingtoneFragment.class.getName(), bundle, requestCode, 3, false, 0);
    }

    private void prepareRingtones() {
        // The refresh runs only when the main board exists and is initialized and the platform
        // supports ringtones. Otherwise the list is built from whatever the manager already holds.
        if (ZmMainBoardMgr.getMainboard() != null && ZmMainBoardMgr.getMainboard().isInitialized() && ZMRingtoneMgr.isRingtoneSupported()) {

            ZMRingtoneMgr ringtoneMgr = ZMRingtoneMgr.getInstance();
            if (ringtoneMgr != null) {
                ringtoneMgr.refreshRingtones(true);
            }
        }
    }

    /**
     * The Intent takes every argument first, then selected_ringtone_id is written over it, so the
     * returned id is always the current selection.
     */
    public void finishWithResult() {
        Intent intent = new Intent();
        Bundle arg = getArguments();
        if (arg != null) {
            intent.putExtras(arg);
        }
        intent.putExtra("selected_ringtone_id", selectedRingtoneId);
        finishFragment(-1, intent);

        // On tablets the same data also goes out through setTabletFragmentResult, as a copy of the
        // arguments with the selection added.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            Bundle args = new Bundle(getArguments());
            args.putString("selected_ringtone_id", selectedRingtoneId);
            setTabletFragmentResult(args);
        }
    }

    /**
     * If no ringtone manager is available, the fragment closes at once without building a list.
     */
    private void loadRingtoneList() {
        ZMRingtoneMgr ringtoneMgr = ZMRingtoneMgr.getInstance();
        if (ringtoneMgr == null) {
            finishFragment(true);
            return;
        }

        List<RingtoneDataProto> ringtones = ringtoneMgr.getRingtones();

        RingtoneDataProto mainSettingRingtone = null;
        // The main-setting row copies the name, id and path of the ringtone it points to, but
        // shows a fixed label. If mainSettingRingtoneId does not resolve to a ringtone, no such
        // row is added.
        if (!StringUtils.isEmpty(mainSettingRingtoneId)) {
            RingtoneDataProto tmpMainSettingRingtone = ringtoneMgr.getRingtoneById(mainSettingRingtoneId);
            if (tmpMainSettingRingtone != null) {
                mainSettingRingtone = RingtoneDataProto.newBuilder()
                        .setDisplayName(VideoBoxApplication.getNonNullInstance().getString(R.string.zm_setting_ringtone_main_setting_866064))
                        .setName(tmpMainSettingRingtone.getName())
                        .setId(tmpMainSettingRingtone.getId())
                        .setPath(tmpMainSettingRingtone.getPath())
                        .build();
            }
        }
        boolean noneSel = false;
        List<RingtoneItem> items = new ArrayList<>();
        if (mainSettingRingtone != null) {
            // An empty selection means "follow the main setting". For example, with a main-setting
            // row and selectedRingtoneId null, noneSel is true, so that row is checked and no
            // ringtone below it is checked by default.
            noneSel = StringUtils.isEmpty(selectedRingtoneId);
            RingtoneItem mrt = new RingtoneItem(mainSettingRingtone, noneSel);
            mrt.setActive(true);
            items.add(mrt);
        }
        if (ringtones != null) {
            for (int i = 0; i < ringtones.size(); i++) {
                RingtoneDataProto ringtone = ringtones.get(i);
                if (ringtone == null || StringUtils.isEmpty(ringtone.getId())) {
                    continue;
                }
                // With no main-setting row and no selection, only index 0 is checked by default.
                // That happens only if the entry at index 0 passes the null and empty-id test, and
                // the "10" filter runs after this check. Otherwise the row whose id equals
                // selectedRingtoneId is checked.
                boolean sel = !noneSel && i == 0 && StringUtils.isEmpty(selectedRingtoneId);
                if (!sel) {
                    sel = StringUtils.isSameString(selectedRingtoneId, ringtone.getId());
                }
                // Ringtone "10" is not offered for select action 1
                if (selectAction == 1 && StringUtils.isSameString(ringtone.getId(), "10")) {
                    continue;
                }
                items.add(new RingtoneItem(ringtone, sel));
            }
        }

        // The callback reads the adapter back from the RecyclerView rather than capturing it, and
        // returns early if the view or the item is gone.
        RingtoneAdapter adapter = new RingtoneAdapter(requireContext(), items, new RingtoneAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                RecyclerView recyclerView = ringtoneListView;
                if (recyclerView == null) {
                    return;
                }
                if (recyclerView.getAdapter() instanceof RingtoneAdapter) {
                    RingtoneAdapter adapter = (RingtoneAdapter) ringtoneListView.getAdapter();
                    if (adapter == null) {
                        return;
                    }
                    RingtoneItem item = adapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    // Tapping a row while a preview is playing stops the sound. If the tapped row
                    // was already the selected one, the tap only stops playback and nothing is
                    // replayed.
                    if (isPlaying()) {
                        stopPlay();
                        if (item.isSelected()) {
                            if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
                                announceItem(position);
                            }
                            return;
                        }
                    }
                    // Selection changes before the id is stored, so the checkmarks match
                    // selectedRingtoneId by the time the preview is scheduled.
                    adapter.updateSelection(position);
                    if (item.isActive()) {
                        // The active row stands for the main setting, so it is stored as an empty
                        // id rather than its copied id. That empty id is how the main-setting row
                        // is checked again on the next load.
                        selectedRingtoneId = "";
                    } else {
                        selectedRingtoneId = item.ringtone.getId();
                    }
                    // With touch exploration on, the announcement and the play request are posted
                    // to the list, so they run after this callback has returned.
                    if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
                        ringtoneListView.post(new Runnable() {
                            @Override
                            public void run() {
                                announceItem(position);
                                schedulePlay(item.ringtone);
                            }
                        });
                    } else {
                        schedulePlay(item.ringtone);
                    }
                }
            }
        });
        // Stable ids are used only with touch exploration on; getItemId then returns
        // RingtoneItem.hashCode.
        adapter.setHasStableIds(AccessibilityUtils.isTouchExplorationEnabled(getContext()));
        if (ringtoneListView != null) {
            // Item animations are turned off for this list.
            ringtoneListView.setItemAnimator(null);
            ringtoneListView.setAdapter(adapter);
        }
    }

    /**
     * In dialog form, closing dismisses the dialog; otherwise it finishes with a result, just as
     * the back key does.
     */
    private void onClose() {
        if (getDialog() != null) {
            dismiss();
        } else {
            finishWithResult();
        }
    }

    private void stopPlay() {
        // This removes a preview that is scheduled but has not started yet, as well as stopping
        // one that is already playing.
        handler.removeMessages(1);
        if (audioClip != null) {
            audioClip.stopPlay();
        }
    }

    private boolean isPlaying() {
        return audioClip != null && audioClip.isPlaying();
    }

    private void announceItem(int position) {
        if (ringtoneListView != null) {
            RecyclerView.ViewHolder viewholder = ringtoneListView.findViewHolderForAdapterPosition(position);
            if (viewholder instanceof RingtoneViewHolder) {
                AccessibilityUtils.sendAccessibilityEvent(viewholder.itemView, 32768);
            }
        }
    }

    private void playRingtone(@NonNull RingtoneDataProto ringtoneData) {
        // The clip is built with the manager's volume when the manager exists; later plays keep
        // that clip.
        if (audioClip == null) {
            audioClip = new AudioClip(ringtoneData.getPath(), 2);
            ZMRingtoneMgr ringtonemgr = ZMRingtoneMgr.getInstance();
            if (ringtonemgr != null) {
                audioClip.setVolume(ringtonemgr.getVolume());
            }
        } else {
            // A running clip is stopped before its path changes, so the old sound does not keep
            // going.
            if (audioClip.isPlaying()) {
                audioClip.stopPlay();
            }
            audioClip.setPath(ringtoneData.getPath());
        }
        if (!audioClip.isPlaying()) {
            audioClip.startPlay(3);
        }
    }

    private void schedulePlay(@Nullable RingtoneDataProto ringtoneData) {
        // Each new request cancels the one still pending and stops the current sound, so at most
        // one preview is queued at a time. A null ringtone just stops everything.
        handler.removeMessages(1);
        stopPlay();
        if (ringtoneData == null) {
            return;
        }
        Message msg = handler.obtainMessage(1, ringtoneData);
        long delay = PLAY_DELAY_MS;
        if (AccessibilityUtils.isTouchExplorationEnabled(
                VideoBoxApplication.getNonNullInstance())) {
            delay = PLAY_DELAY_ACCESSIBILITY_MS;
        }
        handler.sendMessageDelayed(msg, delay);
    }

    private void initData(@Nullable Bundle savedInstanceState) {
        // Saved state takes precedence over the arguments, so changes made before a configuration
        // change survive it. Any key that is missing falls back to null or 0.
        if (savedInstanceState != null) {
            selectedRingtoneId = savedInstanceState.getString("selected_ringtone_id", null);
            selectAction = savedInstanceState.getInt("select_ringtone_action", 0);
            mainSettingRingtoneId = savedInstanceState.getString("main_setting_ringtone_id", null);
            groupRingtoneType = savedInstanceState.getInt("selected_group_ringtone_type", 0);
        } else {
            Bundle args = getArguments();
            if (args != null) {
                selectedRingtoneId = args.getString("selected_ringtone_id", null);
                selectAction = args.getInt("select_ringtone_action", 0);
                mainSettingRingtoneId = args.getString("main_setting_ringtone_id", null);
                groupRingtoneType = args.getInt("selected_group_ringtone_type", 0);
            }
        }
        // The layout manager is set before the adapter, which loadRingtoneList attaches.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        if (ringtoneListView != null) {
            ringtoneListView.setLayoutManager(layoutManager);
        }

        // The refresh runs before loadRingtoneList reads the manager's ringtone list.
        prepareRingtones();

        loadRingtoneList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent.
        View view = inflater.inflate(R.layout.zm_setting_ringtone, null);
        ringtoneListView = view.findViewById(R.id.recyclerView);
        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                topBar.setNavigationAction(2);
            }
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onCancel() {
                    onClose();
                }

                @Override
                public void onBack() {
                    onClose();
                }
            });
        }
        return view;
    }

    @Override
    public boolean onBackPressed() {
        // Consumes the back key and returns the current selection, instead of letting the default
        // back handling run.
        finishWithResult();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any sound when the view goes away, so playback never outlives the list it came
        // from.
        stopPlay();
    }

    @Override
    public void onKeyboardClosed() {
    }

    @Override
    public void onKeyboardOpen() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the screen also cancels any preview that is pending or playing.
        stopPlay();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same keys that initData reads, so restoring the fragment gives back
        // the same four values.
        outState.putString("selected_ringtone_id", selectedRingtoneId);
        outState.putString("main_setting_ringtone_id", mainSettingRingtoneId);
        outState.putInt("select_ringtone_action", selectAction);
        outState.putInt("selected_group_ringtone_type", groupRingtoneType);
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
    }

    /**
     * One row of the list: a ringtone proto plus a selected flag. The active flag marks the
     * main-setting row.
     */
    public static class RingtoneItem implements SmsSelectableItem {
        @NonNull
        private PTAppProtos.RingtoneDataProto ringtone;
        private boolean selected;
        /**
         * True only for the main-setting row, which shares its id with a real ringtone.
         */
        private boolean active = false;

        public RingtoneItem(@NonNull PTAppProtos.RingtoneDataProto ringtone, boolean selected) {
            this.ringtone = ringtone;
            this.selected = selected;
        }

        @Nullable
        @Override
        public String getSubLabel() {
            return null;
        }

        @Override
        public String getLabel() {
            return ringtone.getDisplayName();
        }

        /**
         * Used as the stable item id, so it relies on the ringtone id. The main-setting row copies
         * its source ringtone's id, so the active flag is folded in to keep its value distinct.
         */
        @Override
        public int hashCode() {
            // For example, an id whose hash is 5 gives 5 on the ordinary row and -6 on the
            // main-setting row.
            return active ? ~ringtone.getId().hashCode() : ringtone.getId().hashCode();
        }

        public boolean isActive() {
            return active;
        }

        @Override
        public boolean isSelected() {
            return selected;
        }

        @Override
        public void init(@NonNull Context context) {

        }

        public void setActive(boolean active) {
            this.active = active;
        }
    }

    public static class RingtoneAdapter extends RecyclerView.Adapter<RingtoneViewHolder> {
        private LayoutInflater inflater;
        @Nullable
        private List<RingtoneItem> items;

        @Nullable
        private OnItemClickListener listener;

        public RingtoneAdapter(Context context, @Nullable List<RingtoneItem> items, @Nullable OnItemClickListener listener) {
            this.items = items;
            inflater = LayoutInflater.from(context);
            this.listener = listener;
        }

        @Nullable
        public RingtoneItem getItem(int index) {
            // An index at or past the end of the list, or a null list, gives null rather than an
            // exception.
            return items != null ? items.size() > index ? items.get(index) : null : null;
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            // Without stable ids, the id comes from the base adapter. An item that cannot be found
            // falls back to that value as well.
            if (hasStableIds()) {
                RingtoneItem item = getItem(position);
                if (item == null) {
                    return super.getItemId(position);
                } else {
                    return item.hashCode();
                }
            }
            return super.getItemId(position);
        }

        @Override
        public void onBindViewHolder(@NonNull final RingtoneViewHolder holder, final int position) {
            // Reads the list directly, so the position must lie inside it; getItemCount returns 0
            // for a null list, so nothing is bound then.
            final RingtoneItem item = items != null ? items.get(position) : null;
            if (item == null) {
                return;
            }
            holder.labelView.setText(item.getLabel());
            holder.selectIcon.setVisibility(item.selected ? View.VISIBLE : View.GONE);
            // The last row's divider is made INVISIBLE rather than GONE, so that row keeps the
            // same height as the others.
            holder.divider.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is captured at bind time, and since rows are never moved or
                        // removed here it stays valid for the click.
                        listener.onClick(position);
                    }
                }
            });
        }

        @NonNull
        @Override
        public RingtoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = inflater.inflate(R.layout.zm_ringtone_list_item, parent, false);
            return new RingtoneViewHolder(root);
        }

        public void updateSelection(int position) {
            // Only rows whose flag actually changes are redrawn. For example, moving the selection
            // from row 0 to row 3 notifies rows 0 and 3 only.
            for (int i = 0; i < getItemCount(); i++) {
                final RingtoneItem item = getItem(i);
                if (item == null) {
                    continue;
                }

                boolean sel = i == position;
                boolean required = item.selected != sel;
                item.selected = sel;
                if (required) {
                    notifyItemChanged(i);
                }
            }
        }

        public interface OnItemClickListener {
            void onClick(int position);
        }
    }

    public static class RingtoneViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView labelView;
        private ImageView selectIcon;
        private View divider;

        public RingtoneViewHolder(@NonNull View itemView) {
            super(itemView);
            // Keeps its own reference to the root view next to the base class field; announceItem
            // uses the base itemView.
            this.itemView = itemView;
            labelView = itemView.findViewById(R.id.txtLabel);
            selectIcon = itemView.findViewById(R.id.ivSelect);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
