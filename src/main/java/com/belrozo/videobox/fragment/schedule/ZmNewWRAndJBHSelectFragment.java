/*
 * Opens the WR and JBH picker in a SimpleActivity, targeting whichever fragment is registered
 * under the given tag and passing the request code. onWaitingRoomResult packs the chosen JBH time,
 * the WR state, the WR type and the external WR type into a result intent, then finishes with
 * RESULT_OK.
 */
package com.belrozo.videobox.fragment.schedule;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.activity.ZMActivity;

public class ZmNewWRAndJBHSelectFragment extends ZmBaseNewWRAndJBHFragment{

    private static final String logTag = "ZmNewWRAndJBHSelectFragment";

    public ZmNewWRAndJBHSelectFragment() {
    }

    /**
     * Unlike the JBH-only picker, the caller names the target fragment's tag, so any fragment can
     * receive the result.
     */
    public static void show(@NonNull ZMActivity parentActivity, @Nullable Bundle args, int requestCode, @NonNull String fragmentTag) {
        if (args == null) {
            args = new Bundle();
        }

        FragmentManager fm = parentActivity.getSupportFragmentManager();
        if (fm != null) {
            Fragment target = fm.findFragmentByTag(fragmentTag);
            SimpleActivity.show(target, ZmNewWRAndJBHSelectFragment.class.getName(), args, requestCode);

        }
    }

    @Override
    public void onWaitingRoomResult(int selectTime, boolean isShowWaitingRoom, int mWaitingRoomMode, int extWaitingRoom) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("njf_selected_jbh_time", selectTime);
        resultIntent.putExtra("njf_selected_wr_state", isShowWaitingRoom);
        resultIntent.putExtra("njf_selected_wr_type", mWaitingRoomMode);
        resultIntent.putExtra("njf_ext_wr_type", extWaitingRoom);
        // -1 is Activity.RESULT_OK. The receiver must read the four "njf_" extras under exactly
        // these keys.
        finishFragment(-1, resultIntent);
    }

}
