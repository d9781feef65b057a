package us.zoom.proguard;

/** Call out is to be switched on with the number on the call-out page. */
public class CallOutEnabledEvent {
}
