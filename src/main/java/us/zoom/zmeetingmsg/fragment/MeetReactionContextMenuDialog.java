/*
 * Meeting variant of the reaction context menu dialog. It inflates a meeting-specific emoji panel
 * into the base layout's ViewStub and keeps a reference to the panel in the inherited
 * emojiPanelView field. It also returns 0 as the dialog theme and answers the usual three provider
 * hooks from meeting-wide providers.
 */
package us.zoom.zmeetingmsg.fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;

import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionProvider;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.NavContextProvider;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView;
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog;

public class MeetReactionContextMenuDialog extends ReactionContextMenuDialog {


    @Override
    public void setupViews(@NonNull View view) {
        ViewStub stub = view.findViewById(AppResources.ViewIds.emoji_panel_view_stub);
        // The stub is inflated only when DisplayUtils.canInflate approves it; otherwise the else
        // branch runs, nothing is inflated and emojiPanelView keeps its previous value.
        if (DisplayUtils.canInflate(stub)) {
            stub.setLayoutResource(AppResources.layout.zm_meet_reaction_emoji_panel_view);
            // The listener must be set before inflate(), because ViewStub calls it during
            // inflate() with the inflated view; set afterwards, it would never run and
            // emojiPanelView would not be assigned.
            stub.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    // Looks up the panel by id inside the inflated layout, so that layout must
                    // contain reaction_emoji_panel_view, or the field becomes null.
                    emojiPanelView = (CommonIEmojiPanelView) inflated.findViewById(AppResources.ViewIds.reaction_emoji_panel_view);
                }
            });
            stub.inflate();
        } else {
            com.google.android.gms.internal.mlkit_common.a.w("can not Inflate");
        }
    }

    @Override
    public int getDialogTheme() {
        return 0;
    }

    @Override
    @NonNull
    public ChatOption getChatOption() {
        return ChatOptionProvider.getChatOption();
    }

    @Override
    @NonNull
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }

    @Override
    @NonNull
    public NavContext getNavContext() {
        return NavContextProvider.getNavContext();
    }
}
