// Stand-in for the payment service's hosted payment page (PayU), which cannot be had here: a
// billing stand-in for the stand-in backend (stubs/backend), started by RegistrationRoutes.
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The hosted payment page: POST /_payment takes the app's form (key, txnid, amount, productinfo,
 * firstname, email, surl, furl, hash), checks the merchant key and the SHA-512 hash made with the
 * salt, records the transaction and sends the browser on. It takes no money: every transaction is
 * recorded as "failure" and the browser goes to the form's furl. The backend reads these records
 * (State.payments()) before it records a deposit.
 */
final class PaymentPage {

    private final JsonObject settings;
    private final Map<String, JsonObject> transactions;
    private final HttpServer server;

    PaymentPage(State state) throws IOException {
        settings = state.freelancer().getAsJsonObject("deposit_master");
        transactions = state.payments();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/_payment", this::pay);
        server.start();
    }

    /** The page's base URL; the app posts to base + "/_payment". */
    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void pay(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                form.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
            }
        }
        String key = form.getOrDefault("key", "");
        String expected = MasterZip.hex("SHA-512", (key + "|" + form.get("txnid") + "|" + form.get("amount") + "|"
                + form.get("productinfo") + "|" + form.get("firstname") + "|" + form.get("email") + "|||||||||||"
                + settings.get("salt").getAsString()).getBytes(StandardCharsets.UTF_8));
        if (!key.equals(settings.get("merchant_key").getAsString()) || !expected.equals(form.get("hash"))) {
            StandIn.send(exchange, 400, "text/html", "<html><body>Invalid payment request</body></html>"
                    .getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject transaction = new JsonObject();
        transaction.addProperty("txnid", form.get("txnid"));
        transaction.addProperty("amount", form.get("amount"));
        transaction.addProperty("email", form.get("email"));
        transaction.addProperty("status", "failure");
        transactions.put(form.get("txnid"), transaction);
        exchange.getResponseHeaders().set("Location", form.get("furl"));
        StandIn.send(exchange, 302, null, new byte[0]);
    }
}
