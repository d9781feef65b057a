/*
 * Shows the result of extending a meeting and lets the user leave by finishing the hosting
 * activity. showEndDialog packs the unused time, total time, a credits-effect time string and the
 * elapsed seconds into the arguments bundle and shows the fragment synchronously under its class
 * name. onCreateView reads those values back to fill two text views. dismissEndDialog finds the
 * fragment by that same tag, so all three methods must agree on it.
 */
package com.belrozo.videobox.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmExtendMeetingEndDialog extends ZMDialogFragment implements View.OnClickListener {

    private static final String TAG = "ZmExtendMeetingEndDialog";

    /**
     * Bundle keys written by showEndDialog and read by onCreateView. If the two sides drift apart,
     * the reads quietly fall back to their defaults (0 or null) instead of failing.
     */
    private static final String UNUSED_TIME_KEY = "UNUSED_TIME";
    private static final String TOTAL_TIME_KEY = "TOTAL_TIME";
    private static final String CREDITS_EFFECT_TIME_KEY = "creditsEffectTime";
    private static final String FREE_MEETING_ELAPSED_TIME_KEY = "freeMeetingElapsedTimeInSecs";

    /**
     * Assigned in onCreateView and compared by identity in onClick, so clicks are only recognised
     * after the view has been created.
     */
    @Nullable
    Button okButton;

    public static void showEndDialog(
            FragmentManager fm,
            int unusedTime,
            int totalTime,
            String creditsEffectTime,
            long freeMeetingElapsedTimeInSecs
    ) {

        // The show is skipped when shouldShow rejects this tag. The same class-name tag is used by
        // showNow below and by dismissEndDialog.
        if (!ZMDialogFragment.shouldShow(fm, ZmExtendMeetingEndDialog.class.getName(), null)) {
            return;
        }

        ZmExtendMeetingEndDialog dialog = new ZmExtendMeetingEndDialog();

        Bundle args = new Bundle();
        args.putInt(UNUSED_TIME_KEY, unusedTime);
        args.putInt(TOTAL_TIME_KEY, totalTime);
        args.putString(CREDITS_EFFECT_TIME_KEY, creditsEffectTime);
        args.putLong(FREE_MEETING_ELAPSED_TIME_KEY, freeMeetingElapsedTimeInSecs);
        dialog.setArguments(args);
        // showNow commits right away, so a findFragmentByTag made straight after this call already
        // sees the dialog.
        dialog.showNow(fm, ZmExtendMeetingEndDialog.class.getName());
    }

    public static void dismissEndDialog(@Nullable FragmentManager fm) {

        if (fm == null) {
            return;
        }

        Fragment fragment = fm.findFragmentByTag(ZmExtendMeetingEndDialog.class.getName());
        // The instanceof check also rejects the null returned when nothing is registered under the
        // tag.
        if (fragment instanceof ZMDialogFragment) {
            ((ZMDialogFragment) fragment).dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            Activity activity = getActivity();
            if (activity != null) {
                // OK finishes the whole activity, not just this dialog. A detached fragment does
                // nothing.
                activity.finish();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {

        View layout = inflater.inflate(R.layout.zm_extend_meeting_end_dialog, null);
        okButton = layout.findViewById(R.id.btnOk);

        TextView descriptionView = layout.findViewById(R.id.text_content2);

        Bundle bundle = getArguments();
        // With no arguments there is nothing to display, so no view is returned.
        if (bundle == null) {
            return null;
        }

        int unusedTime = bundle.getInt(UNUSED_TIME_KEY, 0);
        int totalTime = bundle.getInt(TOTAL_TIME_KEY, 0);

        // A total of exactly 1 hides the second description. Any other value, including the
        // default 0, fills it with the unused time, the total time and the credits time string.
        if (totalTime == 1) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setText(getString(
                    R.string.zm_basic_plus_extend_meeting_end_result_sub_description_3_528114,
                    unusedTime,
                    totalTime,
                    StringUtils.safeString(bundle.getString(CREDITS_EFFECT_TIME_KEY))
            ));
        }

        long freeMeetingElapsedTimeInSecs = bundle.getLong(FREE_MEETING_ELAPSED_TIME_KEY, 0);

        View descriptionOnTop = layout.findViewById(R.id.description_1);
        Logger2.debug(TAG, "onCreateView: total " + totalTime + ", unused " + unusedTime);
        // Elapsed seconds are integer-divided to whole minutes, so 2399 s shows as 39, truncated
        // rather than rounded. The instanceof check also skips a layout that has no TextView under
        // that id.
        if (descriptionOnTop instanceof TextView) {
            ((TextView) descriptionOnTop).setText(
                    getString(
                            R.string.zm_extend_meeting_end_result_upgrade_duration_564531,
                            (freeMeetingElapsedTimeInSecs / 60L)
                    )
            );
        }

        // The listener is registered last, after both texts are set.
        okButton.setOnClickListener(this);

        return layout;
    }

}
