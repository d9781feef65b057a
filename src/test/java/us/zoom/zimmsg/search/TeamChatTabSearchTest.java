package us.zoom.zimmsg.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.component.sdk.messagesdk.jni.message.ZmMsgAppNative;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;

/** CHAT-8: the team chat tab's search bar opens the chat's search, whose typed words go to the messenger's search. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TeamChatTabSearchTest.ShadowApp.class, TeamChatTabSearchTest.ShadowSearch.class})
public class TeamChatTabSearchTest {
    static final ArrayList<String> searched = new ArrayList<>();

    @Implements(ZmMsgAppNative.class)
    public static class ShadowApp {
        @Implementation
        protected long getSearchMgrImpl() {
            return 4;
        }
    }

    @Implements(SearchMgr.class)
    public static class ShadowSearch {
        @Implementation
        protected String searchChannelImpl(long handle, String keyword, int maxCount) {
            searched.add(keyword);
            return "channels-1";
        }
    }

    private ActivityController<SimpleActivity> search;

    @After
    public void tearDown() {
        if (search != null) {
            search.destroy();
        }
        SignInSupport.closeMainTabs();
    }

    @Test
    public void searchBarOfTheTeamChatTabSearchesTheTypedWords() {
        searched.clear();
        IMActivity activity = SignInSupport.openMainTabs();
        ArrayList<View> tab = new ArrayList<>();
        activity.findViewById(R.id.navigationTabs).findViewsWithText(tab,
                activity.getString(R.string.zm_tab_content_team_chat_419860), View.FIND_VIEWS_WITH_TEXT);
        tab.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View page = new ViewModelProvider(activity).get(NavigationViewModel.class)
                .getFragment(IMActivity.TAB_TEAM_CHAT).requireView();
        page.findViewById(R.id.btnSearch).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMSearchTabFragment.class.getName(), opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        search = Robolectric.buildActivity(SimpleActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        IMSearchTabFragment searchPage = (IMSearchTabFragment) search.get().findMainFragment();
        ArrayList<View> fields = new ArrayList<>();
        searchPage.requireView().addFocusables(fields, View.FOCUS_DOWN);
        fields.stream().filter(EditText.class::isInstance).map(EditText.class::cast).findFirst().get().setText("budget");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("budget"), searched);
    }
}
