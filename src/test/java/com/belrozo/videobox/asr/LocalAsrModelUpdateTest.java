/*
 * Tests the update path of the on-device speech model, starting from PTUI callbacks.
 * ShadowCommonApp replaces the common app's file download: it records each url and save path and
 * returns a request id the test can set. setUp swaps a fresh ZmPTCommonApp into ZmPTApp and
 * initializes MainboardGate, keeping the earlier values so tearDown can restore them. The first
 * test checks where an offered model is saved; the second writes a real zip whose SHA-256 matches
 * the url's checkSum_sha256, reports the download complete under the same id, and waits for
 * AsrModelStore to keep its hash.
 */
package com.belrozo.videobox.asr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.ptapp.ZmPTCommonApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import us.zoom.proguard.AsrModelStore;
import us.zoom.proguard.MainboardGate;

/** The core offers a new on-device speech model through PTUI: the local speech recognition downloads its zip. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LocalAsrModelUpdateTest.ShadowCommonApp.class})
public class LocalAsrModelUpdateTest {

    @Implements(ZmPTCommonApp.class)
    public static class ShadowCommonApp {
        /**
         * Static and shared by every instance, so setUp clears it before each test.
         */
        static final List<String> downloads = new ArrayList<>();
        /**
         * Null unless a test sets it; the second test uses asr-1 and reports its completion with
         * that same id.
         */
        static String requestId;

        @Implementation
        protected String downloadFileByUrlImpl(String url, String savePath, boolean overwrite, boolean unzip) {
            // Each entry has the form url -> savePath; the second test splits on that arrow to
            // find where to write the zip.
            downloads.add(url + " -> " + savePath);
            return requestId;
        }
    }

    private boolean gateWasLoaded;
    // The common app in place before this test, put back in tearDown.
    private ZmPTCommonApp landedCommonApp;

    @Before
    public void setUp() {
        ShadowCommonApp.downloads.clear();
        ShadowCommonApp.requestId = null;
        // The app's common app may have been made before this shadow applied: build it anew for this test.
        landedCommonApp = ZmPTApp.getInstance().getCommonApp();
        ReflectionHelpers.setField(ZmPTApp.getInstance(), "mCommonApp", new ZmPTCommonApp());
        // Remembered so tearDown releases the gate only when this test was the one to load it.
        gateWasLoaded = MainboardGate.isLoaded();
        MainboardGate.initialize();
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setField(ZmPTApp.getInstance(), "mCommonApp", landedCommonApp);
        if (!gateWasLoaded) {
            MainboardGate.release();
        }
    }

    @Test
    public void anOfferedModelIsDownloadedAsItsVersionsZip() {
        // An offer for language en, version 3 must cause one download of the given url, saved
        // under a path ending in en/3/en.zip.
        PTUI.getInstance().sinkPTUIExtPackageCheckUpdate("https://models.test/en.zip?checkSum_sha256=abc", "en", "3");

        assertEquals(1, ShadowCommonApp.downloads.size());
        assertTrue(ShadowCommonApp.downloads.get(0),
                ShadowCommonApp.downloads.get(0).startsWith("https://models.test/en.zip?checkSum_sha256=abc -> ")
                        && ShadowCommonApp.downloads.get(0).endsWith("/en/3/en.zip"));
    }

    @Test
    public void aDownloadedZipMatchingItsSha256IsUnpackedAndKept() throws Exception {
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipBytes)) {
            zip.putNextEntry(new ZipEntry("en/model.bin"));
            zip.write("model".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        // Two lowercase hex digits per digest byte, giving the 64-character SHA-256 text that goes
        // into the url's checkSum_sha256.
        StringBuilder sha256 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(zipBytes.toByteArray())) {
            sha256.append(String.format("%02x", b));
        }
        ShadowCommonApp.requestId = "asr-1";
        PTUI.getInstance().sinkPTUIExtPackageCheckUpdate("https://models.test/en.zip?checkSum_sha256=" + sha256, "en", "3");
        // The zip is written straight to the recorded save path, standing in for the file a
        // download would have left there.
        String savePath = ShadowCommonApp.downloads.get(0).split(" -> ")[1];
        Files.write(new File(savePath).toPath(), zipBytes.toByteArray());

        // Result 0 under the same request id reports the download as finished.
        PTUI.getInstance().OnDownloadCompleted("asr-1", savePath, 0);
        // The check and the unzip run on a background thread.
        long deadline = System.currentTimeMillis() + 10_000;
        // Polls every 20 ms for up to 10 seconds until the model's hash appears, then asserts on
        // it, so a failed check fails the test instead of hanging it.
        while (AsrModelStore.INSTANCE.getLocalHash("en") == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(sha256.toString(), AsrModelStore.INSTANCE.getLocalHash("en"));
    }
}
