// Part of the stand-in for the app's REST backend and AWS S3 (stubs/backend), started by StandIn.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvotia.autoinspekt.utils.AIDataEncryptDecryptUtil;

import java.util.Map;

/**
 * Launch and account paths: getversiondetails, login, trouble-shoot and the Home screen's mobile
 * OTP pair. Later paths go into classes like this one, registered in StandIn's constructor.
 */
final class AccountRoutes {

    private AccountRoutes() { }

    static void register(Rest rest) {
        rest.open("getversiondetails", AccountRoutes::versionDetails);
        rest.open("login", AccountRoutes::login);
        rest.open("trouble-shoot", AccountRoutes::troubleShoot);
        rest.authed("api/verification/mobile_verification", AccountRoutes::sendOtp);
        rest.authed("api/verification/verify_otp", AccountRoutes::verifyOtp);
    }

    /** VersionDetailsInfoModel; each aws value is encrypted by the app's own util and sent as hex. */
    private static JsonObject versionDetails(Rest.Call call) throws Exception {
        JsonObject result = call.state().versions().deepCopy();
        JsonObject aws = new JsonObject();
        AIDataEncryptDecryptUtil util = new AIDataEncryptDecryptUtil();
        for (Map.Entry<String, JsonElement> each : call.state().aws().entrySet()) {
            StringBuilder hex = new StringBuilder();
            for (byte b : util.encrypt(each.getValue().getAsString())) hex.append(String.format("%02x", b));
            aws.addProperty(each.getKey(), hex.toString());
        }
        result.add("aws", aws);
        return Rest.ok("Version details", result);
    }

    /** LoginResponseModel {result: LoginResult} with fresh tokens, when the password matches. */
    private static JsonObject login(Rest.Call call) {
        JsonObject user = call.state().user(call.string("username"));
        if (user == null || !user.get("password").getAsString().equals(call.string("password"))) {
            return Rest.fail("Invalid username or password");
        }
        JsonObject loginResult = user.deepCopy();
        loginResult.remove("password");
        loginResult.addProperty("accessToken", call.state().issueToken(user));
        loginResult.addProperty("accessTokenExpiration", 3600);
        loginResult.addProperty("refreshToken", call.state().issueToken(user));
        JsonObject model = new JsonObject();
        model.add("result", loginResult);
        return Rest.ok("Login successful", model);
    }

    private static JsonObject troubleShoot(Rest.Call call) {
        JsonObject user = call.state().user(call.string("username"));
        if (user == null) return Rest.fail("No user named " + call.string("username"));
        String mobile = user.getAsJsonObject("profile_data").get("mobile_no").getAsString();
        return Rest.ok("Login help for " + user.get("username").getAsString() + " sent to the mobile ending "
                + mobile.substring(Math.max(0, mobile.length() - 4)), Rest.id(call.state().nextId()));
    }

    private static JsonObject sendOtp(Rest.Call call) {
        String mobile = call.string("mobile_no");
        if (mobile.isBlank()) return Rest.fail("Mobile number is required");
        call.state().issueOtp(mobile);
        return Rest.ok("OTP sent to " + mobile, Rest.id(call.state().nextId()));
    }

    /** A match marks the caller's mobile verified and uses the code up. */
    private static JsonObject verifyOtp(Rest.Call call) {
        String mobile = call.string("mobile_no");
        if (!call.state().useOtp(mobile, call.string("otp"))) return Rest.fail("Invalid OTP");
        call.user().getAsJsonObject("profile_data").addProperty("mobile_no", mobile);
        call.user().addProperty("mobile_verified", "1");
        return Rest.ok("Mobile number verified", Rest.id(call.user().get("userid").getAsInt()));
    }
}
