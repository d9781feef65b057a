package us.zoom.module.data.model;

/** Sign-in customization coming from a web page (the Events entry asks the app to open its sign-in). */
public class ZmLoginCustomiedModel {

    /** A web page's request to open the app's sign-in page. */
    public static class SignInParams {
    }
}
