package us.zoom.proguard;

import androidx.annotation.NonNull;

/** A greeting picked from a file: the language it is in (name and code), the file's path and its name. */
public class GreetingFileInfo {
    private String languageName;
    private String languageCode;
    private String filePath;
    private String fileName;

    public GreetingFileInfo(String languageName, String languageCode, String filePath, String fileName) {
        this.languageName = languageName;
        this.languageCode = languageCode;
        this.filePath = filePath;
        this.fileName = fileName;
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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @NonNull
    public GreetingFileInfo copy() {
        return new GreetingFileInfo(languageName, languageCode, filePath, fileName);
    }
}
