/*
 * All setup happens in the constructor: it fills the texts, lists the other calls and opens with
 * both merge buttons disabled. A row tap stores that call's id in peerId, shows its name and
 * enables the buttons, and a later tap replaces the pick. A merge button then hands a
 * MergeCallParam and the hold choice to the callback and closes the sheet.
 */
package us.zoom.proguard;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmPbxMergeSelectBottomSheetDialogBinding;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCallInfo;

/**
 * Picks the call to merge this call with: the other calls are listed, a tapped one is named beside this call, then
 * Merge (or Merge and hold) hands both to the callback.
 */
public class MergeSelectBottomSheet extends BottomSheetDialog {
    @NonNull
    private final String callId;
    @NonNull
    private final ZmPbxMergeSelectBottomSheetDialogBinding binding;
    @Nullable
    private MergeCallbacks.Listener callback;
    @Nullable
    private String peerId;
    private int selectMode;

    public MergeSelectBottomSheet(@NonNull Context context, @NonNull String callId, boolean cancelable) {
        super(context);
        this.callId = callId;
        setCancelable(cancelable);
        // The binding has to be inflated and set as the content before any of its views are used
        // below.
        binding = ZmPbxMergeSelectBottomSheetDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        binding.title.setText(R.string.zm_sip_merge_call_title_111496);
        binding.mergeCallCallerName.setText(manager.getCallDisplayName(callId));
        binding.mergeBtn.setText(R.string.zm_sip_merge_btn);
        binding.mergeAndHoldBtn.setText(R.string.zm_sip_merge_and_hold_btn);
        binding.cancelBtn.setText(R.string.zm_btn_cancel);
        binding.cancelBtn.setOnClickListener(v -> dismiss());
        // Both merge buttons go through select, and only the hold argument differs.
        binding.mergeBtn.setOnClickListener(v -> select(false));
        binding.mergeAndHoldBtn.setOnClickListener(v -> select(true));

        BaseListAdapter2<MergeCallItem> adapter = new BaseListAdapter2<MergeCallItem>(context) {
            @NonNull
            @Override
            public String getItemText(@Nullable Object item) {
                // Anything that is not a MergeCallItem is shown as empty text.
                return item instanceof MergeCallItem ? StringUtils.safeString(((MergeCallItem) item).getLabel()) : "";
            }
        };
        for (SipCallInfo call : manager.getCallList()) {
            String id = call.getCallId();
            // Calls with a null id are skipped, and so is this sheet's own call, so a call can
            // never be offered for merging with itself.
            if (id != null && !id.equals(callId)) {
                MergeCallItem item = new MergeCallItem(id);
                // Each row reads its labels now, so the list is a snapshot taken when the sheet is
                // built.
                item.init(context);
                adapter.add(item);
            }
        }
        adapter.setOnItemClickListener((view, position) -> {
            MergeCallItem item = adapter.getItem(position);
            // A position with no item leaves the current pick as it was.
            if (item != null) {
                peerId = item.getId();
                binding.mergeCalleeName.setText(item.getLabel());
                updateButtons();
            }
        });
        binding.callList.setLayoutManager(new LinearLayoutManager(context));
        binding.callList.setAdapter(adapter);
        // This runs once before any pick, so the sheet opens with both buttons disabled and the
        // arrow hidden.
        updateButtons();
    }

    /** Which merge the sheet is for (4: merging from the in-call screen). */
    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setBackgroundColor(int color) {
        binding.getRoot().setBackgroundColor(color);
    }

    public void setCallback(@Nullable MergeCallbacks.Listener callback) {
        this.callback = callback;
    }

    private void updateButtons() {
        boolean picked = peerId != null;
        binding.mergeBtn.setEnabled(picked);
        binding.mergeAndHoldBtn.setEnabled(picked);
        // INVISIBLE keeps the arrow's space, so the layout does not shift when a call is picked.
        binding.arrow.setVisibility(picked ? View.VISIBLE : View.INVISIBLE);
    }

    private void select(boolean hold) {
        // This also stops taps that arrive before a pick, even though the buttons are disabled
        // then.
        if (peerId == null) {
            return;
        }
        if (callback != null) {
            // Both ids are sent as type 0 (call ids) and the param's flag stays false, so the hold
            // choice reaches the listener only as the second argument.
            callback.onSelect(new MergeCallParam(callId, 0, peerId, 0, false), hold);
        }
        // The sheet closes after a merge choice even when no callback is set.
        dismiss();
    }
}
