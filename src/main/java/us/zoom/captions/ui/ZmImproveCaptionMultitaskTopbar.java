/*
 * A caption top bar variant that restyles its back arrow, save text and settings icon every time
 * their visibility is set, and picks its title from caption state. updateTitle builds a
 * TopBarConfig from either the caption-settings label or getTitle(), which reads the translation
 * flag from the caption service's settings, and passes it to applyTopBarConfig. getTopBarConfig
 * reuses the stored title and computes a fresh one only when none has been stored. The remaining
 * public methods forward to base-class visibility, initialisation and refresh calls.
 */
package us.zoom.captions.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.captions.ZmCaptionServiceImpl;
import us.zoom.proguard.TopBarConfig;
import us.zoom.videomeetings.AppResources;

public class ZmImproveCaptionMultitaskTopbar extends ZmCaptionsMultitaskingTopbar {

    public ZmImproveCaptionMultitaskTopbar(@NonNull Context context) {
        super(context);
    }

    public ZmImproveCaptionMultitaskTopbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmImproveCaptionMultitaskTopbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZmImproveCaptionMultitaskTopbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns an empty string when no context is attached. Otherwise it returns the translations
     * label when translation is enabled in the caption settings, and the plain captions label when
     * it is not.
     */
    @NonNull
    private String getTitle() {
        if (getContext() == null) {
            return "";
        }
        return ZmCaptionServiceImpl.Companion.getInstance().getCaptionDIContainer().getCaptionSettings().isTranslationEnabled()
            ? getContext().getString(AppResources.string.zm_caption_translations_setting_877437)
            : getContext().getString(AppResources.string.zm_btn_captions_378194);
    }

    @Override
    public void setBackArrowVisible(boolean visible) {
        // The drawable is reassigned on every call, so this styling replaces whatever the base
        // class set. When backIcon is null the call does nothing.
        ImageView imageView = backIcon;
        if (imageView != null) {
            imageView.setImageDrawable(getContext().getDrawable(AppResources.drawable.zm_ic_back_arrow_new_style));
            // The values 0 and 8 are View.VISIBLE and View.GONE, so a hidden arrow takes up no
            // layout space.
            imageView.setVisibility(visible ? 0 : 8);
        }
    }

    @Override
    public void setSaveButtonVisible(boolean visible) {
        TextView textView = rightText;
        if (textView != null) {
            textView.setText(AppResources.string.zm_btn_save);
            textView.setTextColor(getContext().getColor(AppResources.color.zm_v2_txt_link));
            textView.setVisibility(visible ? 0 : 8);
        }
    }

    public void setTopBarVisible(boolean visible) {
        updateVisibility(visible);
    }

    /**
     * When isSettingShow is true the title is always the caption-settings label. Otherwise the
     * title follows the translation state through getTitle().
     */
    public void updateTitle(boolean isSettingShow) {
        String topBarTitle;
        if (isSettingShow) {
            topBarTitle = getContext().getString(AppResources.string.zm_caption_setting_478812);
        } else {
            topBarTitle = getTitle();
        }
        applyTopBarConfig(new TopBarConfig(topBarTitle, null));
    }

    @Override
    public void showTopBar() {
        initTopBar(true);
    }

    @Override
    public TopBarConfig getTopBarConfig() {
        // 如果没有title，继续用之前的title
        if (getTopBarTitle() == null) {
            return new TopBarConfig(getTitle(), null);
        }
        return new TopBarConfig(getTopBarTitle(), null);
    }

    public void refreshTopBar() {
        refreshViews();
    }

    @Override
    public void setSettingIconVisible(boolean visible) {
        ImageView imageView = settingIcon;
        if (imageView != null) {
            // The content description is set to the settings label too, so accessibility services
            // announce the icon by name.
            imageView.setImageDrawable(getContext().getDrawable(AppResources.drawable.zm_dynamic_caption_setting_icon));
            imageView.setContentDescription(getContext().getString(AppResources.string.zm_caption_setting_478812));
            imageView.setVisibility(visible ? 0 : 8);
        }
    }
}
