/*
 * A bottom sheet that warns about a link before opening it. Its arguments carry the displayed text
 * and the real URL, and onViewCreated shows both, shortened, in the description. It also wires the
 * visit and cancel buttons and a do-not-remind checkbox backed by a preference. The preference key
 * is built from a fixed name combined with the instance returned by getMessengerInst.
 */
package us.zoom.zmsg.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.proguard.AppContextBuilder;
import us.zoom.proguard.AppSettingsOpener;
import us.zoom.proguard.ChatContext2;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.R;

/**
 * 疑似链接提示框
 */
public abstract class ZMSuspiciousLinkAlertDialog extends ZMBaseBottomSheetFragment implements ChatContext2 {
    private static final String ARG_REAL_LINK_KEY = "arg_real_link";
    private static final String ARG_TEXT_KEY = "arg_text";
    private static final String TAG = "ZMSuspiciousLinkAlertDialog";

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the description is left unfilled and the buttons get no listeners.
        if (bundle == null) return;
        final MessengerInstance messengerInst = getMessengerInst();
        final String txt = bundle.getString(ARG_TEXT_KEY);
        final String realUrl = bundle.getString(ARG_REAL_LINK_KEY);
        TextView textDesc = (TextView) view.findViewById(R.id.textDesc);
        // Both strings are passed through StringUtils.truncate with a limit of 40 before being
        // formatted into the description.
        textDesc.setText(getString(R.string.zm_suspicious_link_desc_268214,
                StringUtils.truncate(txt, 40),
                StringUtils.truncate(realUrl, 40)));

        view.findViewById(R.id.btnVisit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes only when openUrl reports success; otherwise it stays open.
                if (AppSettingsOpener.openUrl(getContext(), realUrl)) {
                    ZMSuspiciousLinkAlertDialog.dismiss(getFragmentManager());
                }
            }
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes through the static dismiss, which looks the sheet up by tag in the
                // fragment manager.
                ZMSuspiciousLinkAlertDialog.dismiss(getFragmentManager());
            }
        });
        final ZMCheckedTextView notRemindCheck = (ZMCheckedTextView) view.findViewById(R.id.chkNotRemind);
        // The checkbox starts from the stored preference, or false when none is saved.
        boolean checked = PreferenceUtil.readBooleanValue(AppContextBuilder.buildKey("FTE_SUSPICIOUS_LINK_REMIND", messengerInst), false);
        notRemindCheck.setChecked(checked);
        notRemindCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the inverse of the current state and then flips the box, so the stored
                // value always matches the new checked state.
                saveRemindPreference(!notRemindCheck.isChecked());
                notRemindCheck.setChecked(!notRemindCheck.isChecked());
            }
        });
    }

    @NonNull
    public static Bundle newArguments(@Nullable String txt, @Nullable String realUrl) {
        Bundle args = new Bundle();
        args.putString(ARG_TEXT_KEY, txt);
        args.putString(ARG_REAL_LINK_KEY, realUrl);
        return args;
    }

    private void saveRemindPreference(boolean isChecked) {
        MessengerInstance messengerInst = getMessengerInst();
        Context context = getContext();
        // Skips saving when the fragment is not attached.
        if (context == null) return;
        PreferenceUtil.saveBooleanValue(AppContextBuilder.buildKey("FTE_SUSPICIOUS_LINK_REMIND", messengerInst), isChecked);
    }

    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        // Looks the sheet up using this class's name as the tag.
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, ZMSuspiciousLinkAlertDialog.class.getName());
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.zm_suspicious_link_alert_bottom_sheet, container, false);
    }
}
