package us.zoom.zphone.zpbx.ui.p2t;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.prism.dialog.ZMPrismDialog;
import us.zoom.proguard.PhoneTabPagerAdapter;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragmentTest;
import us.zoom.zphone.zpbx.ptt.CmmPttManager;
import us.zoom.zphone.zpbx.ptt.IPTTServiceEventSinkUI;

/**
 * Push-to-talk, on the main tabs' Phone tab after a sign-in from the launcher: its chip opens the page from the Keypad
 * page; the page lists the channel the phone system pushed to the core's push-to-talk service, which push-to-talk
 * starts with the phone's call service; the channel opens its page, whose Connect starts and joins it through the
 * service; a join the core refuses (channel full) says why; the channel's live captions show who said what; its
 * Disconnect asks to confirm with a Disconnect button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PhonePbxPTTFragmentTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        SignInSupport.closeMainTabs();
    }

    @Test
    public void channelOpensAndConnects() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_CONNECT);
        IMActivity main = SignInSupport.openMainTabs();
        // the phone system pushes the user's channel to the core, which push-to-talk (started with the phone's call
        // service at sign-in) gave its push info
        ShadowCmmSIPCallManager.ShadowIPTTService.pushChannel(PhoneProtos.ISIPPTTChannelProto.newBuilder()
                .setChannelId("c1").setChannelName("Warehouse").setActiveMemberCount(3).build());
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> tabs = new ArrayList<>();
        main.findViewById(R.id.navigationTabs).findViewsWithText(tabs, "Phone", View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PhonePBXTabFragment tab = (PhonePBXTabFragment) new ViewModelProvider(main).get(NavigationViewModel.class)
                .getFragment(IMActivity.TAB_PHONE);
        ViewPager pager = tab.requireView().findViewById(R.id.pbxViewPager);
        PhoneTabPagerAdapter pages = (PhoneTabPagerAdapter) pager.getAdapter();
        // from the Keypad page, the first of seven, the Push to talk chip opens the last
        View screen = main.getWindow().getDecorView();
        PhonePBXTabFragmentTest.showChip(screen, pager, pages, R.string.zm_btn_keypad_61381);
        PhonePbxPTTFragment page = (PhonePbxPTTFragment) PhonePBXTabFragmentTest.showChip(screen, pager, pages,
                R.string.zm_ptt_title_name_570522);
        ViewGroup list = (ViewGroup) page.requireView();
        assertEquals(1, list.getChildCount());
        SignInSupport.layOut(main.getWindow().getDecorView());
        TextView name = list.getChildAt(0).findViewById(AppResources.ViewIds.channelName);
        assertEquals("Warehouse", name.getText().toString());
        SignInSupport.tap(main, list.getChildAt(0));

        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !PTTChannelDetailActivity.class.getName().equals(next.getComponent().getClassName()));
        ActivityController<PTTChannelDetailActivity> detail = Robolectric.buildActivity(PTTChannelDetailActivity.class, next).setup();
        opened.add(detail);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Warehouse", ((TextView) detail.get().findViewById(AppResources.ViewIds.channelNameTop)).getText().toString());
        IPTTServiceEventSinkUI.getInstance().onJoinChannelResult(2, "c1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(detail.get().getString(AppResources.string.zm_ptt_join_channel_full_error_title_745941),
                ShadowToast.getTextOfLatestToast());

        SignInSupport.tap(detail.get(), AppResources.ViewIds.connectBtn);
        assertEquals("joined", 4, CmmPttManager.INSTANCE.getChannelStatus("c1"));
        TextView disconnect = detail.get().findViewById(AppResources.ViewIds.disconnect_button);
        assertEquals(detail.get().getString(AppResources.string.zm_btn_disconnect_voip), disconnect.getText().toString());

        IPTTServiceEventSinkUI.getInstance().onChannelLiveCaptions(PhoneProtos.CmmLiveTranscriptionSentenceProto.newBuilder()
                .setId("s1").setTxt("Hello").addSpeakers(PhoneProtos.CmmLiveTranscriptionSentenceProto.SpeakerProto
                        .newBuilder().setName("Ann")).build().toByteArray(), "c1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ann: Hello", ((PttLiveCaptionsView) detail.get().findViewById(AppResources.ViewIds.live_captions_view)).getText());

        SignInSupport.tap(detail.get(), disconnect);
        ZMPrismDialog confirm = (ZMPrismDialog) ShadowDialog.getLatestDialog();
        assertEquals("Disconnect", confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
