/*
 * Builds the live transcript language menu for a call from the language list SipApi returns,
 * marking the language the call is transcribed in now. The shared INSTANCE holds no state, so each
 * call of getLanguageMenuItems reads both lists afresh.
 */
package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.zpbx.server.PBXCallItem;

/**
 * The speaking languages a call can be transcribed in, as the account's phone settings list them,
 * for the live transcript page's language menu.
 */
public class LiveTranscriptLanguageHelper {
    private static final LiveTranscriptLanguageHelper INSTANCE = new LiveTranscriptLanguageHelper();

    private LiveTranscriptLanguageHelper() {
    }

    @NonNull
    public static LiveTranscriptLanguageHelper getInstance() {
        return INSTANCE;
    }

    /** One item a language; the call's current language is the selected one. */
    @NonNull
    public List<LanguageMenuItem> getLanguageMenuItems(@Nullable Context context, @Nullable String callId) {
        List<LanguageMenuItem> items = new ArrayList<>();
        List<PhoneProtos.PhoneTranscriptionLanguageDetailProto> languages = SipApi.getTranscriptionLanguages();
        // With no language list the menu is empty.
        if (languages == null) {
            return items;
        }
        String currentCode = null;
        // The current code stays null when the call id matches no call item or the call has no
        // live transcript. The selected flags then come from comparing each code with null.
        PBXCallItem callItem = CmmSIPCallManager.getInstance().getCallItem(callId);
        if (callItem != null) {
            PhoneProtos.CmmLiveTranscriptionProto transcript = callItem.getLiveTranscript();
            currentCode = transcript == null ? null : transcript.getLanguageCode();
        }
        for (PhoneProtos.PhoneTranscriptionLanguageDetailProto language : languages) {
            // Entries that are null or have an empty code are left out, so every menu item carries
            // a code it can be picked by.
            if (language == null || StringUtils.isEmpty(language.getCode())) {
                continue;
            }
            items.add(new LanguageMenuItem(language.getCode(), language.getName(),
                StringUtils.isSameString(language.getCode(), currentCode)));
        }
        return items;
    }
}
