/*
 * Bottom sheet for releasing a message, shown through the static show with a level. For levels 2
 * and 3 the description is filled from a format string with a level-specific argument, and other
 * levels keep the layout's text. Its "do not show again" row records a value with
 * PhoneNumberFormatter, keyed by level. The release button notifies a parent fragment that
 * implements ReleaseListener, then dismisses; cancel only dismisses.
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
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.AppResources;

public class PBXMessageReleaseBottomSheet extends ZMBaseBottomSheetFragment {
    /**
     * Fragment tag used by show and dismiss, so both find the same sheet instance through the
     * manager.
     */
    private static final String TAG = "PBXMessageReleaseBottomSheet";

    private static final String LEVEL_KEY = "level";

    /**
     * A null manager is ignored. shouldShow may reject showing, and showNow commits at once, so
     * the sheet is attached when this returns.
     */
    public static void show(@Nullable FragmentManager  fragManager, int level) {
        if (fragManager == null) {
            return;
        }
        Bundle bundle = androidx.appcompat.widget.a.b(level, LEVEL_KEY);
        if (ZMBaseBottomSheetFragment.shouldShow(fragManager, TAG, bundle)) {
            PBXMessageReleaseBottomSheet f = new PBXMessageReleaseBottomSheet();
            f.setArguments(bundle);
            f.showNow(fragManager, TAG);
        }
    }

    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(AppResources.layout.zm_sip_sms_release_bottom_sheet, container, false);
    }

    /**
     * Implemented by the parent fragment; there is no other path to receive the release action.
     */
    public interface ReleaseListener {
        void onReleaseClicked();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textView = view.findViewById(AppResources.ViewIds.textDesc);
        Bundle args = getArguments();
        // Missing arguments give level 0, which leaves the default description.
        final int level = args == null ? 0 : args.getInt(LEVEL_KEY, 0);
        if (args != null) {
            switch (level) {
                case 2:
                    textView.setText(
                        getString(AppResources.string.zm_sip_sms_release_desc_261011,
                                getString(AppResources.string.zm_sip_sms_release_cq_261011))
                    );
                    break;
                case 3:
                    textView.setText(
                        getString(AppResources.string.zm_sip_sms_release_desc_261011,
                                getString(AppResources.string.zm_sip_sms_release_ar_261011))
                    );
                    break;
                case 0:
                case 1:
                default:
                    break;
            }
        }
        final ZMCheckedTextView checkBox = view.findViewById(AppResources.ViewIds.chkDoNotShowAgain);
        view.findViewById(AppResources.ViewIds.layoutDoNotShowAgain).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // isChecked is read before the toggle, so setShowReleaseTip receives the box's
                // state from before this click.
                boolean isChecked = checkBox.isChecked();
                checkBox.setChecked(!isChecked);
                PhoneNumberFormatter.setShowReleaseTip(isChecked, level);

            }
        });
        view.findViewById(AppResources.ViewIds.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the static dismiss, which finds the sheet by TAG in the given manager.
                dismiss(getFragmentManager());
            }
        });
        view.findViewById(AppResources.ViewIds.releaseBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the direct parent fragment is notified; without a ReleaseListener parent,
                // the sheet just closes.
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof ReleaseListener) {
                    ((ReleaseListener) parentFragment).onReleaseClicked();
                }
                dismiss(getFragmentManager());
            }
        });
    }

}
