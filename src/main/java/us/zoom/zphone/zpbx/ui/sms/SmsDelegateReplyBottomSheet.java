/*
 * A bottom sheet that asks for confirmation before adding a reply in a delegated SMS conversation.
 * It reuses the release sheet's layout, then sets a new title and relabels the release button as
 * the reply action. Its message depends on whether the user is the boss; the delegate version
 * names the boss. Confirming calls the parent's ReplyConfirmListener and dismisses, and the "do
 * not show again" row stores the reply-dialog preference.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.os.BaseBundle;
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

import us.zoom.proguard.FeatureToggle;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.AppResources;

public class SmsDelegateReplyBottomSheet extends ZMBaseBottomSheetFragment {

    private static final String TAG = "SmsDelegateReplyBottomSheet";
    private static final String IS_BOSS_KEY = "isBoss";
    private static final String BOSS_NAME_KEY = "bossName";

    public interface ReplyConfirmListener {
        void onAddReplyConfirmed();
    }

    /**
     * A null manager is a no-op; the boss name may be null and is stored as given, and shouldShow
     * decides whether a sheet is created under TAG.
     */
    public static void show(@Nullable FragmentManager fm, boolean isBoss, @Nullable String bossName) {
        if (fm == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean(IS_BOSS_KEY, isBoss);
        args.putString(BOSS_NAME_KEY, bossName);
        if (shouldShow(fm, TAG, args)) {
            SmsDelegateReplyBottomSheet bottomSheet = new SmsDelegateReplyBottomSheet();
            bottomSheet.setArguments(args);
            bottomSheet.showNow(fm, TAG);
        }
    }

    public static boolean dismiss(@Nullable FragmentManager fm) {
        return dismiss(fm, TAG);
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View contentView = inflater.inflate(AppResources.layout.zm_sip_sms_delegate_bottom_sheet, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(AppResources.ViewIds.title);
        title.setText(AppResources.string.zm_sip_sms_delegate_reply_dialog_title_1042920);
        TextView textDesc = view.findViewById(AppResources.ViewIds.textDesc);
        BaseBundle args = getArguments();
        if (args != null) {
            boolean isBoss = args.getBoolean(IS_BOSS_KEY, false);
            String bossName = args.getString(BOSS_NAME_KEY);
            String text;
            if (isBoss) {
                text = getString(
                        AppResources.string.zm_sip_sms_delegate_reply_dialog_boss_msg_1094819);
            } else {
                // The boss name fills the format argument of the delegate message; a null name is
                // formatted by String.format as the text "null".
                text = getString(
                        AppResources.string.zm_sip_sms_delegate_reply_dialog_delegate_msg_1094819, bossName);
            }
            textDesc.setText(text);
        }

        view.findViewById(AppResources.ViewIds.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(getFragmentManager());
            }
        });

        // The shared layout's release button is reused as the reply button, so its label is
        // replaced here before the click handler is set.
        Button replyBtn = view.findViewById(AppResources.ViewIds.releaseBtn);
        replyBtn.setText(AppResources.string.zm_lbl_add_reply_88133);
        replyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a parent fragment that implements ReplyConfirmListener is told; the sheet
                // dismisses either way.
                Fragment target = getParentFragment();
                if (target instanceof ReplyConfirmListener) {
                    ((ReplyConfirmListener) target).onAddReplyConfirmed();
                }
                dismiss(getFragmentManager());
            }
        });

        ZMCheckedTextView checkBox = view.findViewById(AppResources.ViewIds.chkDoNotShowAgain);
        view.findViewById(AppResources.ViewIds.layoutDoNotShowAgain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the release sheet, this stores the state from before the click: checking
                // the box stores false so the reply dialog stops showing, and unchecking it stores
                // true.
                boolean isChecked = checkBox.isChecked();
                checkBox.setChecked(!isChecked);
                FeatureToggle.setShowSmsDelegateReplyDialog(isChecked);
            }
        });
    }
}
