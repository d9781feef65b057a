/*
 * Shows the messenger's notification keywords as one editable text and writes them back on Save.
 * When the view is first created, the stored keyword list is joined with ", " into the field. Save
 * runs the field's text through parseKeywords, hands the resulting list to the notification
 * settings manager, then closes the page. Back, Cancel and Save all close through finishFragment,
 * but only Save writes anything.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;

/**
 * Settings > Notifications > Keywords: the words whose mention in any chat always notifies, edited as
 * one comma (or line) separated text and stored in the messenger's notification settings on Save.
 */
public class MMNotificationsAddKeyWordsFragment extends ZMDialogFragment {

    /** Opens the page full screen over fragment (phones). */
    public static void show(@Nullable Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // The page opens inside SimpleActivity under this class's name with empty arguments; a
        // null host fragment opens nothing.
        SimpleActivity.show(fragment, MMNotificationsAddKeyWordsFragment.class.getName(), new Bundle(), 0, 3, false, 0);
    }

    @Nullable
    private EditText keywordsEdit;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_notification_add_keywords, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onCancel() {
                    finishFragment(true);
                }

                @Override
                public void onBack() {
                    finishFragment(true);
                }
            });
        }
        View saveButton = view.findViewById(R.id.viewRight);
        if (saveButton != null) {
            saveButton.setOnClickListener(v -> onSaveClicked());
        }
        // Kept as a field so onSaveClicked can read the text later; it stays null if the layout
        // lacks the field, and then Save only closes the page.
        keywordsEdit = view.findViewById(R.id.zm_notification_keywords_editText);
        // The stored keywords are shown once; a recreated view keeps what the user typed.
        if (keywordsEdit != null && savedInstanceState == null) {
            NotificationSettingMgr mgr = ChatInputFactory.getInstance().getNotificationSettingMgr();
            List<String> keywords = mgr != null ? mgr.getKeywordSetting() : null;
            if (keywords != null && !keywords.isEmpty()) {
                // For example, a stored ["urgent", "deploy"] shows as "urgent, deploy", which
                // parseKeywords turns back into the same two words.
                keywordsEdit.setText(TextUtils.join(", ", keywords));
            }
        }
    }

    private void onSaveClicked() {
        NotificationSettingMgr mgr = ChatInputFactory.getInstance().getNotificationSettingMgr();
        if (mgr != null && keywordsEdit != null) {
            // Whatever the field holds replaces the stored list; an empty or all-blank field
            // passes an empty list.
            mgr.applyKeywordSetting(parseKeywords(keywordsEdit.getText().toString()));
        }
        // Closes even when no manager was available, so the typed words are then not stored.
        finishFragment(true);
    }

    /** The distinct non-blank words of text, split at commas and line breaks, in their order. */
    @NonNull
    static List<String> parseKeywords(@Nullable String text) {
        List<String> keywords = new ArrayList<>();
        if (text == null) {
            return keywords;
        }
        // Splits at ASCII commas, full-width commas and line breaks. Each piece is trimmed, blanks
        // are skipped, and a repeat of an earlier word (exact, case-sensitive match) is dropped.
        // Example: "a, b,,\nA, a" gives ["a", "b", "A"].
        for (String part : text.split("[,，\\n]")) {
            String keyword = part.trim();
            if (!keyword.isEmpty() && !keywords.contains(keyword)) {
                keywords.add(keyword);
            }
        }
        return keywords;
    }
}
