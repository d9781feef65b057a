/*
 * Lets the user pick one of six reaction skin tones and keeps the choice in the app preferences. A
 * tap on a panel writes the tone at once through select. updateMarks then reads it back through
 * getSkinTone and shows the check mark on the matching row, so there is no separate save step.
 * getSkinTone is also the static read path for other code, and it maps any stored value outside
 * 1..6 to the default.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmFragmentEmojiReactionSkinToneBinding;

/**
 * Settings > Meetings > Reaction skin tone: the tone of the hand reactions sent in meetings,
 * 1 = default (yellow), 2 = light, 3 = medium light, 4 = medium, 5 = medium dark, 6 = dark.
 * Stored in the app preferences under {@link #KEY_SKIN_TONE}.
 */
public class EmojiReactionSkinToneFragment extends ZMDialogFragment {
    /**
     * Preference key used by select to write and by getSkinTone to read; renaming it leaves tones
     * that are already stored unreadable.
     */
    public static final String KEY_SKIN_TONE = "emoji_reaction_skin_tone";
    public static final int TONE_DEFAULT = 1;
    public static final int TONE_LIGHT = 2;
    public static final int TONE_MEDIUM_LIGHT = 3;
    public static final int TONE_MEDIUM = 4;
    public static final int TONE_MEDIUM_DARK = 5;
    public static final int TONE_DARK = 6;

    @Nullable
    private ZmFragmentEmojiReactionSkinToneBinding binding;

    /**
     * Opens the page through SimpleActivity with an empty argument bundle; requestCode is passed
     * on so the caller's result callback can tell this page's return apart.
     */
    public static void show(@NonNull ZMActivity activity, int requestCode) {
        SimpleActivity.show(activity, EmojiReactionSkinToneFragment.class.getName(), new Bundle(), requestCode);
    }

    public static int getSkinTone() {
        int tone = PreferenceUtil.readIntValue(KEY_SKIN_TONE, TONE_DEFAULT);
        // Clamps out-of-range values: a stored 0 or 7 yields 1 (default), while a stored 4 stays
        // 4. With nothing stored, the read default 1 comes back.
        return tone >= TONE_DEFAULT && tone <= TONE_DARK ? tone : TONE_DEFAULT;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ZmFragmentEmojiReactionSkinToneBinding b = ZmFragmentEmojiReactionSkinToneBinding.inflate(inflater, container, false);
        // Kept in the field so updateMarks can reach the views later; cleared again in
        // onDestroyView.
        binding = b;
        b.topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onBack() {
                // Back finishes the page with result code 0.
                finishFragment(0);
            }
        });
        b.panelDefault.setOnClickListener(v -> select(TONE_DEFAULT));
        b.panelLight.setOnClickListener(v -> select(TONE_LIGHT));
        b.panelMediumLight.setOnClickListener(v -> select(TONE_MEDIUM_LIGHT));
        b.panelMedium.setOnClickListener(v -> select(TONE_MEDIUM));
        b.panelMediumDark.setOnClickListener(v -> select(TONE_MEDIUM_DARK));
        b.panelDark.setOnClickListener(v -> select(TONE_DARK));
        // Marks the current tone before the view is returned, so the first frame already shows the
        // check.
        updateMarks();
        return b.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding lets the view hierarchy go; updateMarks then does nothing until the
        // next onCreateView.
        binding = null;
        super.onDestroyView();
    }

    private void select(int tone) {
        // Saved before the redraw because updateMarks reads the preference, not this argument.
        PreferenceUtil.saveIntValue(KEY_SKIN_TONE, tone);
        updateMarks();
    }

    private void updateMarks() {
        ZmFragmentEmojiReactionSkinToneBinding b = binding;
        if (b == null) {
            return;
        }
        int tone = getSkinTone();
        // INVISIBLE rather than GONE keeps each mark's space reserved, so rows keep their layout
        // when their mark hides.
        b.imgDefault.setVisibility(tone == TONE_DEFAULT ? View.VISIBLE : View.INVISIBLE);
        b.imgLight.setVisibility(tone == TONE_LIGHT ? View.VISIBLE : View.INVISIBLE);
        b.imgMediumLight.setVisibility(tone == TONE_MEDIUM_LIGHT ? View.VISIBLE : View.INVISIBLE);
        b.imgMedium.setVisibility(tone == TONE_MEDIUM ? View.VISIBLE : View.INVISIBLE);
        b.imgMediumDark.setVisibility(tone == TONE_MEDIUM_DARK ? View.VISIBLE : View.INVISIBLE);
        b.imgDark.setVisibility(tone == TONE_DARK ? View.VISIBLE : View.INVISIBLE);
    }
}
