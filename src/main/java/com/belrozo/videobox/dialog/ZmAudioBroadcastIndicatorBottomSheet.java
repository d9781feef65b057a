/*
 * Bottom sheet that shows the audio broadcast indicator layout under the fixed tag
 * ZmTopIndicatorBottomSheet. show creates a new sheet only when shouldShow allows that tag, and
 * dismiss removes it by the same tag.
 */
package com.belrozo.videobox.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

public class ZmAudioBroadcastIndicatorBottomSheet extends ZMBaseBottomSheetFragment {
    /**
     * Holds the same literal that show and dismiss repeat inline, so changing it here alone
     * changes neither.
     */
    private static final String TAG = "ZmTopIndicatorBottomSheet";

    public static boolean dismiss(FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, "ZmTopIndicatorBottomSheet");
    }

    public static void show(@Nullable FragmentManager fragmentManager) {
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, "ZmTopIndicatorBottomSheet", null)) {
            new ZmAudioBroadcastIndicatorBottomSheet().showNow(fragmentManager, "ZmTopIndicatorBottomSheet");
        }
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // attachToRoot is false so the base class decides where the inflated view is placed.
        return layoutInflater.inflate(R.layout.zm_audio_broadcast_indicator_sheet, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
    }
}
