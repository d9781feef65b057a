package us.zoom.proguard;

/** What a tab action carries to the tab (a subclass per action, for example the voicemail to show). */
public class IMSessionParams {
}
