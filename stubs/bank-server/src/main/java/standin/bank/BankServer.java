/*
 * Runs four local listeners over one shared in-memory bank state: three HTTPS servers (the
 * services, the token gateway and the outside lookups) sharing one TLS context loaded from a
 * bundled PKCS12 store, plus a plain-HTTP listener that feeds the same services handler. A service
 * call is routed by its path's last segment, and a trailing numeric segment becomes the "id" query
 * parameter. The call then passes a token check when the Authorization header is non-empty, and a
 * session check unless the method is in OPEN. Every handler runs while holding the bank's lock, so
 * no two touch the state at once. start() replaces any running listeners and reseeds the state,
 * while the static token map keeps earlier tokens valid. An ApiError becomes a JSON body with its
 * own status; any other runtime failure becomes a 500.
 */
package standin.bank;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the servers the app calls, which can't be had here (README, "Stand-ins"): the bank's
 * services (https://HOST:8253/bmobile/..., and the plain-HTTP :8290/bmobile/rc/... of ST_TEST_RC),
 * its token gateway (https://HOST:9453/gate/access/getToken), the public-IP lookup
 * (https://api.ipify.org/) and the national bank's rates (https://services.nbrb.by/XmlExRates.aspx),
 * all on 127.0.0.1, with one self-signed certificate for every host name (made by the build with
 * keytool). The app reaches it through the JVM's hosts file and trust store (stubs/bank-server/hosts,
 * target/truststore.jks), its URLs unchanged. State lives in memory, seeded from bank-data.json.
 *
 * Start alone: {@code java -cp stubs/bank-server/target/classes:GSON_JAR standin.bank.BankServer};
 * from a test or a run: {@link #start()} and {@link #stop()}.
 */
public final class BankServer {
    public static final String HOST = "127.0.0.1";
    public static final int SERVICES_PORT = 8253;
    public static final int SERVICES_RC_PORT = 8290;
    public static final int GATE_PORT = 9453;
    public static final int OUTSIDE_PORT = 443;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<String, Call.Handler> ROUTES = new HashMap<>();

    static {
        AuthApi.register(ROUTES);
        AccountApi.register(ROUTES);
        DocumentApi.register(ROUTES);
        DictionaryApi.register(ROUTES);
        SalaryCurrencyApi.register(ROUTES);
    }

    /** Methods that need no open session even when the call names one. */
    private static final List<String> OPEN = List.of("openSession", "closeSession", "last-version",
            "requestAdminPasswordRestore");

    private static Bank bank;
    private static final List<HttpServer> servers = new ArrayList<>();
    private static ExecutorService executor;

    private BankServer() {
    }

    /** Starts the four listeners with a fresh state seeded from bank-data.json. */
    public static synchronized void start() throws IOException {
        if (!servers.isEmpty()) {
            stop();
        }
        bank = new Bank();
        executor = Executors.newFixedThreadPool(8);
        SSLContext ssl = sslContext();
        serve(https(SERVICES_PORT, ssl, "/", BankServer::services));
        serve(https(GATE_PORT, ssl, "/gate/access/getToken", BankServer::gate));
        serve(https(OUTSIDE_PORT, ssl, "/", BankServer::outside));
        HttpServer rc = HttpServer.create(new InetSocketAddress(HOST, SERVICES_RC_PORT), 0);
        rc.createContext("/", BankServer::services);
        serve(rc);
    }

    /**
     * Starts a listener as soon as it is bound: one that is bound but never started keeps its port
     * after stop(), so a start() that fails on a busy port would hold the ports bound before it.
     */
    private static void serve(HttpServer server) {
        server.setExecutor(executor);
        server.start();
        servers.add(server);
    }

    public static synchronized void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    /** The SMS messages the bank has sent (signing codes), oldest first. */
    public static synchronized List<Bank.Sms> sentSms() {
        if (bank == null) {
            return new ArrayList<>();
        }
        synchronized (bank) {
            return new ArrayList<>(bank.smsSent);
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("[bank-server] listening on " + HOST + ":" + SERVICES_PORT + " (services), "
                + SERVICES_RC_PORT + " (services, http), " + GATE_PORT + " (token gateway), "
                + OUTSIDE_PORT + " (IP lookup, rates)");
    }

    private static HttpsServer https(int port, SSLContext ssl, String context,
                                     com.sun.net.httpserver.HttpHandler handler) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(HOST, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext(context, handler);
        return server;
    }

    private static SSLContext sslContext() throws IOException {
        try (InputStream in = BankServer.class.getResourceAsStream("/stand-in.p12")) {
            if (in == null) {
                throw new IOException("stand-in.p12 is missing: build stubs/bank-server first");
            }
            char[] password = "stand-in".toCharArray();
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keys.getKeyManagers(), null, null);
            return ssl;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    // ---- the three services ----

    /** The bank's services: /bmobile/[rc/]PATH, routed on the path's last segment. */
    private static void services(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String rest = path.replaceFirst("^/bmobile/(rc/)?", "");
        if (rest.startsWith("sim/")) {
            answer(ex, 200, "text/html; charset=utf-8", DocumentApi.simPage(bank, rest.substring(4), query(ex)));
            return;
        }
        byte[] apk = rest.matches("mobile-app/[^/]+/[^/]+\\.apk") ? DictionaryApi.appPackage(rest.substring(rest.lastIndexOf('/') + 1)) : null;
        if (apk != null) {
            answer(ex, 200, "application/vnd.android.package-archive", apk);
            return;
        }
        String[] segments = rest.split("/");
        String name = segments[segments.length - 1];
        Map<String, String> query = query(ex);
        if (name.matches("\\d+") && segments.length > 1) {
            query.put("id", name);
            name = segments[segments.length - 2];
        }
        Call.Handler handler = ROUTES.get(name);
        try {
            if (!path.startsWith("/bmobile/") || handler == null) {
                throw new ApiError(404, -3021, "Неизвестный метод: " + path);
            }
            checkToken(ex.getRequestHeaders().getFirst("Authorization"));
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
            String origin = (ex.getLocalAddress().getPort() == SERVICES_RC_PORT ? "http://" : "https://")
                    + ex.getRequestHeaders().getFirst("Host") + path.substring(0, path.length() - rest.length());
            Call call = new Call(bank, name, origin, query, ex.getRequestHeaders(),
                    body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
            Object result;
            synchronized (bank) {
                if (!OPEN.contains(name)) {
                    call.sessionOrNull();
                }
                result = handler.handle(call);
            }
            json(ex, 200, result == null ? new JsonObject() : result);
        } catch (ApiError e) {
            json(ex, e.status, e.toJson());
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(ex, 500, new ApiError(500, -3021, "Внутренняя ошибка: " + e).toJson());
        }
    }

    /** The gateway: any well-formed request (id, session, application) gets a new access token. */
    private static void gate(HttpExchange ex) throws IOException {
        try {
            JsonElement body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JsonObject request = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            for (String key : new String[]{"id", "session", "application"}) {
                if (!request.has(key) || request.get(key).getAsString().isEmpty()) {
                    throw new ApiError(-3021, "Не задан параметр " + key);
                }
            }
            JsonObject token = new JsonObject();
            synchronized (bank) {
                token.addProperty("accessToken", bank.issueToken());
            }
            token.addProperty("access_token", token.get("accessToken").getAsString());
            token.addProperty("tokenType", "Bearer");
            token.addProperty("expiresIn", 3600);
            json(ex, 200, token);
        } catch (ApiError e) {
            json(ex, e.status, e.toJson());
        } catch (RuntimeException e) {
            json(ex, 400, new ApiError(-3021, "Неверный запрос").toJson());
        }
    }

    /** The outside services on :443: the IP lookup (api.ipify.org) and the rates (services.nbrb.by). */
    private static void outside(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equalsIgnoreCase("/XmlExRates.aspx")) {
            String xml;
            synchronized (bank) {
                xml = AccountApi.ratesXml(bank, query(ex).get("ondate"));
            }
            answer(ex, 200, "text/xml; charset=utf-8", xml);
        } else if (path.equals("/")) {
            // api.ipify.org answers with the caller's public IP address as plain text; this
            // returns the connection's remote socket address instead, which is a loopback address
            // when the caller runs on the same machine.
            answer(ex, 200, "text/plain", ex.getRemoteAddress().getAddress().getHostAddress());
        } else {
            answer(ex, 404, "text/plain", "not found");
        }
    }

    /** An empty Authorization (what the app sends after a token refresh) is taken as it comes. */
    private static void checkToken(String authorization) {
        if (authorization == null || authorization.isEmpty()) {
            return;
        }
        String token = authorization.startsWith("Bearer ") ? authorization.substring(7) : authorization;
        synchronized (bank) {
            if (!bank.tokenValid(token)) {
                throw new ApiError(401, 401, "Токен доступа недействителен");
            }
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (!pair.isEmpty()) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void json(HttpExchange ex, int status, Object body) throws IOException {
        answer(ex, status, "application/json; charset=utf-8",
                body instanceof JsonElement ? GSON.toJson((JsonElement) body) : GSON.toJson(body));
    }

    private static void answer(HttpExchange ex, int status, String type, String text) throws IOException {
        answer(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        System.out.println("[bank-server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
