/*
 * Shadows the native share-source manager so that share 7 counts as this device's own, then hosts
 * an AnnoToolbarContainer as the content of an AppCompat activity. openToolbar resets the meeting
 * SDK components, registers instance 1, observes the view model, and opens the annotation. It then
 * idles the main looper so posted UI work has run. The tests drive the toolbar either by clicks or
 * by sink calls made through reflection, and each check follows a looper idle. Teardown
 * unregisters, destroys the activity and resets the components, so no singleton state crosses
 * tests.
 */
package us.zoom.feature.annotate.toolbar.toolbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import com.belrozo.annotate.protos.AnnotationProtos;

import us.zoom.component.sdk.annotatedef.def.AnnoBizType;
import us.zoom.component.sdk.annotatesdk.sink.AnnoUIControlSink;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.share.ZmASShareSourceMgrNative;
import us.zoom.proguard.AnnoManager;
import us.zoom.proguard.CompatAnnoManager;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.videomeetings.R;

/**
 * MEETING_FEATURES-3 (annotate): opening the annotation shows the toolbar's entry point; tapping it (as a viewer)
 * opens the tool bar with the annotation tools; closing the annotation hides both. On this device's own share the core
 * opens the bar itself through its toolbar events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnnoToolbarTest.ShadowShareSources.class)
public class AnnoToolbarTest {

    /** The native core's share sources: share 7 is this device's. */
    @Implements(ZmASShareSourceMgrNative.class)
    public static class ShadowShareSources {
        /**
         * Share source id 7 is the only id reported as this device's; every other id is treated as
         * another participant's share.
         */
        @Implementation
        protected boolean isMyShareSource(ConfInstInfo confInstInfo, long shareSourceId) {
            return shareSourceId == 7;
        }
    }

    /**
     * Held so teardown can destroy the activity. It stays null if a test fails before openToolbar
     * builds it, which the guard in tearDown allows for.
     */
    private ActivityController<AppCompatActivity> controller;

    @After
    public void tearDown() {
        CompatAnnoManager.getInstance().unregister(AnnoBizType.SHARE_SCREEN);
        if (controller != null) {
            controller.destroy();
        }
        // Resetting after destruction as well keeps facades made under this class's shadow from
        // serving a later test class.
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
    }

    private AnnoToolbarContainer openToolbar() {
        // Resetting before registering makes the SDK build its share-source facade again, under
        // this test's shadow.
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        CompatAnnoManager.getInstance().register(1, AnnoBizType.SHARE_SCREEN);
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        AnnoToolbarContainer toolbar = new AnnoToolbarContainer(activity);
        activity.setContentView(toolbar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Observation starts before openAnnotation, so the toolbar sees the open as it happens.
        toolbar.observeViewModel(activity);
        AnnoManager.getInstance().getBizApi().openAnnotation(activity, false);
        // idle() runs every task already queued on the main looper, so the open's UI updates are
        // in place before the caller reads visibility.
        shadowOf(Looper.getMainLooper()).idle();
        return toolbar;
    }

    @Test
    public void onItsOwnShareTheCoresToolbarEventOpensTheTools() {
        AnnoToolbarContainer toolbar = openToolbar();
        // setAnnoToolHandle is invoked reflectively with instance 1 and share 7, which the shadow
        // marks as this device's. From here on, the toolbar treats the user as the presenter.
        ReflectionHelpers.callInstanceMethod(AnnoUIControlSink.getInstance(), "setAnnoToolHandle",
                ReflectionHelpers.ClassParameter.from(int.class, 1), ReflectionHelpers.ClassParameter.from(long.class, 7L),
                ReflectionHelpers.ClassParameter.from(long.class, 5L));
        View entrance = toolbar.findViewById(R.id.btnEntrance);
        RecyclerView tools = toolbar.findViewById(R.id.mRecyclerView);

        // A presenter's tap on the entry point is the core's to answer: nothing opens here.
        entrance.performClick();
        // idleFor moves the looper clock one second ahead, so tasks posted with a delay also run
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, tools.getVisibility());

        // The show-bar event is serialized as the core's protobuf payload; the event type is
        // passed as given.
        byte[] showBar = AnnotationProtos.AnnoEventInfo.newBuilder().setEventType(11).setShowBar(true).build().toByteArray();
        // notifyEvents for instance 1 and share 7 delivers the bytes by the same path the core
        // uses.
        ReflectionHelpers.callInstanceMethod(AnnoUIControlSink.getInstance(), "notifyEvents",
                ReflectionHelpers.ClassParameter.from(int.class, 1), ReflectionHelpers.ClassParameter.from(long.class, 7L),
                ReflectionHelpers.ClassParameter.from(byte[].class, showBar));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, tools.getVisibility());
    }

    @Test
    public void openAnnotationShowsTheEntryPointWhichOpensTheTools() {
        AnnoToolbarContainer toolbar = openToolbar();
        View entrance = toolbar.findViewById(R.id.btnEntrance);
        RecyclerView tools = toolbar.findViewById(R.id.mRecyclerView);
        // Right after the open, only the entry point shows; the tool list starts out gone.
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals(View.VISIBLE, entrance.getVisibility());
        assertEquals(View.GONE, tools.getVisibility());

        // No tool handle was set here, so the user is a viewer. The tap opens the tools locally
        // and hides the entry point.
        entrance.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, tools.getVisibility());
        assertEquals(View.GONE, entrance.getVisibility());
        // All tools but save: the core (its stand-in) offers no export.
        assertEquals(12, tools.getAdapter().getItemCount());

        // Closing on the same activity that opened the annotation hides both the tools and the
        // entry point.
        AnnoManager.getInstance().getBizApi().closeAnnotation(controller.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, tools.getVisibility());
        assertEquals(View.GONE, entrance.getVisibility());
    }
}
