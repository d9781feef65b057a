package us.zoom.proguard;

import androidx.annotation.NonNull;

/** A greeting picked from a file: the language it is in (name and code), the file's path and its name. */
public class GreetingFileInfo extends VoiceGreetingParams {
    private String fileName;

    public GreetingFileInfo(String languageName, String languageCode, String filePath, String fileName) {
        super(languageName, languageCode, filePath);
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @NonNull
    @Override
    public GreetingFileInfo copy() {
        return new GreetingFileInfo(getLanguageName(), getLanguageCode(), getFilePath(), fileName);
    }
}
