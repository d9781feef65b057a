/*
 * Emoji reaction extension for a video render unit that supplies its own text view and a
 * MeetingEmojiQuerier for resolving emoji. Its visibility gate and subscribed user come from
 * ZmOldUnitExtensionHelper. Constructors called without a provider create a new
 * DefaultRenderUnitExtensionProvider, and audio stats default to off.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.reaction.MeetingEmojiQuerier;
import com.belrozo.videobox.view.EmojiTextView;

import us.zoom.proguard.ZmEmojiRenderUnitExtension;
import us.zoom.proguard.ConfUserInfo;
import us.zoom.proguard.DefaultRenderUnitExtensionProvider;
import us.zoom.proguard.EmojiHelper;
import us.zoom.proguard.RenderUnitExtensionBase;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public class ZmOldEmojiRenderUnitExtension extends ZmEmojiRenderUnitExtension {
    public ZmOldEmojiRenderUnitExtension() {
        this(false, new DefaultRenderUnitExtensionProvider());
    }

    public ZmOldEmojiRenderUnitExtension(boolean showAudioStats) {
        this(showAudioStats, new DefaultRenderUnitExtensionProvider());
    }

    public ZmOldEmojiRenderUnitExtension(boolean showAudioStats, @NonNull RenderUnitExtensionBase.Provider builder) {
        super(showAudioStats, builder);
    }

    @Override
    public boolean allowShowExtension() {
        return ZmOldUnitExtensionHelper.allowShowExtension();
    }

    @Nullable
    @Override
    public EmojiTextView getEmojiTextView(@NonNull Context context) {
        // Builds a new view on every call, with 19sp text, hidden (8 is View.GONE) and excluded
        // from accessibility services.
        CommonEmojiTextView textView = new CommonEmojiTextView(context);
        textView.setTextSize(19.0F);
        textView.setVisibility(8);
        textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        return textView;
    }

    @Nullable
    @Override
    public EmojiHelper.IEmojiQuerier getEmojiQuerier() {
        // Returns a new querier on each call; MeetingEmojiQuerier holds no instance state, so
        // separate instances behave the same.
        return new MeetingEmojiQuerier();
    }

    @Nullable
    @Override
    public ConfUserInfo getSubscribedUser() {
        return ZmOldUnitExtensionHelper.getSubscribedUser(mHostUnit);
    }
}
