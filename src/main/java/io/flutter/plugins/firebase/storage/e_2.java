/*
 * Success listener that serves two unrelated callbacks through one class. The integer chosen at
 * construction decides how the two untyped stored objects and the success result are cast, and
 * which static method receives them.
 */
package io.flutter.plugins.firebase.storage;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.r;

import detection.PackageDetectionResult;

import io.flutter.plugin.common.EventChannel;

import java.nio.ByteBuffer;

import us.zoom.zspaces.view.ZmPackageDetectorFragment;

public final class e_2 implements OnSuccessListener {
    public final int a;
    public final Object b;
    public final Object c;

    public e_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        switch (this.a) {
            case 0:
                // Casts happen only when the task succeeds, so a wrongly typed constructor
                // argument surfaces as a ClassCastException at that point.
                TaskStateChannelStreamHandler.a((TaskStateChannelStreamHandler) this.b, (EventChannel.EventSink) this.c, (r) obj);
                return;
            default:
                ZmPackageDetectorFragment.forwardPostResults((ZmPackageDetectorFragment) this.b, (ByteBuffer) this.c, (PackageDetectionResult) obj);
                return;
        }
    }
}
