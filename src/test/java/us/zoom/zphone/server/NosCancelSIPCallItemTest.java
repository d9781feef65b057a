package us.zoom.zphone.server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** PHONE-4: the text of a pushed call-cancel notice is shown with its HTML references decoded. */
public class NosCancelSIPCallItemTest {

    @Test
    public void displayTextIsUnescapedOnlyWhenItHoldsReferences() {
        NosCancelSIPCallItem item = new NosCancelSIPCallItem();
        item.setDisplayText("Missed call from Tom &amp; Jerry &#39;Sales&#x27; &lt;ext 12&gt;");
        assertEquals("Missed call from Tom & Jerry 'Sales' <ext 12>", item.getDisplayText());

        item.setDisplayText("R&D; call &unknown; back");
        assertEquals("R&D; call &unknown; back", item.getDisplayText());
    }
}
