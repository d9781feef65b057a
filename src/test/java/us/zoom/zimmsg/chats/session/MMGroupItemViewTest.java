package us.zoom.zimmsg.chats.session;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.videomeetings.R;

/** CHAT: the group row's new-chat placeholder shows its text in the description line put in place of the row's stub. */
@RunWith(RobolectricTestRunner.class)
public class MMGroupItemViewTest {

    @Test
    public void newChatPlaceholderShowsDescription() {
        MMGroupItemView row = new MMGroupItemView(RuntimeEnvironment.getApplication());

        row.showNewChatPlaceholder("Ann");

        TextView description = row.findViewById(R.id.inflatedGroupdes);
        assertEquals(View.VISIBLE, description.getVisibility());
        assertEquals(row.getContext().getString(R.string.zm_lbl_meeting2chat_new_chat_desc_283901), description.getText().toString());
    }
}
