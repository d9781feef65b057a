/*
 * Starts a container activity that hosts a fragment named by class. show passes the fragment's
 * class name, arguments, keyboard-layout flag, animation type and optional session type as intent
 * extras, then picks an enter/exit transition. On creation the activity finishes at once unless
 * the main service exists and reports its main board initialised. Otherwise it keeps a static
 * reference to the newest instance and finishes any earlier one. onDestroy clears that reference
 * only when it still points to the instance being destroyed.
 */
package us.zoom.searchapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.module.api.IMainService;
import us.zoom.proguard.ActivityAnimationHelper;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

public class ZmSearchAppContainerActivity extends SimpleActivity {

    /**
     * Newest created instance, used by onCreate to finish an older one; it holds an activity in a
     * static field until onDestroy clears it.
     */
    private static ZmSearchAppContainerActivity sCurrentInstance = null;

    public static void show(@NonNull ZMActivity activity, String fragClass, Bundle args,
                            int requestCode, int animType, boolean bLayoutIgnoreKeyboard,
                            int containerType) {
        // Passes -1 as sessionType, which the other overload treats as "no session", so the
        // session extra is left out.
        show(activity, -1, fragClass, args, requestCode, animType, bLayoutIgnoreKeyboard,
                containerType);
    }

    public static void show(@NonNull Activity activity, int sessionType, String fragClass,
                            Bundle args, int requestCode, int animType,
                            boolean bLayoutIgnoreKeyboard, int containerType) {
        Intent intent = new Intent(activity, ZmSearchAppContainerActivity.class);
        intent.putExtra("fragmentClass", fragClass);
        intent.putExtra("fragmentArguments", args);
        intent.putExtra("layoutIgnoreKeyboard", bLayoutIgnoreKeyboard);
        intent.putExtra("animType", animType);
        // -1 is the "absent" value; any other number, including 0, is stored under
        // "context_session_type".
        if (sessionType != -1) {
            intent.putExtra("context_session_type", sessionType);
        }
        // The transition is set after starting the activity so that it applies to this launch.
        ActivityLauncher.startActivityForResult(activity, intent, requestCode);

        // animType 1, 2 and 3 pick specific animation pairs; any other value falls to the
        // right-slide default. For example, ZmSearchAppFragment passes animType 0, which slides in
        // from the right and out to the left.
        switch (animType) {
            case 1:
                ActivityAnimationHelper.overridePendingTransition(activity, AppResources.anim.zm_slide_in_bottom, AppResources.anim.zm_fade_out);
                break;
            case 2:
                ActivityAnimationHelper.overridePendingTransition(activity, AppResources.anim.zm_fade_in, AppResources.anim.zm_fade_out);
                break;
            case 3:
                ActivityAnimationHelper.overridePendingTransition(activity, AppResources.anim.zm_enlarge_in, AppResources.anim.zm_enlarge_out);
                break;
            default:
                ActivityAnimationHelper.overridePendingTransition(activity, AppResources.anim.zm_slide_in_right, AppResources.anim.zm_slide_out_left);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        // Finishes when the main service is missing or not initialized. The rest of onCreate is
        // skipped.
        if (mainService == null || !mainService.isMainBoardInitialized()) {
            finish();
            return;
        }

        // Starting a second container finishes the first, and the check against this stops an
        // instance from finishing itself.
        if (sCurrentInstance != null && sCurrentInstance != this) {
            sCurrentInstance.finish();
        }
        sCurrentInstance = this;

        // Only reached when the main-service check passed, so an activity that finished early
        // skips gesture, instance and status-bar setup.
        disableFinishActivityByGesture(true);

        getWindow().setStatusBarColor(getResources().getColor(AppResources.color.background_bg_darker_neutral));
    }

    @Override
    public void onDestroy() {
        // Clears the field only if it still refers to this activity, so an older instance
        // destroyed after a newer one was created does not erase the newer reference.
        if (sCurrentInstance == this) {
            sCurrentInstance = null;
        }
        super.onDestroy();
    }
}
