/*
 * Inside-scene fragment that shows a host-absent notice, with separate text views for normal and
 * picture-in-picture layouts. The notice text is refreshed when the view is created, on resume,
 * and through live-data observers for conference commands. While backstage is enabled, a
 * main-thread handler runs checkRunnable every minute from resume until pause. From the fourth run
 * onward, once there are view-only users and no users matching the non-attendee flags, it shows a
 * long toast and stops rescheduling.
 */
package com.belrozo.videobox.conference.ui.fragment.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import us.zoom.meeting.toolbar.controller.ToolbarClickHandler;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ClickEventType;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfTextUtil;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.switchscene.fragment.BaseInsideSceneFragment;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.videomeetings.AppResources;

public class ZmHostWillBeBackFragment extends BaseInsideSceneFragment<MainInsideScene> {

    private static final String TAG = "ZmHostWillBeBackFragment";
    @Nullable
    private TextView noticeView;
    @Nullable
    private TextView pipNoticeView;
    @NonNull
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 1 * 60 * 1000 = 60000 ms, the delay between checks.
     */
    private final int timeoutMs = 1 * 60 * 1000;
    /**
     * Reset to 0 on every resume, so the count starts again after each pause.
     */
    int retryCount = 0;
    @NonNull
    private Runnable checkRunnable = new Runnable() {
        // Trace after a resume at t=0: runs at 1, 2, 3 and 4 minutes reach retryCount 4 at the
        // fourth. If shouldShowTips() is true then, the toast shows and the cycle ends. If it is
        // false, checks continue each minute for as long as backstage stays enabled.
        @Override
        public void run() {
            retryCount++;
            shouldShowTips();
            if (retryCount >= 4 && shouldShowTips()) {
                Logger2.log(TAG, "run show toast!: ");
                ToastUtils.show(AppResources.string.zm_backstage_no_host_tip_544098, Toast.LENGTH_LONG);
                handler.removeCallbacks(checkRunnable);
            } else {
                boolean isBackStage = BOConfigHelper.isBackstageEnabled();
                if (isBackStage) {
                    // Rescheduling depends on the backstage setting at the moment of each run, so
                    // turning backstage off ends the cycle after the current run.
                    handler.postDelayed(checkRunnable, timeoutMs);
                }
            }

        }
    };


    @Override
    @NonNull
    public MainInsideScene getCurrentInsideScene() {
        return MainInsideScene.HostWillBeBackTipScene;
    }


    @NonNull
    public static ZmHostWillBeBackFragment newInstance() {
        ZmHostWillBeBackFragment fragment = new ZmHostWillBeBackFragment();
        return fragment;
    }

    /**
     * True only when there is at least one view-only user and no client user matches the flags
     * from buildUserFlags(true, true). Zero view-only users always gives false.
     */
    private boolean shouldShowTips() {
        Logger2.log(TAG, "shouldShowTips: ");

        int viewOnlyUserCount = ConfContext2.getInstance().getUserList().getViewOnlyUserCount();
        int nonAttendeeUserCount = ConfContext2.getInstance().getUserList().getClientUserCountWithFlags(BOConfigHelper.buildUserFlags(true, true));

        if (viewOnlyUserCount <= 0) {
            return false;
        }
        if (nonAttendeeUserCount != 0) {
            return false;
        }
        return true;
    }


    /**
     * Outside PiP only the main notice is visible; in PiP only the PiP notice is visible. Both are
     * hidden when the tip text is empty. The PiP view is updated only when the main view was also
     * found.
     */
    private void updateNoticeText() {
        String hostTip = ConfTextUtil.getHostMissingTip();
        boolean isPipActive = ConfContext2.getInstance().getPipManager().isPipActive();
        if (noticeView != null) {
            noticeView.setText(hostTip);
            noticeView.setVisibility(isPipActive || StringUtils.isEmpty(hostTip) ? View.GONE : View.VISIBLE);
            if (pipNoticeView != null) {
                pipNoticeView.setText(hostTip);
                pipNoticeView.setVisibility(isPipActive && !StringUtils.isEmpty(hostTip) ? View.VISIBLE : View.GONE);
            }
        }

    }


    @Override
    @NonNull
    public String getFragmentTAG() {
        return "host_will_be_back_fragment";
    }

    @Override
    @NonNull
    public String getTAG() {
        return TAG;
    }

    @Override
    public void initLiveData() {
        // Maps command keys to observers. Key 1 refreshes the text on any non-null event. Keys 54
        // and 55 refresh it only when BOConfigHelper.isMyself accepts the event.
        SparseArray<Observer> array = new SparseArray<>();
        array.put(1, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                if (confCmdEvent == null) {
                    ErrorReporter.report("CMD_HOST_CHANGED");
                    return;
                }
                updateNoticeText();
            }
        });
        array.put(55, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                if (confCmdEvent == null) {
                    ErrorReporter.report("CMD_USER_REVOKECOHOST");
                    return;
                }
                if (BOConfigHelper.isMyself(confCmdEvent)) {
                    updateNoticeText();

                }

            }
        });

        array.put(54, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                if (confCmdEvent == null) {
                    ErrorReporter.report("CMD_USER_ASSIGNCOHOST");
                    return;
                }
                if (BOConfigHelper.isMyself(confCmdEvent)) {
                    updateNoticeText();

                }

            }
        });
        this.mAddOrRemoveConfLiveDataImpl.addUserCmdObservers(getActivity(), this, array);
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        Logger2.log(TAG, "onCreateView: ");
        View view = layoutInflater.inflate(AppResources.layout.zm_backstage_host_will_be_back_view, viewGroup, false);
        return view;
    }


    @Override
    public void onRealPause() {
        super.onRealPause();
        // Removing the callback on pause means no check or toast fires while the fragment is not
        // in the foreground.
        handler.removeCallbacks(checkRunnable);
    }

    @Override
    public void onRealResume() {
        super.onRealResume();
        // Without an activity the notice is not refreshed and no check is scheduled for this
        // resume.
        if (getActivity() == null) {
            ErrorReporter.report("onRealResume");
            return;
        }
        updateNoticeText();
        boolean isBackStage = BOConfigHelper.isBackstageEnabled();
        if (isBackStage) {
            retryCount = 0;
            handler.postDelayed(checkRunnable, timeoutMs);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taps anywhere on the root view are sent to the toolbar click handler as content clicks.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolbarClickHandler.handleClick(view, ClickEventType.CONTENT_CLICK);
            }
        });
        noticeView = view.findViewById(AppResources.ViewIds.tvNotice);
        pipNoticeView = view.findViewById(AppResources.ViewIds.tvNoticePip);

        // The notice is filled at once because onRealResume and the command observers may not run
        // before the first frame.
        updateNoticeText();
    }

    @Override
    public void registerUIs() {

    }

    @Override
    public void unRegisterUIs() {

    }

    @Override
    public boolean recreateOnConfigChange() {
        return true;
    }
}
