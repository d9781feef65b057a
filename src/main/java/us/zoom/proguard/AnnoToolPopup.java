package us.zoom.proguard;

/** A popup of the annotation toolbar that offers tools (the draw popup: pens, widths, shapes). */
public interface AnnoToolPopup {
}
