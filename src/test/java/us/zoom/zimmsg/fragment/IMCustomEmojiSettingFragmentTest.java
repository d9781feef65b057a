/*
 * Signs in, hosts the custom emoji settings fragment in a ZMActivity and hands it a picked content
 * Uri directly. It then checks that the next started intent opens SimpleActivity on the preview
 * fragment, with the same Uri under the "file_path" fragment argument. tearDown closes the main
 * tabs that setUp opened.
 */
package us.zoom.zimmsg.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.SimpleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.proguard.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;

/** CHAT-13: an image picked in the custom emoji settings opens the preview of the new emoji with that image. */
@RunWith(RobolectricTestRunner.class)
public class IMCustomEmojiSettingFragmentTest {

    @Before
    public void setUp() {
        SignInSupport.openMainTabs();
        // Sets ActivityLauncher's static sLastComponent to null before each test. Static fields
        // outlive a single test in the same JVM.
        ReflectionHelpers.setStaticField(ActivityLauncher.class, "sLastComponent", null);
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void pickedImageOpensThePreview() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        IMCustomEmojiSettingFragment page = new IMCustomEmojiSettingFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        Uri image = Uri.parse("content://media/external/images/7");
        // Calls the pick callback directly instead of going through a real image picker.
        page.onImageUriPicked(image);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMCustomEmojiPreviewFragment.class.getName(), next.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        // The Uri arrives inside the ARG_FRAGMENT_ARGUMENTS bundle and is compared by equality
        // with the one passed in.
        assertEquals(image, next.getBundleExtra(SimpleActivity.ARG_FRAGMENT_ARGUMENTS).getParcelable("file_path"));
    }
}
