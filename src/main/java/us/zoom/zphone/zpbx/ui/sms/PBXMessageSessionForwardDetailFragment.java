/*
 * Shows the details of a forwarded SMS session: the extension's name, a forward-type label picked
 * by level, its extension number, and its direct numbers, and a tap on a number copies it.
 * showForwardDetail hosts the screen inside a ZmContainerDialogFragment on tablets when it can,
 * and otherwise opens it through SimpleActivity. onCreateView looks up the session by the id in
 * the arguments, fills the views, and registers a data-service listener that onDestroyView
 * removes. That listener closes the screen when feature-option, registration or SMS-toggle checks
 * match, through the dismiss override that calls finishFragment(true).
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;

public class PBXMessageSessionForwardDetailFragment extends ZMDialogFragment implements View.OnClickListener{

    /**
     * showForwardDetail stores the session id under this key, and onCreateView reads it back.
     */
    private static final String SESSION_ID_ARG = "ARG_SESSION_ID";

    /**
     * Passed to shouldShow on tablets to decide whether to embed this screen.
     */
    private static final String TAG = "PBXMessageSessionForwardDetailFragment";



    /**
     * onClick compares the clicked view with this field by identity, so it must hold the view this
     * fragment listens to.
     */
    private ImageButton backButton;

    /**
     * Registered in onCreateView and removed in onDestroyView; each callback may close the screen
     * through dismiss().
     */
    private final IDataServiceListenerUI.IDataServiceListener listener = new IDataServiceListenerUI.IDataServiceListenerAdapter() {

        @Override
        public void OnPBXFeatureOptionsChanged(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> optionBits) {
            super.OnPBXFeatureOptionsChanged(optionBits);
            // A null or empty list skips every check, so the screen stays open.
            if (optionBits == null) {
                return;
            }
            if (optionBits.size() == 0) {
                return;
            }

            // Option bit 45 closes the screen only while SIP is registered; if the bit is present
            // but SIP is not registered, the checks below still run.
            if (FeatureFlags2.hasFeatureOption(optionBits, 45) ){
                if (CmmSIPCallManager.getInstance().isSipRegistered()){
                    PBXMessageSessionForwardDetailFragment.this.dismiss();
                    return;
                }
            }
            // Closes the screen if bit 10 is present while PBX SMS is off, or if bit 230 is
            // present at all; for example, a list holding only bit 230 closes it whatever the SMS
            // state.
            if ((FeatureFlags2.hasFeatureOption(optionBits, 10) && !FeatureFlags2.isPBXSmsEnabled()) ||
                    FeatureFlags2.hasFeatureOption(optionBits, 230)){
                PBXMessageSessionForwardDetailFragment.this.dismiss();
                return;
            }

            // A final fallback: with the SMS toggle off, the screen closes even when no listed bit
            // matched.
            if (!FeatureToggle.isSmsEnabled()) {
                PBXMessageSessionForwardDetailFragment.this.dismiss();
            }
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean isOk, List<PhoneProtos.CmmPBXFeatureOptionBit> optionBits) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(isOk, optionBits);
            // A failed request changes nothing. On success only the bit-45 check and the
            // SMS-toggle check run here; bits 10 and 230 are not checked.
            if (isOk) {
                if (FeatureFlags2.hasFeatureOption(optionBits, 45) ){
                    if (CmmSIPCallManager.getInstance().isSipRegistered()){
                        PBXMessageSessionForwardDetailFragment.this.dismiss();
                        return;
                    }
                }

                if (!FeatureToggle.isSmsEnabled()) {
                    PBXMessageSessionForwardDetailFragment.this.dismiss();
                }
            }
        }

        @Override
        public void onRequestDoneForQueryPBXUserInfo(boolean isOk, @Nullable PhoneProtos.CmmPBXWebResponseProto response) {
            super.onRequestDoneForQueryPBXUserInfo(isOk, response);
            // Here SIP registration alone closes the screen; no option bit is needed.
            if (isOk) {
                if (CmmSIPCallManager.getInstance().isSipRegistered()) {
                    PBXMessageSessionForwardDetailFragment.this.dismiss();
                    return;
                }
                if (!FeatureToggle.isSmsEnabled()) {
                    PBXMessageSessionForwardDetailFragment.this.dismiss();
                }
            }
        }
    };

    public static void showForwardDetail(@Nullable Fragment fragment, @Nullable String sessionId) {
        // A null fragment or an empty session id shows nothing.
        if (fragment == null || StringUtils.isEmpty(sessionId)) {
            return;
        }
        Bundle args = androidx.core.os.BundleKt.bundleOf(kotlin.TuplesKt.to(SESSION_ID_ARG, sessionId));
        Context context = ZmBaseApplication.getContext();

        // The screen is embedded only on a tablet, when shouldShow agrees and the parent fragment
        // is a ZmContainerDialogFragment.
        if (ZmDeviceUtils.isTabletNew(context)
                && ZMDialogFragment.shouldShow(fragment.getParentFragmentManager(), TAG, args)) {
            Fragment forwardDetailFragment = new PBXMessageSessionForwardDetailFragment();
            forwardDetailFragment.setArguments(args);

            Fragment parentFrag = fragment.getParentFragment();
            if (parentFrag instanceof ZmContainerDialogFragment) {
                ((ZmContainerDialogFragment) parentFrag).showFragment(forwardDetailFragment);
                return;
            }
        }

        // Reached on phones, when shouldShow declines, or when the parent is not a container; the
        // screen then opens as its own activity with the same arguments.
        SimpleActivity.show(fragment,PBXMessageSessionForwardDetailFragment.class.getName(), args, 0,false,1);
    }

    private void copyNumber(String number) {
        // An empty number is ignored.
        if (StringUtils.isEmpty(number)) {
            return;
        }

        FragmentActivity activity = getActivity();
        // No toast appears unless the fragment is attached to an activity and the copy succeeds.
        if (activity == null || !isAdded() || !ZmMimeTypeUtils.copyText((Context)activity, number)) {
            return;
        }
        // The toast call gets the title bar height in pixels along with the copied message.
        CmmSIPCallManager.getInstance().showToastAt(getString(R.string.zm_toast_sip_copy_number_242776), getResources().getDimensionPixelSize(R.dimen.zm_pt_titlebar_height));
    }

    @Override
    public void dismiss() {
        // The back button and every listener callback close the screen through this override.
        finishFragment(true);
    }

    @Override
    public void onClick(View v) {
        if(v == backButton){
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.zm_pbx_sms_conversation_forward_info, container, false);
        backButton = rootView.findViewById(R.id.btnBack);
        TextView txtTitle = rootView.findViewById(R.id.txtTitle);
        TextView txtName = rootView.findViewById(R.id.txtName);
        TextView txtForwardTypeTitle = rootView.findViewById(R.id.forwardTypeTitleText);
        LinearLayout layoutExtension = rootView.findViewById(R.id.layoutExtension);
        TextView txtExtension = rootView.findViewById(R.id.txtExtension);
        View panelDirectNumber = rootView.findViewById(R.id.panelDirectNumber);
        LinearLayout layoutDirectNumber = rootView.findViewById(R.id.layoutDirectNumber);

        backButton.setOnClickListener(this);
        // The restyle depends only on the device type, so it runs before and apart from any
        // session data.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getContext())) {
            // Tablet layout uses a light title bar
            rootView.findViewById(R.id.panelTitleBar).setBackgroundColor(getResources().getColor(R.color.zm_white));
            ((TextView) rootView.findViewById(R.id.txtTitle)).setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            backButton = rootView.findViewById(R.id.btnBack);
            backButton.setBackgroundResource(R.drawable.zm_v2_bg_small_text_btn_light);
            backButton.setImageResource(R.drawable.zm_ic_back_tablet);
        }
        // Without arguments the layout keeps its inflated content, but the listener is still
        // registered below.
        Bundle args = getArguments();
        if (args != null) {
            String sessionId = args.getString(SESSION_ID_ARG);
            // If the session or its extension is missing, every field keeps its layout text and no
            // copy handlers are attached.
            IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
            PhoneProtos.PBXExtension pbxExtension = session == null ? null : session.getExtension();
            if (pbxExtension != null) {
                txtTitle.setText(pbxExtension.getName());

                // A level other than 2 or 3 keeps the layout's forward-type title.
                int level = pbxExtension.getLevel();
                switch (level) {
                    case 2:// Call Queue
                        txtForwardTypeTitle.setText(R.string.zm_sip_sms_lbl_forward_name_cq_261011);
                        break;
                    case 3:// Auto Receptionist
                        txtForwardTypeTitle.setText(R.string.zm_sip_sms_lbl_forward_name_ar_261011);
                        break;
                }
                // The extension name appears in both the title bar and the name row.
                txtName.setText(pbxExtension.getName());
                final String number = pbxExtension.getNumber();
                // With an empty number, the extension row keeps its layout text and gets no click
                // handler.
                if (!StringUtils.isEmpty(number)) {
                    txtExtension.setText(number);
                    layoutExtension.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copyNumber(number);
                        }
                    });
                }

                // session cannot be null here, because pbxExtension came from it; targetPhone
                // stays null when there is no target contact.
                PhoneProtos.PBXMessageContact targetContact = session.getTargetContact();
                String targetPhone = null;
                if (targetContact != null) {
                    targetPhone = targetContact.getPhoneNumber();
                }
                // Caller IDs are looked up by the extension's id, and the direct-number panel is
                // shown only when at least one exists.
                List<PhoneProtos.SipCallerIDProto> list = SipLineManager.getInstance().getCallerIdList(pbxExtension.getId());
                if (!CollectionUtils.isEmpty(list)) {
                    panelDirectNumber.setVisibility(View.VISIBLE);
                    for (PhoneProtos.SipCallerIDProto callerIdProto : list) {
                        String formattedNumber = PhoneNumberFormatter.formatNumber(callerIdProto.getNumber());
                        // The caller ID that matches the conversation's target phone gets the
                        // in-use label; for example, if the contact's number equals the second
                        // caller ID, only that row is wrapped.
                        if (PhoneNumberFormatter.isSameNumber(targetPhone, formattedNumber)) {
                            formattedNumber = getString(R.string.zm_sip_sms_did_in_use_224489, formattedNumber);
                        }
                        // Each row is inflated with no parent and then added, so rows appear in
                        // list order, one per caller ID.
                        View directNumberItem = inflater.inflate(R.layout.zm_pbx_sms_conversation_forward_info_did_item, null);
                        TextView txtNumber = directNumberItem.findViewById(R.id.txtNumber);
                        txtNumber.setText(formattedNumber);
                        layoutDirectNumber.addView(directNumberItem);
                        // The raw number is copied, not the formatted text or the in-use label
                        // shown on screen.
                        final String didNumber = callerIdProto.getNumber();
                        directNumberItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                copyNumber(didNumber);
                            }
                        });
                    }
                }
            }
        }
        // The listener is registered whether or not a session was found.
        IDataServiceListenerUI dataService = IDataServiceListenerUI.getInstance();
        dataService.addListener(listener);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        IDataServiceListenerUI dataService = IDataServiceListenerUI.getInstance();
        // Removed before super so that callbacks stop reaching dismiss() once the view is gone.
        dataService.removeListener(listener);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
