// Part of the stand-in for the app's REST backend and AWS S3 (stubs/backend), started by StandIn.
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The S3 side, path-style: /&lt;bucket&gt;/&lt;key&gt; with PUT, GET (also ranged, as a resumed
 * TransferUtility download asks), HEAD, and the multipart upload TransferUtility uses above 5 MB.
 * A request must be signed with the bucket's access key, except a GET of a public-read object. The
 * ETag is the MD5 of the object or part, which the SDK checks.
 */
class S3 implements HttpHandler {

    private final State state;
    private final List<StandIn.Recorded> requests;
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();

    /** A multipart upload under way: the object's settings and its parts by number. */
    private record Upload(String contentType, String acl, Map<Integer, byte[]> parts) { }

    S3(State state, List<StandIn.Recorded> requests) {
        this.state = state;
        this.requests = requests;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery() == null ? "" : exchange.getRequestURI().getQuery();
        requests.add(new StandIn.Recorded(method, path.substring(1), ""));
        int slash = path.indexOf('/', 1);
        String bucket = path.substring(1, slash);
        String key = path.substring(slash + 1);
        Headers in = exchange.getRequestHeaders();
        State.S3Object object = state.object(bucket, key);
        boolean publicRead = object != null && "public-read".equals(object.acl()) && !method.equals("PUT");
        if (!publicRead && !signedWith(in.getFirst("Authorization"), state.accessKey(bucket))) {
            error(exchange, 403, "AccessDenied");
        } else if (!query.isEmpty()) {
            multipart(exchange, method, bucket, key, query);
        } else if (method.equals("PUT")) {
            state.putObject(bucket, key, body(exchange), in.getFirst("Content-Type"), in.getFirst("x-amz-acl"));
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

    /** POST ?uploads starts an upload, PUT ?partNumber=n&amp;uploadId=u adds a part, POST ?uploadId=u
     * joins the parts into the object in part order, DELETE ?uploadId=u drops the upload. */
    private void multipart(HttpExchange exchange, String method, String bucket, String key, String query)
            throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) params.put(pair.split("=", 2)[0], pair.contains("=") ? pair.split("=", 2)[1] : "");
        Upload upload = uploads.get(params.getOrDefault("uploadId", ""));
        String xml;
        if (method.equals("POST") && params.containsKey("uploads")) {
            String id = UUID.randomUUID().toString();
            Headers in = exchange.getRequestHeaders();
            uploads.put(id, new Upload(in.getFirst("Content-Type"), in.getFirst("x-amz-acl"), new TreeMap<>()));
            xml = "<InitiateMultipartUploadResult><Bucket>" + bucket + "</Bucket><Key>" + key + "</Key><UploadId>" + id
                    + "</UploadId></InitiateMultipartUploadResult>";
        } else if (upload == null) {
            error(exchange, 404, "NoSuchUpload");
            return;
        } else if (method.equals("PUT")) {
            byte[] part = body(exchange);
            upload.parts().put(Integer.parseInt(params.get("partNumber")), part);
            exchange.getResponseHeaders().set("ETag", "\"" + MasterZip.hex("MD5", part) + "\"");
            StandIn.send(exchange, 200, null, new byte[0]);
            return;
        } else if (method.equals("DELETE")) {
            uploads.remove(params.get("uploadId"));
            StandIn.send(exchange, 204, null, new byte[0]);
            return;
        } else if (!method.equals("POST")) {
            error(exchange, 405, "MethodNotAllowed");
            return;
        } else {
            // The part list in the completion body is read and ignored: every uploaded part is
            // joined in part-number order, whereas S3 builds the object only from the parts that
            // list names and checks their ETags.
            exchange.getRequestBody().readAllBytes();
            ByteArrayOutputStream whole = new ByteArrayOutputStream();
            for (byte[] part : upload.parts().values()) whole.write(part);
            uploads.remove(params.get("uploadId"));
            state.putObject(bucket, key, whole.toByteArray(), upload.contentType(), upload.acl());
            // The ETag here is the MD5 of the whole object plus "-" and the part count, whereas
            // S3's multipart ETag hashes the concatenated binary MD5s of the parts before that
            // suffix.
            xml = "<CompleteMultipartUploadResult><Bucket>" + bucket + "</Bucket><Key>" + key + "</Key><ETag>\""
                    + state.object(bucket, key).md5() + "-" + upload.parts().size() + "\"</ETag></CompleteMultipartUploadResult>";
        }
        StandIn.send(exchange, 200, "application/xml",
                ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml).getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        String sha = exchange.getRequestHeaders().getFirst("x-amz-content-sha256");
        return sha != null && sha.startsWith("STREAMING-") ? unchunk(bytes) : bytes;
    }

    /**
     * Only checks that the header names the bucket's access key, in a SigV4 Credential or a V2
     * "AWS key:" form; the signature itself is not verified, whereas S3 rejects a bad signature
     * with SignatureDoesNotMatch.
     */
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
            // Reads only the bytes=first- and bytes=first-last forms; S3 also accepts a suffix
            // range bytes=-n, which this stub does not handle.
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
