/*
 * Shows details about call control in a fragment that replaces the whole content area of the given
 * activity. newInstance puts the CallControlItem into the arguments and schedules the replace.
 * onCreateView inflates the layout and wires the Back view. onActivityCreated, which runs after
 * it, reads the item back and fills the message with a tooltip that contains the support page link
 * as a clickable link. The fragment finishes itself when the item or the call control API is
 * missing, and Back reopens the call control dialog with the same item.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.proguard.CallControlItem;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TextLinkUtil;
import us.zoom.proguard.UrlOpener;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.zpbx.server.ISIPCallControlAPI;

public class CmmPbxCallControlDetailsDialogFragment extends ZMDialogFragment {

    private static final String TAG = "CmmPbxCallControlDetailsDialogFragment";

    @Nullable
    private CallControlItem callControlItem;

    private TextView messageView;

    /**
     * Returns null and schedules nothing when activity is null; otherwise the fragment it returns
     * may not be attached yet, because the replace runs through the transaction runner.
     */
    @Nullable
    public static CmmPbxCallControlDetailsDialogFragment newInstance(
            @Nullable FragmentActivity activity, CallControlItem callControlItem) {
        if (activity == null) {
            return null;
        }
        CmmPbxCallControlDetailsDialogFragment fragment = new CmmPbxCallControlDetailsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_CALL_CONTROL_ITEM", callControlItem);
        fragment.setArguments(bundle);
        new FragmentTransactionRunner(activity.getSupportFragmentManager()).execute(
                transaction -> accessReplaceContent(fragment, transaction));
        return fragment;
    }

    private static void replaceContent(
            CmmPbxCallControlDetailsDialogFragment pbxCallControlDetailsDialogFragment, FragmentTransactionHelper transaction) {
        // State loss is allowed so the replace still goes through after the activity has saved its
        // state; TAG names the fragment in the manager.
        transaction.allowStateLoss(true);
        transaction.replace(
                android.R.id.content, pbxCallControlDetailsDialogFragment, TAG);
    }

    public static void accessReplaceContent(
            CmmPbxCallControlDetailsDialogFragment pbxCallControlDetailsDialogFragment, FragmentTransactionHelper transaction) {
        replaceContent(pbxCallControlDetailsDialogFragment, transaction);
    }

    public static CallControlItem accessCallControlItem(CmmPbxCallControlDetailsDialogFragment pbxCallControlDetailsDialogFragment) {
        return pbxCallControlDetailsDialogFragment.callControlItem;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);

        if (getArguments() != null) {
            callControlItem = getArguments().getParcelable("ARG_CALL_CONTROL_ITEM");
        }

        CallControlItem item = callControlItem;
        if (item == null) {
            finishFragment(true);
            return;
        }

        ISIPCallControlAPI sipCallControlAPI = SipApi.getCallControlApi();
        if (sipCallControlAPI == null) {
            finishFragment(true);
            return;
        }

        // messageView is set in onCreateView, which runs before this method; it stays null only if
        // the layout lacks the tvMessage view.
        if (messageView != null) {
            // The support page link is put into the tooltip format string. linkify then turns the
            // text into clickable spans coloured with zm_v2_txt_action, whose clicks go to
            // UrlOpener.
            String format = String.format(
                    getString(AppResources.string.zm_sip_call_control_tooltip_319270),
                    StringUtils.safeString(sipCallControlAPI.getSupportPageLink()));

            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setText(TextLinkUtil.linkify(getContext(), format, new TextLinkUtil.OnLinkClickListener() {
                @Override
                public void onLinkClick(View view, String url, String linkText) {
                    UrlOpener.openUrl(CmmPbxCallControlDetailsDialogFragment.this, url, linkText);
                }
            }, AppResources.color.zm_v2_txt_action));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(AppResources.layout.zm_fragment_call_control_details_dialog, container, false);
        messageView = inflate.findViewById(AppResources.ViewIds.tvMessage);
        inflate.findViewById(AppResources.ViewIds.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CmmPbxCallControlDetailsDialogFragment fragment = CmmPbxCallControlDetailsDialogFragment.this;
                // The call control dialog is reopened with the same item before this fragment is
                // dismissed, so the user goes back to it.
                CmmPbxCallControlDialogFragment.newInstance(fragment.requireActivity(), fragment.callControlItem);
                CmmPbxCallControlDetailsDialogFragment.this.dismiss();
            }
        });
        return inflate;
    }
}
