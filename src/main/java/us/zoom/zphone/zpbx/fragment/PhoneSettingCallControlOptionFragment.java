/*
 * Shows the call control options as a single-choice radio group and returns the chosen duration to
 * the caller. onCreateView reads the current option name and app id from the arguments. It then
 * adds one radio button for each non-null option from CallControlOptions and pre-checks the option
 * whose name matches, or the default option when no name was given. The top bar's back and cancel
 * actions and the system back key all lead to finishWithResult, so leaving the screen is the only
 * way to commit a choice.
 */
package us.zoom.zphone.zpbx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.CallControlOptions;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class PhoneSettingCallControlOptionFragment extends ZMDialogFragment
    implements SimpleActivity.FragmentKeyboardListener {
    /**
     * PhoneSettingCallControlFragment checks these codes and reads these keys to recognize and
     * parse the result.
     */
    public static final int FINISH_REQUEST_CODE = 1;
    public static final int FINISH_RESULT_CODE = 1;
    public static final String ARG_CURRENT_DURATION = "ARGS_CURRENT_DURATION";
    public static final String ARG_CURRENT_OPTION_NAME = "ARGS_CURRENT_OPTION_NAME";
    public static final String ARG_APP_ID = "ARGS_APP_ID";
    private View contentView;
    private RadioGroup optionGroup;
    private @Nullable String appId;
    private long currentDuration;
    private @Nullable String currentOptionName;
    /**
     * Indexes in this list equal the radio button ids, which is how the check listener maps an id
     * back to an option.
     */
    private List<CallControlOptions.Option> options;
    /**
     * Stays null when no option matched the current name and none was flagged as default;
     * finishWithResult then returns an intent with no extras.
     */
    private @Nullable CallControlOptions.Option selectedOption;

    /**
     * Extras are added only when the selected name differs from the starting name. If the screen
     * opened on A and B is picked, the intent carries the app id and B's duration; if A is kept,
     * the intent stays empty.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        if (selectedOption != null
                && !StringUtils.isSameString(selectedOption.getName(), currentOptionName)) {
            intent.putExtra(ARG_APP_ID, appId);
            intent.putExtra(ARG_CURRENT_DURATION, selectedOption.getDuration());
        }
        finishFragment(FINISH_REQUEST_CODE, intent);
    }

    public PhoneSettingCallControlOptionFragment() {}

    public static void show(
            @Nullable Fragment fragment,
            String appId,
            String currentOptionName,
            long currentDuration
    ) {
        // A null host fragment shows nothing, because SimpleActivity needs it to route the result
        // back.
        if (fragment == null) {
            return;
        }

        Bundle args = new Bundle();
        args.putLong(ARG_CURRENT_DURATION, currentDuration);
        args.putString(ARG_APP_ID, appId);
        args.putString(ARG_CURRENT_OPTION_NAME, currentOptionName);
        SimpleActivity.show(
                fragment,
                PhoneSettingCallControlOptionFragment.class.getName(),
                args,
                FINISH_REQUEST_CODE,
                3,
                false,
                0
        );
    }

    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        Bundle args = getArguments();
        if (args != null) {
            currentDuration = args.getLong(ARG_CURRENT_DURATION);
            appId = args.getString(ARG_APP_ID);
            currentOptionName = args.getString(ARG_CURRENT_OPTION_NAME);
        }

        View contentView = inflater.inflate(
                R.layout.zm_fragment_call_control_setting_option, container, false);
        ZMPrismDefaultTopBar topBar = contentView.findViewById(R.id.topBar);
        if (topBar != null) {
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                topBar.setNavigationAction(2);
            }
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    finishWithResult();
                }

                @Override
                public void onCancel() {
                    finishWithResult();
                }
            });
        }

        optionGroup = contentView.findViewById(R.id.rgOptions);
        options = CallControlOptions.getInstance().getOptions();
        // The loop index i serves as both the radio id and the accessibility position. Null
        // entries are skipped but still advance i, so ids stay aligned with indexes in options.
        for (int i = 0; i < options.size(); i++) {
            CallControlOptions.Option item = options.get(i);
            if (item != null) {
                RadioButton radioButton = new RadioButton(requireContext(), null, 0, R.style.CallControlSettingOptionsRadio);
                final int finalIndex = i;
                ViewCompat.setAccessibilityDelegate(radioButton, new AccessibilityDelegateCompat() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        // Reports this button as row finalIndex of a one-column collection,
                        // spanning one row and one column, and not a heading.
                        info.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(finalIndex, 1, 0, 1, false));
                    }
                });
                radioButton.setId(i);
                radioButton.setText(item.getName());
                radioButton.setClickable(true);
                // A non-empty current name needs an exact match; an empty one falls back to the
                // default flag. If several options match, selectedOption ends up as the last one
                // added.
                if (!StringUtils.isEmpty(currentOptionName)) {
                    if (currentOptionName.equals(item.getName())) {
                        radioButton.setChecked(true);
                        selectedOption = item;
                    }
                } else {
                    if (item.isDefault()) {
                        radioButton.setChecked(true);
                        selectedOption = item;
                    }
                }
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                optionGroup.addView(radioButton, params);
            }
        }
        // The group reports options.size() rows in one column with single selection, which pairs
        // with the per-button row indexes.
        ViewCompat.setAccessibilityDelegate(optionGroup, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setCollectionInfo(AccessibilityNodeInfoCompat.CollectionInfoCompat
                        .obtain(options.size(), 1, false,
                                AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_SINGLE));
            }
        });
        // The listener is attached after every button is added, so the initial pre-check does not
        // fire it; the loop sets selectedOption for that case instead.
        optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                selectedOption = options.get(i);
            }
        });

        return contentView;
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    /**
     * System back commits the choice the same way the top bar does, and returning true consumes
     * the event.
     */
    @Override
    public boolean onBackPressed() {
        finishWithResult();
        return true;
    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Keyboard events need no handling on this screen.
     */
    @Override
    public void onKeyboardOpen() {
    }

    @Override
    public void onKeyboardClosed() {
    }
}
