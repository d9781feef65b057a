package us.zoom.proguard;

/** The session a threads page loads, as the page hands it to its presenter (initThreadsPresenter). */
public class SessionController {
}
