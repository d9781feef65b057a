/*
 * Draws a QR code into the luminance plane of a synthetic NV21 camera frame and checks that the
 * view model decodes the encoded text, then checks that a frame with no code gives null. Only the
 * first width*height bytes (the Y plane) are written; the chroma bytes that follow stay zero.
 */
package us.zoom.libtools.model.zxing.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scanner decodes the QR code of a camera frame (NV21: the luminance plane first) and finds none in a blank one. */
@RunWith(RobolectricTestRunner.class)
public class ScanQRCodeViewModelTest {

    @Test
    public void decodesTheQrCodeOfAFrame() throws Exception {
        ScanQRCodeViewModel model = new ScanQRCodeViewModel(RuntimeEnvironment.getApplication());
        int width = 320;
        int height = 240;
        BitMatrix code = new QRCodeWriter().encode("https://example.com/j/123", BarcodeFormat.QR_CODE, 200, 200);
        // NV21 size: 320*240 = 76800 luminance bytes plus half that again (38400) for chroma,
        // 115200 bytes in all.
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // These offsets centre the 200-pixel code: (320-200)/2 = 60 across and (240-200)/2
                // = 20 down, so frame pixel (60,20) reads code module (0,0).
                int cx = x - (width - 200) / 2;
                int cy = y - (height - 200) / 2;
                boolean dark = cx >= 0 && cy >= 0 && cx < 200 && cy < 200 && code.get(cx, cy);
                // (byte) 255 is stored as -1, which a reader of unsigned luminance sees as 255,
                // white.
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        assertEquals("https://example.com/j/123", model.decode(frame, width, height));

        byte[] blank = new byte[width * height * 3 / 2];
        // Only the luminance plane is filled; a frame that is white all over has nothing to
        // decode.
        java.util.Arrays.fill(blank, 0, width * height, (byte) 255);
        assertNull(model.decode(blank, width, height));
    }
}
