package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.InCallPanelListener;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.videomeetings.R;

/**
 * The in-call button grid (three columns): mute, keypad, speaker, add call, hold, transfer, record,
 * meet and More. A tap goes to the panel listener (the one set, else the hosting activity when it
 * is an InCallPanelListener) with the item's action; the actions behind More are listed by
 * getMoreActionList and built by createItem. While the keypad is open (DTMF mode) it covers the
 * call state.
 */
public class SipInCallPanelView extends RecyclerView implements ListDataAdapter.OnRecyclerViewListener {

    private static final String TAG = "SipInCallPanelView";

    private static final int SPAN_COUNT = 3;

    private static final int ACTION_MUTE = 0;
    private static final int ACTION_KEYPAD = 1;
    private static final int ACTION_SPEAKER = 2;
    private static final int ACTION_ADD_CALL = 3;
    private static final int ACTION_HOLD = 4;
    private static final int ACTION_TRANSFER = 5;
    private static final int ACTION_RECORD = 6;
    private static final int ACTION_MEET = 7;
    private static final int ACTION_MORE = 8;

    /** The grid's actions, in order. */
    private static final int[] PANEL_ACTIONS = {ACTION_MUTE, ACTION_KEYPAD, ACTION_SPEAKER, ACTION_ADD_CALL,
            ACTION_HOLD, ACTION_TRANSFER, ACTION_RECORD, ACTION_MEET, ACTION_MORE};

    /** The actions behind More, in menu order (the host enables each for the call at hand). */
    private static final int[] MORE_ACTIONS = {10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 28, 29, 30, 31, 34,
            35, 36, 37, 38, 39};

    /** A button of the grid: its action, label, icon and background, and whether it stays tappable while disabled. */
    public static class PanelItem extends BaseMenuItem {
        @DrawableRes
        private int backgroundRes;
        private boolean forceEnabled;

        public PanelItem(int action, @Nullable String label) {
            super(action, label);
        }

        @DrawableRes
        public int getBackgroundRes() {
            return backgroundRes;
        }

        public void setBackgroundRes(@DrawableRes int backgroundRes) {
            this.backgroundRes = backgroundRes;
        }

        public boolean isForceEnabled() {
            return forceEnabled;
        }

        public void setForceEnabled(boolean forceEnabled) {
            this.forceEnabled = forceEnabled;
        }
    }

    /** An entry of the More menu; an always-clickable one is handled even while disabled. */
    public static class ActionItem extends PanelItem {
        private boolean alwaysClickable;

        public ActionItem(int action, @Nullable String label) {
            super(action, label);
        }

        public boolean isAlwaysClickable() {
            return alwaysClickable;
        }

        public void setAlwaysClickable(boolean alwaysClickable) {
            this.alwaysClickable = alwaysClickable;
        }
    }

    /** A More-menu entry with its icon given as a drawable resource. */
    public static class MoreActionItem extends ActionItem {
        public MoreActionItem(int action, @Nullable String label) {
            super(action, label);
        }

        public void setIcon(@DrawableRes int iconRes) {
            setIconRes(iconRes);
            setShowIcon(true);
        }

        /** The label, shown selected (a locked call's unlock entry) or not. */
        public void setLabel(@Nullable String label, boolean selected) {
            setLabel(label);
            setSelected(selected);
        }
    }

    protected BaseSipInCallAdapter<PanelItem> adapter;
    @Nullable
    private InCallPanelListener panelListener;
    private boolean dtmfMode;

    public SipInCallPanelView(@NonNull Context context) {
        super(context);
        initPanel();
    }

    public SipInCallPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPanel();
    }

    public SipInCallPanelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPanel();
    }

    public void initPanel() {
        adapter = new BaseSipInCallAdapter<>(getContext());
        adapter.setData(getItems());
        adapter.setOnRecyclerViewListener(this);

        initRecycler();
        setAdapter(adapter);
    }

    protected void initRecycler() {
        setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        setHasFixedSize(true);
        setItemAnimator(null);
    }

    /** The grid's buttons, freshly built. */
    @NonNull
    public List<PanelItem> getItems() {
        List<PanelItem> items = new ArrayList<>(PANEL_ACTIONS.length);
        for (int action : PANEL_ACTIONS) {
            PanelItem item = new PanelItem(action, getContext().getString(panelLabel(action, false)));
            item.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.zm_sip_in_call_panel_icon));
            items.add(item);
        }
        return items;
    }

    @StringRes
    private static int panelLabel(int action, boolean muted) {
        switch (action) {
            case ACTION_MUTE:
                return muted ? R.string.zm_btn_unmute_phone : R.string.zm_btn_mute_phone;
            case ACTION_KEYPAD:
                return R.string.zm_btn_keypad_61381;
            case ACTION_SPEAKER:
                return R.string.zm_btn_speaker_61381;
            case ACTION_ADD_CALL:
                return R.string.zm_sip_btn_add_call_1093855;
            case ACTION_HOLD:
                return R.string.zm_sip_hold_61381;
            case ACTION_TRANSFER:
                return R.string.zm_pbx_sms_transfer;
            case ACTION_RECORD:
                return R.string.zm_sip_record_290287;
            case ACTION_MEET:
                return R.string.zm_sip_btn_meet_1093855;
            default:
                return R.string.zm_btn_more_3943;
        }
    }

    /** Sends taps on the grid to this listener instead of the hosting activity. */
    public void setInCallPanelListener(@Nullable InCallPanelListener listener) {
        panelListener = listener;
    }

    @Override
    public void onItemClick(@Nullable View view, int position) {
        PanelItem item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        InCallPanelListener listener = panelListener;
        if (listener == null && getContext() instanceof InCallPanelListener) {
            listener = (InCallPanelListener) getContext();
        }
        if (listener != null) {
            listener.onPanelItemClick(item.getAction());
        }
    }

    /** Opens (true) or closes the keypad; while it is open the keypad button shows selected. */
    public void setDTMFMode(boolean dtmfMode) {
        this.dtmfMode = dtmfMode;
        PanelItem keypad = adapter.findItemByAction(ACTION_KEYPAD);
        if (keypad != null) {
            keypad.setSelected(dtmfMode);
        }
        refreshAll();
    }

    public boolean isDtmfPanelShown() {
        return dtmfMode;
    }

    /** Whether the call state is covered (by the open keypad). */
    public boolean isCallStateHidden() {
        return dtmfMode;
    }

    /** Shows the mute button on (muted) or off, with the label of the next tap. */
    public void setMuted(boolean muted) {
        PanelItem mute = adapter.findItemByAction(ACTION_MUTE);
        if (mute == null) {
            return;
        }
        mute.setSelected(muted);
        mute.setLabel(getContext().getString(panelLabel(ACTION_MUTE, muted)));
        refreshAll();
    }

    /** Redraws every button from its item. */
    public void refreshAll() {
        adapter.notifyDataSetChanged();
    }

    /** Redraws the buttons below the first row (hold, transfer, record, meet, More). */
    public void refreshBottomButtons() {
        int count = adapter.getItemCount();
        if (count > SPAN_COUNT) {
            adapter.notifyItemRangeChanged(SPAN_COUNT, count - SPAN_COUNT);
        }
    }

    /** Redraws the More button, which holds the billing actions; only when the billing state changed. */
    public void refreshBillingState(boolean changed) {
        if (!changed) {
            return;
        }
        int position = adapter.getData().indexOf(adapter.findItemByAction(ACTION_MORE));
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }

    /** The grid's item of this action; null when the grid has none. */
    @Nullable
    public BaseMenuItem getMenuItem(int action) {
        return adapter.findItemByAction(action);
    }

    /** The button drawn for this action; null when the grid has none or it is not laid out. */
    @Nullable
    public View getPanelItemView(int action) {
        PanelItem item = adapter.findItemByAction(action);
        if (item == null) {
            return null;
        }
        ViewHolder holder = findViewHolderForAdapterPosition(adapter.getData().indexOf(item));
        return holder == null ? null : holder.itemView;
    }

    @Nullable
    public View getPanelHoldView() {
        return getPanelItemView(ACTION_HOLD);
    }

    @Nullable
    public View getPanelRecordView() {
        return getPanelItemView(ACTION_RECORD);
    }

    /** Whether the grid has a hold button that can be tapped. */
    public boolean isHoldEnabled() {
        PanelItem hold = adapter.findItemByAction(ACTION_HOLD);
        return hold != null && (hold.isEnabled() || hold.isForceEnabled());
    }

    /** The actions the More menu offers. */
    @NonNull
    public List<Integer> getMoreActionList() {
        List<Integer> actions = new ArrayList<>(MORE_ACTIONS.length);
        for (int action : MORE_ACTIONS) {
            actions.add(action);
        }
        return actions;
    }

    /** The More-menu entry of this action with its label and icon; null for an action the menu does not know. */
    @Nullable
    public static MoreActionItem createItem(@NonNull Context context, int action) {
        int label = moreLabel(action);
        if (label == 0) {
            return null;
        }
        MoreActionItem item = new MoreActionItem(action, context.getString(label));
        item.setIcon(R.drawable.zm_sip_in_call_panel_icon);
        return item;
    }

    @StringRes
    private static int moreLabel(int action) {
        switch (action) {
            case 10:
                return R.string.zm_sip_more_switch_to_carrier_1093855;
            case 11:
                return R.string.zm_sip_more_park_1093855;
            case 12:
                return R.string.zm_sip_more_barge_1093855;
            case 13:
                return R.string.zm_sip_more_invite_to_meeting_1093855;
            case 14:
                return R.string.zm_sip_more_whisper_1093855;
            case 15:
                return R.string.zm_sip_more_take_over_1093855;
            case 16:
                return R.string.zm_sip_more_handoff_1093855;
            case 17:
                return R.string.zm_sip_more_e2ee_1093855;
            case 18:
                return R.string.zm_sip_more_lock_call_1093855;
            case 19:
                return R.string.zm_sip_more_live_transcript_1093855;
            case 20:
                return R.string.zm_sip_more_view_transcript_1093855;
            case 28:
                return R.string.zm_sip_more_share_call_details_1093855;
            case 29:
                return R.string.zm_sip_more_drop_voicemail_1093855;
            case 30:
            case 39:
                return R.string.zm_sip_more_ai_summary_1093855;
            case 31:
                return R.string.zm_sip_more_start_billing_1093855;
            case 34:
                return R.string.zm_sip_more_pause_billing_1093855;
            case 35:
                return R.string.zm_sip_more_resume_billing_1093855;
            case 36:
                return R.string.zm_sip_more_view_billing_1093855;
            case 37:
                return R.string.zm_mm_contact_menu_item_create_title_836058;
            case 38:
                return R.string.zm_mm_contact_menu_item_add_to_contact_859197;
            default:
                return 0;
        }
    }
}
