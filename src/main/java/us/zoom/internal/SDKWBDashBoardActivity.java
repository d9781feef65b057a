package us.zoom.internal;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import us.zoom.component.features.webwhiteboard.dialog.ZmOpenWbTypeActionSheet;
import us.zoom.component.features.webwhiteboard.dialog.ZmOpenWhiteboardTipDialog;
import us.zoom.component.features.webwhiteboard.ui.dashboard.ZMWbDashboardFragment;
import us.zoom.hybrid.safeweb.core.SafeWebViewPool;
import us.zoom.internal.event.SDKShareUIEventHandler;
import us.zoom.internal.event.SDKWhiteBoardEventUI;
import us.zoom.proguard.ChatMessageInfo;
import us.zoom.proguard.ChatMessageItem2;
import us.zoom.proguard.InMeetingWhiteboardController;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ProctoringHelper;
import us.zoom.proguard.ServiceLocator3;
import us.zoom.proguard.UICommand;
import us.zoom.proguard.ZmMeetingEventListener;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.SDKWhiteboardStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

/**
 * Hosts the whiteboard dashboard inside a meeting. onCreate needs the meeting's whiteboard
 * controller and finishes at once without it. Otherwise it registers with share UI events, the
 * service locator, controller events, fragment lifecycle callbacks and whiteboard UI events, and
 * records every whiteboard status the controller reports. onDestroy removes these and replays the
 * recorded statuses through restoreWhiteboardStatus. The activity finishes on close or cancel
 * taps, on back when no dashboard is visible, on whiteboard state 5, on a cloud document UI
 * change, on a new viewable share source with no share user, and when a tip dialog goes away with
 * nothing visible left.
 */
public class SDKWBDashBoardActivity extends ZMActivity implements ZmMeetingEventListener {
    /**
     * onCreate reads the extra through the same literal "extra_userId" rather than this constant.
     */
    public static final String EXTRA_USERID = "extra_userId";
    private static final String TAG = "SDKWBDashBoardActivity";
    /**
     * -1 means the intent carried no user; in that case any newly viewable share source finishes
     * the activity.
     */
    private long shareUserID = -1;
    /**
     * Filled in arrival order by the status listener and replayed in the same order in onDestroy.
     */
    private ArrayList<SDKWhiteboardStatus> sdkWhiteboardStatusArrayList = new ArrayList<>();
    private @Nullable InMeetingWhiteboardController inMeetingWhiteboardController = null;

    /**
     * A single static pool shared by the whole class and reset to null in onDestroy, so the next
     * activity instance builds its own.
     */
    @Nullable
    static SafeWebViewPool webViewPoolInActivity = null;

    /**
     * The pool is created only when the caller is an SDKWBDashBoardActivity. Any other caller gets
     * null until one exists, or else the pool already created.
     */
    public static SafeWebViewPool getWebViewPoolInActivity(FragmentActivity wbDashBoardActivity) {
        if(webViewPoolInActivity == null){
            if(wbDashBoardActivity instanceof SDKWBDashBoardActivity){
                webViewPoolInActivity = new SafeWebViewPool(wbDashBoardActivity);
            }

        }

        return webViewPoolInActivity;
    }

    /**
     * Only state 5 finishes the activity; every other state is ignored.
     */
    SDKWhiteBoardEventUI.SDKWhiteBoardEventListener wbEventlistener = new SDKWhiteBoardEventUI.SDKWhiteBoardEventListener() {
        @Override
        public void notifyWebWBStateChanged(int state, @Nullable String extensionId, long customProp) {
            if(state == 5){
                finish();
            }
        }
    };

    /**
     * Registered recursively in onCreate, so fragments nested inside other fragments are reported
     * too.
     */
    private FragmentManager.FragmentLifecycleCallbacks lifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override // androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks
        public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment fragment, @NonNull View v, @Nullable Bundle savedInstanceState) {
            super.onFragmentViewCreated(fm, fragment, v, savedInstanceState);
            if (fragment instanceof ZMWbDashboardFragment) {
                View close = fragment.getView().findViewById(AppResources.ViewIds.btnClose);
                if(close != null){
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }

            } else if (fragment instanceof ZmOpenWbTypeActionSheet) {
                applyOptionSheet(SDKWBDashBoardActivity.this, (ZmOpenWbTypeActionSheet) fragment);
            }
        }

        @Override
        public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment fragment){
            if (fragment instanceof ZmOpenWhiteboardTipDialog) {
                boolean finish = true;
                List<Fragment> listFragment = getSupportFragmentManager().getFragments();
                if(listFragment != null) {
                    for (Fragment one : listFragment) {
                        if ((one instanceof ZMWbDashboardFragment
                                || one instanceof ZmOpenWhiteboardTipDialog
                                || one instanceof ZmOpenWbTypeActionSheet
                        ) && one.isVisible()){
                            finish = false;
                        }
                    }
                }
                if(finish){
                    finish();
                }
            }
        }


    };

    /**
     * Turning off outside-touch cancel means the sheet closes only through its cancel button,
     * which finishes the activity. It runs from both the view-created callback and onResume, and
     * setting the click listener twice just replaces it.
     */
    private void handleWBOptionSheet(@NonNull ZmOpenWbTypeActionSheet zmOpenWbTypeActionSheet) {
        Dialog dialog = zmOpenWbTypeActionSheet.getDialog();

        if(dialog != null){
            dialog.setCanceledOnTouchOutside(false);
        }

        View zmOpenWbTypeActionSheetView = zmOpenWbTypeActionSheet.getView();

        if(zmOpenWbTypeActionSheetView != null) {
            View btnCancel = zmOpenWbTypeActionSheetView.findViewById(AppResources.ViewIds.btnCancel);
            if(btnCancel != null){
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
    }

    /**
     * The id argument is ignored; only whether a share user was passed in decides the finish.
     */
    private SDKShareUIEventHandler.ISDKShareUIEventListener mShareUIListener = new SDKShareUIEventHandler.SimpleSDKShareUIEventListener() {

        @Override
        public void OnNewShareSourceViewable(long id) {
            if(SDKWBDashBoardActivity.getShareUserId(SDKWBDashBoardActivity.this) == -1){
                SDKWBDashBoardActivity.this.finish();
            }
        }
    };

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InMeetingService service = ZoomSDK.getInstance().getInMeetingService();
        if (service != null) {
            this.inMeetingWhiteboardController = (InMeetingWhiteboardController) service.getInMeetingWhiteboardController();
        }
        if(this.inMeetingWhiteboardController == null){
            Logger2.w(TAG, "onCreate fail for null inMeetingWhiteboardController");
            finish();
            return;
        }
        SDKShareUIEventHandler.getInstance().addListener(this.mShareUIListener);
        setContentView(AppResources.layout.zm_sdk_whiteboard);
        ServiceLocator3.getInstance().addListener(getClass().getName(), this);
        this.inMeetingWhiteboardController.addEventListener(this);
        // onResume also wires the dashboard close button, covering a view created before the
        // lifecycle callbacks are registered below.
        ZMWbDashboardFragment.showDashboard(getSupportFragmentManager());
        ProctoringHelper.register(this);
        this.shareUserID = getIntent().getLongExtra("extra_userId", -1);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(this.lifecycleCallbacks, true);
        SDKWhiteBoardEventUI.getInstance().addListener(this.wbEventlistener);
        this.inMeetingWhiteboardController.setWhiteboardStatusListener(new InMeetingWhiteboardController.WhiteboardStatusListener() {
            @Override
            public void onWhiteboardStatusChanged(SDKWhiteboardStatus whiteboardStatus) {
                SDKWBDashBoardActivity.getWhiteboardStatusList(SDKWBDashBoardActivity.this).add(whiteboardStatus);

            }
        });
    }

    /**
     * Returns the live list, not a copy, so added statuses are later replayed in onDestroy.
     */
    public static ArrayList getWhiteboardStatusList(SDKWBDashBoardActivity sdkwbDashBoardActivity) {
        return sdkwbDashBoardActivity.sdkWhiteboardStatusArrayList;
    }

    public static long getShareUserId(SDKWBDashBoardActivity sdkwbDashBoardActivity) {
        return sdkwbDashBoardActivity.shareUserID;
    }

    public static void applyOptionSheet(SDKWBDashBoardActivity sdkwbDashBoardActivity, ZmOpenWbTypeActionSheet actionSheetFrag) {
        sdkwbDashBoardActivity.handleWBOptionSheet(actionSheetFrag);
    }

    @Override // us.zoom.proguard.ZmMeetingEventListener
    public <T> boolean handleUICommand(@NonNull UICommand<T> uiCommand) {
        if (uiCommand.getInfo().getCmdType() == ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED) {
            finish();
            return true;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if ((fragment instanceof ZMWbDashboardFragment) && fragment.isVisible()) {
                    return;
                }
            }
        }
        finish();
    }

    @Override // us.zoom.proguard.ZmMeetingEventListener
    public boolean onChatMessagesReceived(int sessionIndex, boolean isOnlyMe, @NonNull List<ChatMessageInfo> msgIDList) {
        return false;
    }

    @Override // us.zoom.proguard.ZmMeetingEventListener
    public boolean onUserEvents(int eventType, boolean isXmppMsg, int userAction, @NonNull List<ChatMessageItem2> userIDList) {
        return false;
    }

    @Override // us.zoom.proguard.ZmMeetingEventListener
    public boolean onUserStatusChanged(int callBackID, int status, long userID, int result) {
        return false;
    }

    @Override // us.zoom.proguard.ZmMeetingEventListener
    public boolean onUsersStatusChanged(int callBackID, boolean isOnlyMe, int status, @NonNull List<Long> userIDList) {
        return false;
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onDestroy() {
        // Clearing the static pool lets the next activity instance create a fresh one tied to
        // itself.
        super.onDestroy();
        SDKWhiteBoardEventUI.getInstance().removeListener(this.wbEventlistener);
        SDKWBDashBoardActivity.webViewPoolInActivity = null;
        if (this.inMeetingWhiteboardController != null) {
            this.inMeetingWhiteboardController.removeEventListener(this, true);
        }
        ServiceLocator3.getInstance().removeListener(getClass().getName());
        SDKShareUIEventHandler.getInstance().removeListener(this.mShareUIListener);
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this.lifecycleCallbacks);
        if(this.inMeetingWhiteboardController != null){
            // Clearing the status listener before the replay keeps any status callback fired
            // during restoreWhiteboardStatus from appending to the list being iterated.
            this.inMeetingWhiteboardController.setWhiteboardStatusListener(null);
            for (SDKWhiteboardStatus whiteboardStatus : sdkWhiteboardStatusArrayList) {
                this.inMeetingWhiteboardController.restoreWhiteboardStatus(whiteboardStatus);
            }
        }
    }

    class CloseClickListener implements View.OnClickListener {
        CloseClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        List<Fragment> fragList = getSupportFragmentManager().getFragments();
        if (fragList == null) {
            return;
        }
        Iterator<Fragment> it = fragList.iterator();
        while (it.hasNext() ){
            Fragment frag = it.next();
            if(frag instanceof ZMWbDashboardFragment) {
                if (frag.getView() != null) {
                    View close = frag.getView().findViewById(AppResources.ViewIds.btnClose);
                    if (close != null) {
                        close.setOnClickListener(new CloseClickListener());
                    }
                }
            } else if (frag instanceof ZmOpenWbTypeActionSheet) {
                handleWBOptionSheet((ZmOpenWbTypeActionSheet) frag);
            }
        }

    }
}
