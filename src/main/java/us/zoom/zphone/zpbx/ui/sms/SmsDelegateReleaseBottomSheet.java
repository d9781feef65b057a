/*
 * A bottom sheet that asks the user to confirm releasing an SMS delegation. It uses one message
 * when the caller is the boss and another otherwise. Release tells the parent fragment through
 * ReleaseConfirmListener and then dismisses. Cancel only dismisses. A "do not show again" row
 * toggles its checkbox and stores whether the dialog should keep appearing.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.FeatureToggle;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.AppResources;

public class SmsDelegateReleaseBottomSheet extends ZMBaseBottomSheetFragment {

    private static final String TAG = "SmsDelegateReleaseBottomSheet";
    private static final String IS_BOSS_KEY = "isBoss";

    public interface ReleaseConfirmListener {
        void onReleaseConfirmed();
    }

    /**
     * A null manager is a no-op; the inherited shouldShow check under TAG decides whether a new
     * sheet is created, and showNow commits it at once.
     */
    public static void show(@Nullable FragmentManager fm, boolean isBoss) {
        if (fm == null) {
            return;
        }
        Bundle args = BundleKt.bundleOf(new Pair<>(IS_BOSS_KEY, isBoss));
        if (shouldShow(fm, TAG, args)) {
            SmsDelegateReleaseBottomSheet bottomSheet = new SmsDelegateReleaseBottomSheet();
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

        TextView textDesc = view.findViewById(AppResources.ViewIds.textDesc);
        // Without arguments, the description keeps the layout's default text.
        BaseBundle args = getArguments();
        if (args != null) {
            String text = getString(args.getBoolean(IS_BOSS_KEY, false) ?
                    AppResources.string.zm_sip_sms_delegate_release_dialog_boss_msg_1042920 :
                    AppResources.string.zm_sip_sms_delegate_release_dialog_msg_1042920);
            textDesc.setText(text);
        }
        ZMCheckedTextView checkBox = view.findViewById(AppResources.ViewIds.chkDoNotShowAgain);
        view.findViewById(AppResources.ViewIds.layoutDoNotShowAgain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored flag is the old checked state, that is, the opposite of the new one:
                // ticking an unticked box stores false (stop showing), and unticking stores true.
                boolean isChecked = checkBox.isChecked();
                checkBox.setChecked(!isChecked);
                FeatureToggle.setShowSmsDelegateReleaseDialog(isChecked);
            }
        });
        view.findViewById(AppResources.ViewIds.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(getFragmentManager());
            }
        });
        view.findViewById(AppResources.ViewIds.releaseBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm callback goes only to a parent fragment that implements the
                // listener; when shown from an activity's manager there is no parent, so release
                // just dismisses.
                Fragment target = getParentFragment();
                if (target instanceof ReleaseConfirmListener) {
                    ((ReleaseConfirmListener) target).onReleaseConfirmed();
                }
                dismiss(getFragmentManager());
            }
        });
    }
}
