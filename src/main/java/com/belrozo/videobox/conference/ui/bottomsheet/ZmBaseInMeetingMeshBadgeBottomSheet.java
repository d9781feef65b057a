/*
 * Shows a bottom sheet warning that the meeting has unsigned mesh participants, with a
 * privacy-statement link, and closes it once none remain. When the view is created it picks
 * webinar or meeting strings, formats the privacy URL from the default conference context into the
 * description, and renders that text as clickable HTML opened through the hosting ZMActivity. Each
 * resume checks the mesh state again through refreshMeshStatus. Subclasses supply updateContent,
 * which the back button triggers.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;

import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TextLinkUtil;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.UrlOpener;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBaseInMeetingMeshBadgeBottomSheet extends ZMBaseBottomSheetFragment {
    private static final String TAG = "ZmBaseInMeetingMeshBadgeBottomSheet";

    /**
     * Set in onViewCreated; both stay null before then, or if the inflated layout lacks the ids.
     */
    @Nullable
    private TextView titleView;

    @Nullable
    private TextView descView;

    public abstract void updateContent();

    /**
     * Dismisses unless both checks pass, so a true flag with a count of 0 still closes the sheet.
     * onResume calls it, so a sheet that went stale while the screen was in the background closes
     * on return.
     */
    public void refreshMeshStatus() {
        Logger2.log("ZmBaseInMeetingMeshBadgeBottomSheet", "refresh");
        IDefaultConfInst confInst = ConfContext2.getInstance().getDefaultConfInst();
        boolean hasMeshUnSignedParticipants = confInst.hasMeshUnSignedParticipants();
        long meshUnSignedCount = confInst.getMeshUnSignedCount();
        Logger2.log("ZmBaseInMeetingMeshBadgeBottomSheet",
                "refresh() called, hasMeshUnSignedParticipants = " + hasMeshUnSignedParticipants + ", getMeshUnSignedCount = " + meshUnSignedCount);
        if (!hasMeshUnSignedParticipants || meshUnSignedCount < 1) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.zm_in_meeting_info_mesh, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshMeshStatus();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView txtBack = view.findViewById(R.id.back);
        if (txtBack != null) {
            txtBack.setOnClickListener(this::onBackClick);
            // Formats the button's own visible label into the accessibility string, so screen
            // readers announce it as a button.
            txtBack.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142, txtBack.getText()));
        }

        titleView = view.findViewById(R.id.txtTitle);
        descView = view.findViewById(R.id.txtDesc);
        // Both views are needed; if either is missing, the title and description setup is skipped
        // entirely.
        if (descView != null && titleView != null) {
            IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
            // Stays empty when there is no default conference context, so the description is still
            // formatted, just without a URL.
            String meshMeetingPrivacyUrl = "";
            if (context != null) {
                meshMeetingPrivacyUrl = context.getMeshMeetingPrivacyUrl();
            }
            Logger2.log("ZmBaseInMeetingMeshBadgeBottomSheet", "meshMeetingPrivacyUrl=" + meshMeetingPrivacyUrl);
            // Webinar strings are the default; any non-webinar meeting replaces both the title and
            // the body.
            int title = R.string.zm_mesh_badge_client_found_421788;
            int infoString = R.string.zm_mesh_badge_info_421788;
            if (!BOConfigHelper.isWebinar()) {
                title = R.string.zm_mesh_badge_client_found_meeting_765940;
                infoString = R.string.zm_mesh_badge_info_meeting_765940;
            }
            titleView.setText(title);
            String privacyStatement = StringUtils.safeString(meshMeetingPrivacyUrl);
            // The URL is passed as a format argument into the info string, and the result is
            // parsed as HTML so the link inside becomes a span.
            String info = getResources().getString(infoString, privacyStatement);
            descView.setText(TextLinkUtil.fromHtml(descView.getContext(), info, new TextLinkUtil.OnLinkClickListener() {
                @Override
                public void onLinkClick(View widget, String title, String url) {
                    // The link opens only when the view's context resolves to a ZMActivity;
                    // otherwise the tap does nothing.
                    Activity activity = DisplayUtils.findActivity(descView.getContext());
                    ZMActivity zmActivity = activity instanceof ZMActivity ? (ZMActivity) activity : null;
                    if (zmActivity != null) {
                        UrlOpener.openUrl(zmActivity, title, url);
                    }
                }
            }, R.color.zm_v2_txt_action, false));
            // Without LinkMovementMethod the link spans would not react to taps.
            descView.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    /**
     * The back button only delegates to the subclass's updateContent.
     */
    private void onBackClick(View view) {
        updateContent();
    }

}
