/*
 * Registers conference instance 1 for screen-share annotation, builds a
 * ShareScreenDrawContainerView on a started Robolectric activity, and binds it to that activity's
 * lifecycle. The test then feeds the overlay through two paths: the window sink sets the frame,
 * and the annotation view model's start and stop events change visibility. Each step is checked on
 * two children of the overlay's first layer group. Teardown removes the registration.
 */
package us.zoom.feature.annotate.sharescreen;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.component.sdk.annotatedef.def.AnnoBizType;
import us.zoom.component.sdk.annotatesdk.sink.AnnoWindowSink;
import us.zoom.proguard.AnnoInstConfig;
import us.zoom.proguard.AnnoManager;
import us.zoom.proguard.AnnoViewModel;
import us.zoom.proguard.CompatAnnoManager;

/**
 * Screen-share annotation: the overlay's render layers take the window frame the core sets, show
 * when the registered instance starts (the presenter layer stays hidden: there is no page to
 * present; a start for another conference instance is ignored) and hide when it stops.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenAnnotationLayersTest {

    @After
    public void tearDown() {
        // The manager is a singleton, so the instance 1 registration would otherwise carry into
        // later tests in the same sandbox.
        CompatAnnoManager.getInstance().unregister(AnnoBizType.SHARE_SCREEN);
    }

    @Test
    public void layersFollowTheWindowFrameAndTheInstanceStartAndStop() {
        CompatAnnoManager.getInstance().register(1, AnnoBizType.SHARE_SCREEN);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareScreenDrawContainerView overlay = new ShareScreenDrawContainerView(activity);
        // Binding to a resumed activity comes before any event is posted, so the overlay is
        // already observing when the setValue calls below fire.
        overlay.bindLifecycle(activity);
        // Layers are looked up by position: child 0 is taken as the presenter layer and child 2 as
        // the input layer. Any change to the overlay's child order breaks these lookups.
        ViewGroup layers = (ViewGroup) overlay.getChildAt(0);
        View presenter = layers.getChildAt(0);
        View input = layers.getChildAt(2);

        // The frame for instance 1 has its origin at 0,0 and a size of 640 by 480. The input
        // layer's layout params are expected to take that width and height unchanged.
        AnnoWindowSink.getInstance().setAnnoWindowFrame(1, 0L, 0, 0, 640, 480);
        assertEquals(640, input.getLayoutParams().width);
        assertEquals(480, input.getLayoutParams().height);

        AnnoViewModel viewModel = AnnoManager.getInstance().getViewModel();
        // Instance 2 is not registered, so this start changes nothing, and the presenter layer
        // keeps its visibility from construction.
        viewModel.getStartEvent().setValue(new AnnoInstConfig(2, AnnoBizType.SHARE_SCREEN));
        assertEquals(View.VISIBLE, presenter.getVisibility());
        // Each setValue is checked straight after, with no looper idling, so every result is read
        // on the calling thread.
        viewModel.getStartEvent().setValue(new AnnoInstConfig(1, AnnoBizType.SHARE_SCREEN));
        assertEquals(View.VISIBLE, input.getVisibility());
        assertEquals(View.GONE, presenter.getVisibility());

        viewModel.getStopEvent().setValue(new AnnoInstConfig(1, AnnoBizType.SHARE_SCREEN));
        assertEquals(View.GONE, input.getVisibility());
    }
}
