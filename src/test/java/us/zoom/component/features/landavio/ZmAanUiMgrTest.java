/*
 * Exercises the singleton behind the page of apps with meeting access. One recording object
 * implements all three meeting-side interfaces, so each call the page makes lands in a list. The
 * first test opens the apps page by adding a fragment under its tag, then asks for app access
 * before and after release. The second fills the app list, takes the apps state, and approves all
 * pending requests. tearDown unregisters the API and releases the singleton so its state does not
 * carry into the next test.
 */
package us.zoom.component.features.landavio;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import aanmodel.AanAppLevel;
import aanmodel.AppUserNameSuffixType;
import us.zoom.proguard.AanApi;
import us.zoom.proguard.AanAppModel;
import us.zoom.proguard.AanController;
import us.zoom.proguard.IAanMeetingDataResource;
import us.zoom.proguard.IRtmsAppsDataResource;
import us.zoom.proguard.RtmsStatus;

/** MEETING_SHELL-12: apps with access to meeting content (the AAN page of ZmAanUiMgr). */
@RunWith(RobolectricTestRunner.class)
public class ZmAanUiMgrTest {

    /** The meeting side as the old framework registers it, recording what the page asks. */
    static final class RecordingApi implements AanApi, IRtmsAppsDataResource, IAanMeetingDataResource {
        /**
         * What getRtmsApps returns; a test fills it before refresh so the page sees those apps.
         */
        final List<AanAppModel> apps = new ArrayList<>();
        final List<String> sent = new ArrayList<>();
        final List<String> answers = new ArrayList<>();

        @NonNull @Override public IRtmsAppsDataResource getAppsDataResource() { return this; }
        @NonNull @Override public IAanMeetingDataResource getMeetingDataResource() { return this; }
        @Override public void closeAanPage(@NonNull Context context) { }
        @Override public void showAanViewApps(@NonNull Context context) { }
        @Override public boolean showAppDetailPage(@NonNull Context context, @NonNull String appId, boolean b) { return false; }
        @NonNull @Override public List<AanAppModel> getRtmsApps() { return apps; }
        @NonNull @Override public String getAanAppDetailUrl(@NonNull String appId) { return ""; }
        @Override public boolean requestConfAppList() { return true; }
        /**
         * Records app ids in the order sent; the first test expects one id for each access request
         * made while the page is open.
         */
        @Override public void sendRtmsReqToHost(@NonNull List<String> appList) { sent.addAll(appList); }
        @Override public void rspToRtmsPermission(@NonNull List<String> appIds, long ownerIndex, boolean approved) {
            // Each answer is logged as the id list, owner index and decision; for example, "[a,
            // b]@7=true" means apps a and b of owner 7 were approved together.
            answers.add(appIds + "@" + ownerIndex + "=" + approved);
        }
        @Override public void changeRtmsAppAANState(long ownerIndex, @NonNull String appId, int actionType) { }
        @Override public boolean canUserOperateRtmsAANState() { return true; }
        @Override public boolean requestConfAppLearnMoreLink(@NonNull String appId) { return true; }
        @Override public boolean isHost() { return true; }
        @Override public boolean isLivestreamMenuDisabled() { return false; }
        @Override public void stopLiveStream() { }
        @Override public void removeParticipant(@NonNull Context appCtx, long appOwnerIndex) { }
    }

    /**
     * Each app gets its id twice, its status, and its owner index, plus an owner name of "owner"
     * followed by that index. Every other argument is the same for all apps built here.
     */
    private static AanAppModel app(String id, long owner, int status) {
        return new AanAppModel(id, id, 0, status, AanAppLevel.NONE, 1, owner, "owner" + owner,
                AppUserNameSuffixType.NONE, "", new ArrayList<>(), "", "");
    }

    @After
    public void tearDown() {
        ZmAanUiMgr.INSTANCE.registerApi(null);
        ZmAanUiMgr.INSTANCE.release();
    }

    @Test
    public void askingForAnAppWhileTheAppsPageIsOpenSendsTheRequestToTheHost() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The apps page is open (its tag is taken), so the request goes through the session's listener.
        activity.getSupportFragmentManager().beginTransaction().add(new Fragment(), "ZmAanFragment").commitNow();
        RecordingApi api = new RecordingApi();
        ZmAanUiMgr.INSTANCE.attachContext(activity);
        ZmAanUiMgr.INSTANCE.initialize();
        ZmAanUiMgr.INSTANCE.registerApi(api);

        ZmAanUiMgr.INSTANCE.showAppAccessFragment(activity, "app-1");
        assertEquals(Arrays.asList("app-1"), api.sent);
        // Released (the meeting left): the listener is gone and nothing is sent.
        ZmAanUiMgr.INSTANCE.release();
        ZmAanUiMgr.INSTANCE.showAppAccessFragment(activity, "app-2");
        assertEquals(Arrays.asList("app-1"), api.sent);
    }

    @Test
    public void approveAllAnswersEachOwnersRequestsTogether() {
        RecordingApi api = new RecordingApi();
        api.apps.addAll(Arrays.asList(app("a", 7, RtmsStatus.REQUESTED), app("b", 7, RtmsStatus.REQUESTED),
                app("c", 9, RtmsStatus.REQUESTED), app("d", 9, RtmsStatus.STREAMING)));
        ZmAanUiMgr.INSTANCE.initialize();
        ZmAanUiMgr.INSTANCE.registerApi(api);
        AanController page = ZmAanUiMgr.INSTANCE.getAanState().getAppsState();

        page.refresh();
        // Of the four apps, a, b and c are requested and d is streaming. So the requested list
        // holds 3 and the other list holds the remaining 1.
        assertEquals(3, page.requestedItemsFlow().getValue().size());
        assertEquals(1, page.appsExceptItemsFlow().getValue().size());
        page.approveAllRequests();
        // Requests are grouped by owner: a and b share owner 7 and go out in one answer, while c
        // goes alone under owner 9. d is not in the requested state and is left out.
        assertEquals(Arrays.asList("[a, b]@7=true", "[c]@9=true"), api.answers);
    }
}
