/*
 * Shows a single-line text label on a video unit, holding the subscribed user's screen name when
 * showLabel is set. onCreateView builds the view, and onViewUpdated fills it again on each update
 * and hides it when there is no name. The four other flags are only stored and read back through
 * their getters.
 */
package us.zoom.proguard;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The label of a video unit (the user's name with the state marks the flags ask for); hidden unless
 * showLabel and the unit shows a user.
 */
public class ZmLabelRenderUnitExtension extends RenderUnitExtensionBase {
    private final boolean mShowMuteAudio;
    private final boolean mShowMuteAnnotation;
    private final boolean mShowSpotlight;
    private final boolean mShowLabel;
    private final boolean mShowMuteVideo;

    /**
     * Builds the extension with the default provider.
     */
    public ZmLabelRenderUnitExtension(boolean showMuteAudio, boolean showMuteAnnotation, boolean showSpotlight,
            boolean showLabel, boolean showMuteVideo) {
        this(showMuteAudio, showMuteAnnotation, showSpotlight, showLabel, showMuteVideo,
                new DefaultRenderUnitExtensionProvider());
    }

    public ZmLabelRenderUnitExtension(boolean showMuteAudio, boolean showMuteAnnotation, boolean showSpotlight,
            boolean showLabel, boolean showMuteVideo, @NonNull Provider builder) {
        super(builder);
        mShowMuteAudio = showMuteAudio;
        mShowMuteAnnotation = showMuteAnnotation;
        mShowSpotlight = showSpotlight;
        mShowLabel = showLabel;
        mShowMuteVideo = showMuteVideo;
    }

    public boolean isShowMuteAudio() {
        return mShowMuteAudio;
    }

    public boolean isShowMuteAnnotation() {
        return mShowMuteAnnotation;
    }

    public boolean isShowSpotlight() {
        return mShowSpotlight;
    }

    public boolean isShowMuteVideo() {
        return mShowMuteVideo;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull Context context) {
        TextView textView = new TextView(context);
        // A long name stays on one line instead of wrapping down over the video.
        textView.setSingleLine(true);
        return textView;
    }

    @Override
    protected void onViewUpdated(@NonNull View view) {
        // With showLabel off, name is null, so the view is hidden. Otherwise the name from
        // getScreenName decides, and a null or empty name also hides it.
        String name = mShowLabel ? ZmNameTagRenderUnitExtension.getScreenName(getSubscribedUser()) : null;
        // The check covers a view that onCreateView did not make. The visibility line below still
        // applies to such a view.
        if (view instanceof TextView) {
            ((TextView) view).setText(name);
        }
        view.setVisibility(name == null || name.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
