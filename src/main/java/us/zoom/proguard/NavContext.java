package us.zoom.proguard;

import android.net.Uri;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.emoji.BaseEmojiHelper;
import com.belrozo.videobox.emoji.EmojiNavigationContext;
import com.belrozo.videobox.emoji.EmojiParseHandler;

import java.util.List;

import us.zoom.common.emoji.MeetEmojiManager;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

/**
 * What a chat screen of one product line (team chat, meeting chat) reaches through: the factory of
 * its shared views, the emoji table, the messenger's notification settings and the check of which
 * messages it shows.
 */
public abstract class NavContext implements EmojiNavigationContext {

    @NonNull
    public abstract ChatViewFactory getChatViewFactory();

    @NonNull
    private final MessageChecker messageChecker = new MessageChecker();

    @NonNull
    private final ConnectionAlertHelper connectionAlertHelper = new ConnectionAlertHelper();

    /** The chat's own view in place of the stub stubId of parent (see {@link ChatViewFactory#createView}). */
    @Nullable
    public ZMSimpleEmojiTextView createView(@NonNull ViewGroup parent, int stubId, int inflatedId) {
        return getChatViewFactory().createView(parent, stubId, inflatedId);
    }

    /** Puts the chat's "no connection" banner in the pages that leave a stub for it. */
    @NonNull
    public ConnectionAlertHelper getConnectionAlertHelper() {
        return connectionAlertHelper;
    }

    /** This context as the reaction emoji sample view's start takes it (ReactionEmojiSampleView.init). */
    @NonNull
    public EmojiNavigationContext getNavigation() {
        return this;
    }

    /** The app's emoji table, for the pages that search and show emoji. */
    @NonNull
    public BaseEmojiHelper getEmojiHelper() {
        return MeetEmojiManager.getInstance();
    }

    /** Which messages a page that previews them keeps from view. */
    @NonNull
    public MessageChecker getMessageChecker() {
        return messageChecker;
    }

    /** The messenger's notification settings (the native core's), or null while the core has none. */
    @Nullable
    public NotificationSettingMgr getNotificationSettingMgr() {
        long handle = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getFoundationService().getNotificationSettingMgr();
        return handle == 0 ? null : new NotificationSettingMgr(handle);
    }

    /** The emojis of the product line's emoji panel, by category (the shared emoji set). */
    @NonNull
    public List<EmojiCategory> getEmojiCategories() {
        return EmojiParseHandler.getInstance().getCategories();
    }

    /** The sheets and pages the product line's message list pages open from their messages. */
    @NonNull
    public abstract MessagePageNavigator getChatNavigator();

    /** The context menus of the messages of a message list page (the host). */
    @NonNull
    public MessageMenuProvider getMenuProvider(@NonNull MessageMenuHost host) {
        return new MessageMenuProvider(this, host);
    }

    /** Opens the product line's custom emoji page on an image on the device, to save it as a custom emoji. */
    public abstract void openCustomEmojiPreview(@NonNull ZMActivity activity, @NonNull Uri image);
}
