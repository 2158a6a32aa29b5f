// Part of the stand-in for the app's REST backend and AWS S3 (stubs/backend), started by StandIn.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The paths the background upload calls once a lead's media is on S3: the video details
 * (api/updateVideo_c) and the finished inspection (api/valuation). What the app sends is kept on
 * the caller's lead ("videos", "valuation"); a lead that is not the caller's is refused.
 */
final class UploadRoutes {

    private UploadRoutes() { }

    static void register(Rest rest) {
        rest.authed("api/updateVideo_c", UploadRoutes::updateVideo);
        rest.authed("api/valuation", UploadRoutes::valuation);
    }

    /** The caller's lead with that id, or null. */
    private static JsonObject ownLead(Rest.Call call, String leadId) {
        String username = call.user().get("username").getAsString();
        synchronized (call.state().leads()) {
            for (JsonElement each : call.state().leads()) {
                JsonObject lead = each.getAsJsonObject();
                if (lead.get("lead_id").getAsString().equals(leadId)
                        && lead.has("assigned_to") && lead.get("assigned_to").getAsString().equals(username)) {
                    return lead;
                }
            }
        }
        return null;
    }

    private static JsonObject received(Rest.Call call) {
        JsonObject copy = call.body().deepCopy();
        copy.remove("access_token");
        return copy;
    }

    /** {lead_id, inspection_type, images: [{short_video, ...}]}: the lead keeps the video list. */
    private static JsonObject updateVideo(Rest.Call call) {
        JsonObject lead = ownLead(call, call.string("lead_id"));
        if (lead == null) return Rest.fail("Lead " + call.string("lead_id") + " is not assigned to you");
        if (!call.body().has("images") || call.body().getAsJsonArray("images").isEmpty()) {
            return Rest.fail("No video details");
        }
        synchronized (call.state().leads()) {
            lead.add("videos", received(call).getAsJsonArray("images"));
        }
        return Rest.ok("Video details saved", Rest.id(call.state().nextId()));
    }

    /** The inspection template with its values and image URLs, plus leadId and metrics: kept on the lead. */
    private static JsonObject valuation(Rest.Call call) {
        JsonObject lead = ownLead(call, call.string("leadId"));
        if (lead == null) return Rest.fail("Lead " + call.string("leadId") + " is not assigned to you");
        if (!call.body().has("views")) return Rest.fail("No inspection details");
        synchronized (call.state().leads()) {
            lead.add("valuation", received(call));
        }
        return Rest.ok("Valuation saved for lead " + call.string("leadId"), Rest.id(call.state().nextId()));
    }
}
