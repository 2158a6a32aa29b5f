// Part of the stand-in for the app's REST backend and AWS S3 (stubs/backend), started by StandIn.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The REST side: each path of AIRetrofitService the stand-in serves is a {@link Route}. The app
 * posts a JSON body that carries access_token; an authed route answers 401 unless that token was
 * issued by login. Answers have the app's AIBaseResponse shape {status, message, result, data}.
 */
public class Rest implements HttpHandler {

    /** One request: its JSON body (empty when none was sent) and, on authed paths, its user. */
    public record Call(JsonObject body, JsonObject user, State state) {
        public String string(String key) {
            JsonElement value = body.get(key);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }
    }

    public interface Route {
        JsonObject answer(Call call) throws Exception;
    }

    private final State state;
    private final List<StandIn.Recorded> requests;
    private final Map<String, Route> open = new ConcurrentHashMap<>();
    private final Map<String, Route> authed = new ConcurrentHashMap<>();

    Rest(State state, List<StandIn.Recorded> requests) {
        this.state = state;
        this.requests = requests;
    }

    /** A path anyone may call, such as login. */
    public void open(String path, Route route) {
        open.put(path, route);
    }

    /** A path that needs the access_token of a logged-in user. */
    public void authed(String path, Route route) {
        authed.put(path, route);
    }

    public static JsonObject ok(String message, JsonElement result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("message", message);
        answer.add("result", result);
        answer.add("data", result);
        return answer;
    }

    public static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", false);
        answer.addProperty("message", message);
        return answer;
    }

    /** The ValuationAPIResponse most paths answer with. */
    public static JsonObject id(int id) {
        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        return result;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(new StandIn.Recorded(exchange.getRequestMethod(), path, text));
            JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            int code = 200;
            JsonObject answer;
            Route route = open.get(path);
            if (route != null) {
                answer = route.answer(new Call(body, null, state));
            } else if ((route = authed.get(path)) == null) {
                code = 404;
                answer = fail("No such path: " + path);
            } else {
                JsonElement token = body.get("access_token");
                JsonObject user = state.userByToken(token == null || token.isJsonNull() ? null : token.getAsString());
                if (user == null) {
                    code = 401;
                    answer = fail("Unauthorised");
                } else {
                    answer = route.answer(new Call(body, user, state));
                }
            }
            StandIn.send(exchange, code, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            StandIn.send(exchange, 500, "application/json",
                    fail(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
