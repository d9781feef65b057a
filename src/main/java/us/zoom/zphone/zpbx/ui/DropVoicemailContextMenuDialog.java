/*
 * Shows a context menu listing voicemail drop messages, lets the user pick one, and drops it into
 * the current SIP call. onCreateView fills a VoicemailDropListAdapter from SipApi's drop items,
 * and onViewCreated wires the send button and the empty state. onItemClick keeps a single
 * selection, and sendSelectedVoicemail sends that selection through SipApi for the call id from
 * CmmSIPCallManager. The Builder supplies the context, an adapter and a click listener before the
 * dialog is shown, and updateItems can refill the list while it is open.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.VoicemailDropListAdapter;
import us.zoom.proguard.VoicemailDropMenuItem;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.ZmDropVoicemailContextMenuDialogBinding;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipApi;

public class DropVoicemailContextMenuDialog extends BaseContextMenuDialog {
    public static final String TAG = "DropVoicemailContextMenuDialog";

    /**
     * View binding for the dialog layout; it is null before onCreateView, and setEmptyState does
     * nothing while it is null.
     */
    @Nullable
    private ZmDropVoicemailContextMenuDialogBinding binding;

    /**
     * Context given at build time, used for the adapter, the tablet width check and the
     * accessibility check; it stays null when the no-argument constructor is used.
     */
    @Nullable
    private Context context;

    /**
     * Created in onCreateView; holds the menu items and their selection flags.
     */
    @Nullable
    private VoicemailDropListAdapter listAdapter;

    public DropVoicemailContextMenuDialog() {
        super();
    }

    public DropVoicemailContextMenuDialog(@Nullable Context context) {
        this.context = context;
    }

    @NonNull
    public static Builder builder(@NonNull Context context) {
        return new Builder(context);
    }

    @NonNull
    public static List<VoicemailDropMenuItem> createVoicemailItems(Context context) {
        // Turns each drop item from SipApi into a menu item, keeping their order; null or empty
        // input gives an empty list, not null.
        List<PhoneProtos.CmmSIPCallVoicemailDropItem> list = SipApi.getVoicemailDropItems();
        List<VoicemailDropMenuItem> items = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return items;
        }
        // Every item receives the same default message text, read once outside the loop.
        String defaultMessage = context.getString(AppResources.string.zm_pbx_voicemail_drop_dialog_message_default_598171);

        for (int i = 0; i < list.size(); ++i) {
            PhoneProtos.CmmSIPCallVoicemailDropItem voicemailDropItem = list.get(i);
            items.add(new VoicemailDropMenuItem(voicemailDropItem.getId(), voicemailDropItem.getName(), voicemailDropItem.getIsDefault(), defaultMessage));
        }
        return items;
    }

    @NonNull
    private static DropVoicemailContextMenuDialog newDialog(@NonNull Builder builder) {
        // The builder's context is passed to both the constructor and setContext; the adapter and
        // listener come from setData.
        DropVoicemailContextMenuDialog dialog = new DropVoicemailContextMenuDialog(builder.context);
        dialog.setShowDivider(true);
        dialog.setAdapter(builder.adapterData);
        dialog.setItemClickListener(builder.listener);
        dialog.setContext(builder.context);
        return dialog;
    }

    /**
     * Replaces the whole item list, then switches between the list and the empty view; with no
     * adapter yet, the dialog shows the empty state.
     */
    public void updateItems(List<VoicemailDropMenuItem> items) {
        if (listAdapter != null) {
            listAdapter.clear();
            listAdapter.addAll(items);
            setEmptyState(isEmpty(listAdapter));
            Logger2.e(TAG, "Update voicemail items done.");
        } else {
            setEmptyState(true);
            Logger2.e(TAG, "Dialog adapter is null, voicemail sending fails.");
        }
    }

    private boolean isEmpty(@Nullable BaseListAdapter2<VoicemailDropMenuItem> adapter) {
        if (adapter == null) {
            return true;
        }
        return adapter.getItemCount() == 0;
    }

    @Nullable
    private VoicemailDropMenuItem getSelectedItem(@NonNull BaseListAdapter2<VoicemailDropMenuItem> adapter) {
        // Returns the first selected item in adapter order, or null; onItemClick keeps at most one
        // item selected.
        for (int i = 0; i < adapter.getItemCount(); ++i) {
            VoicemailDropMenuItem item = adapter.getItem(i);
            if (item != null && item.isSelected()) {
                return item;
            }
        }
        return null;
    }

    private void setEmptyState(boolean emptyItems) {
        if (binding == null) {
            return;
        }
        // Empty shows only the empty item. Otherwise the subtitle, list and send button show and
        // the empty item hides, so send is never offered with nothing to choose.
        if (emptyItems) {
            binding.txtSubTitle.setVisibility(View.GONE);
            binding.menuList.setVisibility(View.GONE);
            binding.emptyItem.setVisibility(View.VISIBLE);
            binding.btnSend.setVisibility(View.GONE);
        } else {
            binding.txtSubTitle.setVisibility(View.VISIBLE);
            binding.menuList.setVisibility(View.VISIBLE);
            binding.emptyItem.setVisibility(View.GONE);
            binding.btnSend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs an adapter, a selected item and a current call id; if any is missing, the dialog stays
     * open. With a call id it dismisses whether the drop worked or not, and shows a failure tip
     * when SipApi.dropVoicemail returns false.
     */
    private void sendSelectedVoicemail() {
        if (listAdapter == null) {
            Logger2.e(TAG, "Dialog adapter is null, voicemail sending fails.");
            return;
        }

        VoicemailDropMenuItem voicemailItem = getSelectedItem(listAdapter);
        if (voicemailItem == null) {
            return;
        }

        String currentCallId = CmmSIPCallManager.getInstance().getCurrentCallId();
        if (currentCallId != null) {
            if (!SipApi.dropVoicemail(currentCallId, voicemailItem.getVoicemailId())) {
                CmmSIPCallManager.getInstance().showTip(
                        getString(AppResources.string.zm_pbx_voicemail_drop_dialog_message_fail_598171), true);
            } else {
                Logger2.e(TAG, "Voicemail id: " + voicemailItem.getVoicemailId() + " has sent to id: " + currentCallId);
            }
            dismiss();
        } else {
            Logger2.e(TAG, "Call item is null. Voicemail sending fails.");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = ZmDropVoicemailContextMenuDialogBinding.inflate(inflater, container, false);
        // A fresh adapter is built from SipApi's current drop items and handed to setAdapter each
        // time the view is created.
        listAdapter = new VoicemailDropListAdapter(context);
        listAdapter.addAll(createVoicemailItems(requireContext()));
        setAdapter(listAdapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ConstraintLayout contentLayout = (ConstraintLayout) view.findViewById(AppResources.ViewIds.content_layout);
        if (binding != null) {
            binding.btnSend.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendSelectedVoicemail();
                        }
                    }
            );
            // Sets the first visibility state from how many items the adapter loaded.
            setEmptyState(isEmpty(listAdapter));
            // On tablets the content is capped at half the display width, so a 1600 pixel wide
            // display gives a maximum of 800.
            if (context != null && DisplayUtils.isTablet(context)) {
                contentLayout.setMaxWidth(DisplayUtils.getDisplayWidth(context) / 2);
            }
        }
    }

    @Override
    public void onItemClick(@Nullable View view, int position) {
        // The listener from the builder is told first, before the selection changes here.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position);
        }
        if (listAdapter == null) {
            return;
        }

        // Clears the old selection before marking the clicked row, so at most one item is selected
        // and checked.
        VoicemailDropMenuItem unselected = getSelectedItem(listAdapter);
        if (unselected != null) {
            unselected.setSelected(false);
            unselected.setChecked(false);
        }
        VoicemailDropMenuItem selected = (VoicemailDropMenuItem) listAdapter.getItem(position);
        if (selected != null) {
            selected.setSelected(true);
            selected.setChecked(true);
        }
        // Refreshes every row, since the old and new selected rows can be anywhere in the list.
        listAdapter.notifyItemRangeChanged(0, listAdapter.getItemCount());

        // With touch exploration on, accessibility focus moves to the clicked row after 500 ms,
        // once the refresh requested above has had time to rebind rows.
        if (AccessibilityUtils.isTouchExplorationEnabled(context) && view != null) {
            view.postDelayed(() -> highlightItem(position), 500);
        }
    }

    private void highlightItem(int position) {
        if (menuList != null) {
            // The holder is null when no row is laid out at that position, and focus is then left
            // where it is.
            RecyclerView.ViewHolder itemHolder = menuList.findViewHolderForLayoutPosition(position);
            if ( itemHolder == null) {
                return;
            }
            AccessibilityUtils.requestAccessibilityFocus(itemHolder.itemView);
        }
    }

    /**
     * Collects the context, adapter and item click listener for newDialog; show builds the dialog
     * and shows it with the given fragment manager in one step.
     */
    public static class Builder {
        private final boolean cancelable = true;
        @Nullable
        private final Context context;
        @Nullable
        private BaseListAdapter2<VoicemailDropMenuItem> adapterData;
        @Nullable
        private OnItemClickListener listener;

        public Builder(@Nullable Context context) {
            this.context = context;
        }

        /**
         * Returns the same builder so calls can be chained.
         */
        @NonNull
        public Builder setData(BaseListAdapter2<VoicemailDropMenuItem> adapter, OnItemClickListener listener) {
            this.adapterData = adapter;
            this.listener = listener;
            return this;
        }

        @NonNull
        public DropVoicemailContextMenuDialog build() {
            return DropVoicemailContextMenuDialog.newDialog(this);
        }

        @NonNull
        public DropVoicemailContextMenuDialog show(FragmentManager fragmentManager) {
            DropVoicemailContextMenuDialog dialog = build();
            dialog.showDialog(fragmentManager);
            return dialog;
        }

    }

}
