/*
 * Hosts the call control dialog for one CallControlItem. show() puts the item into the intent and
 * starts the activity in a new task, which lets it start from a non-activity context. onCreate
 * locks phones to portrait and lets tablets follow the sensor. It creates the dialog fragment only
 * on first creation, because a recreated activity restores its fragments.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.CallControlItem;
import us.zoom.uicommon.activity.ZMActivity;

public class CmmPbxCallControlActivity extends ZMActivity {

    public static final String ARG_CALL_CONTROL_ITEM = "ARG_CALL_CONTROL_ITEM";

    public static void show(@Nullable Context context, @Nullable CallControlItem item) {
        if (item == null || context == null) {
            return;
        }

        Intent intent = new Intent(context, CmmPbxCallControlActivity.class);
        intent.putExtra(ARG_CALL_CONTROL_ITEM, item);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityLauncher.launch(context, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (ZmDeviceUtils.isTabletNew(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (savedInstanceState == null) {
            Intent intent = getIntent();
            CmmPbxCallControlDialogFragment.newInstance(
                    this, (CallControlItem) intent.getParcelableExtra(ARG_CALL_CONTROL_ITEM));
        }
        // Touches outside the window do not finish the activity.
        setFinishOnTouchOutside(false);
    }
}
