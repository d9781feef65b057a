package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.zspaces.view.PairByQRFragment;
import us.zoom.zspaces.view.ZRCFragment;

/**
 * Opens the room system pairing pages inside their host activities (ZmPairRoomActivity,
 * ZmScanQRCodeActivity): the room's local-assets web page and the pair-by-QR scanner.
 */
public final class PairRoomLauncher {
    private PairRoomLauncher() {
    }

    /** Shows the room's local-assets page (path) as pairing page `page`, or closes that page. */
    public static void showLocalAssets(@NonNull FragmentActivity activity, boolean isShow, @Nullable String path, int page) {
        if (isShow) {
            ZRCFragment.showPage(activity, path, page);
        } else {
            ZRCFragment.dismissPage(page);
        }
    }

    /** Starts pairing by QR code; isInMeeting tells the scanner the pairing is for the running meeting. */
    public static void scanQRCode(@NonNull FragmentActivity activity, boolean isInMeeting) {
        PairByQRFragment.showPairByQR(activity, isInMeeting);
    }
}
