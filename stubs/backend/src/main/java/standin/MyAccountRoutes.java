// Part of the stand-in for the app's REST backend and AWS S3 (stubs/backend), started by StandIn.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * My account paths: the profile (api/myaccount), its edits (api/editaccount), the password
 * (api/changepassword), and the re-verification of an edited mobile number (OTP) and e-mail ID.
 * All answer from, and change, the caller's record in users.json. In the profile 2 marks a
 * verified mobile number or e-mail ID; an e-mail ID counts as verified until it is edited.
 */
final class MyAccountRoutes {

    private static final int VERIFIED = 2;

    private MyAccountRoutes() { }

    static void register(Rest rest) {
        rest.authed("api/myaccount", MyAccountRoutes::profile);
        rest.authed("api/editaccount", MyAccountRoutes::edit);
        rest.authed("api/changepassword", MyAccountRoutes::changePassword);
        rest.authed("api/verification/mobile-verification", MyAccountRoutes::sendOtp);
        rest.authed("api/verification/check-mobile-verification", MyAccountRoutes::checkOtp);
        rest.authed("api/verification/email-verification", MyAccountRoutes::verifyEmail);
    }

    /** MyAccountResponseModel of the caller. */
    private static JsonObject profile(Rest.Call call) {
        JsonObject user = call.user();
        JsonObject profile = user.getAsJsonObject("profile_data");
        JsonObject city = city(call.state(), profile.get("city_name").getAsString());
        JsonObject result = new JsonObject();
        result.addProperty("username", profile.get("user_fname").getAsString());
        result.addProperty("email_id", user.get("email_id").getAsString());
        result.addProperty("mobile_no", profile.get("mobile_no").getAsString());
        result.addProperty("city_id", city == null ? 0 : city.get("city_id").getAsInt());
        result.addProperty("city_name", profile.get("city_name").getAsString());
        result.addProperty("state", city == null ? 0 : city.get("state_id").getAsInt());
        result.addProperty("state_name", profile.get("state_name").getAsString());
        result.addProperty("user_range", user.has("user_range") ? user.get("user_range").getAsInt() : 0);
        result.addProperty("email_verified", user.has("email_verified") ? user.get("email_verified").getAsInt() : VERIFIED);
        result.addProperty("mobile_verified", "1".equals(user.get("mobile_verified").getAsString()) ? VERIFIED : 0);
        return Rest.ok("Account details", result);
    }

    /** One field of the profile: mobile, email, range or city (a city of the master data). */
    private static JsonObject edit(Rest.Call call) {
        JsonObject user = call.user();
        JsonObject profile = user.getAsJsonObject("profile_data");
        switch (call.string("field")) {
            case "mobile" -> {
                String mobile = call.string("mobile_no").trim();
                if (!mobile.matches("\\d{10}")) return Rest.fail("Enter a valid 10 digit mobile number");
                profile.addProperty("mobile_no", mobile);
                user.addProperty("mobile_verified", "0");
            }
            case "email" -> {
                String email = call.string("email_id").trim();
                if (!email.contains("@")) return Rest.fail("Enter a valid e-mail ID");
                user.addProperty("email_id", email);
                user.addProperty("email_verified", 0);
            }
            case "range" -> {
                String range = call.string("user_range").trim();
                if (!range.matches("\\d+")) return Rest.fail("Range must be a number of kilometres");
                user.addProperty("user_range", Integer.parseInt(range));
            }
            case "city" -> {
                JsonObject city = city(call.state(), call.string("city_name"));
                if (city == null) return Rest.fail("No such city: " + call.string("city_name"));
                profile.addProperty("city_name", city.get("city_name").getAsString());
                profile.addProperty("state_name", city.get("state_name").getAsString());
            }
            default -> {
                return Rest.fail("Unknown field: " + call.string("field"));
            }
        }
        return Rest.ok("Account updated successfully", Rest.id(user.get("userid").getAsInt()));
    }

    /** The old password must match; the new one, typed twice alike, must have more than six characters. */
    private static JsonObject changePassword(Rest.Call call) {
        JsonObject user = call.user();
        if (!user.get("password").getAsString().equals(call.string("password"))) {
            return Rest.fail("The current password is wrong");
        }
        String password = call.string("newpassword");
        if (!password.equals(call.string("newpassword_confirmation"))) return Rest.fail("The passwords differ");
        if (password.trim().length() <= 6) return Rest.fail("The password must have at least 7 characters");
        user.addProperty("password", password);
        return Rest.ok("Password changed successfully", Rest.id(user.get("userid").getAsInt()));
    }

    private static JsonObject sendOtp(Rest.Call call) {
        String mobile = call.string("mobile_no").trim();
        if (!mobile.matches("\\d{10}")) return Rest.fail("Enter a valid 10 digit mobile number");
        call.state().issueOtp(mobile);
        return Rest.ok("OTP sent to " + mobile, Rest.id(call.state().nextId()));
    }

    /** A match marks the number the caller's verified mobile and uses the code up. */
    private static JsonObject checkOtp(Rest.Call call) {
        String mobile = call.string("mobile_no").trim();
        if (!call.state().useOtp(mobile, call.string("verify_code"))) return Rest.fail("Invalid OTP");
        call.user().getAsJsonObject("profile_data").addProperty("mobile_no", mobile);
        call.user().addProperty("mobile_verified", "1");
        return Rest.ok("Mobile number verified", Rest.id(call.user().get("userid").getAsInt()));
    }

    /** Records the link sent to the address; the ID counts as verified once the link is followed. */
    private static JsonObject verifyEmail(Rest.Call call) {
        String email = call.string("email_id").trim();
        if (!email.contains("@")) return Rest.fail("Enter a valid e-mail ID");
        call.user().addProperty("email_verification_sent_to", email);
        return Rest.ok("Verification link sent to " + email, Rest.id(call.state().nextId()));
    }

    private static JsonObject city(State state, String name) {
        for (JsonElement each : state.masterData().getAsJsonArray("ai_master_cities")) {
            if (each.getAsJsonObject().get("city_name").getAsString().equalsIgnoreCase(name.trim())) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }
}
