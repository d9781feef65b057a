package us.zoom.proguard;

import androidx.annotation.Nullable;

/** A {@link StyledText} under the name the settings screens use. */
public class StyledTextBuilder extends StyledText {
    public StyledTextBuilder(@Nullable CharSequence text) {
        super(text);
    }

    @androidx.annotation.NonNull
    public StyledTextBuilder applyStyles(@Nullable String part, @androidx.annotation.NonNull android.text.style.CharacterStyle[] styles) {
        setStyles(part, styles);
        return this;
    }
}
