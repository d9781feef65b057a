package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCallInfo;

/** A row of the in-call screen's add-call menu: merge the other calls into this one (11) or place a new call (12). */
public class AddCallItem implements SmsSelectableItem {
    public static final int ACTION_MERGE_CALLS = 11;
    public static final int ACTION_NEW_CALL = 12;

    private final int actionId;
    @NonNull
    private final String label;
    /** The row shows greyed and does nothing. */
    public boolean disabled;

    public AddCallItem(int actionId, @NonNull String label) {
        this.actionId = actionId;
        this.label = label;
    }

    /** Merging needs another call besides this one. */
    @NonNull
    public static List<AddCallItem> createItems(@NonNull SipCallInfo call, @NonNull Context context) {
        List<AddCallItem> items = new ArrayList<>();
        AddCallItem merge = new AddCallItem(ACTION_MERGE_CALLS, context.getString(R.string.zm_sip_merge_call_title_111496));
        merge.disabled = !CmmSIPCallManager.getInstance().hasMultipleCalls();
        items.add(merge);
        items.add(new AddCallItem(ACTION_NEW_CALL, context.getString(R.string.zm_pbx_tab_menu_new_call_901290)));
        return items;
    }

    public int getActionId() {
        return actionId;
    }

    @Nullable
    @Override
    public String getLabel() {
        return label;
    }

    @Nullable
    @Override
    public String getSubLabel() {
        return null;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public void init(@NonNull Context context) {
    }
}
