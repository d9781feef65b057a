/*
 * Holds a call id and, once init runs, the display name and formatted number that
 * CmmSIPCallManager gives at that moment. Until init runs both labels are null, and later changes
 * to the call do not refresh them.
 */
package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCallInfo;

/** A row of the merge dialog: one call, by id, named as the in-call screen names it, over its number. */
public class MergeCallItem implements SmsSelectableItem {
    @NonNull
    private final String callId;
    @Nullable
    private String label;
    @Nullable
    private String subLabel;

    public MergeCallItem(@NonNull String callId) {
        this.callId = callId;
    }

    @NonNull
    public String getId() {
        return callId;
    }

    @Override
    public void init(@NonNull Context context) {
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        label = manager.getCallDisplayName(callId);
        SipCallInfo call = manager.getCallItem(callId);
        // A call the manager no longer returns leaves the number null, while the name is still
        // asked for by id.
        subLabel = call == null ? null : call.getFormattedNumber();
    }

    @Override
    @Nullable
    public String getLabel() {
        return label;
    }

    @Override
    @Nullable
    public String getSubLabel() {
        return subLabel;
    }

    @Override
    public boolean isSelected() {
        // Rows never report a selection, because the sheet tracks the picked call in its own
        // peerId.
        return false;
    }
}
