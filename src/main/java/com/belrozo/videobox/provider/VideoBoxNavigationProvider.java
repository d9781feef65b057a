/*
 * Resolves the request's Uri to a route, builds a router Fiche that carries the merged arguments,
 * and navigates with it. Every outcome is reported to the request's optional NavListener: a
 * missing route and a lost or intercepted navigation go to onError, and a completed one goes to
 * onArrival.
 */
package com.belrozo.videobox.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.bridge.core.Fiche;
import us.zoom.bridge.core.interfaces.NavigationCallback;
import us.zoom.bridge.core.interfaces.service.navigation.UriNavigationService;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.NavListener;
import us.zoom.proguard.UriRequest;

/**
 * Opens the page a Uri names (route /bridgeCore/service/navigationService): the Uri's path is a
 * route path and its query parameters become string arguments, beside the request's extras. An
 * activity route is started; a fragment route is shown in SimpleActivity.
 */
public class VideoBoxNavigationProvider implements UriNavigationService {
    @Override
    public void navigate(@NonNull UriRequest request) {
        // The listener may be null, so each report below checks it first.
        final NavListener listener = request.getListener();
        Uri uri = request.getUri();
        String path = uri.getPath();
        ZmRouterInfo route = BridgeRouter.findRoute(path);
        // A path with no registered route ends the request here, before any arguments are built.
        if (route == null) {
            if (listener != null) {
                listener.onError("no route for " + uri);
            }
            return;
        }
        Bundle args = new Bundle();
        // Every query value is stored as a string, and a repeated key keeps only its first value;
        // for example, ?id=42&mode=edit gives id "42" and mode "edit".
        for (String key : uri.getQueryParameterNames()) {
            args.putString(key, uri.getQueryParameter(key));
        }
        // Extras are added after the query values, so an extra whose key matches a query parameter
        // replaces that parameter's value.
        if (request.getExtras() != null) {
            args.putAll(request.getExtras());
        }
        Fiche fiche;
        // For a fragment route, SimpleActivity is the actual target; the fragment's own path and
        // the merged arguments travel as its arguments.
        if (route.getType() == ZmRouterType.FRAGMENT) {
            fiche = BridgeRouter.build(SimpleActivity.SimpleActivityRouterReplaceService.PATH_SIMPLE_ACTIVITY)
                    .withString(SimpleActivity.ARG_FRAGMENT_PATH, path)
                    .withBundle(SimpleActivity.ARG_FRAGMENT_ROUTE_ARGUMENTS, args);
        } else {
            fiche = BridgeRouter.build(path).with(args);
        }
        // A transition is set only when both animations are given; a negative value in either one
        // means no transition.
        if (request.getEnterAnim() >= 0 && request.getExitAnim() >= 0) {
            fiche.withTransition(request.getEnterAnim(), request.getExitAnim());
        }
        // The request code is passed on unchanged; when activities are started through
        // ActivityNavigationProvider, a negative code or a context that is not an activity leads
        // to a plain start.
        fiche.navigate(contextOf(request), request.getRequestCode(), new NavigationCallback() {
            // Finding the route needs no report; only a loss, an arrival or an interception
            // reaches the listener.
            @Override
            public void onFound(@NonNull Fiche found) {
            }

            @Override
            public void onLost(@NonNull Fiche lost) {
                if (listener != null) {
                    listener.onError("no route for " + lost.getPath());
                }
            }

            @Override
            public void onArrival(@NonNull Fiche arrived) {
                if (listener != null) {
                    listener.onArrival();
                }
            }

            @Override
            public void onIntercept(@NonNull Fiche intercepted, @NonNull Throwable throwable) {
                if (listener != null) {
                    // String.valueOf turns a null message into the text "null", so onError never
                    // receives null.
                    listener.onError(String.valueOf(throwable.getMessage()));
                }
            }
        });
    }

    /**
     * Uses the request's own context if it has one, else its fragment's activity; returns null
     * when there is neither, or when the fragment has no activity.
     */
    @Nullable
    private static Context contextOf(@NonNull UriRequest request) {
        if (request.getContext() != null) {
            return request.getContext();
        }
        Fragment fragment = request.getFragment();
        return fragment == null ? null : fragment.getActivity();
    }
}
