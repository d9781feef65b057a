package us.zoom.zmsg.ptapp;

/** A messenger listener that ignores every callback; screens override the ones they need. */
public class SimpleZoomMessengerUIListener implements IZoomMessengerUIListener {
}
