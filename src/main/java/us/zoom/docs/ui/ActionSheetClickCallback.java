/*
 * Kotlin callback for an action sheet pick: it logs the chosen item and sends it back to the page
 * as a menu action through the proxy's showAction.
 */
package us.zoom.docs.ui;

import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import us.zoom.proguard.DocsBaseViewModel;
import us.zoom.proguard.Logger2;

class ActionSheetClickCallback implements Function1<String, Unit> {

	final AbsDocsUIProxy proxy;
    public ActionSheetClickCallback(AbsDocsUIProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    @Nullable
    public Unit invoke(String link) {
        Logger2.e("AbsDocsUIProxy", "getShowActionSheet setMClickActionCallback=" + link);
        AbsDocsUIProxy.dispatchShowAction(proxy, DocsBaseViewModel.createMenuAction(link));
        return null;
    }
}
