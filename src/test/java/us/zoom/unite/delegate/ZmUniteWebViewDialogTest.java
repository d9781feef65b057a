/*
 * Calls UnifyWebViewDelegate.showWebViewDialog for a web view that is bound to a controller, then
 * checks the result through the fragment manager. A ZmUniteWebViewDialog must be added under its
 * TAG, its dialog must be a PrismBottomSheetDialog with a visible title bar, and the page's own
 * view must sit inside the dialog's view. The helper walks parents from the page view upward to
 * see whether the dialog's root is one of them.
 */
package us.zoom.unite.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.PrismBottomSheetDialog;
import us.zoom.unify.webview.UnifyWebView;
import us.zoom.unify.webview.UnifyWebViewController;
import us.zoom.unify.webview.UnifyWebViewData;

/**
 * WEBAPPS-1: a page's request to show its web view as a dialog (the unite delegate's showWebViewDialog) opens the
 * bottom-sheet dialog holding that web view, with the requested title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmUniteWebViewDialogTest {

    @Test
    public void pageWebViewOpensInDialogWithTitle() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Set before the dialog is shown, so the views it inflates from this activity can resolve
        // AppCompat attributes.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        UnifyWebViewController controller = new UnifyWebViewController();
        controller.setupWithAppType(55, "DialogPage");
        UnifyWebView page = new UnifyWebView(activity);
        page.bindController2(controller);
        FragmentManager fm = activity.getSupportFragmentManager();

        // The param asks for the title "Notes"; the checks below only look at whether a title bar
        // shows and where the page view ends up.
        new UnifyWebViewDelegate().showWebViewDialog(controller.getWebViewId(),
                new UnifyWebViewData.UnifyWebViewDialogParam("", true, "Notes", false, false, 0, 0), fm);
        // The dialog fragment is committed through the fragment manager; idling the main looper
        // lets the transaction and the dialog creation finish before the lookups.
        shadowOf(Looper.getMainLooper()).idle();

        ZmUniteWebViewDialog dialog = (ZmUniteWebViewDialog) fm.findFragmentByTag(ZmUniteWebViewDialog.TAG);
        assertNotNull(dialog);
        // getDialog is non-null only after the fragment has created its dialog, which the idle
        // above ensures.
        PrismBottomSheetDialog sheet = (PrismBottomSheetDialog) dialog.getDialog();
        assertNotNull(sheet);
        assertEquals(View.VISIBLE, sheet.getTitleBar().getVisibility());
        // The page view must be a descendant of the dialog's root, so the dialog shows the same
        // web view that was built earlier, not another one.
        assertSame(dialog.requireView(), findAncestorHolding(page, dialog.requireView()));
    }

    /** The dialog's view when it holds the page's web view, else null. */
    private static View findAncestorHolding(View child, View root) {
        View v = child;
        while (v != null) {
            // Reference equality: the walk stops only at this exact view object.
            if (v == root) {
                return root;
            }
            // A parent that is not a View, such as the root ViewParent at the top of a window,
            // ends the walk with null.
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return null;
    }
}
