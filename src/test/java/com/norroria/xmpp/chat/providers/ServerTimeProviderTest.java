/*
 * Checks that ServerTimeProvider takes the time attribute of the nested timestamp element and then
 * returns with the parser on the closing query tag, so the caller resumes after the whole query.
 */
package com.norroria.xmpp.chat.providers;

import static org.junit.Assert.assertEquals;

import com.norroria.xmpp.chat.iqresponse.ResponseIQSeverTime;

import org.jivesoftware.smack.util.PacketParserUtils;
import org.jivesoftware.smack.xml.XmlPullParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server time reply's query element, read by the provider. */
@RunWith(RobolectricTestRunner.class)
public class ServerTimeProviderTest {

    @Test
    public void nestedTimestampLeavesTheParserAtTheQueryEnd() throws Exception {
        XmlPullParser parser = PacketParserUtils.getParserFor(
                "<query xmlns='jabber:iq:time'><timestamp time='1700000000000'/></query>");
        ResponseIQSeverTime reply = new ServerTimeProvider().parse(parser, parser.getDepth(), null, null);
        assertEquals("1700000000000", reply.getTime());
        // Stopping at the self-closing timestamp would also give END_ELEMENT, but with the name
        // timestamp; the next assertion tells the two cases apart.
        assertEquals(XmlPullParser.Event.END_ELEMENT, parser.getEventType());
        assertEquals("query", parser.getName());
    }
}
