// Part of the stand-in for the app's REST backend and AWS S3 (stubs/backend), started by StandIn.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The freelancer's pickup map: open leads (no "assigned_to") near the position the app sends, of
 * the slide's source (1 Retail, 2 Repo, 5 Others), the Repo yards near it with their open lead
 * counts, and add-to-job, which assigns the lead to the caller so it moves into their jobs.
 * Yard positions are in freelancer.json; distances are straight-line km.
 */
final class PickupRoutes {

    /** How far from the sent position leads and yards are offered, in km. */
    static final double RADIUS_KM = 50;
    private static final String[] CATEGORY_KEYS = {"2w", "3w", "4w", "cv", "fe", "ce"};

    private PickupRoutes() { }

    static void register(Rest rest) {
        rest.authed("api/getLead", PickupRoutes::leads);
        rest.authed("api/getyards", PickupRoutes::yards);
        rest.authed("api/addtojob", PickupRoutes::addToJob);
    }

    private static String text(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String source(String slide) {
        switch (slide) {
            case "1": return "Retail";
            case "2": return "Repo";
            case "5": return "Others";
            default: return null;
        }
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonObject yard(State state, String yardId) {
        for (JsonElement each : state.freelancer().getAsJsonArray("yards")) {
            if (text(each.getAsJsonObject(), "yard_id").equals(yardId)) return each.getAsJsonObject();
        }
        return null;
    }

    private static String yardName(State state, String yardId) {
        for (JsonElement each : state.masterData().getAsJsonArray("ai_yard_details")) {
            if (text(each.getAsJsonObject(), "yard_id").equals(yardId)) return text(each.getAsJsonObject(), "yard_name");
        }
        return "";
    }

    /** The open lead's position: its own, or for a Repo lead its yard's. */
    private static double[] position(State state, JsonObject lead) {
        JsonObject from = "Repo".equals(text(lead, "lead_source")) ? yard(state, text(lead, "yard_id")) : lead;
        if (from == null || !from.has("latitude")) return null;
        return new double[] {from.get("latitude").getAsDouble(), from.get("longitude").getAsDouble()};
    }

    private static boolean open(JsonObject lead) {
        return text(lead, "assigned_to").isEmpty() && lead.has("final_price");
    }

    /** PickUpLeadResponseModel: the open leads of the slide within RADIUS_KM (of one yard when yard_id is sent). */
    private static JsonObject leads(Rest.Call call) {
        String source = source(call.string("veh_type"));
        if (source == null) return Rest.fail("Unknown vehicle type " + call.string("veh_type"));
        double lat = Double.parseDouble(call.string("latitude"));
        double lng = Double.parseDouble(call.string("longitude"));
        String yardId = call.string("yard_id");
        JsonArray details = new JsonArray();
        int[] counts = new int[CATEGORY_KEYS.length];
        synchronized (call.state().leads()) {
            for (JsonElement each : call.state().leads()) {
                JsonObject lead = each.getAsJsonObject();
                if (!open(lead) || !source.equals(text(lead, "lead_source"))) continue;
                if (!yardId.isEmpty() && !yardId.equals(text(lead, "yard_id"))) continue;
                double[] at = position(call.state(), lead);
                if (at == null) continue;
                double distance = km(lat, lng, at[0], at[1]);
                if (distance > RADIUS_KM) continue;
                details.add(detail(call.state(), lead, at, distance));
                int category = lead.get("vehicle_category").getAsInt();
                if (category >= 1 && category <= counts.length) counts[category - 1]++;
            }
        }
        JsonObject count = new JsonObject();
        for (int i = 0; i < counts.length; i++) count.addProperty(CATEGORY_KEYS[i], counts[i]);
        JsonObject result = new JsonObject();
        result.add("lead_details", details);
        result.add("vehicle_cat_count", count);
        result.addProperty("version", text(call.state().versions(), "AI_version"));
        result.addProperty("check_version", text(call.state().versions(), "check_version"));
        return Rest.ok(details.size() + " leads near you", result);
    }

    private static JsonObject detail(State state, JsonObject lead, double[] at, double distance) {
        JsonObject detail = new JsonObject();
        detail.addProperty("lead_id", lead.get("lead_id").getAsInt());
        detail.addProperty("cus_veh_regno", text(lead.getAsJsonObject("vehicle_details"), "reg_no"));
        detail.addProperty("lead_reqno", text(lead, "lead_request_no"));
        detail.addProperty("vehicle_type", lead.get("vehicle_type").getAsInt());
        detail.addProperty("vehicle_cat", lead.get("vehicle_category").getAsInt());
        detail.addProperty("l_tat", lead.has("l_tat") ? lead.get("l_tat").getAsInt() : 0);
        detail.addProperty("latitude", String.valueOf(at[0]));
        detail.addProperty("longitude", String.valueOf(at[1]));
        detail.addProperty("cus_address", text(lead, "customer_address"));
        detail.addProperty("cus_city", lead.has("ai_details") ? text(lead.getAsJsonObject("ai_details"), "city_name") : "");
        detail.addProperty("ai_comp_name", lead.has("ai_details") ? text(lead.getAsJsonObject("ai_details"), "ai_company_name") : "");
        detail.addProperty("locality_name", text(lead, "locality_name"));
        String km = String.format(java.util.Locale.ROOT, "%.1f", distance);
        detail.addProperty("distance", km);
        detail.addProperty("driving_distance", km);
        // at an average 30 km/h in town
        detail.addProperty("time_duration", Math.max(1, Math.round(distance * 2)) + " mins");
        detail.addProperty("final_price", lead.get("final_price").getAsInt());
        detail.addProperty("yard_id", text(lead, "yard_id"));
        detail.addProperty("yard_name", yardName(state, text(lead, "yard_id")));
        return detail;
    }

    /** The yards within RADIUS_KM, each with its count of open Repo leads, in the same model. */
    private static JsonObject yards(Rest.Call call) {
        double lat = Double.parseDouble(call.string("latitude"));
        double lng = Double.parseDouble(call.string("longitude"));
        JsonArray details = new JsonArray();
        for (JsonElement each : call.state().freelancer().getAsJsonArray("yards")) {
            JsonObject yard = each.getAsJsonObject();
            double distance = km(lat, lng, yard.get("latitude").getAsDouble(), yard.get("longitude").getAsDouble());
            if (distance > RADIUS_KM) continue;
            int count = 0;
            synchronized (call.state().leads()) {
                for (JsonElement lead : call.state().leads()) {
                    JsonObject record = lead.getAsJsonObject();
                    if (open(record) && "Repo".equals(text(record, "lead_source"))
                            && text(record, "yard_id").equals(text(yard, "yard_id"))) count++;
                }
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("yard_id", text(yard, "yard_id"));
            detail.addProperty("yard_name", yardName(call.state(), text(yard, "yard_id")));
            detail.addProperty("yard_location", text(yard, "yard_location"));
            detail.addProperty("latitude", text(yard, "latitude"));
            detail.addProperty("longitude", text(yard, "longitude"));
            detail.addProperty("count", count);
            detail.addProperty("distance", String.format(java.util.Locale.ROOT, "%.1f", distance));
            details.add(detail);
        }
        JsonObject result = new JsonObject();
        result.add("lead_details", details);
        return Rest.ok(details.size() + " yards near you", result);
    }

    /** Assigns the open lead to the caller at the price and distance sent. */
    private static JsonObject addToJob(Rest.Call call) {
        String leadId = call.string("lead_id");
        synchronized (call.state().leads()) {
            for (JsonElement each : call.state().leads()) {
                JsonObject lead = each.getAsJsonObject();
                if (!text(lead, "lead_id").equals(leadId)) continue;
                if (!open(lead)) return Rest.fail("Lead " + leadId + " is already taken");
                lead.addProperty("assigned_to", call.user().get("username").getAsString());
                lead.addProperty("lead_price", call.string("lead_price"));
                lead.addProperty("lead_kgm", call.string("lead_kgm"));
                return Rest.ok("Lead " + leadId + " added to your jobs", Rest.id(lead.get("lead_id").getAsInt()));
            }
        }
        return Rest.fail("No lead " + leadId);
    }
}
