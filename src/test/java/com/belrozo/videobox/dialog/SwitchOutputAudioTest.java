/*
 * Gives Robolectric's AudioManager one Bluetooth SCO output, opens the output audio dialog with
 * meeting audio on, and checks that the first row is labelled zm_mi_bluetooth. It then taps that
 * row with a down/up touch pair and checks that SCO turned on. Next it advances 300 ms of looper
 * time and lays the list out again to find the row's fr_left view visible. getMyself is shadowed
 * to a non-zero handle so the user reads as in the meeting. setUp clears cached user lists and
 * turns audio on for the current instance type; tearDown turns it off, resets audio and releases
 * MainboardGate.
 */
package com.belrozo.videobox.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.CmmUserList;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.proguard.AudioMgrHolder;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

/** In a meeting with its audio connected and a bluetooth headset there, the output list offers the headset; tapping it moves the sound there. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SwitchOutputAudioTest.ShadowUserList.class)
public class SwitchOutputAudioTest {

    /** The user is in the meeting. */
    @Implements(CmmUserList.class)
    public static class ShadowUserList {
        @Implementation
        protected long getMyselfImpl(int confInstType) {
            return 1L;
        }
    }

    /**
     * Read in setUp and kept so tearDown switches audio off for the same instance type.
     */
    private int confInstType;

    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mUserLists")).clear();
        MainboardGate.initialize();
        confInstType = ConfContext2.getInstance().getCurrentConfInstType();
        AudioMgrHolder.getInstance().getAudioMgr().setAudioOn(confInstType, true);
    }

    @After
    public void tearDown() {
        AudioMgrHolder.getInstance().getAudioMgr().setAudioOn(confInstType, false);
        AudioMgrHolder.getInstance().getAudioMgr().resetAudio(false);
        MainboardGate.release();
    }

    @Test
    public void tappingTheHeadsetMovesTheSoundThere() {
        FragmentActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Set before the dialog opens, so the output list is built from this single device.
        shadowOf(am).setOutputDevices(Collections.singletonList(
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO).build()));

        NewSwitchOutputAudioDialog.showDialog(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(NewSwitchOutputAudioDialog.class.getName());
        assertNotNull(dialog);
        // A RecyclerView attaches rows only during layout, so it is measured at 1080 wide, up to
        // 1920 tall, and laid out by hand; otherwise getChildAt(0) would be null.
        RecyclerView list = dialog.getDialog().findViewById(AppResources.ViewIds.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        View headsetRow = list.getChildAt(0);
        assertEquals(activity.getString(AppResources.string.zm_mi_bluetooth),
                ((TextView) headsetRow.findViewById(AppResources.ViewIds.txtLabel)).getText().toString());

        // A point 10 px inside the row's top-left corner, in the list's own coordinates, which is
        // what dispatchTouchEvent on the list expects.
        float x = headsetRow.getLeft() + 10;
        float y = headsetRow.getTop() + 10;
        long now = SystemClock.uptimeMillis();
        // A down and, 50 ms later, an up at the same point form a tap with no movement, so the
        // list's item touch handling treats it as a click.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        // Checked before any idling, so switching to SCO must happen synchronously on the tap.
        assertTrue(am.isBluetoothScoOn());
        // Advances 300 ms so delayed updates after the switch run, then measures and lays out
        // afresh so the rebound row shows the new fr_left state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(AppResources.ViewIds.fr_left).getVisibility());
    }
}
