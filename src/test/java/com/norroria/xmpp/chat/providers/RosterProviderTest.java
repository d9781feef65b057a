/*
 * Checks that RosterProvider turns a roster query holding two items, one with an explicit end tag
 * and one self-closing, into a JSON array of two entries in document order.
 */
package com.norroria.xmpp.chat.providers;

import static org.junit.Assert.assertEquals;

import com.norroria.xmpp.chat.iqresponse.ResponseIQRoster;

import org.jivesoftware.smack.util.PacketParserUtils;
import org.jivesoftware.smack.xml.XmlPullParser;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The roster reply's query element, read by the provider. */
@RunWith(RobolectricTestRunner.class)
public class RosterProviderTest {

    @Test
    public void eachItemGivesOneEntry() throws Exception {
        XmlPullParser parser = PacketParserUtils.getParserFor("<query xmlns='jabber:iq:roster'>\n"
                + "  <item jid='ana@local' name='Ana' subscription='both'></item>\n"
                + "  <item jid='ben@local' name='Ben' subscription='both'/>\n</query>");
        // getParserFor leaves the parser on the query start tag, so its depth at that point is the
        // depth the provider parses from.
        ResponseIQRoster reply = new RosterProvider().parse(parser, parser.getDepth(), null, null);
        JSONArray roster = new JSONArray(reply.getResult());
        assertEquals(2, roster.length());
        // Index 1 holding the second item's jid shows that both item forms are read and that the
        // entries keep document order.
        assertEquals("ben@local", roster.getJSONObject(1).getString("jid"));
    }
}
