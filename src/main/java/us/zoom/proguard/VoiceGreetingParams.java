/*
 * Holds three plain mutable strings set through the constructor and setters, with no null checks;
 * copy gives a separate instance that can then be changed on its own.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;

/** A recorded greeting: the language it is in (name and code) and the file it was recorded to. */
public class VoiceGreetingParams {
    private String languageName;
    private String languageCode;
    private String filePath;

    public VoiceGreetingParams(String languageName, String languageCode, String filePath) {
        this.languageName = languageName;
        this.languageCode = languageCode;
        this.filePath = filePath;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @NonNull
    public VoiceGreetingParams copy() {
        // Strings are immutable, so sharing the references is enough: a setter called on the copy
        // leaves this instance unchanged, and the other way round.
        return new VoiceGreetingParams(languageName, languageCode, filePath);
    }
}
