/*
 * Two tests cover the clinical notes panel shown in the meeting's multitasking sheet. The first
 * hosts the panel alone with a stub sheet callback that records ready calls and reports a height
 * of 420. The panel must call ready exactly once and size its view to that height. The second
 * builds a real multitasking container in a meeting activity, asks the notes helper to open the
 * page, and checks that the helper, the fragment container and the multitasking manager all report
 * it shown. Both tests tear their activity down at the end.
 */
package us.zoom.clinical.notes.metadata.ui.multitask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import us.zoom.meeting.multitasking.controller.ui.ZmMultitaskingViewContainer;
import us.zoom.proguard.ClinicalNotesHelper;

import us.zoom.proguard.ContentContainerCallback;
import us.zoom.proguard.MultitaskingManager;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;
import us.zoom.videomeetings.R;

/** WEBAPPS-3: the clinical notes panel in the meeting's multitasking sheet tells the sheet it is ready and takes its height. */
@RunWith(RobolectricTestRunner.class)
public class CNoteMultiTaskFragmentTest {

    @Test
    public void panelTellsTheSheetItIsReadyAndTakesItsHeight() {
        List<String> calls = new ArrayList<>();
        // Only onFragmentInteractionReady records anything. setContainerState accepts any state,
        // and closeContainer does nothing.
        ContentContainerCallback sheet = new ContentContainerCallback() {
            @Override public boolean setContainerState(@NonNull ZmMultitaskingContainerStateEnum state) { return true; }
            @Override public void onFragmentInteractionReady() { calls.add("ready"); }
            @Override public void closeContainer() { }
            // Returns 420 for any state asked, so the panel's view height must come out as 420.
            @Override public int getBottomSheetHeight(@NonNull ZmMultitaskingContainerStateEnum state) { return 420; }
            @Override public ZmMultitaskingContainerStateEnum getMultitaskingState() { return ZmMultitaskingContainerStateEnum.HALF_SCREEN; }
            @Override public int getPeekHeight() { return 0; }
        };
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        CNoteMultiTaskFragment panel = new CNoteMultiTaskFragment();
        // The callback is set before the panel is added, so it is in place by the time the panel's
        // view is created.
        panel.setCallback(sheet);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel, "notes").commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // A list equal to a single ready entry shows the call happened exactly once.
        assertEquals(List.of("ready"), calls);
        assertNotNull(panel.getView());
        assertEquals(420, panel.getView().getLayoutParams().height);
        host.pause().stop().destroy();
    }

    @Test
    public void notesItemOpensThePanelInTheMeetingsMultitaskingSheet() {
        ActivityController<ZMActivity> meeting = Robolectric.buildActivity(ZMActivity.class).setup();
        ZmMultitaskingViewContainer sheet = new ZmMultitaskingViewContainer(meeting.get());
        // The container gets the sheet's id in code, and onFinishInflate is called by hand because
        // the view was built in code rather than inflated from a layout.
        sheet.setId(R.id.bottom_sheet_container);
        meeting.get().setContentView(sheet, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        sheet.onFinishInflate();
        ShadowLooper.idleMainLooper();
        // The notes start closed, so the true read later comes from openNotesPage.
        assertFalse(ClinicalNotesHelper.INSTANCE.isNotesOpen());

        ClinicalNotesHelper.INSTANCE.openNotesPage();
        // Advances the main looper two seconds so work posted with a delay of up to that long runs
        // before the checks.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertTrue(ClinicalNotesHelper.INSTANCE.isNotesOpen());
        // A fragment with a created view sits in the sheet's content container, so the panel was
        // actually attached there.
        assertNotNull(meeting.get().getSupportFragmentManager().findFragmentById(R.id.bottom_sheet_content_container).getView());
        assertTrue(MultitaskingManager.getInstance().isShowing());
        // The sheet is released before its activity is destroyed.
        sheet.release();
        meeting.pause().stop().destroy();
    }
}
