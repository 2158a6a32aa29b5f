// Part of the stand-in for the app's REST backend and AWS S3 (stubs/backend), started by StandIn.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * master-data.zip as the app's stores read it: one entry master-data/&lt;object&gt;.json per master
 * object, each {"status":"true","result":[records]}. Entries carry a fixed time, so the same master
 * data always gives the same zip and the same SHA-256.
 */
final class MasterZip {

    private MasterZip() { }

    static byte[] zip(JsonObject masterData) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, JsonElement> store : masterData.entrySet()) {
                JsonObject file = new JsonObject();
                file.addProperty("status", "true");
                file.add("result", store.getValue());
                ZipEntry entry = new ZipEntry("master-data/" + store.getKey() + ".json");
                entry.setTime(1577836800000L);
                zip.putNextEntry(entry);
                zip.write(file.toString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    static String hex(String algorithm, byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
