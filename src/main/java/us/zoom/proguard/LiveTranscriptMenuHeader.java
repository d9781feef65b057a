/*
 * Inflates the header view for the language menu, setting its title and the tip line below it.
 */
package us.zoom.proguard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmPbxLiveTranscriptLanguageDialogTitleViewBinding;

/** The title of the live transcript's language menu, with an optional line of advice below it. */
public class LiveTranscriptMenuHeader {
    private LiveTranscriptMenuHeader() {
    }

    @NonNull
    public static View createHeaderView(@Nullable Context context, @Nullable String title, @Nullable String tip) {
        // Inflated without a parent, so the caller attaches the returned root.
        ZmPbxLiveTranscriptLanguageDialogTitleViewBinding binding =
            ZmPbxLiveTranscriptLanguageDialogTitleViewBinding.inflate(LayoutInflater.from(context));
        binding.tvTitle.setText(title);
        binding.tvSubtitle.setText(tip);
        // The tip line is hidden when the tip is empty, so a header without advice shows only the
        // title.
        binding.tvSubtitle.setVisibility(StringUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        return binding.getRoot();
    }
}
