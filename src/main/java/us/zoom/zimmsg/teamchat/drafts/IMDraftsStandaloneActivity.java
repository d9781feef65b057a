/*
 * Hosts the drafts screen in its own activity. showAsScheduleTab puts a boolean extra in the
 * launching intent and starts the activity with a slide animation. onCreate reads that extra back
 * and passes it to IMDraftsFragment.Companion.loadDraftsFragment, giving the activity itself as
 * the back-button listener so onBack can close it. The activity closes at once when the messenger
 * main board is not initialized.
 */
package us.zoom.zimmsg.teamchat.drafts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.proguard.ActivityAnimationHelper;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.MessengerProvider;
import us.zoom.proguard.TeamChatViewModel;
import us.zoom.proguard.TeamChatViewModelFactory;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class IMDraftsStandaloneActivity extends ZMActivity implements IMDraftsFragment.BackButtonListener {
    /**
     * Intent extra key written by showAsScheduleTab and read in onCreate; both sides must use this
     * same string for the flag to arrive.
     */
    public static final String START_SCHEDULE_TAB = "start_schedule_tab";

    public static void showAsScheduleTab(@Nullable Activity activity) {
        // The one-argument form always asks for the schedule tab.
        showAsScheduleTab(activity, true);
    }

    public static void showAsScheduleTab(@Nullable Activity activity, boolean startScheduleTab) {
        // A null activity makes the call a no-op, so callers need not check first.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, IMDraftsStandaloneActivity.class);
        intent.putExtra(START_SCHEDULE_TAB, startScheduleTab);
        ActivityLauncher.launch(activity, intent, 0);
        // Called right after the launch so the slide-in/slide-out pair applies to this activity
        // start.
        ActivityAnimationHelper.overridePendingTransition(activity, R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing before any view model is built keeps the screen from loading while the main
        // board is not ready; the return skips the fragment load below.
        if (!MessengerProvider.Companion.getInstance().getMessengerInst().isMainBoardInitialized()) {
            finish();
            return;
        }
        
        NavigationViewModel navigationViewModel = new ViewModelProvider(this).get(NavigationViewModel.class);
        // The factory is given the NavigationViewModel, so that model must be obtained first from
        // the same activity scope.
        TeamChatViewModel messengerViewModel = new ViewModelProvider(this,
            new TeamChatViewModelFactory(navigationViewModel)).get(TeamChatViewModel.class);
        
        Intent intent = getIntent();
        // Stays false when there is no intent or the extra is absent.
        boolean openSchedule = false;
        if (intent != null) {
            openSchedule = intent.getBooleanExtra(START_SCHEDULE_TAB, false);
        }
        
        // A non-null saved state means the activity is being recreated, so the fragment is not
        // loaded again on top of any restored one.
        if (savedInstanceState == null) {
            IMDraftsFragment.Companion.loadDraftsFragment(this, this, openSchedule);
        }
    }
}
