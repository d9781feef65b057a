/*
 * Wires JoinFlowMgr to fake APIs built from dynamic proxies, fires meeting events through
 * ZmMeetingUISink, and checks that the join flow's own pages and controllers update. Each test
 * sets the JoinFlowApi, calls initialize and takes the callback JoinFlowMgr exposes; a Zm…Callback
 * then listens to the SDK manager and forwards events to that callback. The fakes read mutable
 * state, the topic field and the status array, at call time, so changing that state before firing
 * an event decides what is seen afterwards. The main looper is idled so that posted work and
 * compose recomposition run.
 */
package us.zoom.proguard;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.businessline.meeting.feature.joinflow.waitingroom.ZmWaitingRoomCallback;
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage;
import us.zoom.component.features.joinflow.JOIN_FLOW_TYPE;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink;

/**
 * The join flow's pages follow the meeting: the callbacks JoinFlowMgr hands the meeting's events to are the pages' own
 * controllers - the topic the core changed to shows on the waiting room page, a device change reaches the preview.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinFlowMgrTest {

    @Before
    public void clearAPendingFrameDispatch() {
        // A compose test before this one may have ended with a frame dispatch pending (see ZmPListPageTest).
        MeetingSupport.clearPendingFrameDispatch();
    }

    /**
     * Read by the waiting-room fake on every getMeetingItemProtoData call, so reassigning it
     * changes what the next load returns.
     */
    private String topic = "Standup";

    @After
    public void tearDown() {
        // Runs after each test, pairing with the initialize call that each test makes.
        JoinFlowMgr.release();
    }

    @Test
    public void theWaitingRoomPageShowsTheTopicTheCoreChangedTo() {
        ActivityController<FragmentActivity> activityController = Robolectric.buildActivity(FragmentActivity.class);
        FragmentActivity activity = activityController.setup().get();
        // A minimal page host: the page gets the real activity, and close requests are ignored.
        PageHost host = new PageHost() {
            @Override public FragmentActivity getAttachedActivity() { return activity; }
            @Override public void requestClosePage(@Nullable Object params) {}
        };
        // Only getMeetingItemProtoData answers; every other method falls back to fake's empty
        // values.
        IWaitingRoomApi waitingRoomApi = fake(IWaitingRoomApi.class, name -> name.equals("getMeetingItemProtoData")
                ? MeetingInfoProtos.MeetingInfoProto.newBuilder().setTopic(topic).build() : null);
        JoinFlowMgr.setJoinFlowApi(new JoinFlowApi() {
            // Returned as null, unlike the other APIs, which get proxies.
            @Override public ZmAVPreviewApi getAvPreviewApi() { return null; }
            @Override public VideoPreviewApi getVideoPreviewApi() { return fake(VideoPreviewApi.class, name -> null); }
            @Override public IWaitingRoomApi getWaitingRoomApi() { return waitingRoomApi; }
            @Override public CallInApi getCallInApi() { return fake(CallInApi.class, name -> null); }
            @Override public CallOutApi getCallOutApi() { return fake(CallOutApi.class, name -> null); }
        });
        JoinFlowMgr.initialize();
        ZmAbsComposePage page = JoinFlowMgr.createDisplayPage(JOIN_FLOW_TYPE.WAITING_ROOM, host, null);
        ComposeView view = new ComposeView(activity);
        // The lambda casts the untyped composer parameter so that MainPage can be called from
        // Java.
        view.setContent((Function2<Object, Object, Unit>) (composer, changed) -> {
            page.MainPage((Composer) composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        // Idling lets the first composition and the page's initial load run before any event
        // arrives.
        idle();
        CoroutineScope scope = CoroutineScopeKt.MainScope();
        // The callback joins the SDK manager's events to the waiting-room callback that
        // JoinFlowMgr hands out, and relays only between startListening and stopListening.
        ZmWaitingRoomCallback callback = new ZmWaitingRoomCallback(scope, ZmMeetingSDKMgr.INSTANCE,
                JoinFlowMgr.getWaitingRoomApiCallback());
        callback.startListening();

        // Changed before the event, so any reload triggered by onWaitingRoomStateChanged reads
        // 'Retro' instead of 'Standup'.
        topic = "Retro";
        // Passes the encoded current conference instance info, the form the UI sink takes, to
        // simulate the core reporting a waiting-room change.
        ZmMeetingUISink.INSTANCE.onWaitingRoomStateChanged(
                ConfInstInfoCodec.Encoder.encode(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo()));
        idle();

        List<String> texts = new ArrayList<>();
        // The ComposeView's first child is the compose root view, whose unmerged semantics tree
        // includes every text node.
        collectTexts(((ViewRootForTest) view.getChildAt(0)).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        // Cleanup runs before the assertion, so a failing check still leaves no listener, scope or
        // activity behind.
        callback.stopListening();
        CoroutineScopeKt.cancel(scope, null);
        activity.finish();
        activityController.pause().stop().destroy();
        // The assertion message lists every collected text, so a failure shows what the page did
        // display.
        assertTrue(texts.toString(), texts.contains("Retro"));
    }

    @Test
    public void theCoresDeviceChangeReachesTheVideoPreview() {
        // A one-element array lets the proxy lambda see a replaced status, since a captured local
        // variable can't be reassigned.
        ConfAppProtos.AVPreviewStatus[] status = {ConfAppProtos.AVPreviewStatus.getDefaultInstance()};
        VideoPreviewApi previewApi = fake(VideoPreviewApi.class, name -> name.equals("getAVPreviewStatus") ? status[0] : null);
        JoinFlowMgr.setJoinFlowApi(new JoinFlowApi() {
            @Override public ZmAVPreviewApi getAvPreviewApi() { return null; }
            @Override public VideoPreviewApi getVideoPreviewApi() { return previewApi; }
            @Override public IWaitingRoomApi getWaitingRoomApi() { return fake(IWaitingRoomApi.class, name -> null); }
            @Override public CallInApi getCallInApi() { return fake(CallInApi.class, name -> null); }
            @Override public CallOutApi getCallOutApi() { return fake(CallOutApi.class, name -> null); }
        });
        JoinFlowMgr.initialize();
        // The cast fails if the callback JoinFlowMgr hands out is not a VideoPreviewController.
        VideoPreviewController controller = (VideoPreviewController) JoinFlowMgr.getVideoPreviewApiCallback();
        controller.activate();
        ZmVideoPreviewCallback callback = new ZmVideoPreviewCallback(ZmMeetingSDKMgr.INSTANCE, controller);
        callback.startListening();

        // Audio enabled and on; the fake returns this to any getAVPreviewStatus call made after
        // the device event.
        status[0] = ConfAppProtos.AVPreviewStatus.newBuilder().setAudioEnable(true).setAudioOn(true).build();
        ZmMeetingUISink.INSTANCE.OnDeviceStatusChanged(
                ConfInstInfoCodec.Encoder.encode(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo()), 3, 3);
        idle();
        callback.stopListening();
        // Read before requestClear and release, so the asserted value is the state the event
        // produced.
        boolean audioOn = controller.audioHelper().getUiState().getValue().isAudioOn();
        controller.requestClear();
        controller.release();

        assertTrue(audioOn);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void collectTexts(SemanticsNode node, List<String> out) {
        // Only nodes carrying the Text property contribute, and one node can hold several
        // annotated strings.
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                out.add(s.getText());
            }
        }
        // Depth-first recursion collects the texts in tree order.
        for (SemanticsNode child : node.getChildren()) {
            collectTexts(child, out);
        }
    }

    /** An implementation of type answering by method name, else the type's empty value (false, 0, "", a fake). */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, Function<String, Object> answer) {
        // Every call on the proxy goes through this handler, including toString, hashCode and
        // equals; for example, getMeetingItemProtoData returns the built proto, while an
        // unanswered int method returns 0.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            Object value = answer.apply(method.getName());
            if (value != null) {
                return value;
            }
            Class<?> r = method.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            if (r == String.class) return "";
            // Interface return types get a nested fake with no answers, so chained calls keep
            // yielding empty values instead of null.
            return r.isInterface() ? fake(r, name -> null) : null;
        });
    }
}
