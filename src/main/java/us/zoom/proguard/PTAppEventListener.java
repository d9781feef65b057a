package us.zoom.proguard;

/** A PTUIListener to subclass: it overrides only the events it needs (all are empty by default). */
public abstract class PTAppEventListener implements PTUIListener {
}
