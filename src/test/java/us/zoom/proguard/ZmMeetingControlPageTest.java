package us.zoom.proguard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewShareActionSheet;

import java.lang.reflect.Proxy;
import java.time.Duration;

import kotlin.coroutines.ContinuationInterceptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import us.zoom.component.clientbase.uicore.activity.ZmBaseActivity;
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;

/** A tap on the meeting shows the meeting controls; their toolbar is live then (its share button opens the sheet). */
@RunWith(RobolectricTestRunner.class)
public class ZmMeetingControlPageTest {

    @Before
    public void clearAPendingFrameDispatch() {
        // A compose test before this one may have ended with a frame dispatch pending: the looper reset dropped it, and
        // the main dispatcher would wait for it for good (no recomposition).
        Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false);
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false);
    }

    @After
    public void tearDown() {
        AppContextProvider.SessionHolder.INSTANCE.setMeetingApi(null);
        // The controllers are the process's: the next test starts from hidden controls.
        for (ZmAbsComposePageController controller : new ZmAbsComposePageController[] {
            MeetingControllerProvider.INSTANCE.getMeetingControlPageController(),
            MeetingControllerProvider.INSTANCE.getToolbarPageController(),
            MeetingControllerProvider.INSTANCE.getTopbarPageController()}) {
            controller.requestClear();
            controller.release();
        }
    }

    @Test
    public void tapOnTheMeetingShowsTheToolbar() {
        ZmMeetingSDKMgr.INSTANCE.initAppContext(RuntimeEnvironment.getApplication());
        Object toolbarApi = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ToolbarAPI.class},
            (proxy, method, args) -> true);
        Object meetingApi = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {MeetingAPI.class},
            (proxy, method, args) -> "getToolbarAPI".equals(method.getName()) ? toolbarApi : null);
        AppContextProvider.SessionHolder.INSTANCE.setMeetingApi((MeetingAPI) meetingApi);
        ActivityController<ZmBaseActivity> activityController = Robolectric.buildActivity(ZmBaseActivity.class);
        activityController.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        ZmBaseActivity activity = activityController.setup().get();
        PageHost host = new PageHost() {
            @Override
            public FragmentActivity getAttachedActivity() {
                return activity;
            }

            @Override
            public void requestClosePage(@Nullable Object param) {
            }
        };
        ZmMeetingControlPage page =
            new ZmMeetingControlPage(MeetingControllerProvider.INSTANCE.getMeetingControlPageController(), host, null);
        ComposeView view = new ComposeView(activity);
        // The page's composable, as the compose compiler emits it (composer, changed flags).
        view.setContent((Function2<Object, Object, Unit>) (composer, changed) -> {
            page.MainPage((androidx.compose.runtime.Composer) composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.getChildPages().get("toolbar_route").getOnScreen());

        AppContextProvider.INSTANCE.getEventBus().post(AppContextProvider.INSTANCE.getScope(), new CustomEvent.ClickGlobalArea(10f, 10f));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getChildPages().get("toolbar_route").getOnScreen());

        for (FeatureItem item : MeetingControllerProvider.INSTANCE.getToolbarPageController().getItemsFlow().getValue().getPrimaryItems()) {
            if ("btn_share".equals(item.getId())) {
                item.getOnClick().invoke();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = false;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            shown |= fragment instanceof ZmNewShareActionSheet;
        }
        assertTrue(shown);
        // The screen closes with no frame left pending for the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activityController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

}
