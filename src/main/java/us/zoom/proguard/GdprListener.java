package us.zoom.proguard;

/** The sign-up screen's name for {@link GDPRListener}. */
public interface GdprListener extends GDPRListener {
}
