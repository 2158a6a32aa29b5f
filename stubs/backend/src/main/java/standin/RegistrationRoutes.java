// Part of the stand-in for the app's REST backend and AWS S3 (stubs/backend), started by StandIn.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvotia.autoinspekt.utils.AIDataEncryptDecryptUtil;

import java.io.IOException;
import java.net.URI;
import java.time.LocalDate;

/**
 * Freelancer self-registration and the security deposit: freelancer-register adds a freelancer
 * (deposit unpaid) once the documents it names are in the private bucket; get-security-deposit-master
 * hands the deposit amount and the payment page's settings (encrypted by the app's own util);
 * api/securityDptPayUResponse records the deposit only for a transaction the {@link PaymentPage}
 * recorded as paid with that amount.
 */
final class RegistrationRoutes {

    private static final String[] DOCUMENTS = {"aadhar_doc", "pan_doc", "cancel_cheque", "driving_license", "freelancer_sign"};
    private static final int FREELANCER = 14;
    private static PaymentPage page;
    private static State pageState;

    private RegistrationRoutes() { }

    static void register(Rest rest) {
        rest.open("freelancer-register", RegistrationRoutes::register);
        rest.open("get-security-deposit-master", RegistrationRoutes::depositMaster);
        rest.authed("api/securityDptPayUResponse", RegistrationRoutes::depositPaid);
    }

    /** The payment page serving this state, started on first use. */
    static synchronized PaymentPage page(State state) throws IOException {
        if (page == null || pageState != state) {
            page = new PaymentPage(state);
            pageState = state;
        }
        return page;
    }

    private static String text(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** True when the URL names an object stored in the private bucket. */
    private static boolean inPrivateBucket(State state, String url) {
        if (url.isEmpty()) return false;
        String path = URI.create(url).getPath().substring(1);
        int slash = path.indexOf('/');
        String bucket = state.aws().get("pvt_bucketName").getAsString();
        return slash > 0 && path.substring(0, slash).equals(bucket) && state.object(bucket, path.substring(slash + 1)) != null;
    }

    private static JsonObject register(Rest.Call call) {
        for (String document : DOCUMENTS) {
            if (!inPrivateBucket(call.state(), call.string(document))) return Rest.fail("Document " + document + " was not uploaded");
        }
        String email = call.string("email_id");
        synchronized (call.state().users()) {
            for (JsonElement each : call.state().users()) {
                JsonObject user = each.getAsJsonObject();
                if (text(user, "email_id").equalsIgnoreCase(email)
                        || text(user.getAsJsonObject("profile_data"), "mobile_no").equals(call.string("mobile_no"))) {
                    return Rest.fail("A user with this email or mobile number is already registered");
                }
            }
            int userId = 2000 + call.state().nextId();
            JsonObject user = new JsonObject();
            user.addProperty("username", email);
            user.addProperty("password", call.string("mobile_no"));
            user.addProperty("usertype", FREELANCER);
            user.addProperty("userid", userId);
            user.addProperty("email_id", email);
            JsonObject profile = new JsonObject();
            profile.addProperty("user_fname", call.string("name"));
            profile.addProperty("mobile_no", call.string("mobile_no"));
            profile.addProperty("address", "");
            profile.addProperty("city_id", call.string("city_id"));
            profile.addProperty("state_id", call.string("state_id"));
            profile.addProperty("country", "India");
            profile.addProperty("pincode", call.string("pincode"));
            user.add("profile_data", profile);
            user.add("registration", call.body().deepCopy());
            user.addProperty("security_deposit", 0);
            user.addProperty("mobile_verified", "0");
            call.state().users().add(user);
            return Rest.ok("Registered. Log in as " + email + " with your mobile number as the password", Rest.id(userId));
        }
    }

    private static String encrypted(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : new AIDataEncryptDecryptUtil().encrypt(text)) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    /** PaymentInformationResponseModel: the amount, and the merchant key, salt and page URL encrypted. */
    private static JsonObject depositMaster(Rest.Call call) throws Exception {
        JsonObject master = call.state().freelancer().getAsJsonObject("deposit_master");
        JsonObject result = new JsonObject();
        result.addProperty("deposit_amount", text(master, "deposit_amount"));
        result.addProperty("mMerchantKey", encrypted(text(master, "merchant_key")));
        result.addProperty("mSalt", encrypted(text(master, "salt")));
        result.addProperty("mBaseURL", encrypted(page(call.state()).url()));
        return Rest.ok("Security deposit", result);
    }

    /** SecurityDepositPaymentUResponseModel, once the payment page has the transaction as paid. */
    private static JsonObject depositPaid(Rest.Call call) {
        JsonObject transaction = call.state().payments().get(call.string("txnid"));
        if (transaction == null || !text(transaction, "status").equals("success")
                || !text(transaction, "amount").equals(call.string("amount"))) {
            return Rest.fail("No payment received for transaction " + call.string("txnid"));
        }
        JsonObject user = call.user();
        user.addProperty("security_deposit", 1);
        user.addProperty("sec_transaction_no", call.string("txnid"));
        user.addProperty("sec_transaction_date", call.string("Transaction_date").isEmpty()
                ? LocalDate.now().toString() : call.string("Transaction_date"));
        user.addProperty("deposit_amount", Integer.parseInt(call.string("amount")));
        JsonObject result = new JsonObject();
        result.addProperty("security_deposit", 1);
        result.addProperty("msg", "Security deposit received");
        result.addProperty("toMobile", text(user.getAsJsonObject("profile_data"), "mobile_no"));
        result.addProperty("smsResponse", "sent");
        return Rest.ok("Security deposit received", result);
    }
}
