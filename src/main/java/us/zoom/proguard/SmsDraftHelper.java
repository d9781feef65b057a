package us.zoom.proguard;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zphone.zpbx.ui.IMAddrPbxSearchItemView;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;

/** Views of the SMS pages' contact lists; the SMS input's saved draft text. */
public final class SmsDraftHelper {
    private SmsDraftHelper() {
    }

    /**
     * A row of a PBX member list: the member's buddy card (avatar, presence when showPresence, its PBX number
     * while searching) with the keyword marked, or only the member's name when it has no buddy.
     */
    @NonNull
    public static View getPBXSearchView(@NonNull Context context, @Nullable View convertView, @NonNull PBXMessageContact contact,
            boolean showStatus, boolean showPresence, boolean searching, @Nullable String keyword) {
        IMAddrPbxSearchItemView view = convertView instanceof IMAddrPbxSearchItemView
                ? (IMAddrPbxSearchItemView) convertView : new IMAddrPbxSearchItemView(context);
        ZmBuddyMetaInfo buddy = contact.getItem();
        if (buddy != null) {
            view.bindBuddyInfo(buddy, keyword, true, showStatus, showPresence, searching, 0, null);
        } else {
            view.bindPbxContact(contact, keyword, searching, 0, null);
        }
        return view;
    }

    /** Puts the session's saved draft text (AttachmentManager) in the box, else defaultText, with the cursor at its end. */
    public static void loadDraftText(@NonNull CommandEditText editText, @Nullable String sessionId, @Nullable CharSequence defaultText) {
        AttachmentManager.AttachmentResult draft = AttachmentManager.getInstance().getDraft(sessionId);
        CharSequence text = draft != null && !StringUtils.isEmpty(draft.getText()) ? draft.getText() : defaultText;
        if (!StringUtils.isEmpty(text)) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }
}
