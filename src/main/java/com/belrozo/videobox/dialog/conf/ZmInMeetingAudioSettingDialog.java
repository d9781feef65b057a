/*
 * Shows the in-meeting audio profile page, where exactly one of three profiles (noise removal,
 * original sound, personal isolation) is marked with a check icon. Clicks ask InMeetingAudioModel
 * to select a profile by id, and the model's LiveData event feeds applyAudioProfile, which shows
 * the icon and blocks clicks on the selected option only. settingViewPairs links each id to its
 * icon and option view and is shared by the click feedback and the accessibility delegates, which
 * present the options to screen readers as a one-column list. The fragment lifecycle is passed to
 * the model so it can follow the page.
 */
package com.belrozo.videobox.dialog.conf;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.InMeetingSettingsActivity;
import com.belrozo.videobox.dialog.OriginalSoundEnablePromptDialog;

import java.util.ArrayList;
import java.util.List;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.ConsumableEvent;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.InMeetingAudioModel;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * Page show in settings, used to show audio settings
 */
public class ZmInMeetingAudioSettingDialog extends ZMDialogFragment implements View.OnClickListener {

    private static final String TAG = "ZmInMeetingAudioSettingDialog";

    /**
     * Never read or written in this class.
     */
    private boolean settingsChanged;

    @NonNull
    private InMeetingAudioModel audioModel = new InMeetingAudioModel();

    @Nullable
    private Button backButton;
    @Nullable
    private ZMPrismImageView autoNoiseIcon;
    @Nullable
    private ZMPrismImageView personalIsolationIcon;
    @Nullable
    private ZMPrismImageView originalSoundIcon;

    @Nullable
    private View audioProfileCategory;

    @Nullable
    private View personalIsolationOption;
    @Nullable
    private View noiseRemovalOption;
    @Nullable
    private View originalSoundOption;

    @NonNull
    private List<Pair<Integer, Pair<View, View>>> settingViewPairs = new ArrayList<>();

    @NonNull
    private final View.AccessibilityDelegate itemAccessibilityDelegate = new View.AccessibilityDelegate() {
        @Override
        public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            AccessibilityNodeInfoCompat infoCompat = AccessibilityNodeInfoCompat.wrap(info);
            // The list is rebuilt lazily in case the delegate runs while it is empty.
            if (settingViewPairs.isEmpty()) {
                buildSettingViewPairs();
            }

            if (!settingViewPairs.isEmpty()) {
                // A host that matches no option keeps position 0, so it is reported as the first
                // row.
                int position = 0;
                for (int i=0; i<settingViewPairs.size(); i++) {
                    if (host == settingViewPairs.get(i).second.second) {
                        position = i;
                        break;
                    }
                }
                // One row and one column at index (position, 0), not a heading; it counts as
                // selected when that row's check icon is visible.
                infoCompat.setCollectionItemInfo(
                        AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                                position, 1, 0, 1, false,
                                settingViewPairs.get(position).second.first.getVisibility() == View.VISIBLE
                        )
                );
            }
        }
    };

    @NonNull
    private final View.AccessibilityDelegate collectionAccessibilityDelegate = new View.AccessibilityDelegate() {
        @Override
        public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            if (settingViewPairs.isEmpty()) {
                buildSettingViewPairs();
            }
            if (!settingViewPairs.isEmpty()) {
                AccessibilityNodeInfoCompat infoCompat = AccessibilityNodeInfoCompat.wrap(info);
                // Reports the category as a collection with one row per option (3 in all), one
                // column, not hierarchical and selection mode 0.
                infoCompat.setCollectionInfo(
                        AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                                settingViewPairs.size(), 1, false, 0
                        )
                );
            }
        }
    };

    /**
     * Create a new instance.
     */
    @NonNull
    public static ZmInMeetingAudioSettingDialog newInstance() {
        return new ZmInMeetingAudioSettingDialog();
    }

    @Override
    public void onClick(@NonNull View v) {
        int id = v.getId();
        if (id == AppResources.id.btnBack) {
            onBackPressed();
        } else if (id == AppResources.id.optionPersonalIsolation) {
            onPersonalIsolationClicked();
        } else if (id == AppResources.id.optionNoiseRemoval) {
            onNoiseRemovalClicked();
        } else if (id == AppResources.id.optionOriginalSound) {
            onOriginalSoundClicked();
        }
    }

    private void onPersonalIsolationClicked() {
        // Asks the model for profile 4, which buildSettingViewPairs ties to the personal isolation
        // row; the icon updates later through the observed event, not here.
        audioModel.selectAudioProfile(4, true);
    }

    private void onNoiseRemovalClicked() {
        audioModel.selectAudioProfile(1, true);
    }

    private void onOriginalSoundClicked() {
        // When original sound cannot be selected yet, a prompt to enable it is shown instead, and
        // only when hosted in a ZMActivity.
        if (audioModel.canSelectOriginalSound()) {
            audioModel.selectAudioProfile(2, true);
        } else {
            showOriginalSoundPrompt();
        }
    }

    private void showOriginalSoundPrompt() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            OriginalSoundEnablePromptDialog.showPrompt((ZMActivity) activity);
        }
    }

    private void onBackPressed() {
        // Runs before leaving, so the visible original sound state reaches the model before the
        // activity goes back.
        saveOriginalSoundState();
        FragmentActivity activity = getActivity();
        if (activity instanceof InMeetingSettingsActivity) {
            ((InMeetingSettingsActivity) activity).onClickBack();
        }
    }

    private void saveOriginalSoundState() {
        // The check icon's visibility serves as the record of whether original sound is the
        // selected profile.
        if (originalSoundIcon != null && originalSoundIcon.getVisibility() == View.VISIBLE) {
            Logger2.info(TAG, "checkOrigingalState, changeOriginalSoundState = true");
            audioModel.changeOriginalSoundState(true);
        }
    }

    private void buildSettingViewPairs() {
        // Cleared first so repeated calls never add duplicate rows; views still null at this point
        // are stored as null.
        settingViewPairs.clear();
        settingViewPairs.add(new Pair<>(1, new Pair<View, View>(autoNoiseIcon, noiseRemovalOption)));
        settingViewPairs.add(new Pair<>(2, new Pair<View, View>(originalSoundIcon, originalSoundOption)));
        settingViewPairs.add(new Pair<>(4, new Pair<View, View>(personalIsolationIcon, personalIsolationOption)));
    }

    private void observeAudioModel() {
        // Tied to the view lifecycle owner, so events stop once the view is destroyed and the
        // observer is not duplicated when the view is created again.
        audioModel.getAudioProfileData().observe(getViewLifecycleOwner(), new Observer<ConsumableEvent<Pair<Integer, Boolean>>>() {
            @Override
            public void onChanged(@Nullable ConsumableEvent<Pair<Integer, Boolean>> event) {
                if (event == null) {
                    ErrorReporter.report("CMD_USER_ALWAYS_DISPLAY_COMPANION_USER_IN_VIEW_CHANGED");
                    return;
                }
                Pair<Integer, Boolean> audioProfileData = event.getContent();
                // The event's content is read on every delivery, whether or not another observer
                // has seen it.
                applyAudioProfile(audioProfileData.first, audioProfileData.second);
            }
        });
        boolean isEnable = AccessibilityUtils.isTouchExplorationEnabled(getContext());
        // The model is told whether touch exploration is on when observation starts; it is not
        // updated later.
        audioModel.setAccessibilityEnabled(isEnable);
    }

    private void applyAudioProfile(@Nullable Integer audioProfileType, @Nullable Boolean profileNeedAnnounce) {
        // Null profile data is ignored.
        if (audioProfileType != null && profileNeedAnnounce != null) {
            Logger2.info(TAG, "initModel, audioProfileData.audioProfileType = " + audioProfileType + ", profileNeedAnnounce = " + profileNeedAnnounce);
            if (settingViewPairs.isEmpty()) {
                buildSettingViewPairs();
            }
            for (Pair<Integer, Pair<View, View>> pair : settingViewPairs) {
                int oldVisibility = pair.second.first.getVisibility();
                // Example: for type 2 the original sound icon turns VISIBLE and the other two
                // INVISIBLE; the original sound row stops taking clicks while both others take
                // them.
                int newVisibility = (pair.first.intValue() == audioProfileType.intValue() ? View.VISIBLE : View.INVISIBLE);
                pair.second.first.setVisibility(newVisibility);
                pair.second.second.setClickable(pair.first.intValue() != audioProfileType.intValue());
                // Rows stay focusable even when not clickable, so screen readers can still reach
                // the selected row.
                pair.second.second.setFocusable(true);
                // Announces only a row whose icon has just become visible, only when the event
                // asks for it and touch exploration is on.
                if (profileNeedAnnounce && newVisibility != oldVisibility && newVisibility == View.VISIBLE && AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
                    // A zero delay posts the announcement to the view's queue, so it runs after
                    // this visibility pass; the context check skips it once the fragment is
                    // detached.
                    pair.second.first.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Context context = getContext();
                            if (context != null) {
                                Logger2.info(TAG, "tyepe = settingViews = " + pair.first + ", description = " + pair.second.first.getContentDescription());
                                AccessibilityUtils.announceForAccessibility(pair.second.first, pair.second.first.getContentDescription());
                            }
                        }
                    }, 0);
                }
            }
        }
    }

    private void updateSettingViews() {
        // All check icons start hidden until the model reports the selected profile.
        if (originalSoundIcon != null) {
            originalSoundIcon.setVisibility(View.INVISIBLE);
        }
        if (autoNoiseIcon != null) {
            autoNoiseIcon.setVisibility(View.INVISIBLE);
        }
        if (personalIsolationIcon != null) {
            personalIsolationIcon.setVisibility(View.INVISIBLE);
        }
        if (personalIsolationOption != null) {
            boolean canShowOption = audioModel.isPersonalIsolationAvailable();
            // Rows for profiles that are not available are disabled rather than hidden.
            personalIsolationOption.setEnabled(canShowOption);
        }
        if (originalSoundOption != null) {
            boolean canShowOption = audioModel.isOriginalSoundAvailable();
            originalSoundOption.setEnabled(canShowOption);
        }
        if (originalSoundOption != null) {
            // Each option row reports its position and selection; the category reports the list
            // size.
            originalSoundOption.setAccessibilityDelegate(itemAccessibilityDelegate);
        }
        if (personalIsolationOption != null) {
            personalIsolationOption.setAccessibilityDelegate(itemAccessibilityDelegate);
        }
        if (noiseRemovalOption != null) {
            noiseRemovalOption.setAccessibilityDelegate(itemAccessibilityDelegate);
        }
        if (audioProfileCategory != null) {
            audioProfileCategory.setAccessibilityDelegate(collectionAccessibilityDelegate);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters from XML are not applied.
        View v = inflater.inflate(AppResources.layout.zm_fragment_in_meeting_audio_settings, null);
        if (v != null) {
            autoNoiseIcon = v.findViewById(AppResources.id.chkAutoNoise);
            originalSoundIcon = v.findViewById(AppResources.id.chkOriginalSound);
            personalIsolationIcon = v.findViewById(AppResources.id.chkPersonalIsolation);

            personalIsolationOption = v.findViewById(AppResources.id.optionPersonalIsolation);
            noiseRemovalOption = v.findViewById(AppResources.id.optionNoiseRemoval);
            originalSoundOption = v.findViewById(AppResources.id.optionOriginalSound);

            audioProfileCategory = v.findViewById(AppResources.id.catAudioProfile);

            backButton = v.findViewById(AppResources.id.btnBack);

            if (personalIsolationOption != null) {
                personalIsolationOption.setOnClickListener(this);
            }
            if (noiseRemovalOption != null) {
                noiseRemovalOption.setOnClickListener(this);
            }
            if (originalSoundOption != null) {
                originalSoundOption.setOnClickListener(this);
            }
            if (backButton != null) {
                backButton.setOnClickListener(this);
            }
        }
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: pairs are built from the views just found, views are set up, then the
        // model is observed and joined to the lifecycle so its events can apply to them.
        buildSettingViewPairs();
        updateSettingViews();
        observeAudioModel();
        getLifecycle().addObserver(audioModel);
    }
}
