/*
 * Writes a small text file into the activity's cache directory and hands its absolute path to a
 * file viewer fragment through the ARG_FILENAME argument. The viewer is attached synchronously to
 * a plain FragmentActivity. The test then reads the laid-out view: the header shows only the
 * file's name, the text reader list is visible with one item per line, and the PDF view is gone.
 * LocalFileViewer supplies the four abstract hooks the fragment needs, each backed by a
 * process-wide singleton.
 */
package us.zoom.zmsg.view.mm;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionImpl;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;

/** The file page opened on a text file on the device shows the file's name and its lines in the reader, not the PDF viewer. */
@RunWith(RobolectricTestRunner.class)
public class CommonFileViewerFragmentTest {

    /**
     * Minimal concrete viewer: each override returns a shared instance, so the fragment can be
     * created without any chat screen around it.
     */
    public static class LocalFileViewer extends CommonFileViewerFragment {
        @Nullable
        @Override
        public List<ActionItem> getActionItems() {
            // No action items are offered; the test only checks the content area, so a null list
            // is enough here.
            return null;
        }

        @NonNull
        @Override
        public ChatOption getChatOption() {
            return ChatOptionImpl.getInstance();
        }

        @NonNull
        @Override
        public MessengerInstance getMessengerInst() {
            return ZoomMessengerHolder.getInstance();
        }

        @NonNull
        @Override
        public NavContext getNavContext() {
            return ChatInputFactory.getInstance();
        }
    }

    @Test
    public void textFileShowsItsLinesInTheReader() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File file = new File(activity.getCacheDir(), "notes.txt");
        // Try-with-resources closes the writer before the fragment opens the file, so all bytes
        // are flushed when the reader loads it.
        try (FileWriter writer = new FileWriter(file)) {
            // Three lines ending in a newline; the assertion below expects 3 reader items, so the
            // trailing newline does not add an empty fourth line.
            writer.write("first\nsecond\nthird\n");
        }
        Bundle args = new Bundle();
        // An absolute path is passed, while the header shows only "notes.txt", so the fragment
        // strips the directory part for display.
        args.putString(CommonFileViewerFragment.ARG_FILENAME, file.getAbsolutePath());
        LocalFileViewer page = new LocalFileViewer();
        page.setArguments(args);
        // commitNow runs the add and the fragment lifecycle at once, so requireView below already
        // has a view and does not throw.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        View root = page.requireView();
        assertEquals("notes.txt", ((TextView) root.findViewById(AppResources.ViewIds.fileName)).getText().toString());
        RecyclerView reader = root.findViewById(AppResources.ViewIds.txtContent);
        assertEquals(View.VISIBLE, reader.getVisibility());
        assertEquals(3, reader.getAdapter().getItemCount());
        assertEquals(View.GONE, root.findViewById(AppResources.ViewIds.pdfView).getVisibility());
    }
}
