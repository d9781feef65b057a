/*
 * Passes a file filter's accept decision to one of two static tests, chosen by the id fixed at
 * construction. Id 0 uses the clip-cache-clearing test in UnifyWebViewClipboardUtil, and any other
 * id uses DirectoryRosterStore.a.
 */
package us.zoom.unify.webview.clipboard;

import com.norroria.shadow.xmpp.smack.roster.rosterstore.DirectoryRosterStore;

import java.io.File;
import java.io.FileFilter;

public final class ClipboardFileFilter implements FileFilter {
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ ClipboardFileFilter(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final boolean accept(File file) {
        switch (this.$r8$classId) {
            case 0:
                return UnifyWebViewClipboardUtil.clearClipCacheDir$lambda$7(file);
            default:
                return DirectoryRosterStore.a(file);
        }
    }
}
