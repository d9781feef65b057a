/*
 * Starts and hosts a single fragment page. Every static show overload ends in one of two full
 * variants, one for an activity caller and one for a fragment caller. Both put the fragment class,
 * arguments, animation type and keyboard flag into an Intent through buildIntent, start it for a
 * result and set the matching enter animation. On a first start, onCreate builds the page either
 * by reflection from the class name or through the router path extras, stores its class name as
 * the tag and adds it to the content container. findMainFragment finds the page by that tag, and
 * back, search and keyboard events go to the callback interface the page implements.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Map;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.bridge.core.interfaces.service.RouterReplaceInterceptorRegisterService;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PathReplaceInterceptor;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.view.ZMIgnoreKeyboardLayout;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.AppResources;

/**
 * The generic page host: shows one fragment, named by class (the static show methods) or by its
 * router path (the extras "bridgeCore/fragmentPath" and "bridgeCore/fragmentArgument", as the
 * route /ui_common/activity/simpleActivity is started), and passes back presses, search and
 * keyboard events on to it.
 */
public class SimpleActivity extends ZMActivity implements ZMKeyboardDetector.KeyboardListener {
    private static final String TAG = "SimpleActivity";

    /**
     * These extras are written by buildIntent and read in onCreate and createFragment. A non-empty
     * ARG_FRAGMENT_CLASS takes priority over the route path extras.
     */
    public static final String ARG_FRAGMENT_CLASS = "fragmentClass";
    public static final String ARG_FRAGMENT_ARGUMENTS = "fragmentArguments";
    public static final String ARG_ANIM_TYPE = "animType";
    public static final String ARG_LAYOUT_IGNORE_KEYBOARD = "layoutIgnoreKeyboard";
    /** Extras of the router start: the fragment's route path and its arguments. */
    public static final String ARG_FRAGMENT_PATH = "bridgeCore/fragmentPath";
    public static final String ARG_FRAGMENT_ROUTE_ARGUMENTS = "bridgeCore/fragmentArgument";
    /**
     * Key under which onSaveInstanceState stores mFragmentTag, so that onCreate can find the
     * restored page again after recreation.
     */
    private static final String STATE_FRAGMENT_TAG = SimpleActivity.class.getName() + ".mFragmentTag";

    /** Values of animType; the page leaves the way it came in. */
    public static final int LEFT_RIGHT_ANIMA = 0;
    /**
     * Any value other than 1, 2 or 3, including 0, takes the default branch in both
     * overrideEnterTransition and finish. So an unknown type behaves like LEFT_RIGHT_ANIMA.
     */
    public static final int BOTTOM_TOP_ANIMA = 1;
    public static final int ALPHA_ANIMA = 2;
    public static final int SHRINK_ENLAGE_ALPHA_ANIMA = 3;

    /** Fragment hosted here that wants back presses, search and keyboard changes. */
    public interface FragmentKeyboardListener {
        /**
         * Every dispatch method checks this interface first. A page that implements both this and
         * FragmentCallback gets calls only through this one. Returning true from onBackPressed
         * skips the activity's own back handling.
         */
        boolean onBackPressed();

        void onKeyboardOpen();

        void onKeyboardClosed();

        boolean onTipLayerTouched();

        boolean onSearchRequested();
    }

    /** The same events as {@link FragmentKeyboardListener}, without the tip layer. */
    public interface FragmentCallback {
        /**
         * Checked only when the page is not a FragmentKeyboardListener.
         */
        boolean onBackPressed();

        boolean onSearchRequested();

        void onKeyboardOpen();

        void onKeyboardClosed();
    }

    /** Fragment hosted here that handles back presses itself. */
    public interface SimpleActivityCallback {
        /**
         * Asked only for back presses, and only when the page implements neither of the other two
         * interfaces.
         */
        boolean onBackPressed();
    }

    /**
     * Router provider (path /ui_common/service/routerReplaceForSimpleActivity) that sends pages
     * asked for on the simple activity route to the meeting's page host instead, when a module
     * registers one (route /videobox/activity/simpleMeeting), so pages opened from a meeting stay
     * in the meeting's task.
     */
    public static class SimpleActivityRouterReplaceService implements RouterReplaceInterceptorRegisterService {
        /**
         * The meeting path is used only when the router has a route registered for it.
         */
        public static final String PATH_SIMPLE_ACTIVITY = "/ui_common/activity/simpleActivity";
        public static final String PATH_SIMPLE_MEETING = "/videobox/activity/simpleMeeting";

        @Override
        public void registerRouterReplaceInterceptor(@NonNull Map<String, PathReplaceInterceptor> interceptors) {
            interceptors.put(PATH_SIMPLE_ACTIVITY, new PathReplaceInterceptor() {
                @Override
                public boolean watch(@NonNull String path) {
                    // Both conditions must hold: the path is exactly the simple activity route,
                    // and BridgeRouter.findRoute returns a route for the meeting host. Otherwise
                    // this interceptor reports no match.
                    return PATH_SIMPLE_ACTIVITY.equals(path) && BridgeRouter.findRoute(PATH_SIMPLE_MEETING) != null;
                }

                @NonNull
                @Override
                public String replace(@NonNull String path) {
                    // Ignores the input and always answers the meeting route.
                    return PATH_SIMPLE_MEETING;
                }
            });
        }
    }

    /**
     * Fragment manager tag of the hosted page, which is the page's class name. onCreate sets it or
     * restores it from saved state. It stays null before that, and also when no page could be
     * made, in which case the activity finishes.
     */
    @Nullable
    private String mFragmentTag = null;
    /**
     * Read from ARG_ANIM_TYPE in onCreate so that finish can play the exit matching the entry.
     */
    private int mAnimType = LEFT_RIGHT_ANIMA;

    // ------------------------------------------------------------------ show

    public static void show(@Nullable ZMActivity activity, @Nullable String fragmentClass, @Nullable Bundle args,
            int requestCode) {
        // Defaults: left/right slide, layoutIgnoreKeyboard false, processType 0.
        show(activity, fragmentClass, args, requestCode, LEFT_RIGHT_ANIMA, false, 0);
    }

    public static void show(@Nullable ZMActivity activity, @Nullable String fragmentClass, @Nullable Bundle args,
            int requestCode, boolean layoutIgnoreKeyboard) {
        show(activity, fragmentClass, args, requestCode, LEFT_RIGHT_ANIMA, layoutIgnoreKeyboard, 0);
    }

    public static void show(@Nullable ZMActivity activity, @Nullable String fragmentClass, @Nullable Bundle args,
            int requestCode, int animType) {
        show(activity, fragmentClass, args, requestCode, animType, false, 0);
    }

    public static void show(@Nullable ZMActivity activity, @Nullable String fragmentClass, @Nullable Bundle args,
            int requestCode, boolean layoutIgnoreKeyboard, int processType) {
        show(activity, fragmentClass, args, requestCode, LEFT_RIGHT_ANIMA, layoutIgnoreKeyboard, processType);
    }

    public static void show(@Nullable ZMActivity activity, @Nullable String fragmentClass, @Nullable Bundle args,
            int requestCode, boolean layoutIgnoreKeyboard, boolean fromBottom) {
        // fromBottom selects BOTTOM_TOP_ANIMA; otherwise LEFT_RIGHT_ANIMA is used.
        show(activity, fragmentClass, args, requestCode, fromBottom ? BOTTOM_TOP_ANIMA : LEFT_RIGHT_ANIMA,
                layoutIgnoreKeyboard, 0);
    }

    /**
     * Starts a SimpleActivity hosting fragmentClass with args. processType names the kind of host
     * the caller asks for; this activity hosts every kind the same way.
     */
    public static void show(@Nullable ZMActivity activity, @Nullable String fragmentClass, @Nullable Bundle args,
            int requestCode, int animType, boolean layoutIgnoreKeyboard, int processType) {
        // A null caller makes the call a silent no-op: nothing is started and no transition is
        // set.
        if (activity == null) {
            return;
        }
        Intent intent = buildIntent(activity, fragmentClass, args, animType, layoutIgnoreKeyboard);
        // The transition is overridden right after the start, on the calling activity, because
        // overridePendingTransition applies to the transition just requested.
        ActivityLauncher.startActivityForResult(activity, intent, requestCode);
        overrideEnterTransition(activity, animType);
    }

    public static void show(@Nullable Fragment fragment, @Nullable String fragmentClass, @Nullable Bundle args,
            int requestCode) {
        show(fragment, fragmentClass, args, requestCode, LEFT_RIGHT_ANIMA, false, 0);
    }

    public static void show(@Nullable Fragment fragment, @Nullable String fragmentClass, @Nullable Bundle args,
            int requestCode, boolean layoutIgnoreKeyboard) {
        show(fragment, fragmentClass, args, requestCode, LEFT_RIGHT_ANIMA, layoutIgnoreKeyboard, 0);
    }

    public static void show(@Nullable Fragment fragment, @Nullable String fragmentClass, @Nullable Bundle args,
            int requestCode, int animType) {
        show(fragment, fragmentClass, args, requestCode, animType, false, 0);
    }

    public static void show(@Nullable Fragment fragment, @Nullable String fragmentClass, @Nullable Bundle args,
            int requestCode, int animType, int processType) {
        show(fragment, fragmentClass, args, requestCode, animType, false, processType);
    }

    public static void show(@Nullable Fragment fragment, @Nullable String fragmentClass, @Nullable Bundle args,
            int requestCode, boolean layoutIgnoreKeyboard, int processType) {
        show(fragment, fragmentClass, args, requestCode, LEFT_RIGHT_ANIMA, layoutIgnoreKeyboard, processType);
    }

    public static void show(@Nullable Fragment fragment, @Nullable String fragmentClass, @Nullable Bundle args,
            int requestCode, boolean layoutIgnoreKeyboard, boolean fromBottom) {
        // Goes through the (boolean, boolean, int) overload, which turns fromBottom into an
        // animation type.
        show(fragment, fragmentClass, args, requestCode, layoutIgnoreKeyboard, fromBottom, 0);
    }

    public static void show(@Nullable Fragment fragment, @Nullable String fragmentClass, @Nullable Bundle args,
            int requestCode, boolean layoutIgnoreKeyboard, boolean fromBottom, int processType) {
        show(fragment, fragmentClass, args, requestCode, fromBottom ? BOTTOM_TOP_ANIMA : LEFT_RIGHT_ANIMA,
                layoutIgnoreKeyboard, processType);
    }

    /**
     * A page of a meeting's context group session (ZmContextGroupSessionType ordinal): hosted as any other
     * page, like processType.
     */
    public static void show(@Nullable ZMActivity activity, int sessionType, @Nullable String fragmentClass,
            @Nullable Bundle args, int requestCode, int animType, boolean layoutIgnoreKeyboard, int processType) {
        // sessionType is dropped here; only the other arguments reach the common show.
        show(activity, fragmentClass, args, requestCode, animType, layoutIgnoreKeyboard, processType);
    }

    public static void show(@Nullable Fragment fragment, int sessionType, @Nullable String fragmentClass,
            @Nullable Bundle args, int requestCode, int animType, boolean layoutIgnoreKeyboard, int processType) {
        show(fragment, fragmentClass, args, requestCode, animType, layoutIgnoreKeyboard, processType);
    }

    /** As the activity variant; the result comes back to fragment's onActivityResult. */
    public static void show(@Nullable Fragment fragment, @Nullable String fragmentClass, @Nullable Bundle args,
            int requestCode, int animType, boolean layoutIgnoreKeyboard, int processType) {
        if (fragment == null) {
            return;
        }
        // A fragment that is not attached to an activity has none, and then nothing is started.
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = buildIntent(activity, fragmentClass, args, animType, layoutIgnoreKeyboard);
        // Started from the fragment so the result goes to it, while the transition is set on its
        // host activity.
        ActivityLauncher.startActivityForResult(fragment, intent, requestCode);
        overrideEnterTransition(activity, animType);
    }

    @NonNull
    private static Intent buildIntent(@NonNull FragmentActivity from, @Nullable String fragmentClass,
            @Nullable Bundle args, int animType, boolean layoutIgnoreKeyboard) {
        // All four extras are always written, even when the class name or args are null. A null
        // class name makes createFragment look for the route extras, and without those onCreate
        // finishes at once.
        Intent intent = new Intent(from, SimpleActivity.class);
        intent.putExtra(ARG_FRAGMENT_CLASS, fragmentClass);
        intent.putExtra(ARG_FRAGMENT_ARGUMENTS, args);
        intent.putExtra(ARG_ANIM_TYPE, animType);
        intent.putExtra(ARG_LAYOUT_IGNORE_KEYBOARD, layoutIgnoreKeyboard);
        return intent;
    }

    private static void overrideEnterTransition(@NonNull FragmentActivity activity, int animType) {
        // Each case pairs the new page's entry animation with the caller's exit animation. For
        // example, BOTTOM_TOP_ANIMA slides the new page in from the bottom while the caller fades
        // out.
        switch (animType) {
            case BOTTOM_TOP_ANIMA:
                activity.overridePendingTransition(AppResources.anim.zm_slide_in_bottom, AppResources.anim.zm_fade_out);
                break;
            case ALPHA_ANIMA:
                activity.overridePendingTransition(AppResources.anim.zm_fade_in, AppResources.anim.zm_fade_out);
                break;
            case SHRINK_ENLAGE_ALPHA_ANIMA:
                activity.overridePendingTransition(AppResources.anim.zm_enlarge_in, AppResources.anim.zm_fade_out);
                break;
            default:
                activity.overridePendingTransition(AppResources.anim.zm_slide_in_right, AppResources.anim.zm_slide_out_left);
                break;
        }
    }

    /** Adds fragment to the page container under the activity's fragment tag. */
    public static void attachFragment(@NonNull SimpleActivity activity, @NonNull Fragment fragment,
            @NonNull FragmentTransactionHelper helper) {
        helper.setReorderingAllowed(true);
        // The tag is taken from activity.mFragmentTag, so the caller must set that field before
        // attaching, as onCreate does. findMainFragment later looks the page up by the same tag,
        // inside the container inflated by setContentView.
        helper.add(AppResources.ViewIds.fragmentContent, fragment, activity.mFragmentTag);
    }

    // ------------------------------------------------------------------ the hosted fragment

    @Nullable
    public Fragment findMainFragment() {
        // Before onCreate sets the tag, or after a failed creation, there is no page to find.
        if (mFragmentTag == null) {
            return null;
        }
        FragmentManager fm = getSupportFragmentManager();
        // The lookup by tag also finds a fragment the manager re-created after recreation, which
        // is why only the tag is saved.
        return fm.findFragmentByTag(mFragmentTag);
    }

    @Nullable
    private Fragment createFragment(@NonNull Intent intent) {
        // A null or empty class name falls through to the router path.
        String fragmentClass = intent.getStringExtra(ARG_FRAGMENT_CLASS);
        if (!StringUtils.isEmpty(fragmentClass)) {
            try {
                // Needs an accessible no-argument constructor. Any failure is logged and returns
                // null without trying the router path: an unknown class, no such constructor, or a
                // class that is not a Fragment and fails the cast.
                Fragment fragment = (Fragment) Class.forName(fragmentClass).getDeclaredConstructor().newInstance();
                Bundle args = intent.getBundleExtra(ARG_FRAGMENT_ARGUMENTS);
                // Arguments are set only when present, so a page started without any keeps
                // getArguments() null.
                if (args != null) {
                    fragment.setArguments(args);
                }
                return fragment;
            } catch (Exception e) {
                Logger2.error(TAG, e, "cannot create fragment %s", fragmentClass);
                return null;
            }
        }
        String path = intent.getStringExtra(ARG_FRAGMENT_PATH);
        if (StringUtils.isEmpty(path)) {
            return null;
        }
        Bundle routeArgs = intent.getBundleExtra(ARG_FRAGMENT_ROUTE_ARGUMENTS);
        // navigate gets this activity as context. Any result that is not a Fragment, null
        // included, is logged and treated as no page.
        Object page = BridgeRouter.build(path).with(routeArgs).navigate(this);
        if (page instanceof Fragment) {
            return (Fragment) page;
        }
        Logger2.error(TAG, "route %s gave no fragment", path);
        return null;
    }

    // ------------------------------------------------------------------ lifecycle

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Read first so that finish, which may be called below when no page can be made, already
        // plays the matching exit.
        mAnimType = intent.getIntExtra(ARG_ANIM_TYPE, LEFT_RIGHT_ANIMA);
        setContentView(AppResources.layout.zm_simple_activity);
        // The layout's keyboard detector reports open and close to this activity, which forwards
        // them to the page. A layout without the detector gets no keyboard events.
        ZMKeyboardDetector keyboardDetector = findViewById(AppResources.ViewIds.keyboardDetector);
        if (keyboardDetector != null) {
            keyboardDetector.setKeyboardListener(this);
        }
        ZMIgnoreKeyboardLayout content = findViewById(AppResources.ViewIds.fragmentContent);
        if (content != null) {
            // Passes the caller's layoutIgnoreKeyboard choice, false when the extra is absent, to
            // the content container.
            content.setIgnoreKeyboardOpen(intent.getBooleanExtra(ARG_LAYOUT_IGNORE_KEYBOARD, false));
        }
        // Skipping creation here keeps a second copy of the page from being added on top of the
        // one the manager restored.
        if (savedInstanceState != null) {
            // The fragment manager restores the page; only its tag is needed again.
            mFragmentTag = savedInstanceState.getString(STATE_FRAGMENT_TAG);
            return;
        }
        Fragment fragment = createFragment(intent);
        if (fragment == null) {
            // There is nothing to host, so the activity closes at once with the exit animation for
            // mAnimType.
            finish();
            return;
        }
        // Using the class name as the tag keeps it stable across recreation; a router-made page
        // gets its runtime class name. The tag is set before the transaction because
        // attachFragment reads it.
        mFragmentTag = fragment.getClass().getName();
        new FragmentTransactionRunner(getSupportFragmentManager()).run(helper -> attachFragment(this, fragment, helper));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // May store null when no page was created; the restored tag is then null and
        // findMainFragment returns null.
        outState.putString(STATE_FRAGMENT_TAG, mFragmentTag);
    }

    @Override
    public void finish() {
        // The exit is overridden after super.finish and mirrors the entry. For example,
        // BOTTOM_TOP_ANIMA slides this page down and out, with no animation (0) for the page
        // below.
        super.finish();
        switch (mAnimType) {
            case BOTTOM_TOP_ANIMA:
                overridePendingTransition(0, AppResources.anim.zm_slide_out_bottom);
                break;
            case ALPHA_ANIMA:
                overridePendingTransition(AppResources.anim.zm_fade_in, AppResources.anim.zm_fade_out);
                break;
            case SHRINK_ENLAGE_ALPHA_ANIMA:
                overridePendingTransition(AppResources.anim.zm_fade_in, AppResources.anim.zm_enlarge_out);
                break;
            default:
                overridePendingTransition(AppResources.anim.zm_slide_in_left, AppResources.anim.zm_slide_out_right);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = findMainFragment();
        // Only the first matching interface is asked, in the order FragmentKeyboardListener,
        // FragmentCallback, SimpleActivityCallback. With no page, or a page that implements none
        // of them, handled stays false.
        boolean handled = false;
        if (fragment instanceof FragmentKeyboardListener) {
            handled = ((FragmentKeyboardListener) fragment).onBackPressed();
        } else if (fragment instanceof FragmentCallback) {
            handled = ((FragmentCallback) fragment).onBackPressed();
        } else if (fragment instanceof SimpleActivityCallback) {
            handled = ((SimpleActivityCallback) fragment).onBackPressed();
        }
        if (!handled) {
            // When the page did not consume the press, the soft keyboard is hidden before the
            // default back handling runs.
            KeyboardUtils.hideSoftKeyboard(this);
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSearchRequested() {
        // Unlike back, SimpleActivityCallback is not asked. The page's answer is returned as is;
        // with no matching page, the platform default is used.
        Fragment fragment = findMainFragment();
        if (fragment instanceof FragmentKeyboardListener) {
            return ((FragmentKeyboardListener) fragment).onSearchRequested();
        }
        if (fragment instanceof FragmentCallback) {
            return ((FragmentCallback) fragment).onSearchRequested();
        }
        return super.onSearchRequested();
    }

    @Override
    public void onKeyboardOpen() {
        // Keyboard events go only to the first two interfaces, and are dropped when no page
        // matches. The detector registered in onCreate calls these methods.
        Fragment fragment = findMainFragment();
        if (fragment instanceof FragmentKeyboardListener) {
            ((FragmentKeyboardListener) fragment).onKeyboardOpen();
        } else if (fragment instanceof FragmentCallback) {
            ((FragmentCallback) fragment).onKeyboardOpen();
        }
    }

    @Override
    public void onKeyboardClosed() {
        // Uses the same dispatch order as onKeyboardOpen.
        Fragment fragment = findMainFragment();
        if (fragment instanceof FragmentKeyboardListener) {
            ((FragmentKeyboardListener) fragment).onKeyboardClosed();
        } else if (fragment instanceof FragmentCallback) {
            ((FragmentCallback) fragment).onKeyboardClosed();
        }
    }
}
