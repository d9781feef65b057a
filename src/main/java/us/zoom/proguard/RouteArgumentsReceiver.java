package us.zoom.proguard;

import android.os.Bundle;

/** A page that a fragment route (AppHelper.putFragmentRoute) may open again while it is shown: it takes the new arguments. */
public interface RouteArgumentsReceiver {
    void onNewArguments(Bundle bundle);
}
