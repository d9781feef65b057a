/*
 * Opens the host tools chat-access dialog in meeting mode. The dialog must list four privilege
 * choices, with row 1 ticked and labelled hosts and co-hosts, because the shadowed status returns
 * privilege 3. Clicking row 0 must hand the MEETING ordinal and code 4 to the shadowed
 * setChatPrivilege and dismiss the dialog. The meeting's conf-status handle is shadowed to 5 so a
 * status object is obtained. Cached meeting instances and user lists are cleared before each test,
 * and MainboardGate is initialized inside the test and released in tearDown.
 */
package com.belrozo.videobox.dialog.conf;

import org.junit.Before;
import us.zoom.proguard.ConfContext2;
import org.robolectric.util.ReflectionHelpers;
import android.util.SparseArray;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.CmmConfStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.businessline.meeting.feature.hosttools.data.ChatWithMode;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.R;

/**
 * MEETING_FEATURES-5: the host tools' "participants can chat with" choice shows the meeting's privilege codes with the
 * current one (3: hosts and co-hosts) ticked, and hands the picked code to the core for the meeting mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostChatAccessDialogTest.ShadowConfInst.class, HostChatAccessDialogTest.ShadowConfStatus.class,
        HostChatAccessDialogTest.ShadowAccessDialog.class})
public class HostChatAccessDialogTest {

    @Implements(CmmConfInst.class)
    public static class ShadowConfInst {
        /**
         * Non-zero status handle for any instance type; the status shadow below ignores the handle
         * it is given.
         */
        @Implementation
        protected long getConfStatusObjImpl(int confInstType) {
            return 5;
        }
    }

    @Implements(CmmConfStatus.class)
    public static class ShadowConfStatus {
        @Implementation
        protected int getAttendeeChatPriviledgeImpl(long handle) {
            return 3;
        }
    }

    /** The core's chat-privilege setter: records the mode and code it is handed. */
    @Implements(HostControlAccessDialog.class)
    public static class ShadowAccessDialog {
        /**
         * Both start at -1 meaning not called; they are static and set only by the call, never
         * reset between tests here.
         */
        static int mode = -1;
        static int privilege = -1;

        @Implementation
        protected static boolean setChatPrivilegeImpl(int chatMode, int code) {
            mode = chatMode;
            privilege = code;
            return true;
        }
    }

    @Before
    public void makeCoreObjectsAnew() {
        // An earlier test of this sandbox may have made these core objects without this test's shadows: the app makes them anew.
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mUserLists")).clear();
    }

    @After
    public void tearDown() {
        MainboardGate.release();
    }

    @Test
    public void meetingChatChoiceGoesToTheCore() {
        // Initialized only after the caches are cleared in the Before method, so the rebuilt core
        // objects pick up this test's shadows.
        MainboardGate.initialize();
        ZMActivity conf = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = conf.getSupportFragmentManager();
        ZmHostToolsUtils.showChatAccessDialog(fm, ChatWithMode.MEETING);
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag("HostControlAccessDialog");
        assertNotNull(fragment);
        Dialog dialog = fragment.getDialog();
        // The list is located by walking the dialog's decor view rather than by an id.
        ListView list = findList(dialog.getWindow().getDecorView());
        assertNotNull(list);
        assertEquals(4, list.getAdapter().getCount());
        // getView with a null convertView builds row 1 fresh from the adapter; it is the row
        // expected to carry the tick for privilege 3.
        View current = list.getAdapter().getView(1, null, list);
        assertTrue(((CheckBox) current.findViewById(AppResources.ViewIds.checkbutton)).isChecked());
        assertEquals(conf.getString(R.string.zm_webinar_txt_hosts_and_cohosts_245295),
                ((TextView) current.findViewById(AppResources.ViewIds.name)).getText().toString());

        // performItemClick here uses only the position, 0, to pick the first choice; a null view
        // and id 0 are enough. That choice's code is the 4 asserted below.
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ChatWithMode.MEETING.ordinal(), ShadowAccessDialog.mode);
        assertEquals(4, ShadowAccessDialog.privilege);
        // Picking a choice also dismisses the dialog, so its tag is gone after the idle.
        assertNull(fm.findFragmentByTag("HostControlAccessDialog"));
    }

    // Depth-first search that returns the first ListView found, the root itself included, walking
    // each ViewGroup's children in order; null if the tree has none, which assertNotNull then
    // reports.
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
