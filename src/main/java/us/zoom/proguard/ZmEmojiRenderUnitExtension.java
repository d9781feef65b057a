package us.zoom.proguard;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.EmojiTextView;

import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

/**
 * The reaction emoji shown over a video unit (setEmoji); the view stays hidden while there is none. The
 * emoji's text comes from the querier when it knows the emoji, else the plain unicode is shown.
 */
public class ZmEmojiRenderUnitExtension extends RenderUnitExtensionBase {
    private final boolean mShowAudioStats;
    @Nullable
    private String mEmojiUnicode;

    public ZmEmojiRenderUnitExtension() {
        this(false, new DefaultRenderUnitExtensionProvider());
    }

    public ZmEmojiRenderUnitExtension(boolean showAudioStats) {
        this(showAudioStats, new DefaultRenderUnitExtensionProvider());
    }

    public ZmEmojiRenderUnitExtension(boolean showAudioStats, @NonNull Provider builder) {
        super(builder);
        mShowAudioStats = showAudioStats;
    }

    public boolean isShowAudioStats() {
        return mShowAudioStats;
    }

    /** The text view the emoji is shown in (null: no emoji view). */
    @Nullable
    public EmojiTextView getEmojiTextView(@NonNull Context context) {
        return new CommonEmojiTextView(context);
    }

    @Nullable
    public EmojiHelper.IEmojiQuerier getEmojiQuerier() {
        return null;
    }

    /** Shows the reaction emojiUnicode over the unit, or hides it (null). */
    public void setEmoji(@Nullable String emojiUnicode) {
        mEmojiUnicode = emojiUnicode;
        refresh();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull Context context) {
        EmojiTextView textView = getEmojiTextView(context);
        return textView != null ? textView : new FrameLayout(context);
    }

    @Override
    protected void onViewUpdated(@NonNull View view) {
        if (mEmojiUnicode == null || mEmojiUnicode.isEmpty() || !(view instanceof EmojiTextView)) {
            view.setVisibility(View.GONE);
            return;
        }
        EmojiHelper.IEmojiQuerier querier = getEmojiQuerier();
        CharSequence output = querier == null ? null : querier.getEmojiOutputByUnicode(mEmojiUnicode);
        ((EmojiTextView) view).setText(output != null ? output : mEmojiUnicode);
        view.setVisibility(View.VISIBLE);
    }
}
