package com.belrozo.videobox.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.zdiagnostics.data.ZmDiagnosticsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.videomeetings.R;

/**
 * Job ACCOUNT-12 (diagnostics): Settings > General shows its rows at phone size; its diagnostics switch shows its
 * details row only while on, and the details row opens the diagnostics page.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingGeneralDiagnosticsTest {

    @Test
    public void diagnosticsSwitchShowsDetailsRowThatOpensTheDiagnosticsPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class)
                .putExtra(SimpleActivity.ARG_FRAGMENT_CLASS, SettingGeneralFragment.class.getName());
        SimpleActivity page = Robolectric.buildActivity(SimpleActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // At phone size each row shows its label and switch at a size, Manage storage on the screen below them.
        SignInSupport.layOut(page.getWindow().getDecorView());
        for (int id : new int[] {R.id.chkBlurSnapshot, R.id.optionManageStorage}) {
            View row = page.findViewById(id);
            assertTrue(page.getResources().getResourceEntryName(id) + " shows at a size", row.isShown()
                    && row.getWidth() > 0 && row.getHeight() > 0 && row.getGlobalVisibleRect(new Rect()));
        }

        View details = page.findViewById(R.id.optionDiagnosticsDetails);
        page.findViewById(R.id.optionDiagnostics).performClick();
        boolean on = ((Checkable) page.findViewById(R.id.chkDiagnostics)).isChecked();
        assertEquals(on ? View.VISIBLE : View.GONE, details.getVisibility());

        details.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZmDiagnosticsFragment.class.getName(), opened.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
    }
}
