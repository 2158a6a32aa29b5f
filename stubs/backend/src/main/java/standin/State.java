// Part of the stand-in for the app's REST backend and AWS S3 (stubs/backend), started by StandIn.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in's in-memory state, seeded from the data folder: backend.json (app versions and the
 * AWS settings the app is handed), users.json, leads.json and master-data.json (one array of
 * records per S3 object name of the master stores). It also holds what the app changes: issued
 * tokens and OTPs, and the S3 objects.
 */
public class State {

    /** One stored S3 object. */
    public record S3Object(byte[] bytes, String contentType, String acl, String md5, long modified) { }

    private final JsonObject backend;
    private final JsonArray users;
    private final JsonArray leads;
    private final JsonObject masterData;
    private final JsonObject freelancer;
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> otps = new ConcurrentHashMap<>();
    private final Map<String, S3Object> objects = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> payments = new ConcurrentHashMap<>();
    private final Map<String, String> bucketKeys = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastId;

    State(Path dataDir) throws IOException {
        backend = read(dataDir.resolve("backend.json")).getAsJsonObject();
        users = read(dataDir.resolve("users.json")).getAsJsonArray();
        leads = read(dataDir.resolve("leads.json")).getAsJsonArray();
        masterData = read(dataDir.resolve("master-data.json")).getAsJsonObject();
        freelancer = read(dataDir.resolve("freelancer.json")).getAsJsonObject();
        JsonObject aws = aws();
        bucketKeys.put(aws.get("bucketName").getAsString(), aws.get("KEY_S3").getAsString());
        bucketKeys.put(aws.get("pvt_bucketName").getAsString(), aws.get("pvt_KEY_S3").getAsString());
        bucketKeys.put(aws.get("MASTER_BUCKET").getAsString(), aws.get("MASTER_KEY").getAsString());
        publishMasterData();
    }

    private static JsonElement read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8));
    }

    /** AI_version, PI_version and check_version. */
    public JsonObject versions() {
        return backend.getAsJsonObject("versions");
    }

    /** The plain AWS settings: access keys, secrets, bucket names and MASTER_FOLDER. */
    public JsonObject aws() {
        return backend.getAsJsonObject("aws");
    }

    public JsonArray users() {
        return users;
    }

    public JsonArray leads() {
        return leads;
    }

    public JsonObject masterData() {
        return masterData;
    }

    /** freelancer.json: pickup yard positions, freelancers' bills and payments, the deposit master. */
    public JsonObject freelancer() {
        return freelancer;
    }

    /** The payment page's transactions by txnid: txnid, amount, email and status. */
    public Map<String, JsonObject> payments() {
        return payments;
    }

    public synchronized int nextId() {
        return ++lastId;
    }

    public JsonObject user(String username) {
        for (JsonElement each : users) {
            if (each.getAsJsonObject().get("username").getAsString().equalsIgnoreCase(username)) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    public JsonObject userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** A new six-digit code for the number; it replaces any earlier one. */
    public String issueOtp(String mobile) {
        String otp = String.format("%06d", random.nextInt(1_000_000));
        otps.put(mobile, otp);
        return otp;
    }

    /** The code last issued for the number and not yet used, or null. */
    public String otp(String mobile) {
        return otps.get(mobile);
    }

    /** True once, when the code is the one issued for the number. */
    public boolean useOtp(String mobile, String otp) {
        return otp != null && otps.remove(mobile, otp);
    }

    public Set<String> buckets() {
        return bucketKeys.keySet();
    }

    public String accessKey(String bucket) {
        return bucketKeys.get(bucket);
    }

    public S3Object object(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    public void putObject(String bucket, String key, byte[] bytes, String contentType, String acl) {
        objects.put(bucket + "/" + key, new S3Object(bytes, contentType, acl, MasterZip.hex("MD5", bytes),
                System.currentTimeMillis()));
    }

    /** Puts master-data.zip and master-data.json.sha256, made from masterData(), into MASTER_FOLDER. */
    public void publishMasterData() {
        byte[] zip = MasterZip.zip(masterData);
        String bucket = aws().get("MASTER_BUCKET").getAsString();
        String folder = aws().get("MASTER_FOLDER").getAsString();
        putObject(bucket, folder + "/master-data.zip", zip, "application/zip", "private");
        putObject(bucket, folder + "/master-data.json.sha256",
                MasterZip.hex("SHA-256", zip).getBytes(StandardCharsets.UTF_8), "text/plain", "private");
    }
}
