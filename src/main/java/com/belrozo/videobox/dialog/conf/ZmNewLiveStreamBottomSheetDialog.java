/*
 * Live-stream bottom sheet that keeps its list current by calling refreshList whenever a relevant
 * conference or user event arrives. showNewLiveStreamDialog creates and attaches the sheet.
 * onResume registers three groups of observers on liveDataHelper, with the activity as lifecycle
 * owner, and onPause removes them all, so observers exist only while the sheet is resumed and are
 * added again on each resume. Every observer reports a null payload through ErrorReporter and
 * otherwise ignores it.
 */
package com.belrozo.videobox.dialog.conf;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.HashMap;

import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.UserUiEvent;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class ZmNewLiveStreamBottomSheetDialog extends ZmBaseLiveStreamBottomSheetDialog{

    private static final String TAG = "ZmNewLiveStreamBottomSheetDialog";
    /**
     * Holds every observer this sheet registers, so onPause can drop them all with one
     * removeObservers call.
     */
    @NonNull
    protected ConfLiveDataRegistry liveDataHelper = new ConfLiveDataRegistry();



    @Nullable
    public static ZmNewLiveStreamBottomSheetDialog showNewLiveStreamDialog(@NonNull FragmentManager fm) {
        // showNow commits the transaction synchronously, so the returned sheet is already added. A
        // null return means shouldShow declined and nothing was shown.
        if (ZMBaseBottomSheetFragment.shouldShow(fm, TAG, null)) {
            ZmNewLiveStreamBottomSheetDialog dialog = new ZmNewLiveStreamBottomSheetDialog();
            dialog.showNow(fm, TAG);
            return dialog;
        }
        return null;
    }


    private void observeLiveStreamStatus(@NonNull FragmentActivity activity) {
        SparseArray<Observer> sparseArr = new SparseArray<>();
        // Conference command observer under key 55. Any non-null value, true or false, triggers a
        // refresh.
        sparseArr.put(55, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean == null) {
                    ErrorReporter.reportNull("CMD_CONF_LIVESTREAM_STATUS_CHANGED");
                    return;
                }
                refreshList();
            }
        });
        liveDataHelper.addConfCmdObservers(
                activity, activity, sparseArr
        );
    }

    private void observeUserUiEvents(@NonNull FragmentActivity activity) {
        HashMap<ZmConfLiveDataType, Observer> observerMap = new HashMap<>();
        observerMap.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<UserUiEvent>() {
            @Override
            public void onChanged(@Nullable UserUiEvent uiEvent) {
                if (uiEvent == null) {
                    ErrorReporter.reportNull(ZmConfLiveDataType.ON_USER_UI_EVENTS.name());
                    return;
                }
                // Only user UI events of type 1 refresh the list; every other type is ignored.
                if (uiEvent.getEventType() == 1) {
                    refreshList();
                }
            }
        });

        liveDataHelper.addConfLiveDataObservers(activity, activity, observerMap);
    }

    private void observeCohostEvents(@Nullable FragmentActivity activity) {
        SparseArray<Observer> sparseArr = new SparseArray<>();
        // These observers are registered through addUserCmdObservers, unlike the key-55 observer
        // in observeLiveStreamStatus, which goes through addConfCmdObservers.
        sparseArr.put(106, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.reportNull("CMD_AUDIO_STATUS");
                    return;
                }

                Logger2.debug(StringUtils.safeString(getTag()),
                        "CMD_USER_LOCAL_LIVE_STREAM_STATUS_CHANGED start");
                refreshList();
            }
        });

        sparseArr.put(54, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                if (confCmdEvent == null) {
                    ErrorReporter.reportNull("CMD_USER_ASSIGNCOHOST");
                    return;
                }
                // 分配联席主持人
                refreshList();
            }
        });

        sparseArr.put(55, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                if (confCmdEvent == null) {
                    ErrorReporter.reportNull("CMD_USER_REVOKECOHOST");
                    return;
                }
                // 解除联席主持人
                refreshList();
            }
        });

        // 房主变更
        sparseArr.put(1, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                if (confCmdEvent == null) {
                    ErrorReporter.reportNull("CMD_HOST_CHANGED");
                    return;
                }
                refreshList();
            }
        });


        // All four user command observers end in the same refreshList call; they differ only in
        // the name reported on a null payload.
        liveDataHelper.addUserCmdObservers(activity, activity, sparseArr);
    }


    @Override
    public void onPause() {
        super.onPause();
        // This removal balances the registrations made in onResume.
        liveDataHelper.removeObservers();
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentActivity activity = getActivity();
        // Without an activity no observers are registered, so the list is not refreshed until a
        // later resume finds one.
        if (activity == null) {
            return;
        }
        observeCohostEvents(activity);
        observeUserUiEvents(activity);
        observeLiveStreamStatus(activity);
    }




}
