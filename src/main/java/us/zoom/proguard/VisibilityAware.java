package us.zoom.proguard;

/** A page of the phone tab that is told when the tab shows it and when it leaves it. */
public interface VisibilityAware {
    void onShow();

    void onHide();
}
