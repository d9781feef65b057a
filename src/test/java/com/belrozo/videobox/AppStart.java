/*
 * Checks the boot path before anything is rendered. The Application and its mainboard must be
 * ready before any activity is built, and the launcher must finish after naming the welcome
 * screen. Only then is the welcome screen set up from that intent and recorded. The record helper
 * forces a fixed phone-size layout, draws the window into a bitmap, and gathers texts with a
 * depth-first walk of the view tree.
 */
package com.belrozo.videobox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

/**
 * Starts the meeting app the way the launcher does: Robolectric creates the manifest's Application
 * (VideoBoxApplication, which boots the mainboard) and the launcher activity, the launcher routes to
 * the first screen, and that screen is drawn into target/app-start.png with its visible texts in
 * target/app-start.txt. Run with {@code mvn -B test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void startsAtTheWelcomeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("the manifest names the Application", app instanceof VideoBoxApplication);
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        assertNotNull(mainboard);
        assertTrue("the application boots the mainboard", mainboard.isInitialized());

        // setup() runs the launcher through create, start and resume, which is where it starts the
        // next screen.
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        assertNotNull("the launcher opens the first screen", next);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.get().isFinishing());

        // Built with the launcher's intent so the welcome screen receives its extras.
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup();
        View root = welcome.get().getWindow().getDecorView();
        List<String> texts = record(welcome.get(), root);
        assertTrue("the welcome screen shows its actions", !texts.isEmpty());
    }

    /** Draws the screen into target/app-start.png and writes its visible texts to target/app-start.txt. */
    static List<String> record(Activity activity, View root) throws Exception {
        int width = 1080;
        int height = 1920;
        // EXACTLY specs force 1080x1920 px whatever the layout asks for, since no real window
        // measures the tree.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Drawing real pixels relies on the NATIVE graphics mode set on the class.
        root.draw(new Canvas(bitmap));
        File target = new File("target");
        // mkdirs returns false when target already exists; the result is ignored, and the file
        // opens either way.
        target.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(target, "app-start.png"))) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        try (PrintWriter out = new PrintWriter(new File(target, "app-start.txt"), "UTF-8")) {
            out.println("screen: " + activity.getClass().getName());
            for (String text : texts) {
                out.println(text);
            }
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // An INVISIBLE or GONE view is skipped along with all its children, so hidden texts never
        // reach the list.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView subclasses such as Button and EditText count too; empty texts are left out.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, so the texts follow the tree's depth-first
            // order.
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
