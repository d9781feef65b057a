/*
 * Holds the arguments of one page-open request: the caller (a context or a fragment), the target
 * Uri, an optional tag, extras, transition animations and a listener. All of these are fixed at
 * construction, and only the request code can change afterwards.
 */
package us.zoom.proguard;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** A request to open the page named by a Uri, from a context or a fragment. */
public class UriRequest {

    /**
     * Both context and fragment may be null, and nothing here requires either one to be set, so a
     * consumer has to handle both being absent.
     */
    @Nullable
    private final Context context;
    @Nullable
    private final Fragment fragment;
    private final boolean pageStack;
    @NonNull
    private final Uri uri;
    @Nullable
    private final String pageTag;
    /**
     * Stored as given, so later changes the caller makes to this Bundle show through getExtras.
     */
    @Nullable
    private final Bundle extras;
    /**
     * Passed through as given, with no check that they name valid animation resources.
     */
    private final int enterAnim;
    private final int exitAnim;
    @Nullable
    private final NavListener listener;
    /**
     * Stays -1 until setRequestCode runs; this is the only field that can change after
     * construction.
     */
    private int requestCode = -1;

    public UriRequest(@Nullable Context context, @Nullable Fragment fragment, boolean pageStack, @NonNull Uri uri,
            @Nullable String pageTag, @Nullable Bundle extras, int enterAnim, int exitAnim, @Nullable NavListener listener) {
        this.context = context;
        this.fragment = fragment;
        this.pageStack = pageStack;
        this.uri = uri;
        this.pageTag = pageTag;
        this.extras = extras;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.listener = listener;
    }

    @Nullable
    public Context getContext() {
        return context;
    }

    @Nullable
    public Fragment getFragment() {
        return fragment;
    }

    public boolean isPageStack() {
        return pageStack;
    }

    @NonNull
    public Uri getUri() {
        return uri;
    }

    @Nullable
    public String getPageTag() {
        return pageTag;
    }

    @Nullable
    public Bundle getExtras() {
        return extras;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    @Nullable
    public NavListener getListener() {
        return listener;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
