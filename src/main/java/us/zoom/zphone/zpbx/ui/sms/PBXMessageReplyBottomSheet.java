/*
 * Shows a bottom sheet that asks the user whether to reply, with a description chosen from a level
 * passed in when it is shown. showWithLevel puts the level into the fragment arguments and shows
 * the sheet under TAG, then logs the level. onViewCreated reads the level back to pick the
 * description text and wires two buttons. Reply notifies the parent fragment through ReplyListener
 * and then dismisses; cancel only dismisses.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

public class PBXMessageReplyBottomSheet extends ZMBaseBottomSheetFragment {

    /**
     * Argument key for the level; onViewCreated reads it with a default of 0.
     */
    private static final String ARG_LEVEL = "level";

    /**
     * The same tag is used to show and to dismiss, so dismiss(FragmentManager) finds the sheet
     * that showWithLevel added.
     */
    private static final String TAG = "PBXMessageReplyBottomSheet";

    /**
     * Only the parent fragment is checked for this interface, not the hosting activity.
     */
    public interface ReplyListener {
        void onReplyClicked();
    }

    /**
     * A null manager returns at once, so nothing is shown and no level is logged.
     */
    public static void showWithLevel(@Nullable FragmentManager fragmentManager, int level) {
        if (fragmentManager == null) {
            return;
        }
        Bundle arguments = androidx.appcompat.widget.a.b(level, ARG_LEVEL);
        // When shouldShow returns false for this tag and these arguments, nothing is shown or
        // logged.
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, arguments)) {
            PBXMessageReplyBottomSheet fragment = new PBXMessageReplyBottomSheet();
            fragment.setArguments(arguments);
            fragment.showNow(fragmentManager, TAG);
            // Logging runs only after showNow, so only levels that were actually shown are
            // recorded.
            PhoneNumberFormatter.logReplyLevel(false, level);
        }
    }

    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        return dismiss(fragmentManager, TAG);
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.zm_sip_sms_reply_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textDesc = view.findViewById(R.id.textDesc);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing level reads as 0, and any value other than 2 or 3 keeps the layout's own
            // text; for example, level 3 fills the description with the ar string.
            switch (arguments.getInt(ARG_LEVEL, 0)) {
                case 2:
                    textDesc.setText(getString(R.string.zm_sip_sms_choose_to_reply_desc_261011, getString(R.string.zm_sip_sms_choose_to_reply_cq_261011)));
                    break;
                case 3:
                    textDesc.setText(getString(R.string.zm_sip_sms_choose_to_reply_desc_261011, getString(R.string.zm_sip_sms_choose_to_reply_ar_261011)));
                    break;
            }
        }

        view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the sheet without calling the listener.
                dismiss(getFragmentManager());
            }
        });

        view.findViewById(R.id.replyBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismissing; if the parent does not implement
                // ReplyListener, the sheet still closes with no callback.
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof ReplyListener) {
                    ((ReplyListener) parentFragment).onReplyClicked();
                }
                dismiss(getFragmentManager());
            }
        });
    }
}
