/*
 * Stand-in: the chat SDK's XMPP server, run on this machine. It speaks what the SDK's Smack client
 * uses: the stream with STARTTLS (a self-signed certificate the test trusts), SASL PLAIN against
 * the users the REST stand-in registered, resource binding, roster and vCard, presence, chat and
 * group messages routed between the users' sessions (with the server's acknowledgement, timestamp
 * and receipts), and the SDK's own IQs (groups, broadcast lists, blocking, user activities) answered
 * from ChatServerState; a caller's call message goes on to the call servers.
 */
package localserver.chat;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.xml.parsers.DocumentBuilderFactory;

public final class XmppServer {
    private final ChatServerState state;
    private final SSLContext sslContext;
    private ServerSocket serverSocket;
    /** Online sessions by bare jid. */
    final Map<String, List<Session>> online = new ConcurrentHashMap<>();
    /** Stanzas waiting for a user who was offline, by bare jid. */
    final Map<String, List<String>> offline = new ConcurrentHashMap<>();

    /** The call servers that a caller's call message (jabber:iq:group_call) is handed to, if any. */
    volatile localserver.call.LocalCallServer calls;

    /** Checks a SASL password against a user (the REST stand-in's rules). */
    private final java.util.function.BiPredicate<ChatServerState.User, String> passwordCheck;

    public XmppServer(ChatServerState state, SSLContext sslContext,
                      java.util.function.BiPredicate<ChatServerState.User, String> passwordCheck) {
        this.state = state;
        this.sslContext = sslContext;
        this.passwordCheck = passwordCheck;
    }

    public int start() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    Thread t = new Thread(new Session(socket), "xmpp-session");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "xmpp-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        serverSocket.close();
        for (List<Session> list : online.values()) {
            for (Session s : list) {
                s.close();
            }
        }
    }

    public boolean isOnline(String bareJid) {
        List<Session> list = online.get(bareJid);
        return list != null && !list.isEmpty();
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

    static long nowMicros() {
        return System.currentTimeMillis() * 1000L;
    }

    /** Sends the stanza to every session of the bare jid, or keeps it until the user comes online. */
    void deliver(String bareJid, String stanza) {
        List<Session> list = online.get(bareJid);
        if (list == null || list.isEmpty()) {
            offline.computeIfAbsent(bareJid, k -> new CopyOnWriteArrayList<>()).add(stanza);
            return;
        }
        for (Session s : list) {
            s.send(stanza);
        }
    }

    /** Splits the XML stream into the stream header and top-level stanzas. */
    static final class StanzaReader {
        private final Reader in;

        StanzaReader(Reader in) {
            this.in = in;
        }

        /** Reads up to and including the next '>' that ends the stream header; null at end. */
        String readStreamHeader() throws IOException {
            StringBuilder sb = new StringBuilder();
            while (true) {
                int c = in.read();
                if (c < 0) return null;
                sb.append((char) c);
                if (c == '>') {
                    String s = sb.toString().trim();
                    if (s.startsWith("<?")) {
                        sb.setLength(0);
                        continue;
                    }
                    return s;
                }
            }
        }

        /** Reads one complete top-level element; null when the stream ends or closes. */
        String readStanza() throws IOException {
            StringBuilder sb = new StringBuilder();
            int depth = 0;
            int c;
            // skip whitespace between stanzas
            do {
                c = in.read();
                if (c < 0) return null;
            } while (c != '<');
            while (true) {
                // c == '<' : read one tag
                StringBuilder tag = new StringBuilder("<");
                char quote = 0;
                while (true) {
                    int d = in.read();
                    if (d < 0) return null;
                    tag.append((char) d);
                    if (quote != 0) {
                        if (d == quote) quote = 0;
                    } else if (d == '"' || d == '\'') {
                        quote = (char) d;
                    } else if (d == '>') {
                        break;
                    }
                }
                String t = tag.toString();
                sb.append(t);
                if (t.startsWith("</")) {
                    if (depth == 0 && t.startsWith("</stream:stream")) return null;
                    depth--;
                } else if (!t.endsWith("/>") && !t.startsWith("<?") && !t.startsWith("<!")) {
                    depth++;
                }
                if (depth == 0) return sb.toString();
                // text until the next '<'
                while (true) {
                    c = in.read();
                    if (c < 0) return null;
                    if (c == '<') break;
                    sb.append((char) c);
                }
            }
        }
    }

    static Element parse(String stanza) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        String wrapped = "<w xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams'>" + stanza + "</w>";
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(wrapped.getBytes(StandardCharsets.UTF_8)));
        NodeList children = doc.getDocumentElement().getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i) instanceof Element) return (Element) children.item(i);
        }
        throw new IOException("no element in " + stanza);
    }

    static Element firstChild(Element e) {
        NodeList children = e.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i) instanceof Element) return (Element) children.item(i);
        }
        return null;
    }

    static List<Element> children(Element e, String name) {
        List<Element> list = new ArrayList<>();
        NodeList nodes = e.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node n = nodes.item(i);
            if (n instanceof Element && (name == null || name.equals(((Element) n).getLocalName()))) list.add((Element) n);
        }
        return list;
    }

    static Element child(Element e, String name, String ns) {
        for (Element c : children(e, name)) {
            if (ns == null || ns.equals(c.getNamespaceURI())) return c;
        }
        return null;
    }

    static String attr(Element e, String name) {
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }

    /** Serialises an element back to XML (attributes, namespaces of the element and text). */
    static String xml(Element e) {
        StringBuilder sb = new StringBuilder("<").append(e.getLocalName());
        String ns = e.getNamespaceURI();
        Node parent = e.getParentNode();
        String parentNs = parent instanceof Element ? parent.getNamespaceURI() : null;
        if (ns != null && !ns.equals(parentNs)) sb.append(" xmlns='").append(esc(ns)).append("'");
        for (int i = 0; i < e.getAttributes().getLength(); i++) {
            Node a = e.getAttributes().item(i);
            if (a.getNodeName().startsWith("xmlns")) continue;
            sb.append(' ').append(a.getNodeName()).append("='").append(esc(a.getNodeValue())).append("'");
        }
        NodeList nodes = e.getChildNodes();
        if (nodes.getLength() == 0) return sb.append("/>").toString();
        sb.append('>');
        for (int i = 0; i < nodes.getLength(); i++) {
            Node n = nodes.item(i);
            if (n instanceof Element) sb.append(xml((Element) n));
            else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) sb.append(esc(n.getNodeValue()));
        }
        return sb.append("</").append(e.getLocalName()).append('>').toString();
    }

    final class Session implements Runnable {
        private Socket socket;
        private OutputStream out;
        private StanzaReader reader;
        private String username;
        private String resource;
        private boolean available;

        Session(Socket socket) {
            this.socket = socket;
        }

        String bareJid() {
            return state.jid(username);
        }

        String fullJid() {
            return bareJid() + "/" + resource;
        }

        synchronized void send(String text) {
            try {
                out.write(text.getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        private void open(Socket s) throws IOException {
            socket = s;
            out = s.getOutputStream();
            reader = new StanzaReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
        }

        private boolean header(String features) throws IOException {
            String h = reader.readStreamHeader();
            if (h == null) return false;
            send("<?xml version='1.0'?><stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' "
                    + "from='" + state.domain + "' id='" + Long.toHexString(System.nanoTime()) + "' version='1.0' xml:lang='en'>"
                    + "<stream:features>" + features + "</stream:features>");
            return true;
        }

        @Override
        public void run() {
            try {
                open(socket);
                // 1. plain stream: TLS is required
                if (!header("<starttls xmlns='urn:ietf:params:xml:ns:xmpp-tls'><required/></starttls>")) return;
                String st = reader.readStanza();
                if (st == null || !st.contains("starttls")) return;
                send("<proceed xmlns='urn:ietf:params:xml:ns:xmpp-tls'/>");
                SSLSocket tls = (SSLSocket) sslContext.getSocketFactory().createSocket(socket,
                        socket.getInetAddress().getHostAddress(), socket.getPort(), true);
                tls.setUseClientMode(false);
                tls.startHandshake();
                open(tls);
                // 2. authentication
                if (!header("<mechanisms xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><mechanism>PLAIN</mechanism></mechanisms>")) return;
                while (username == null) {
                    String auth = reader.readStanza();
                    if (auth == null) return;
                    Element a = parse(auth);
                    if (!"auth".equals(a.getLocalName())) continue;
                    String[] parts = new String(Base64.getDecoder().decode(a.getTextContent().trim()), StandardCharsets.UTF_8).split("\u0000");
                    String user = parts.length > 1 ? ChatServerState.user(parts[1]) : "";
                    String pass = parts.length > 2 ? parts[2] : "";
                    ChatServerState.User u = state.users.get(user);
                    if (u != null && passwordCheck.test(u, pass)) {
                        username = user;
                        send("<success xmlns='urn:ietf:params:xml:ns:xmpp-sasl'/>");
                    } else {
                        send("<failure xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><not-authorized/></failure>");
                    }
                }
                // 3. bound session
                if (!header("<bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/>"
                        + "<session xmlns='urn:ietf:params:xml:ns:xmpp-session'><optional/></session>")) return;
                while (true) {
                    String stanza = reader.readStanza();
                    if (stanza == null) {
                        send("</stream:stream>");
                        break;
                    }
                    try {
                        handle(parse(stanza));
                    } catch (Exception e) {
                        System.err.println("xmpp stand-in: " + e + " in " + stanza);
                    }
                }
            } catch (Exception e) {
                // connection ended
            } finally {
                goOffline();
                close();
            }
        }

        private void goOffline() {
            if (username == null || resource == null) return;
            List<Session> list = online.get(bareJid());
            if (list != null) list.remove(this);
            ChatServerState.User u = state.users.get(username);
            if (u != null) u.lastSeenMillis = System.currentTimeMillis();
            if (available && !isOnline(bareJid())) {
                broadcastPresence("<presence from='" + fullJid() + "' type='unavailable'/>");
            }
        }

        private void broadcastPresence(String presence) {
            for (Map.Entry<String, List<Session>> e : online.entrySet()) {
                if (e.getKey().equals(bareJid())) continue;
                for (Session s : e.getValue()) s.send(presence.replace("<presence ", "<presence to='" + s.fullJid() + "' "));
            }
        }

        private void handle(Element stanza) throws Exception {
            switch (stanza.getLocalName()) {
                case "iq":
                    new IqHandler(XmppServer.this, state, this).handle(stanza);
                    break;
                case "presence":
                    handlePresence(stanza);
                    break;
                case "message":
                    new MessageRouter(XmppServer.this, state, this).route(stanza);
                    break;
                default:
                    // stream management or other nonzas are not offered: ignore
            }
        }

        private void handlePresence(Element presence) {
            String type = attr(presence, "type");
            if (type == null || "available".equals(type)) {
                boolean first = !available;
                available = true;
                broadcastPresence("<presence from='" + fullJid() + "'/>");
                if (first) {
                    for (Map.Entry<String, List<Session>> e : online.entrySet()) {
                        if (e.getKey().equals(bareJid()) || e.getValue().isEmpty()) continue;
                        send("<presence from='" + e.getValue().get(0).fullJid() + "' to='" + fullJid() + "'/>");
                    }
                    List<String> waiting = offline.remove(bareJid());
                    if (waiting != null) for (String s : waiting) send(s);
                }
            } else if ("unavailable".equals(type)) {
                available = false;
                broadcastPresence("<presence from='" + fullJid() + "' type='unavailable'/>");
            }
        }

        void bind(String requested) {
            resource = requested == null || requested.isEmpty() ? "r" + Long.toHexString(System.nanoTime()) : requested;
            online.computeIfAbsent(bareJid(), k -> new CopyOnWriteArrayList<>()).add(this);
        }

        String username() {
            return username;
        }
    }
}
