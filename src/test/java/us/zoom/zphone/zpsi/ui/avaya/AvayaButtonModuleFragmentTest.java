/*
 * Checks the button-module page and its view model against feature buttons supplied through a
 * shadowed button class. Each test registers button handles on the shared feature-button service
 * singleton, builds the page or view model, and reads the grouped result. The first test also
 * flips a toggle and checks what reaches the shadow's submit. Both tests remove the buttons in a
 * finally block, so the singleton starts empty for the next test even when an assertion fails.
 */
package us.zoom.zphone.zpsi.ui.avaya;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpsi.server.avaya.IAvayaFeatureButtonServiceListenerUI;
import us.zoom.zphone.zpsi.server.avaya.IFNUButton;

/** Avaya button module: the line's buttons are grouped by kind, and turning a toggle button on submits it to the phone system. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AvayaButtonModuleFragmentTest.ShadowButton.class})
public class AvayaButtonModuleFragmentTest {

    /** Handle 10 is a send-all-calls toggle (type 6) that is off; handle 11 the group pickup button (type 3); handle 12 a hunt group button (type 8) without a label. */
    @Implements(IFNUButton.class)
    public static class ShadowButton {
        /**
         * Records each item map passed to submit, in call order. It is static because Robolectric
         * makes one shadow per shadowed object, so the test can only read it through the class.
         */
        static final List<Map<Integer, String>> submitted = new ArrayList<>();

        @Implementation
        protected int getFNUTypeImpl(long handle) {
            // Handle 10 gives 6 and handle 12 gives 8. Every other handle gives 3, which here
            // means handle 11.
            return handle == 10L ? 6 : handle == 12L ? 8 : 3;
        }

        @Implementation
        protected String getLabelImpl(long handle) {
            // Handle 12 returns a null label, and the second test depends on that.
            return handle == 12L ? null : handle == 10L ? "Send all calls" : "Group pickup";
        }

        @Implementation
        protected int getStatusImpl(long handle) {
            // Every button reports status 1, whatever its handle.
            return 1;
        }

        @Implementation
        protected boolean submitImpl(long handle, Map<Integer, String> items) {
            submitted.add(items);
            // The page receives true as the result of every submit.
            return true;
        }
    }

    @Test
    public void buttonsAreGroupedAndToggleSubmits() {
        IAvayaFeatureButtonServiceListenerUI service = IAvayaFeatureButtonServiceListenerUI.getInstance();
        // The buttons are created before the page exists, so its first load finds handles 10 and
        // 11 on the singleton.
        service.OnButtonsCreated(new long[] {10L, 11L});
        try {
            ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
            AvayaButtonModuleFragment page = AvayaButtonModuleFragment.newInstance();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "buttons").commitNow();
            // Runs the work the page posted while it loaded, so the adapter holds its rows before
            // the count is read.
            shadowOf(Looper.getMainLooper()).idle();

            RecyclerView list = page.requireView().findViewById(R.id.rvContent);
            // call handling (pickup) first, then call routing (send all calls)
            assertEquals(4, list.getAdapter().getItemCount());
            // RecyclerView binds view holders only during layout, so without measure and layout
            // the lookup at position 3 returns null.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            RecyclerView.ViewHolder toggleRow = list.findViewHolderForAdapterPosition(3);
            CompoundButton toggle = toggleRow.itemView.findViewById(R.id.itemSwitch);
            toggle.setChecked(true);
            // Runs the work posted by the toggle's change handler, which is where the submit
            // happens.
            shadowOf(Looper.getMainLooper()).idle();

            // The test expects exactly one submit, carrying the single entry 4 → "on".
            assertEquals(List.of(Map.of(4, "on")), ShadowButton.submitted);
        } finally {
            service.OnButtonsDestroyed();
        }
    }

    @Test
    public void buttonWithoutLabelAddsNoGroup() {
        IAvayaFeatureButtonServiceListenerUI service = IAvayaFeatureButtonServiceListenerUI.getInstance();
        // Handle 12 is the button without a label, and handle 10 supplies the one group that
        // should remain.
        service.OnButtonsCreated(new long[] {10L, 12L});
        try {
            AvayaButtonViewModel viewModel = new AvayaButtonViewModel();
            // The view model is used without a page; reloadGroups reads the buttons straight from
            // the singleton.
            viewModel.reloadGroups();
            // The groups value is read only after the looper has run, because the reload is
            // expected to post it there.
            shadowOf(Looper.getMainLooper()).idle();

            // only the call routing group; the unlabelled hunt group button leaves no empty header
            assertEquals(1, viewModel.getGroups().getValue().size());
        } finally {
            service.OnButtonsDestroyed();
        }
    }
}
