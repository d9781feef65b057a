package com.belrozo.videobox.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfInstNative;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * CHAT-1, the meeting chat page (NormalConfChatFragment): opened by its first-commit opener with no preset receiver,
 * the host's page sends to everyone; the typed text goes to the core as an everyone message (receiver 0, type 0) and
 * the input is cleared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NormalConfChatSendTest.ShadowConfInstNative.class})
public class NormalConfChatSendTest {

    @Implements(ZmConfInstNative.class)
    public static class ShadowConfInstNative {
        static long receiver = -2;
        static String text;
        static int type = -1;

        @Implementation
        protected boolean sendChatMessageTo(ConfInstInfo c, long value, String s, int n) {
            receiver = value;
            text = s;
            type = n;
            return true;
        }
    }

    private ActivityController<SimpleActivity> chat;

    @Before
    public void setUp() {
        // An earlier test of this sandbox may have made these core objects without this test's shadows.
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mUserLists")).clear();
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        ShadowConfInstNative.receiver = -2;
        ShadowConfInstNative.text = null;
        ShadowConfInstNative.type = -1;
    }

    @After
    public void tearDown() {
        if (chat != null) {
            chat.pause().stop().destroy();
        }
    }

    @Test
    public void typedTextGoesToEveryone() {
        ZMActivity conf = Robolectric.buildActivity(ZMActivity.class).setup().get();
        NormalConfChatFragment.showAsActivityForItem(conf, 0, null);
        Intent intent = shadowOf(conf).getNextStartedActivity();
        assertNotNull(intent);
        chat = Robolectric.buildActivity(SimpleActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = null;
        for (Fragment f : chat.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof NormalConfChatFragment) {
                page = f;
            }
        }
        assertNotNull(page);
        View root = page.requireView();
        EditText input = root.findViewById(R.id.edtMessage);
        input.setText("hello everyone");

        root.findViewById(R.id.btnSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, ShadowConfInstNative.receiver);
        assertEquals("hello everyone", ShadowConfInstNative.text);
        assertEquals(0, ShadowConfInstNative.type);
        assertEquals("", input.getText().toString());
    }
}
