/*
 * Installs a recording UnifyWebViewCallback as the service's delegate. It then gives the unite
 * delegate's createWebViewDialog a serialized UnifyWebViewDialogParam proto, in the form the
 * native side uses. The test expects a non-empty id back and exactly one showWebViewDialog call
 * carrying that id and the proto's title. A web view must also be registered under that id.
 */
package us.zoom.unite.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.unify.webview.UnifyWebViewCallback;
import us.zoom.unify.webview.UnifyWebViewData;
import us.zoom.unify.webview.internal.UnifyWebViewServiceImpl;

/** The native core's request for a web view dialog builds a registered web view and hands its id to the host. */
@RunWith(RobolectricTestRunner.class)
public class DelegateTest {

    @Test
    public void nativeDialogRequestShowsRegisteredWebViewThroughHost() {
        List<String> shown = new ArrayList<>();
        List<UnifyWebViewData.UnifyWebViewDialogParam> params = new ArrayList<>();
        // The callback only records each call, so the assertions can check both the id and the
        // param it was converted to.
        UnifyWebViewServiceImpl.INSTANCE.setDelegate(new UnifyWebViewCallback() {
            @Override
            public void showWebViewDialog(@NonNull String webViewId, @NonNull UnifyWebViewData.UnifyWebViewDialogParam dialogParam,
                    @Nullable FragmentManager fragmentManager) {
                shown.add(webViewId);
                params.add(dialogParam);
            }
        });
        // The request travels as the proto's byte form, which is what createWebViewDialog takes.
        byte[] request = ZmHybridProtos.UnifyWebViewDialogParam.newBuilder()
                .setModuleType(55).setOpenUrl("https://localhost/page").setTitle("Terms").setIsShowTitleBar(true)
                .build().toByteArray();

        String id = UniteHolder.getInstance().getDelegate().createWebViewDialog(request);

        assertFalse(id.isEmpty());
        // Comparing with List.of(id) also checks that the host was called exactly once.
        assertEquals(List.of(id), shown);
        assertEquals("Terms", params.get(0).getTitle());
        // The id must resolve in the registry, so the host receives the id of a registered web
        // view and not just a fresh string.
        assertNotNull(UnifyWebViewServiceImpl.INSTANCE.getWebViewRegistry().findWebView(id));
    }
}
