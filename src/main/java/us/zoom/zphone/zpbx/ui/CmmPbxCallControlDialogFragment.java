/*
 * Shows a dialog asking the user how to handle a call control request from a named app, and
 * records the answer. newInstance adds the fragment to the activity's content view. onCreateView
 * builds one radio button per option from CallControlOptions, and onActivityCreated fills the
 * title and text from the CallControlItem held in the arguments. onClick then routes the choice.
 * OK sends the selected option's status and duration to the SIP call control API, then either
 * keeps the item through CallControlManager or clears its pending request. Cancel clears the
 * pending request, and Details swaps this dialog for the details dialog.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import us.zoom.proguard.CallControlItem;
import us.zoom.proguard.CallControlManager;
import us.zoom.proguard.CallControlOptions;
import us.zoom.proguard.CallControlReporter;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.zpbx.server.ISIPCallControlAPI;

public class CmmPbxCallControlDialogFragment extends ZMDialogFragment implements View.OnClickListener {
    public CmmPbxCallControlDialogFragment() {}

    private static final String TAG = "CmmPbxCallControlDialogFragment";

    /**
     * Bundle key under which newInstance stores the item and onActivityCreated reads it back.
     */
    private static final String ARG_CALL_CONTROL_ITEM = "ARG_CALL_CONTROL_ITEM";

    @Nullable
    private CallControlItem callControlItem;

    @Nullable
    private TextView titleView;

    @Nullable
    private TextView contentView;

    @Nullable
    private TextView okButton;

    @Nullable
    private TextView cancelButton;

    private TextView detailsButton;

    @Nullable
    private RadioGroup optionsGroup;

    /**
     * Option list read in onCreateView; the index of each entry is also the id of its radio
     * button, so the check listener can map a checked id back to an option.
     */
    private List<CallControlOptions.Option> options;

    /**
     * Stays null until a radio button is checked; while it is null the OK button does nothing.
     */
    @Nullable
    private CallControlOptions.Option selectedOption;

    @Nullable
    public static CmmPbxCallControlDialogFragment newInstance(@Nullable FragmentActivity activity, CallControlItem callControlItem) {
        // With no activity there is no fragment manager to add the dialog to, so callers must
        // handle a null result.
        if (activity == null) {
            return null;
        }
        CmmPbxCallControlDialogFragment fragment = new CmmPbxCallControlDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CALL_CONTROL_ITEM, callControlItem);
        fragment.setArguments(args);

        // The fragment is added into the activity's content container under TAG through a
        // transaction, rather than shown as a separate dialog window.
        new FragmentTransactionRunner(activity.getSupportFragmentManager()).run(transaction -> {
            transaction.setReorderingAllowed(true);
            transaction.add(android.R.id.content, fragment, TAG);
        });

        return fragment;
    }

    /**
     * Completes the item with CallControlManager and closes the fragment; OK calls this after the
     * per-option step.
     */
    private void submitSelection() {
        CallControlManager.getInstance().finishItem(callControlItem);
        finishFragment(true);
    }

    /**
     * Drops the item's pending request, found by its request key, and reports the item; used when
     * the user cancels or picks an option that is not kept.
     */
    private void processCallItem(@NonNull CallControlItem callControlItem) {
        CallControlManager.getInstance().removePendingRequest(callControlItem.getRequestKey());
        CallControlReporter.INSTANCE.report(callControlItem);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so the views found there are already bound
        // when the text is set below.
        if (getArguments() != null) {
            callControlItem = getArguments().getParcelable(ARG_CALL_CONTROL_ITEM);
        }
        // Without an item there is nothing to ask about, so the fragment closes at once and no
        // text is set.
        if (callControlItem == null) {
            finishFragment(true);
            return;
        }

        if (titleView != null) {
            // The app name fills the format placeholder of both the title string and the content
            // string.
            titleView.setText(String.format(getString(AppResources.string.zm_sip_call_control_dialog_title_277291), callControlItem.getAppName()));
        }
        if (contentView != null) {
            contentView.setText(String.format(getString(AppResources.string.zm_sip_call_control_dialog_content_263745), callControlItem.getAppName()));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel clears the pending request when an item is present, and closes the fragment even
        // when it is not.
        if (id == AppResources.ViewIds.tvCancel) {
            if (callControlItem != null) {
                processCallItem(callControlItem);
            }
            finishFragment(true);
        } else if (id == AppResources.ViewIds.tvOk) {
            // OK is ignored until an option is chosen.
            if (this.selectedOption == null) {
                return;
            }
            ISIPCallControlAPI api = SipApi.getCallControlApi();
            // Status (registered when the option is kept) and duration come from the selected option. The call is
            // skipped if the API or the item is missing, but the local steps below still run.
            if (api != null && callControlItem != null) {
                api.setAppCallControlStatus(
                        callControlItem.getAppId(),
                        callControlItem.getAppName(),
                        selectedOption.shouldSaveItem(),
                        selectedOption.getDuration(),
                        callControlItem.getExtraInfo()
                );
            }
            // A kept option hands the item to CallControlManager's addTrustedItem; any other
            // option clears the pending request the same way Cancel does. Either way
            // submitSelection then finishes the item and closes.
            if (selectedOption.shouldSaveItem()) {
                CallControlManager.getInstance().addTrustedItem(callControlItem);
            } else {
                if (callControlItem != null) {
                    processCallItem(callControlItem);
                }
            }
            submitSelection();
        } else if (id == AppResources.ViewIds.tvDetails) {
            // The details dialog receives the same item, and this dialog is dismissed so only one
            // of them is on screen.
            CmmPbxCallControlDetailsDialogFragment.newInstance(requireActivity(), callControlItem);
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(AppResources.layout.zm_fragment_call_control_dialog, container, false);
        titleView = v.findViewById(AppResources.ViewIds.tvTitle);
        detailsButton = v.findViewById(AppResources.ViewIds.tvDetails);
        contentView = v.findViewById(AppResources.ViewIds.tvContent);
        optionsGroup = v.findViewById(AppResources.ViewIds.rgOptions);
        okButton = v.findViewById(AppResources.ViewIds.tvOk);
        cancelButton = v.findViewById(AppResources.ViewIds.tvCancel);

        if (okButton != null) {
            okButton.setOnClickListener(this);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
        if (detailsButton != null) {
            detailsButton.setOnClickListener(this);
        }
        // Options are built only when the layout has the radio group.
        if (optionsGroup != null) {
            options = CallControlOptions.getInstance().getOptions();
            for (int i = 0; i < options.size(); ++i) {
                RadioButton radioButton = new RadioButton(requireContext(), null, 0, AppResources.style.CallControlDialogOptionsRadio);
                // The loop index becomes the view id. With three options the buttons get ids 0, 1
                // and 2, and checking the third gives checkedId 2, so options.get(2) becomes
                // selectedOption.
                radioButton.setId(i);
                radioButton.setText(options.get(i).getName());
                radioButton.setClickable(true);

                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT
                );

                optionsGroup.addView(radioButton, layoutParams);
            }
            // Records the choice only; nothing is sent until OK is pressed.
            optionsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    selectedOption = options.get(checkedId);
                }
            });
        }
        return v;
    }
}
