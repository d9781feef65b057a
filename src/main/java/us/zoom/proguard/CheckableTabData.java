package us.zoom.proguard;

/** A tab that can be the checked (selected) one of the navigation bar. */
public interface CheckableTabData {
    boolean isChecked();

    void setChecked(boolean value);
}
