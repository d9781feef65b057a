/*
 * Shows the details of a certificate in a full-screen dialog. newInstance serializes a
 * VerifyCertEvent into the arguments. onCreateView reads it back and copies the issued-to,
 * issued-by, validity and fingerprint fields of its cert item into eight text views. Tapping the
 * close button or pressing back dismisses it. The keyboard, tip-layer and search callbacks of
 * SimpleActivity.FragmentKeyboardListener change nothing.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.VerifyCertEvent;
import com.belrozo.videobox.ptapp.ZoomCertItem;

import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class CertificateViewerFragment extends ZMDialogFragment implements View.OnClickListener,
        SimpleActivity.FragmentKeyboardListener {

    /**
     * Arguments key under which newInstance stores the VerifyCertEvent and onCreateView reads it
     * back.
     */
    private static final String certEventKey = "verifyCertEvent";

    @NonNull
    public static CertificateViewerFragment newInstance(@NonNull VerifyCertEvent verifyCertEvent) {
        CertificateViewerFragment f = new CertificateViewerFragment();

        Bundle args = new Bundle();
        args.putSerializable(certEventKey, verifyCertEvent);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is created, which is why it runs here
        // rather than in onCreateView.
        setStyle(STYLE_NO_TITLE, AppResources.style.ZMDialog_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.zm_certificate_viewer, container, false);
        TextView txtDone = (TextView) view.findViewById(AppResources.ViewIds.zm_btn_close);
        TextView txtIssuedToCommonName = (TextView) view.findViewById(AppResources.ViewIds.txtIssuedToCommonName);
        TextView txtIssuedToOrganization = (TextView) view.findViewById(AppResources.ViewIds.txtIssuedToOrganization);
        TextView txtIssuedToSerialNumber = (TextView) view.findViewById(AppResources.ViewIds.txtIssuedToSerialNumber);
        TextView txtIssuedByCommonName = (TextView) view.findViewById(AppResources.ViewIds.txtIssuedByCommonName);
        TextView txtIssuedByOrganization = (TextView) view.findViewById(AppResources.ViewIds.txtIssuedByOrganization);
        TextView txtIssuedOn = (TextView) view.findViewById(AppResources.ViewIds.txtIssuedOn);
        TextView txtExpiresOn = (TextView) view.findViewById(AppResources.ViewIds.txtExpiresOn);
        TextView txtFingerprints = (TextView) view.findViewById(AppResources.ViewIds.txtFingerprints);
        Bundle arguments = getArguments();
        // Without arguments, or without a stored event, the fields keep their layout text, but the
        // close button is still wired.
        if (arguments != null) {
            VerifyCertEvent certEvent = (VerifyCertEvent) arguments.getSerializable(certEventKey);
            if (certEvent != null) {
                ZoomCertItem certItem = certEvent.cert_item_;
                setTextSafe(txtIssuedToCommonName, certItem.issued_to_common_name_);
                setTextSafe(txtIssuedToOrganization, certItem.issued_to_organization_);
                setTextSafe(txtIssuedToSerialNumber, certItem.serial_number_);
                setTextSafe(txtIssuedByCommonName, certItem.issuer_);
                setTextSafe(txtIssuedByOrganization, certItem.issued_by_organization_);
                setTextSafe(txtIssuedOn, certItem.issed_on_);
                setTextSafe(txtExpiresOn, certItem.expires_on_);
                setTextSafe(txtFingerprints, certItem.finger_print_);
            }
        }

        txtDone.setOnClickListener(this);
        return view;
    }

    /**
     * Leaves a view untouched when its id is missing from the layout, and passes every value
     * through StringUtils.safeString before setText.
     */
    private void setTextSafe(@Nullable TextView txtView, @Nullable String value) {
        if (txtView == null) {
            return;
        }
        txtView.setText(StringUtils.safeString(value));
    }

    @Override
    public void onClick(View v) {
        // Only the close button dismisses. The close button is the only view this fragment
        // registers as a click listener.
        if (v.getId() == AppResources.ViewIds.zm_btn_close) {
            dismiss();
        }
    }

    @Override
    public void onKeyboardClosed() {
    }

    @Override
    public void onKeyboardOpen() {
    }

    /**
     * Returning true tells the host activity the back press was consumed after dismissing.
     */
    @Override
    public boolean onBackPressed() {
        dismiss();
        return true;
    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    @Override
    public boolean onSearchRequested() {
        // do nothing
        return false;
    }
}
