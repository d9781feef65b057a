package us.zoom.proguard;

import us.zoom.zmsg.view.mm.thread.SessionBaseController;

/** The session a threads page loads, as the page hands it to its presenter (initThreadsPresenter). */
public class SessionController extends SessionBaseController {
}
