package us.zoom.proguard;

/** Tells the annotation toolbar's popups which tools the annotation session can use now. */
public interface AnnoToolChecker {
    boolean isToolValid(int tool);
}
