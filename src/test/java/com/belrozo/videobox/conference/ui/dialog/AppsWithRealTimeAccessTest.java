/*
 * Opens the apps-with-real-time-access bottom sheet on a conference activity, with CmmConfInst,
 * CmmConfContext and CmmConfAppMgr methods shadowed. The app manager shadow exposes one app,
 * app-1, and records the id passed to the learn-more request. After the sheet's list is laid out
 * and the app row clicked, that recorded id is compared. Setup clears ConfContext2's meeting
 * instances and replaces the app manager singleton before each test.
 */
package com.belrozo.videobox.conference.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.ui.ZmConfActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.MainboardGate;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import us.zoom.videomeetings.R;

/**
 * The meeting's apps with real-time access: the sheet lists the core's apps under its header; tapping
 * an app whose learn-more link is not known yet asks the core for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppsWithRealTimeAccessTest.ShadowConfInst.class, AppsWithRealTimeAccessTest.ShadowConfContext.class,
        AppsWithRealTimeAccessTest.ShadowConfAppMgr.class})
public class AppsWithRealTimeAccessTest {

    public static class TestConfActivity extends ZmConfActivity {
    }

    /** The native core's meeting: it has a context. */
    @Implements(CmmConfInst.class)
    public static class ShadowConfInst {
        /**
         * The instance type is ignored, so every meeting type gets the same context handle.
         */
        @Implementation
        protected long getConfContextImpl(int confInstType) {
            return 1;
        }
    }

    /** The native core's meeting context: a meeting is in progress. */
    @Implements(CmmConfContext.class)
    public static class ShadowConfContext {
        @Implementation
        protected byte[] getMeetingItemImpl(long handle) {
            // Only the topic is filled in; the other meeting fields keep their proto defaults.
            return MeetingInfoProtos.MeetingInfoProto.newBuilder().setTopic("Review").build().toByteArray();
        }
    }

    /** The native core's conference apps: one app; records learn-more requests. */
    @Implements(CmmConfAppMgr.class)
    public static class ShadowConfAppMgr {
        /**
         * Static and reset in setUp, so a value left by another test cannot satisfy the assertion.
         */
        static String requested;

        @Implementation
        protected byte[][] getConfAppItemsImpl() {
            // The array holds one serialized ConfAppItem per app; here a single app with one
            // approving host user.
            return new byte[][] {ConfAppProtos.ConfAppItem.newBuilder().setId("app-1").setName("Notes app")
                    .setUsedUserGuidsCount(1)
                    .addUsers(ConfAppProtos.ConfAppUserItem.newBuilder().setName("Ann").setIsHost(true).build())
                    .build().toByteArray()};
        }

        @Implementation
        protected boolean requestConfAppLearnMoreLinkImpl(String appId) {
            requested = appId;
            return true;
        }
    }

    // Clearing mConfInsts makes ConfContext2 create its meeting instances again, and those then
    // answer through this class's shadows.
    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        MainboardGate.initialize();
        // The apps facade anew, so it is made under this test's shadow.
        ReflectionHelpers.setStaticField(CmmConfAppMgr.class, "INSTANCE", ReflectionHelpers.callConstructor(CmmConfAppMgr.class));
        // Cleared for each test because the static field outlives the test instance.
        ShadowConfAppMgr.requested = null;
    }

    @After
    public void tearDown() {
        MainboardGate.release();
    }

    @Test
    public void tappingAnAppAsksForItsLearnMoreLink() {
        TestConfActivity conf = Robolectric.buildActivity(TestConfActivity.class).setup().get();
        ZmNewAppsWithRealTimeAccessBottomSheet.show(conf.getSupportFragmentManager());
        // Fragment commits run on the main looper; idling lets the sheet attach before the tag
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        ZmNewAppsWithRealTimeAccessBottomSheet sheet = (ZmNewAppsWithRealTimeAccessBottomSheet)
                conf.getSupportFragmentManager().findFragmentByTag("ZmNewAppsWithRealTimeAccessBottomSheet");
        assertNotNull(sheet);
        RecyclerView list = sheet.requireView().findViewById(R.id.recyclerViewApps);
        // RecyclerView creates no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without these calls; 1080 by 1920
        // leaves room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        // Two items: the header at position 0 and the single app at position 1.
        assertEquals(2, list.getAdapter().getItemCount());

        RecyclerView.ViewHolder app = list.findViewHolderForAdapterPosition(1);
        assertNotNull(app);
        app.itemView.performClick();

        // No idle comes between the click and this check, so the click must make the request
        // synchronously.
        assertEquals("app-1", ShadowConfAppMgr.requested);
    }
}
