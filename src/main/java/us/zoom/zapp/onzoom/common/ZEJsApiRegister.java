package us.zoom.zapp.onzoom.common;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

/**
 * The calls an events (ZE) page may make to the client (the "functionName" of its messages); the page is told
 * them when it loads (the clientActionOptions header).
 */
public final class ZEJsApiRegister {
    /** Leave the page for the client's own sign-in. */
    public static final String JUMP_TO_SIGN_IN = "jumpToSignIn";
    /** The page's title changed ({"title": ...}). */
    public static final String SET_TITLE = "setTitle";
    /** The page is done: the screen closes or hands back. */
    public static final String CLOSE = "close";

    private ZEJsApiRegister() {
    }

    @NonNull
    public static List<String> getAllIds() {
        return Arrays.asList(JUMP_TO_SIGN_IN, SET_TITLE, CLOSE);
    }
}
