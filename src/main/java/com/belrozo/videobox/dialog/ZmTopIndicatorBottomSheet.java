/*
 * Bottom sheet that shows one line of text about the current poll or quiz, and opens the polling
 * screen when that text is tapped.
 */
package com.belrozo.videobox.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.PollingStatus;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.AppResources;

public class ZmTopIndicatorBottomSheet extends ZMBaseBottomSheetFragment {

    private static final String TAG = "ZmTopIndicatorBottomSheet";

    public static void show(@Nullable FragmentManager fm) {
        // shouldShow is checked with this TAG before creating the sheet, and showNow commits it
        // synchronously.
        if (shouldShow(fm, TAG, null)) {
            new ZmTopIndicatorBottomSheet().showNow(fm, TAG);
        }
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup container) {
        return inflater.inflate(AppResources.layout.zm_top_indicator_sheet,
                container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updatePollText(view);
    }

    private void updatePollText(@NonNull final View bottomSheet) {
        TextView pollTextView = bottomSheet.findViewById(AppResources.ViewIds.pollText);
        PollingStatus pollInfo = ConfMeetingUtil.getPollingStatus();
        // With no polling status, the text view keeps whatever its layout defines and gets no
        // click listener.
        if (pollInfo == null) {
            return;
        }

        boolean isQuiz = pollInfo.isQuiz();
        boolean isShared = pollInfo.isResultShared();
        // Quiz and shared-results flags pick one of four strings; for example, a quiz whose
        // results are shared gets the quiz share-result text, and an unshared poll gets the
        // view-progress text.
        int textResId = isQuiz
                ? (isShared ? AppResources.string.zm_msg_bottom_quiz_share_result_233656 : AppResources.string.zm_msg_bootom_sheet_quiz_233656)
                : (isShared ? AppResources.string.zm_msg_bottom_poll_share_result_233656 : AppResources.string.zm_polling_btn_view_poll_progress_159402);
        pollTextView.setText(textResId);

        pollTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfMeetingUtil.showPolling();
            }
        });
    }
}
