// Part of the stand-in for the app's REST backend and AWS S3 (stubs/backend), started by StandIn.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Add job: createLead_c makes a lead from the add-job form and puts it among the caller's jobs;
 * createLead_sc does the same and marks it pushed to AI. Names of the master records the form sent
 * by id are looked up in the master data. getmmv answers the form builder's online dialog lists:
 * the makes of the MMV master data, and the models of the make sent as ibb_make.
 */
final class AddJobRoutes {

    private AddJobRoutes() { }

    static void register(Rest rest) {
        rest.authed("api/createLead_c", AddJobRoutes::createLead);
        rest.authed("api/createLead_sc", AddJobRoutes::createLeadPushToAI);
        rest.authed("api/getmmv", AddJobRoutes::makesAndModels);
    }

    /** AddJobRequestResponseModel: what was sent, with the new lead_id. */
    private static JsonObject createLead(Rest.Call call) {
        String missing = missing(call);
        if (missing != null) return Rest.fail(missing);
        JsonObject lead = addLead(call, false);
        JsonObject result = call.body().deepCopy();
        result.remove("access_token");
        result.add("lead_id", lead.get("lead_id"));
        return Rest.ok("Lead " + lead.get("lead_id").getAsString() + " created", result);
    }

    /** ValuationAPIResponse {id}. */
    private static JsonObject createLeadPushToAI(Rest.Call call) {
        String missing = missing(call);
        if (missing != null) return Rest.fail(missing);
        JsonObject lead = addLead(call, true);
        return Rest.ok("Lead " + lead.get("lead_id").getAsString() + " pushed to AI", Rest.id(lead.get("lead_id").getAsInt()));
    }

    /** {status_code, ibb_make: [makes], ibb_model: [models of the make sent]}, besides the usual shape. */
    private static JsonObject makesAndModels(Rest.Call call) {
        java.util.Set<String> makes = new java.util.LinkedHashSet<>();
        java.util.Set<String> models = new java.util.LinkedHashSet<>();
        for (JsonElement each : call.state().masterData().getAsJsonArray("master_ibb_mmv")) {
            String make = each.getAsJsonObject().get("ibb_make").getAsString();
            makes.add(make);
            if (make.equalsIgnoreCase(call.string("ibb_make"))) models.add(each.getAsJsonObject().get("ibb_model").getAsString());
        }
        com.google.gson.Gson gson = new com.google.gson.Gson();
        JsonObject lists = new JsonObject();
        lists.add("ibb_make", gson.toJsonTree(makes));
        lists.add("ibb_model", gson.toJsonTree(models));
        JsonObject answer = Rest.ok("Makes and models", lists);
        answer.addProperty("status_code", "200");
        answer.add("ibb_make", lists.get("ibb_make"));
        answer.add("ibb_model", lists.get("ibb_model"));
        return answer;
    }

    private static String missing(Rest.Call call) {
        if (call.string("customer_name").isBlank()) return "Customer name is required";
        boolean pi = "PI".equalsIgnoreCase(call.string("inspection_type"));
        if (pi ? call.string("insurer_id").isBlank() : call.string("ai_company_id").isBlank()) {
            return pi ? "Insurer is required" : "Client is required";
        }
        return null;
    }

    /** A lead in the shape of leads.json, assigned to the caller, added to the state's leads. */
    private static JsonObject addLead(Rest.Call call, boolean pushedToAI) {
        State state = call.state();
        String id = String.valueOf(9000 + state.nextId());
        String type = call.string("inspection_type").isBlank() ? "AI" : call.string("inspection_type").toUpperCase();
        JsonObject city = record(state, "ai_master_cities", "city_id", call.string("customer_city"));
        JsonObject lead = new JsonObject();
        lead.addProperty("assigned_to", call.user().get("username").getAsString());
        lead.addProperty("lead_id", id);
        lead.addProperty("lead_request_no", "REQ-" + id);
        lead.addProperty("lead_inspection_type", type);
        lead.addProperty("step_status", "0");
        lead.addProperty("vehicle_type", number(call.string("vehicle_type"), 4));
        lead.addProperty("vehicle_category", number(call.string("vehicle_category"), 1));
        lead.addProperty("customer_name", call.string("customer_name"));
        lead.addProperty("customer_mobile_no", call.string("customer_mobile_no"));
        String appointment = (call.string("appointment_date") + " " + call.string("appointment_time")).trim();
        lead.addProperty("appointment_on", appointment.isEmpty() ? "0000-00-00 00:00:00" : appointment);
        lead.addProperty("executive_mobile", call.user().getAsJsonObject("profile_data").get("mobile_no").getAsString());
        lead.addProperty("city_id", number(call.string("customer_city"), 0));
        lead.addProperty("cus_state", city == null ? 0 : city.get("state_id").getAsInt());
        lead.addProperty("cus_city", number(call.string("customer_city"), 0));
        lead.addProperty("cus_pincode", number(call.string("customer_pincode"), 0));
        lead.addProperty("customer_address", call.string("customer_address"));
        lead.addProperty("yard_id", number(call.string("yard_id"), 0));
        lead.addProperty("lead_source", "Add job");
        lead.addProperty("pushed_to_ai", pushedToAI);
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("reg_no", call.string("vehicle_registration_no"));
        vehicle.addProperty("vehicle_registration_no", call.string("vehicle_registration_no"));
        lead.add("vehicle_details", vehicle);
        if (type.equals("PI")) {
            JsonObject insurer = record(state, "pi_insurer", "insurer_id", call.string("insurer_id"));
            JsonObject pi = new JsonObject();
            pi.addProperty("insurer_id", call.string("insurer_id"));
            pi.addProperty("insurer_name", insurer == null ? "" : insurer.get("insurer_name").getAsString());
            pi.addProperty("division_id", call.string("division_id"));
            pi.addProperty("branch_id", call.string("branch_id"));
            pi.addProperty("cash_to_be_collected", call.string("cash_to_be_collected"));
            lead.add("pi_details", pi);
        } else {
            JsonObject client = record(state, "ai_client_comp", "ai_comp_id", call.string("ai_company_id"));
            JsonObject ai = new JsonObject();
            ai.addProperty("ai_company_id", call.string("ai_company_id"));
            ai.addProperty("ai_company_name", client == null ? "" : client.get("ai_comp_name").getAsString());
            ai.addProperty("city_name", city == null ? "" : city.get("city_name").getAsString());
            ai.addProperty("fees_type", 1);
            lead.add("ai_details", ai);
        }
        synchronized (state.leads()) {
            state.leads().add(lead);
        }
        return lead;
    }

    private static JsonObject record(State state, String array, String key, String value) {
        for (JsonElement each : state.masterData().getAsJsonArray(array)) {
            JsonElement id = each.getAsJsonObject().get(key);
            if (id != null && id.getAsString().equals(value)) return each.getAsJsonObject();
        }
        return null;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
