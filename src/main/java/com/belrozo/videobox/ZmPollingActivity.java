/*
 * The activity listens to the polling manager from onCreate to onDestroy and chooses a first page
 * only on a fresh start. That page depends on whether the user can manage polls and on the active
 * poll's state, and each page has a tablet and a mobile form. The manager's shared current polling
 * id tells the question and result pages which poll to show, so it is set before either opens. One
 * tagged waiting dialog covers submit and launch requests until a manager callback dismisses it.
 */
package com.belrozo.videobox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.view.ZmBasePollingFragment;
import com.belrozo.videobox.view.ZmMobilePollingFragment;
import com.belrozo.videobox.view.ZmMobilePollingListFragment;
import com.belrozo.videobox.view.ZmMobilePollingResultFragment;
import com.belrozo.videobox.view.ZmTabletPollingFragment;
import com.belrozo.videobox.view.ZmTabletPollingListFragment;
import com.belrozo.videobox.view.ZmTabletPollingResultFragment;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PollingEventListener;
import us.zoom.proguard.PollingInfo;
import us.zoom.proguard.PollingManager;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.videomeetings.R;

/**
 * The meeting's polling pages: a host gets the poll list (or the running poll's results), an attendee the running
 * poll's questions. The pages are dialogs over this activity; it shows the wait while the core launches, ends or
 * takes the answers of a poll, and moves on when the core reports back.
 */
public class ZmPollingActivity extends ZMActivity implements PollingEventListener {
    private static final String TAG = "ZmPollingActivity";
    private static final String WAITING_DIALOG_TAG = "ZmPollingActivity_waiting";

    /**
     * These constants are compared against both getPollingState() and the status passed to
     * onPollingStatusChanged.
     */
    private static final int POLLING_STATE_STARTED = 1;
    private static final int POLLING_STATE_SHARE_RESULT = 3;

    public static void show(@NonNull Context context) {
        Intent intent = new Intent(context, ZmPollingActivity.class);
        // Any context that is not a ZMActivity, such as an application context, gets
        // FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from outside an activity; a
        // ZMActivity caller keeps the page in its own task.
        if (!(context instanceof ZMActivity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PollingManager.getInstance().addListener(this);
        // On recreation the fragment manager restores the open dialogs, so opening the first page
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            showFirstPage();
        }
    }

    @Override
    protected void onDestroy() {
        PollingManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    private boolean isTablet() {
        return ZmDeviceUtils.isTabletNew(this);
    }

    private void showFirstPage() {
        PollingInfo active = PollingManager.getInstance().getActivePolling();
        // Attendees always get the questions: those of the active poll when there is one,
        // otherwise of whatever current id the manager already holds.
        if (!PollingManager.getInstance().canManagePolls()) {
            if (active != null) {
                PollingManager.getInstance().setCurrentPollingId(active.getPollingId());
            }
            showQuestions();
        } else if (active != null && active.getPollingState() == POLLING_STATE_STARTED) {
            PollingManager.getInstance().setCurrentPollingId(active.getPollingId());
            showResults();
        } else {
            showList();
        }
    }

    private void showList() {
        FragmentManager fm = getSupportFragmentManager();
        if (isTablet()) {
            ZmTabletPollingListFragment.show(fm);
        } else {
            ZmMobilePollingListFragment.showDialog(fm);
        }
    }

    private void showQuestions() {
        FragmentManager fm = getSupportFragmentManager();
        ZmBasePollingFragment.PollingIndex index = new ZmBasePollingFragment.PollingIndex(0);
        if (isTablet()) {
            ZmTabletPollingFragment.show(fm, index);
        } else {
            ZmMobilePollingFragment.showDialog(fm, index);
        }
    }

    private void showResults() {
        FragmentManager fm = getSupportFragmentManager();
        if (isTablet()) {
            ZmTabletPollingResultFragment.show(fm, true);
        } else {
            ZmMobilePollingResultFragment.show(fm, true);
        }
    }

    /** A poll picked in the list: its questions (a preview until it is launched). */
    public void showQuestionFromList(@Nullable String pollingId) {
        // Setting the id first makes showQuestions open this poll rather than the previous one.
        PollingManager.getInstance().setCurrentPollingId(pollingId);
        showQuestions();
    }

    /** Hands the attendee's answers of the running poll to the core; the result comes back in onPollingSubmitResult. */
    public void submitPolling() {
        // The wait shows only when the manager accepts the submit; a false return leaves the
        // questions as they were.
        if (PollingManager.getInstance().submitPolling()) {
            showWaitingDialog();
        }
    }

    public void showWaitingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // The tag keeps the waiting dialog single: a second call while one is shown does nothing.
        if (fm.findFragmentByTag(WAITING_DIALOG_TAG) != null) {
            return;
        }
        WaitingDialog.newInstance(R.string.zm_msg_waiting, false).show(fm, WAITING_DIALOG_TAG);
    }

    public void dismissWaitingDialog() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(WAITING_DIALOG_TAG);
        // dismissAllowingStateLoss lets a callback close the dialog even after the activity has
        // saved its state, where a plain dismiss would throw.
        if (fragment instanceof WaitingDialog) {
            ((WaitingDialog) fragment).dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPollingStatusChanged(@Nullable String pollingId, int status) {
        Logger2.info(TAG, "onPollingStatusChanged %s, status=%d", pollingId, status);
        // A poll the host launched from the list now runs (or shares its results): its results page follows.
        if (PollingManager.getInstance().canManagePolls()
                && (status == POLLING_STATE_STARTED || status == POLLING_STATE_SHARE_RESULT)
                && getSupportFragmentManager().findFragmentByTag(WAITING_DIALOG_TAG) != null) {
            // The open waiting dialog marks that this activity asked for the change, so a status
            // change with no wait showing leaves the page alone. Both list forms are dismissed
            // because either may be showing, and the id is set before showResults so the results
            // page reads the right poll.
            dismissWaitingDialog();
            PollingManager.getInstance().setCurrentPollingId(pollingId);
            ZmMobilePollingListFragment.dismissDialog(getSupportFragmentManager());
            ZmTabletPollingListFragment.dismissDialog(getSupportFragmentManager());
            showResults();
        }
    }

    @Override
    public void onPollingSubmitResult(int result) {
        Logger2.info(TAG, "onPollingSubmitResult %d", result);
        // The wait closes on every result; a nonzero result leaves the activity and its questions
        // open.
        dismissWaitingDialog();
        // 0: the core took the answers; the questions close with the activity.
        if (result == 0) {
            finish();
        }
    }

    /**
     * These four callbacks are unused here; they exist only because the listener interface
     * declares them.
     */
    @Override
    public void onPollingResultChanged(@Nullable String pollingId) {
    }

    @Override
    public void onPollingDocReceived() {
    }

    @Override
    public void onPollingImageDownloaded(@Nullable String pollingId, String url, String path) {
    }

    @Override
    public void onGetPollingDocElapsedTime(@Nullable String pollingId, long elapsedTime) {
    }
}
