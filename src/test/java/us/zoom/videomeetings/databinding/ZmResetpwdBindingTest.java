/*
 * Checks the generated view binding for the reset password layout. inflate must fill each field
 * with the matching view of the layout. bind on a layout that lacks those views must throw a
 * NullPointerException whose message names the first missing id.
 */
package us.zoom.videomeetings.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class ZmResetpwdBindingTest {
    /**
     * The ZMTheme wrapper lets the layout's theme attributes resolve during inflation.
     */
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.ZMTheme);

    @Test
    public void inflateBindsTheLayoutsViews() {
        ZmResetpwdBinding binding = ZmResetpwdBinding.inflate(LayoutInflater.from(context));

        // The field must be the same object the root finds under AppResources' edtEmail id.
        assertSame(binding.getRoot().findViewById(AppResources.ViewIds.edtEmail), binding.edtEmail);
        binding.edtEmail.setText("someone@example.com");
        assertEquals("someone@example.com", binding.edtEmail.getText().toString());
        assertEquals(R.id.btnOK, binding.btnOK.getId());
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        try {
            // An empty FrameLayout has none of the layout's views.
            ZmResetpwdBinding.bind(new FrameLayout(context));
            fail("bind accepted a layout without the reset password views");
        } catch (NullPointerException e) {
            // The message ends with the missing view's resource name; btnBack is the one bind
            // reports first.
            assertTrue(e.getMessage(), e.getMessage().endsWith("id/btnBack"));
        }
    }
}
