package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmCaptionViewBinding;

/**
 * A closed caption as shown over the meeting: the original line and, below it, its translation
 * (zm_caption_view). A line without text is hidden (CaptionTextView), and so is the whole view.
 */
public class CaptionView extends LinearLayout {
    @NonNull
    private final ZmCaptionViewBinding binding;

    public CaptionView(@NonNull Context context) {
        this(context, null);
    }

    public CaptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        binding = ZmCaptionViewBinding.inflate(LayoutInflater.from(context), this, true);
        setCaption(null, null);
    }

    public void setCaption(@Nullable CharSequence original, @Nullable CharSequence translated) {
        binding.original.setText(original);
        binding.translated.setText(translated);
        boolean empty = (original == null || original.length() == 0) && (translated == null || translated.length() == 0);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
