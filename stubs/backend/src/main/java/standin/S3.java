package standin;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The S3 side, path-style: /&lt;bucket&gt;/&lt;key&gt; with PUT, GET (also ranged, as a resumed
 * TransferUtility download asks) and HEAD. A request must be signed with the bucket's access key,
 * except a GET of a public-read object. The ETag is the MD5 of the object, which the SDK checks.
 */
class S3 implements HttpHandler {

    private final State state;
    private final List<StandIn.Recorded> requests;

    S3(State state, List<StandIn.Recorded> requests) {
        this.state = state;
        this.requests = requests;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        requests.add(new StandIn.Recorded(method, path.substring(1), ""));
        int slash = path.indexOf('/', 1);
        String bucket = path.substring(1, slash);
        String key = path.substring(slash + 1);
        Headers in = exchange.getRequestHeaders();
        State.S3Object object = state.object(bucket, key);
        boolean publicRead = object != null && "public-read".equals(object.acl()) && !method.equals("PUT");
        if (!publicRead && !signedWith(in.getFirst("Authorization"), state.accessKey(bucket))) {
            error(exchange, 403, "AccessDenied");
        } else if (method.equals("PUT")) {
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            String sha = in.getFirst("x-amz-content-sha256");
            if (sha != null && sha.startsWith("STREAMING-")) bytes = unchunk(bytes);
            state.putObject(bucket, key, bytes, in.getFirst("Content-Type"), in.getFirst("x-amz-acl"));
            exchange.getResponseHeaders().set("ETag", "\"" + state.object(bucket, key).md5() + "\"");
            StandIn.send(exchange, 200, null, new byte[0]);
        } else if (object == null) {
            error(exchange, 404, "NoSuchKey");
        } else if (method.equals("GET") || method.equals("HEAD")) {
            get(exchange, object, method.equals("HEAD"));
        } else {
            error(exchange, 405, "MethodNotAllowed");
        }
    }

    private static boolean signedWith(String authorization, String accessKey) {
        return authorization != null && accessKey != null && (authorization.contains("Credential=" + accessKey + "/")
                || authorization.startsWith("AWS " + accessKey + ":"));
    }

    private static void get(HttpExchange exchange, State.S3Object object, boolean head) throws IOException {
        Headers out = exchange.getResponseHeaders();
        byte[] bytes = object.bytes();
        int code = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] ends = range.substring(6).split("-", -1);
            int first = Integer.parseInt(ends[0]);
            int last = ends[1].isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(ends[1]), bytes.length - 1);
            if (first >= bytes.length) {
                error(exchange, 416, "InvalidRange");
                return;
            }
            out.set("Content-Range", "bytes " + first + "-" + last + "/" + bytes.length);
            bytes = Arrays.copyOfRange(bytes, first, last + 1);
            code = 206;
        }
        SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        http.setTimeZone(TimeZone.getTimeZone("GMT"));
        out.set("ETag", "\"" + object.md5() + "\"");
        out.set("Last-Modified", http.format(new Date(object.modified())));
        out.set("Accept-Ranges", "bytes");
        if (head) {
            out.set("Content-Type", object.contentType() == null ? "binary/octet-stream" : object.contentType());
            out.set("Content-Length", String.valueOf(bytes.length));
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
        } else {
            StandIn.send(exchange, code, object.contentType() == null ? "binary/octet-stream" : object.contentType(), bytes);
        }
    }

    /** The data of an aws-chunked body: chunks of "hex-size;chunk-signature=...\r\n data \r\n". */
    private static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int at = 0;
        while (at < body.length) {
            int lineEnd = at;
            while (body[lineEnd] != '\r') lineEnd++;
            String header = new String(body, at, lineEnd - at, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";")[0], 16);
            if (size == 0) break;
            data.write(body, lineEnd + 2, size);
            at = lineEnd + 2 + size + 2;
        }
        return data.toByteArray();
    }

    private static void error(HttpExchange exchange, int code, String s3Code) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + s3Code + "</Code><Message>"
                + s3Code + "</Message><Resource>" + exchange.getRequestURI().getPath() + "</Resource></Error>";
        StandIn.send(exchange, code, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }
}
