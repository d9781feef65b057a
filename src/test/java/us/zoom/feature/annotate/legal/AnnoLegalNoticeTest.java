/*
 * Checks two annotation legal notice panels, built in a host activity after the screen-share
 * annotation has been registered on freshly reset components. The share-screen panel shows the
 * annotation question and tip texts; a tap on the question hides it and shows the tip. The general
 * panel is given a draw type and made visible. A tap on its question must open the legal notice
 * dialog with the annotation title and message, hide the panel, and leave that draw type as the
 * biz API's draw mode.
 */
package us.zoom.feature.annotate.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.component.sdk.annotatedef.def.AnnoBizType;
import us.zoom.component.sdk.annotatedef.def.AnnoDrawType;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AnnoManager;
import us.zoom.proguard.CompatAnnoManager;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMLegalNoticeAlertDialog;
import us.zoom.videomeetings.R;

/**
 * The annotation legal notice panels read their texts from the session that registering the
 * screen-share annotation creates.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnoLegalNoticeTest {

    /**
     * Built anew in setup for each test.
     */
    private ZMActivity host;

    @Before
    public void registerTheScreenShareAnnotation() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        // Registered before the host activity exists, so the panels built later find the session.
        CompatAnnoManager.getInstance().register(0, AnnoBizType.SHARE_SCREEN);
        host = Robolectric.buildActivity(ZMActivity.class).setup().get();
    }

    @After
    public void unregister() {
        // Undoes the setup registration, so each test registers from scratch.
        CompatAnnoManager.getInstance().unregister(AnnoBizType.SHARE_SCREEN);
    }

    @Test
    public void shareScreenPanelSwapsTheQuestionForTheTip() {
        ShareScreenLegalNoticePanelView panel = new ShareScreenLegalNoticePanelView(host);
        TextView question = panel.findViewById(R.id.tvLegalNoticeQuestion);
        TextView tip = panel.findViewById(R.id.tvLegalNoticeTip);
        assertEquals(host.getString(R.string.zm_legal_notice_question_annotation), question.getText().toString());
        assertEquals(host.getString(R.string.zm_legal_notice_tip_annotation), tip.getText().toString());

        // The tap swaps visibility directly; the checks follow with no looper idle.
        question.performClick();

        assertEquals(View.GONE, question.getVisibility());
        assertEquals(View.VISIBLE, tip.getVisibility());
    }

    @Test
    public void questionOpensTheNoticeAndHandsTheDrawTypeBack() {
        AnnoLegalNoticePanelView panel = new AnnoLegalNoticePanelView(host);
        panel.setAnnoDrawType(AnnoDrawType.OTHER);
        panel.setVisibility(View.VISIBLE);

        panel.findViewById(R.id.tvLegalNoticeQuestion).performClick();
        // Drains the looper so the dialog's fragment transaction commits before the lookup.
        shadowOf(Looper.getMainLooper()).idle();

        // Looked up by type rather than by tag; its arguments hold string resource IDs for title
        // and message, not the text itself.
        ZMLegalNoticeAlertDialog dialog = ZMLegalNoticeAlertDialog.findByType(host.getSupportFragmentManager(), 5);
        assertNotNull(dialog);
        assertEquals(R.string.zm_legal_notice_question_annotation,
                dialog.requireArguments().getInt(ZMLegalNoticeAlertDialog.TITLE_KEY));
        assertEquals(R.string.zm_legal_notice_tip_annotation,
                dialog.requireArguments().getInt(ZMLegalNoticeAlertDialog.MESSAGE_KEY));
        // Tapping the question also hides the panel.
        assertEquals(View.GONE, panel.getVisibility());
        // The draw mode comes back as an int, so it is compared with the ordinal of OTHER.
        assertEquals(AnnoDrawType.OTHER.ordinal(), AnnoManager.getInstance().getBizApi().getDrawMode(null));
    }
}
