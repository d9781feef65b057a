/*
 * Lets the user block a phone number in two steps, each shown as a separate instance of this
 * dialog fragment. When started without a reason, it lists block reasons chosen from the number's
 * label type, and picking one calls show again with that item, which opens a confirmation dialog.
 * The confirmation's positive button maps the reason item to a text and passes the number to one
 * of two blocking managers. It reports a failure text when there is no data network or the manager
 * returns false. Each instance gets its input only from the arguments bundle read in onCreate.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.BlockNumberManager;
import us.zoom.proguard.BlockNumberParams;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ZMMenuAdapter;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.history.PbxCallHistoryManager;

public class PBXBlockNumberDialogFragment extends ZMDialogFragment {
    /**
     * Bundle keys written by both show overloads and read back in onCreate, so all three places
     * must use the same keys.
     */
    private static final String ARG_BEAN = "args_bean";
    private static final String ARG_REASON = "args_reason";

    /**
     * The number to block, restored from the arguments in onCreate; when it is null,
     * onCreateDialog dismisses instead of building a dialog.
     */
    @Nullable
    private BlockNumberParams bean;

    /**
     * The chosen reason; null selects the reason-picker dialog, non-null selects the confirmation
     * dialog.
     */
    @Nullable
    private ParcelableListItem reason;

    /**
     * Starts the reason-picker step: no reason is stored in the bundle, so the new instance's
     * reason stays null. Does nothing when either input is null.
     */
    public static void show(
            @Nullable ZMActivity activity,
            @Nullable BlockNumberParams bean) {
        if (activity == null || bean == null) {
            return;
        }
        PBXBlockNumberDialogFragment fragment = new PBXBlockNumberDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_BEAN, bean);
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), PBXBlockNumberDialogFragment.class.getName());
    }

    /**
     * Starts the confirmation step; all three inputs must be non-null or nothing is shown. Both
     * overloads use the class name as the tag, so the picker and confirmation instances share it.
     */
    public static void show(
            @Nullable ZMActivity activity,
            @Nullable BlockNumberParams bean,
            @Nullable ParcelableListItem reason) {
        if (activity == null || bean == null || reason == null) {
            return;
        }
        PBXBlockNumberDialogFragment fragment = new PBXBlockNumberDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_BEAN, bean);
        args.putParcelable(ARG_REASON, reason);
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), PBXBlockNumberDialogFragment.class.getName());
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments would leave bean null, so the fragment is dismissed here before any
        // dialog is built.
        Bundle args = getArguments();
        if (args == null) {
            dismiss();
            return;
        }
        bean = args.getParcelable(ARG_BEAN);
        // The picker-step bundle has no entry under this key, so reason is null there.
        reason = args.getParcelable(ARG_REASON);
    }

    @Nullable
    private String buildReasonText() {
        String reasonText = null;
        if (reason != null) {
            switch (reason.getType()) {
                case 0:
                    reasonText = "Spam Calls";
                    break;
                case 1:
                    reasonText = "Threat Calls";
                    break;
                default:
                    reasonText = "Other Reasons";
                    break;
            }
        }
        return reasonText;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getContext();
        // onCreateDialog must return a non-null Dialog, so after requesting dismissal it still
        // returns the default one from the superclass.
        if (context == null || bean == null) {
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }

        Dialog dlg;
        if (reason == null) {
            final ZMMenuAdapter<ParcelableListItem> adapter =
                    new ZMMenuAdapter<>(getContext(), false);
            List<String> reasonList = new ArrayList<>();
            // Label type 0 or 1 puts the spam reason first; any other label type puts the default
            // reason first.
            int labelType = bean.getLabelType();
            if (labelType == 0 || labelType == 1) {
                reasonList.add(getString(AppResources.string.zm_sip_block_number_reason_spam_125232));
            } else {
                reasonList.add(getString(AppResources.string.zm_sip_block_number_reason_default_136908));
            }

            // The "other" reason is always the second and last entry.
            reasonList.add(getString(AppResources.string.zm_sip_block_number_reason_other_125232));

            int index = 0;
            for (String text : reasonList) {
                ParcelableListItem parcelableListItem = new ParcelableListItem();
                parcelableListItem.setLabel(text);
                // Position decides the type: the first entry becomes type 0 and every later entry
                // type 2. For label type 3 the list is the default reason (type 0), then "other"
                // (type 2).
                parcelableListItem.setType(index == 0 ? 0 : 2);
                adapter.addItem(parcelableListItem);
                index++;
            }

            dlg = new ZmAlertDialog.AlertDialogBuilder(getContext())
                    .setTitle(getContext().getString(AppResources.string.zm_sip_block_number_choose_reason_title_125232))
                    .setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            BaseMenuItem item = adapter.getItem(which);
                            if (item instanceof ParcelableListItem) {
                                ParcelableListItem listItem = (ParcelableListItem) item;
                                // Opens a new instance in confirmation mode with the picked item;
                                // the cast requires the host context to be a ZMActivity.
                                PBXBlockNumberDialogFragment.show((ZMActivity) getContext(), bean, listItem);
                            }
                        }
                    })
                    .create();
        } else {
            String title = getContext().getString(AppResources.string.zm_sip_block_number_title_125232, bean.getDisplayNumber());
            String message;
            // The message text depends on whether the direct-number feature is on.
            if (FeatureToggle.hasDirectNumber()) {
                message = getContext().getString(AppResources.string.zm_sip_block_number_message_233217);
            } else {
                message = getContext().getString(AppResources.string.zm_sip_block_number_nodid_message_233217);
            }
            dlg = new ZmAlertDialog.AlertDialogBuilder(getContext())
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton(AppResources.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    })
                    .setPositiveButton(AppResources.string.zm_sip_block_number_button_125232, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Converted to text at click time from the reason held in the field.
                            String reason = buildReasonText();
                            // Without a network, or when blocking fails, report the failure
                            boolean ret = true;

                            if (NetworkUtil.hasDataNetwork(getContext())) {
                                // Number-only targets go to BlockNumberManager and all others to
                                // the call-history manager. In both branches a true result clears
                                // the failure flag.
                                if (bean.isNumberOnly()) {
                                    boolean blockRet = BlockNumberManager.getInstance().blockNumber(bean, reason);
                                    ret = !blockRet;
                                } else {
                                    boolean blockRet = PbxCallHistoryManager.getInstance().blockPhoneNumber(bean, reason);
                                    ret = !blockRet;
                                }
                            }
                            if (ret) {
                                String errorText = getString(AppResources.string.zm_sip_block_number_fail_125232,
                                        bean.getDisplayNumber());
                                CmmSIPCallManager.getInstance().delayCallAction(errorText);
                            }
                        }
                    }).create();
        }
        // Tapping outside cancels either dialog variant.
        dlg.setCanceledOnTouchOutside(true);
        return dlg;
    }
}
