package us.zoom.zmsg.view.mm.thread;

/** The session part a threads page's presenter drives (the presenter's type parameter). */
public abstract class SessionBaseController {
}
