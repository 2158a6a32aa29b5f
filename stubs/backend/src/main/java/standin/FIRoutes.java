// Part of the stand-in for the app's REST backend and AWS S3 (stubs/backend), started by StandIn.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Field inspection: api/fi/my-jobs lists the FI leads of leads.json assigned to the caller, in the
 * FieldInspectionLeadsResponseModel shape {lead_details: [...]}. A lead taken out of the state is no
 * longer listed.
 */
final class FIRoutes {

    private FIRoutes() { }

    static void register(Rest rest) {
        rest.authed("api/fi/my-jobs", FIRoutes::myJobs);
    }

    private static JsonObject myJobs(Rest.Call call) {
        String username = call.user().get("username").getAsString();
        JsonArray leads = new JsonArray();
        synchronized (call.state().leads()) {
            for (JsonElement each : call.state().leads()) {
                JsonObject lead = each.getAsJsonObject();
                if (lead.get("assigned_to").getAsString().equalsIgnoreCase(username)
                        && "FI".equals(lead.get("lead_inspection_type").getAsString())) {
                    JsonObject copy = lead.deepCopy();
                    copy.remove("assigned_to");
                    copy.remove("remarks_log");
                    leads.add(copy);
                }
            }
        }
        JsonObject model = new JsonObject();
        model.add("lead_details", leads);
        return Rest.ok(leads.size() + " field inspection jobs", model);
    }
}
