// Stand-in for the app's REST backend and AWS S3 (stubs/backend): own code, seeded from stubs/backend/data.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's REST backend and for AWS S3, which cannot be had here. One JDK HTTP server
 * on a loopback port answers the REST paths from {@link Rest} and the S3 buckets from {@link S3},
 * all from the in-memory {@link State} seeded from stubs/backend/data. Every request is recorded.
 * Point the app at it with the system property autoinspekt.backend.url = {@link #url()}.
 */
public class StandIn {

    /** One request as the app sent it. S3 bodies are left out: the stored object holds them. */
    public record Recorded(String method, String path, String body) { }

    private final State state;
    private final Rest rest;
    private final List<Recorded> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private ExecutorService executor;

    public StandIn(Path dataDir) throws IOException {
        state = new State(dataDir);
        rest = new Rest(state, requests);
        AccountRoutes.register(rest);
        QCRoutes.register(this);
        ClientRoutes.register(this);
        PickupRoutes.register(rest);
        WalletRoutes.register(rest);
        RegistrationRoutes.register(rest);
        FIRoutes.register(rest);
        LeadRoutes.register(rest);
        UploadRoutes.register(rest);
    }

    public StandIn() throws IOException {
        this(Paths.get("stubs/backend/data"));
    }

    /** Binds 127.0.0.1 on the given port (0 = any free one) and returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", rest);
        S3 s3 = new S3(state, requests);
        for (String bucket : state.buckets()) server.createContext("/" + bucket + "/", s3);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The base URL for both REST and S3, ending with "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public State state() {
        return state;
    }

    /** Where later paths are added: rest().open(path, route) or rest().authed(path, route). */
    public Rest rest() {
        return rest;
    }

    public List<Recorded> requests() {
        return new ArrayList<>(requests);
    }

    public List<Recorded> requests(String path) {
        List<Recorded> found = new ArrayList<>();
        for (Recorded each : requests) if (each.path().equals(path)) found.add(each);
        return found;
    }

    static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        if (contentType != null) exchange.getResponseHeaders().set("Content-Type", contentType);
        boolean noBody = body.length == 0 || exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(code, noBody ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!noBody) out.write(body);
        }
    }

    /** Start command: java standin.StandIn [port] [data dir]; prints the URL and serves until killed. */
    public static void main(String[] args) throws IOException {
        StandIn standIn = new StandIn(Paths.get(args.length > 1 ? args[1] : "stubs/backend/data"));
        standIn.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(standIn.url());
    }
}
