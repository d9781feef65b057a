/*
 * Checks that a drag in the gallery reorder page sends a new order to the native layout. The
 * shadows give a user list of three handles, 1 to 3, and map each handle h to node id 10 + h,
 * giving 11, 12 and 13. Whatever bytes reach setDraggedList are decoded into ShadowLayout.order.
 * setUp clears cached user lists, refreshes the gallery cache, gives the SDK manager the app
 * context, marks it initialized and starts the gate. tearDown undoes these and refreshes the cache
 * again, so the next test does not see these users.
 */
package com.belrozo.videobox.conference.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmLayoutUniversalUINative;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.ConfUserInfo;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/** MEETING_FEATURES-1: a video dragged to another place in the gallery's reorder page sets the core's gallery order. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ReorderGalleryTest.ShadowUserList.class, ReorderGalleryTest.ShadowUser.class,
        ReorderGalleryTest.ShadowLayout.class})
public class ReorderGalleryTest {

    /** The core's user list: three users (handles 1 to 3). */
    @Implements(CmmUserList.class)
    public static class ShadowUserList {
        @Implementation
        protected int getUserCountImpl(int confInstType) {
            // Three users for any instance type.
            return 3;
        }

        @Implementation
        protected long getUserAtImpl(int confInstType, int index) {
            // Indexes 0 to 2 map to handles 1 to 3.
            return index + 1;
        }
    }

    /** The core's users: node ids 11, 12 and 13. */
    @Implements(CmmUser.class)
    public static class ShadowUser {
        @Implementation
        protected long getNodeIdImpl(long handle) {
            return 10 + handle;
        }
    }

    /** The core's layout: the gallery order it is given. */
    @Implements(ZmLayoutUniversalUINative.class)
    public static class ShadowLayout {
        static List<ConfUserInfo> order;

        @Implementation
        protected boolean setDraggedListImpl(byte[] confInstInfo, byte[] users) {
            // Decoding here lets the assertion compare user ids rather than raw bytes.
            order = ConfInstInfoCodec.INSTANCE.decodeUserList(users);
            return true;
        }
    }

    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mUserLists")).clear();
        ZmGalleryDataCache.getInstance().onGalleryDataChanged();
        ZmMeetingSDKMgr.INSTANCE.initAppContext(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
        MainboardGate.initialize();
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
        MainboardGate.release();
        ZmGalleryDataCache.getInstance().onGalleryDataChanged();
    }

    @Test
    public void draggingTheFirstVideoToTheEndSetsTheGalleryOrder() {
        ActivityController<ZMActivity> screen = Robolectric.buildActivity(ZMActivity.class);
        // The theme is set on the not-yet-created activity so it is already in place when setup
        // inflates the views.
        screen.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        ZMActivity activity = screen.setup().get();
        ZmReorderGalleryFragment.show(activity, 1);
        ZmReorderGalleryFragment page = (ZmReorderGalleryFragment) activity.getSupportFragmentManager()
            .findFragmentByTag("ZmReorderGalleryFragment");
        assertNotNull(page);
        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        // Without measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null; the 1080 by 1920 area gives room to
        // bind the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // DragCallback is an inner class, so it needs the page instance, hence page.new.
        ItemTouchHelper.Callback drag = page.new DragCallback();
        // onMove must report the move as done. The expected order shows a remove-and-insert rather
        // than a swap: taking 11 out of 11, 12, 13 leaves 12, 13, and putting it at position 2
        // gives 12, 13, 11.
        assertTrue(drag.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2)));
        // The assertion comes only after dismiss, so the test expects the order to reach the core
        // when the page closes.
        page.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        List<Long> ids = new ArrayList<>();
        for (ConfUserInfo user : ShadowLayout.order) {
            ids.add(user.getUserID());
        }
        assertEquals(List.of(12L, 13L, 11L), ids);
    }
}
