package us.zoom.proguard;

/** An event a threads page's presenter posts to the page's observers (see SessionLiveDataType). */
public class SessionLiveDataItem {
}
