/*
 * Stand-in: the chat SDK's servers on this machine, with their state in memory - the REST API
 * (ChatRestServer, with the call endpoints of localserver.call mounted beside it) and the XMPP
 * server (XmppServer with IqHandler and MessageRouter), plus the call servers of localserver.call
 * (Janus gateway, socket.io signal server) that the register reply's config points at.
 * start() listens on free loopback ports. The XMPP stream uses STARTTLS with a self-signed
 * certificate made at start by the JDK's keytool (names xmpp.localhost, localhost, 127.0.0.1);
 * useTrustStore() makes this JVM's TLS clients trust it. The SDK is pointed here by its own settings:
 * ChatSDK.Builder().setDomainBaseUrl(restBaseUrl()) and the register reply's config
 * (xmppDomain, xmppHost, xmppPort, signalServerDomain, callRoutingServer).
 */
package localserver.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import localserver.call.LocalCallServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LocalChatServer {
    /** The XMPP domain; the SDK finds group addresses by "@mix." + domain, and the domain must start with "xmpp". */
    public static final String DOMAIN = "xmpp.localhost";
    /** The IV the server hands out for message bodies (16 characters). */
    public static final String MESSAGE_IV = "a1b2c3d4e5f6a7b8";
    private static final String STORE_PASSWORD = "localchat";

    public final ChatServerState state = new ChatServerState(DOMAIN);
    private final Set<String> accountKeys = new LinkedHashSet<>();
    private final boolean withCallServers;
    private ChatRestServer rest;
    private XmppServer xmpp;
    private HttpServer http;
    private LocalCallServer calls;
    private int xmppPort;
    private File trustStore;

    /**
     * @param accountKeys licence keys of the accounts hosted here (the SDK encrypts its register
     *                    request with its key). The licence server itself refuses every key.
     */
    public LocalChatServer(String... accountKeys) {
        this(true, accountKeys);
    }

    public LocalChatServer(boolean withCallServers, String... accountKeys) {
        this.withCallServers = withCallServers;
        this.accountKeys.addAll(Arrays.asList(accountKeys));
    }

    public LocalChatServer start() throws Exception {
        File dir = Files.createTempDirectory("localchat").toFile();
        File keyStore = new File(dir, "server.p12");
        File cert = new File(dir, "server.cer");
        trustStore = new File(dir, "trust.p12");
        keytool("-genkeypair", "-alias", "xmpp", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=" + DOMAIN, "-ext", "SAN=dns:" + DOMAIN + ",dns:localhost,ip:127.0.0.1",
                "-keystore", keyStore.getPath(), "-storetype", "PKCS12", "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD);
        keytool("-exportcert", "-alias", "xmpp", "-keystore", keyStore.getPath(), "-storetype", "PKCS12",
                "-storepass", STORE_PASSWORD, "-file", cert.getPath());
        keytool("-importcert", "-noprompt", "-alias", "xmpp", "-file", cert.getPath(), "-keystore", trustStore.getPath(),
                "-storetype", "PKCS12", "-storepass", STORE_PASSWORD);

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);

        if (withCallServers) calls = new LocalCallServer().start();

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "chat-rest");
            t.setDaemon(true);
            return t;
        }));
        String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/api/v1/";
        JsonObject config = new JsonObject();
        rest = new ChatRestServer(state, accountKeys, config);
        xmpp = new XmppServer(state, serverContext, rest::checkPassword);
        xmppPort = xmpp.start();

        config.addProperty("xmppDomain", DOMAIN);
        config.addProperty("xmppHost", "127.0.0.1");
        config.addProperty("xmppPort", String.valueOf(xmppPort));
        config.addProperty("iv", MESSAGE_IV);
        config.addProperty("ivProfile", MESSAGE_IV);
        config.addProperty("chatSummaryAiInterval", 10);
        config.addProperty("callReconnectionTimeOut", 30);
        JsonArray stuns = new JsonArray();
        stuns.add("stun:127.0.0.1:3478");
        config.add("stuns", stuns);
        config.add("turns", new JsonArray());
        if (calls != null) {
            config.addProperty("signalServerDomain", calls.signalUrl());
            config.addProperty("callRoutingServer", calls.janusUrl());
        }
        rest.mount(http, "/api/v1/", base);
        if (calls != null) {
            calls.rest.mount(http, "/api/v1/");
            // the call servers push a call to the devices whose tokens the users registered here
            calls.deviceTokens = jid -> {
                ChatServerState.User user = state.users.get(ChatServerState.user(jid));
                return user == null ? null : user.deviceToken;
            };
            // a call-log request acts on the log of the user whose REST token it carries
            calls.rest.userOfToken = token -> {
                ChatServerState.User user = state.byToken(token);
                return user == null ? null : state.jid(user.username);
            };
            xmpp.calls = calls;
            rest.endWebSessions = calls.signal::endWebSessions;
            // a web chat session belongs to the user whose credentials the phone sent the browser
            calls.signal.userOfLogin = rest::userOfWebLogin;
        }
        http.start();
        return this;
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        String[] command = new String[args.length + 1];
        command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        System.arraycopy(args, 0, command, 1, args.length);
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        byte[] output = p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + new String(output));
    }

    /** Makes this JVM's default TLS trust (and so the SDK's XMPP client) accept the server's certificate. */
    public LocalChatServer useTrustStore() {
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return this;
    }

    /** The REST base URL, ending in "/": what ChatSDK.Builder.setDomainBaseUrl takes. */
    public String restBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/v1/";
    }

    public int xmppPort() {
        return xmppPort;
    }

    public String trustStorePath() {
        return trustStore.getPath();
    }

    public String trustStorePassword() {
        return STORE_PASSWORD;
    }

    public ChatRestServer rest() {
        return rest;
    }

    public XmppServer xmpp() {
        return xmpp;
    }

    public LocalCallServer calls() {
        return calls;
    }

    public void stop() {
        try {
            xmpp.stop();
        } catch (IOException ignored) {
        }
        http.stop(0);
        if (calls != null) calls.stop();
    }
}
