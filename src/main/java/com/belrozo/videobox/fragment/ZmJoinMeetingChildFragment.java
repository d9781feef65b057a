/*
 * The view binding lives between onCreateView and onDestroyView, and each helper returns early
 * when it is null. Edits in any of the three fields, a switch between number mode and personal
 * link mode, and host messages all end in updateJoinButton. That method enables Join only when
 * there is a target and a name. Host messages are listened for in onViewCreated against the view
 * lifecycle. onClickJoin sends one of two results: a join-by-URL for a link pasted in the personal
 * link field, or a join-by-number carrying the number, the personal link, the name and the audio
 * and video choices.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.tablet.home.ZmBaseJoinConfFragment;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.ZmJoinConfMeetingFragmentBinding;

/**
 * The join screen's meeting page: a meeting number (or a personal link name, or a join link pasted there),
 * the screen name and the audio/video choices. It talks to its host (ZmBaseJoinConfFragment) only by
 * fragment results on the host's child manager: it reads the host's init data and state keys and
 * answers with the join, back and terms keys the host listens to.
 */
public class ZmJoinMeetingChildFragment extends Fragment {
    /** Meeting numbers have at least this many digits. */
    private static final int MIN_MEETING_NUMBER_DIGITS = 9;

    /**
     * Non-null only while the view exists; cleared in onDestroyView.
     */
    @Nullable
    private ZmJoinConfMeetingFragmentBinding binding;
    /**
     * True while the personal link field is shown instead of the number field. Only showVanityUrl
     * sets it, and focusField, updateJoinButton and onClickJoin read it.
     */
    private boolean byVanityUrl;
    /** The signed-in user's name stands and may not be changed (the screen-name row is hidden). */
    private boolean screenNameLocked;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ZmJoinConfMeetingFragmentBinding b = ZmJoinConfMeetingFragmentBinding.inflate(inflater, container, false);
        binding = b;
        b.edtConfNumber.setHint(AppResources.string.zm_hint_meeting_number);
        b.btnJoin.setText(AppResources.string.zm_btn_join);
        b.btnGotoVanityUrl.setText(AppResources.string.zm_lbl_personal_link_join_with_personal_link_912367);
        b.btnGotoMeetingId.setText(AppResources.string.zm_lbl_personal_link_join_with_meeting_id_912367);
        b.edtConfVanityUrl.setHint(AppResources.string.zm_hint_personal_link);

        // A single watcher serves all three fields, so any edit rechecks the Join button.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateJoinButton();
            }
        };
        b.edtConfNumber.addTextChangedListener(watcher);
        b.edtConfVanityUrl.addTextChangedListener(watcher);
        b.edtScreenName.addTextChangedListener(watcher);

        // Tapping anywhere on the option row flips its checkbox.
        b.optionNoAudio.setOnClickListener(v -> b.chkNoAudio.setChecked(!b.chkNoAudio.isChecked()));
        b.optionNoVideo.setOnClickListener(v -> b.chkNoVideo.setChecked(!b.chkNoVideo.isChecked()));
        b.btnGotoVanityUrl.setOnClickListener(v -> showVanityUrl(true));
        b.btnGotoMeetingId.setOnClickListener(v -> showVanityUrl(false));
        // The list comes from the meeting history adapter set below.
        b.btnConfNumberDropdown.setOnClickListener(v -> b.edtConfNumber.showDropDown());
        // Personal link names are kept nowhere, so that field has no list to open.
        b.btnConfVanityUrlDropdown.setVisibility(View.GONE);
        b.btnJoin.setOnClickListener(v -> onClickJoin());
        setupTermsAndPrivacy(b);

        MeetingHelper helper = ZmPTApp.getInstance().getConfApp().getMeetingHelper();
        // The history is read once, when the view is created, so the list does not change while
        // this view lives.
        b.edtConfNumber.setAdapter(new ArrayAdapter<>(inflater.getContext(),
                android.R.layout.simple_dropdown_item_1line, joinedMeetingNumbers(helper)));
        // Video starts off unless the helper says mobile video is always on; the user can still
        // flip it.
        b.chkNoVideo.setChecked(!helper.alwaysMobileVideoOn());
        // Starts in number mode, which also runs the first Join check. refreshScreenNamePanel
        // follows so that screenNameLocked is known before any tap.
        showVanityUrl(false);
        refreshScreenNamePanel();
        return b.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager host = getParentFragmentManager();
        // Each listener is tied to the view lifecycle, so it receives results only while the view
        // is started and is removed when the view is destroyed.
        host.setFragmentResultListener("key_join_meeting_init_data", getViewLifecycleOwner(),
                (key, result) -> applyInitData(result));
        host.setFragmentResultListener("key_refresh_screen_name_panel", getViewLifecycleOwner(),
                (key, result) -> refreshScreenNamePanel());
        host.setFragmentResultListener("key_update_ui_for_call_status", getViewLifecycleOwner(),
                (key, result) -> updateJoinButton());
        // Raises the keyboard on whichever field the current mode shows. binding is checked first
        // because focusField does not check it.
        host.setFragmentResultListener("key_on_tablet_select", getViewLifecycleOwner(), (key, result) -> {
            if (binding != null) {
                KeyboardUtils.showSoftKeyboard(getContext(), focusField());
            }
        });
        host.setFragmentResultListener("key_on_tablet_unselect", getViewLifecycleOwner(),
                (key, result) -> KeyboardUtils.hideSoftKeyboard(getContext(), getView()));
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    /** The host's arguments: a number to join (hangoutNumber) and a screen name to offer. */
    private void applyInitData(@NonNull Bundle args) {
        ZmJoinConfMeetingFragmentBinding b = binding;
        if (b == null) {
            return;
        }
        // Empty or missing values leave the fields as they are.
        String number = args.getString(ZmBaseJoinConfFragment.KEY_HANGOUT_NUMBER);
        if (!StringUtils.isEmpty(number)) {
            b.edtConfNumber.setText(number);
        }
        String screenName = args.getString(ZmBaseJoinConfFragment.KEY_SCREEN_NAME);
        // The host's name does not replace a locked name, because onClickJoin then sends the
        // profile name instead of the field.
        if (!StringUtils.isEmpty(screenName) && !screenNameLocked) {
            b.edtScreenName.setText(screenName);
        }
        updateJoinButton();
    }

    /** Signed in under a name that may not change: the name row is hidden and the profile's name is used. */
    private void refreshScreenNamePanel() {
        ZmJoinConfMeetingFragmentBinding b = binding;
        if (b == null) {
            return;
        }
        LoginApp login = LoginApp.getInstance();
        // Without web sign-on there is no profile name, so the row stays visible and nothing is
        // prefilled.
        String myName = login.isWebSignedOn() ? login.getMyName() : null;
        // Example: signed in with a name and with renaming disallowed, this is true and the row
        // hides. With renaming allowed, the row shows and the name fills an empty field.
        screenNameLocked = !StringUtils.isEmpty(myName)
                && !ZmPTApp.getInstance().getConfApp().canRenameWhenJoinMeeting();
        b.panelScreenName.setVisibility(screenNameLocked ? View.GONE : View.VISIBLE);
        // Only an empty field is prefilled, so a typed name or a name from the host is kept.
        if (!StringUtils.isEmpty(myName) && StringUtils.isEmpty(b.edtScreenName.getText().toString())) {
            b.edtScreenName.setText(myName);
        }
        updateJoinButton();
    }

    private void showVanityUrl(boolean vanity) {
        ZmJoinConfMeetingFragmentBinding b = binding;
        if (b == null) {
            return;
        }
        // Both panels and both switch buttons flip together, so one field and the button to the
        // other mode are visible at a time.
        byVanityUrl = vanity;
        b.panelConfNumber.setVisibility(vanity ? View.GONE : View.VISIBLE);
        b.btnGotoVanityUrl.setVisibility(vanity ? View.GONE : View.VISIBLE);
        b.panelConfVanityUrl.setVisibility(vanity ? View.VISIBLE : View.GONE);
        b.btnGotoMeetingId.setVisibility(vanity ? View.VISIBLE : View.GONE);
        updateJoinButton();
    }

    @NonNull
    private View focusField() {
        ZmJoinConfMeetingFragmentBinding b = binding;
        // Has no null check of its own; its single caller checks binding first.
        if (byVanityUrl) {
            return b.edtConfVanityUrl;
        }
        return b.edtConfNumber;
    }

    private void updateJoinButton() {
        ZmJoinConfMeetingFragmentBinding b = binding;
        if (b == null) {
            return;
        }
        boolean hasTarget;
        if (byVanityUrl) {
            hasTarget = !b.edtConfVanityUrl.getText().toString().trim().isEmpty();
        } else {
            // Example: 9 digits enable Join and 8 do not. The count uses getConfNumberText, the
            // same text onClickJoin parses.
            hasTarget = b.edtConfNumber.getConfNumberText().length() >= MIN_MEETING_NUMBER_DIGITS;
        }
        // A locked name needs nothing typed, because the profile name is sent.
        boolean hasName = screenNameLocked || !b.edtScreenName.getText().toString().trim().isEmpty();
        b.btnJoin.setEnabled(hasTarget && hasName);
    }

    /** A pasted join link (rather than a personal link name) in the personal link field; the number field takes digits only. */
    private static boolean isJoinLink(@NonNull String text) {
        return text.contains("://");
    }

    private void onClickJoin() {
        ZmJoinConfMeetingFragmentBinding b = binding;
        // The enabled check applies updateJoinButton's rule again, so a call while Join is
        // disabled sends nothing.
        if (b == null || !b.btnJoin.isEnabled()) {
            return;
        }
        KeyboardUtils.hideSoftKeyboard(getContext(), getView());
        String screenName = screenNameLocked ? LoginApp.getInstance().getMyName()
                : b.edtScreenName.getText().toString().trim();
        Bundle result = new Bundle();
        String typed = b.edtConfVanityUrl.getText().toString().trim();
        // A pasted link is only recognised in personal link mode. It goes out with the screen name
        // alone, without the audio and video choices.
        if (byVanityUrl && isJoinLink(typed)) {
            result.putString(ZmBaseJoinConfFragment.ArgumentKeys.ScreenUrlKeys.JOIN_URL, typed);
            result.putString(ZmBaseJoinConfFragment.ArgumentKeys.ScreenUrlKeys.SCREEN_NAME, screenName);
            getParentFragmentManager().setFragmentResult(ZmBaseJoinConfFragment.KEY_JOIN_BY_URL, result);
            return;
        }
        // In number mode the digits have already passed the length check. In personal link mode
        // the number is 0 and the typed name is sent as the personal link; number mode sends that
        // field as null.
        long number = byVanityUrl ? 0 : Long.parseLong(b.edtConfNumber.getConfNumberText());
        String vanityUrl = byVanityUrl ? typed : null;
        result.putLong(ZmBaseJoinConfFragment.ArgumentKeys.NumberJoinKeys.CONF_NUMBER, number);
        result.putString(ZmBaseJoinConfFragment.ArgumentKeys.NumberJoinKeys.SCREEN_NAME, screenName);
        result.putString(ZmBaseJoinConfFragment.ArgumentKeys.NumberJoinKeys.VANITY_URL, vanityUrl);
        result.putBoolean(ZmBaseJoinConfFragment.ArgumentKeys.NumberJoinKeys.NO_AUDIO, b.chkNoAudio.isChecked());
        result.putBoolean(ZmBaseJoinConfFragment.ArgumentKeys.NumberJoinKeys.NO_VIDEO, b.chkNoVideo.isChecked());
        getParentFragmentManager().setFragmentResult(ZmBaseJoinConfFragment.KEY_JOIN_BY_NUMBER, result);
    }

    /**
     * "Terms · Privacy" under the form: each part opens its page through the host. A screen reader
     * cannot pick a part of one text, so with one running a tap asks the host for its choice dialog.
     */
    private void setupTermsAndPrivacy(@NonNull ZmJoinConfMeetingFragmentBinding b) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        appendLink(text, getString(AppResources.string.zm_msg_terms_service_137212), "terms_of_service");
        // The separator carries no span, so only the two labels can be tapped.
        text.append(" · ");
        appendLink(text, getString(AppResources.string.zm_context_menu_privacy_statement_289221), "privacy_statement");
        b.txtMsgTermsAndPrivacy.setText(text);
        b.txtMsgTermsAndPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        // This click listener acts only when touch exploration is on; otherwise the spans handle
        // the taps.
        b.txtMsgTermsAndPrivacy.setOnClickListener(v -> {
            if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
                getParentFragmentManager().setFragmentResult(ZmBaseJoinConfFragment.KEY_ON_CLICK_SPOKEN_FEEDBACK,
                        new Bundle());
            }
        });
    }

    private void appendLink(@NonNull SpannableStringBuilder text, @NonNull String label, @NonNull final String page) {
        // The span covers exactly the label just appended, from the old length to the new one.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle result = new Bundle();
                // The page key, not an address, is sent under the URL key.
                result.putString(ZmBaseJoinConfFragment.ArgumentKeys.UrlKeys.JOIN_URL, page);
                getParentFragmentManager().setFragmentResult(ZmBaseJoinConfFragment.KEY_ON_CLICK_TERMS_OR_PRIVACY_URL,
                        result);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** The numbers of meetings joined before (the core's history), newest first, for the number field's list. */
    @NonNull
    private static List<String> joinedMeetingNumbers(@NonNull MeetingHelper helper) {
        List<String> numbers = new ArrayList<>();
        int count = helper.getHistoryCount();
        for (int i = 0; i < count; i++) {
            long number = helper.getHistoryAtIndex(i);
            // Entries of zero or below are skipped, so the list never offers them.
            if (number > 0) {
                numbers.add(String.valueOf(number));
            }
        }
        return numbers;
    }
}
