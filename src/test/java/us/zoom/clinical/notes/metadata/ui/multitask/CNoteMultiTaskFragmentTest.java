package us.zoom.clinical.notes.metadata.ui.multitask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ContentContainerCallback;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;

/** WEBAPPS-3: the clinical notes panel in the meeting's multitasking sheet tells the sheet it is ready and takes its height. */
@RunWith(RobolectricTestRunner.class)
public class CNoteMultiTaskFragmentTest {

    @Test
    public void panelTellsTheSheetItIsReadyAndTakesItsHeight() {
        List<String> calls = new ArrayList<>();
        ContentContainerCallback sheet = new ContentContainerCallback() {
            @Override public boolean setContainerState(@NonNull ZmMultitaskingContainerStateEnum state) { return true; }
            @Override public void onFragmentInteractionReady() { calls.add("ready"); }
            @Override public void closeContainer() { }
            @Override public int getBottomSheetHeight(@NonNull ZmMultitaskingContainerStateEnum state) { return 420; }
            @Override public ZmMultitaskingContainerStateEnum getMultitaskingState() { return ZmMultitaskingContainerStateEnum.HALF_SCREEN; }
            @Override public int getPeekHeight() { return 0; }
        };
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        CNoteMultiTaskFragment panel = new CNoteMultiTaskFragment();
        panel.setCallback(sheet);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel, "notes").commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("ready"), calls);
        assertNotNull(panel.getView());
        assertEquals(420, panel.getView().getLayoutParams().height);
        host.pause().stop().destroy();
    }
}
