// Part of the stand-in for the app's REST backend and AWS S3 (stubs/backend), started by StandIn.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The paths of the My Jobs lists (AI, PI and the claims-investigation list, which asks for its
 * own type on the same path) and of what a lead row offers: template, appointment, remarks,
 * reject, location change, vehicle category and surveyor reassignment. A lead belongs to the user
 * named in its "assigned_to"; the changes the app asks for are made on State's leads.
 */
final class LeadRoutes {

    private static final String[] CATEGORY_KEYS = {"2w", "3w", "4w", "cv", "fe", "ce"};

    private LeadRoutes() { }

    static void register(Rest rest) {
        rest.authed("api/myjobs_c", LeadRoutes::myJobs);
        rest.authed("api/template", LeadRoutes::template);
        rest.authed("api/appointment_c", LeadRoutes::appointment);
        rest.authed("api/remarks_update", LeadRoutes::remarksUpdate);
        rest.authed("api/appt_remarks", LeadRoutes::viewRemarks);
        rest.authed("api/ChangeVehicleCategory", LeadRoutes::changeVehicleCategory);
        rest.authed("api/getSurveyorList", LeadRoutes::surveyors);
        rest.authed("api/intimationReassign", LeadRoutes::reassign);
    }

    private static String username(Rest.Call call) {
        return call.user().get("username").getAsString();
    }

    private static String text(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The caller's lead with that id, or null. */
    private static JsonObject ownLead(Rest.Call call, String leadId) {
        synchronized (call.state().leads()) {
            for (JsonElement each : call.state().leads()) {
                JsonObject lead = each.getAsJsonObject();
                if (text(lead, "lead_id").equals(leadId) && text(lead, "assigned_to").equals(username(call))) {
                    return lead;
                }
            }
        }
        return null;
    }

    /** LeadsDisplayResponseModel (and CILeadsResponseModel): the caller's leads of the asked type. */
    private static JsonObject myJobs(Rest.Call call) {
        String type = call.string("inspection_type");
        JsonArray leads = new JsonArray();
        int[] counts = new int[CATEGORY_KEYS.length];
        synchronized (call.state().leads()) {
            for (JsonElement each : call.state().leads()) {
                JsonObject lead = each.getAsJsonObject();
                if (!text(lead, "assigned_to").equals(username(call))
                        || !text(lead, "lead_inspection_type").equalsIgnoreCase(type)) continue;
                JsonObject copy = lead.deepCopy();
                copy.remove("assigned_to");
                copy.remove("remarks_log");
                leads.add(copy);
                int category = lead.has("vehicle_category") ? lead.get("vehicle_category").getAsInt() : 0;
                if (category >= 1 && category <= counts.length) counts[category - 1]++;
            }
        }
        JsonObject count = new JsonObject();
        for (int i = 0; i < counts.length; i++) count.addProperty(CATEGORY_KEYS[i], counts[i]);
        JsonObject result = new JsonObject();
        result.add("leads", leads);
        result.add("vehicle_cat_count", count);
        result.addProperty("mobile", call.user().getAsJsonObject("profile_data").get("mobile_no").getAsString());
        result.addProperty("version", text(call.state().versions(), "AI_version"));
        result.addProperty("check_version", text(call.state().versions(), "check_version"));
        return Rest.ok(leads.size() + " leads", result);
    }

    /**
     * MasterDataRecordInspectionTemplate for {vehicle_type, vehicle_category, client_id}: the
     * client's template from client_usecase_mapping, else the base one from usecase_master, for the
     * caller's inspection type (PI for the PI user types, else AI).
     */
    private static JsonObject template(Rest.Call call) {
        int userType = call.user().get("usertype").getAsInt();
        String inspectionType = userType == 25 || userType == 35 ? "PI" : "AI";
        String vehicleType = call.string("vehicle_type");
        String category = call.string("vehicle_category");
        JsonObject master = call.state().masterData();
        for (JsonElement each : master.getAsJsonArray("client_usecase_mapping")) {
            JsonObject row = each.getAsJsonObject();
            if (text(row, "client_id").equals(call.string("client_id")) && matches(row, inspectionType, vehicleType, category)) {
                return Rest.ok("Template", row.get("custom_template"));
            }
        }
        for (JsonElement each : master.getAsJsonArray("usecase_master")) {
            JsonObject row = each.getAsJsonObject();
            if (matches(row, inspectionType, vehicleType, category)) {
                return Rest.ok("Template", row.get("default_template"));
            }
        }
        return Rest.fail("No template for vehicle type " + vehicleType + " and category " + category);
    }

    private static boolean matches(JsonObject row, String inspectionType, String vehicleType, String category) {
        return text(row, "inspection_type").equalsIgnoreCase(inspectionType)
                && text(row, "vehicle_type_id").equals(vehicleType) && text(row, "vehicle_category_id").equals(category);
    }

    /** Fixes or moves the appointment of {lead_id} to {appointment_on}. */
    private static JsonObject appointment(Rest.Call call) {
        JsonObject lead = ownLead(call, call.string("lead_id"));
        if (lead == null) return Rest.fail("No lead " + call.string("lead_id") + " for you");
        String on = call.string("appointment_on");
        if (on.isBlank()) return Rest.fail("Appointment date and time are required");
        lead.addProperty("appointment_on", on);
        return Rest.ok("Appointment fixed for " + on, Rest.id(call.state().nextId()));
    }

    /**
     * mode remark: keeps the remark; reject: the lead leaves the caller; view: answers the remarks;
     * addressChange: stores the new address, and the lead leaves the caller unless the caller is an
     * AI RO who confirms moves.
     */
    private static JsonObject remarksUpdate(Rest.Call call) {
        JsonObject lead = ownLead(call, call.string("lead_id"));
        if (lead == null) return Rest.fail("No lead " + call.string("lead_id") + " for you");
        String mode = call.string("mode");
        String remarks = call.string("remarks").trim();
        switch (mode) {
            case "view":
                return remarksOf(call, lead);
            case "remark":
                if (remarks.isEmpty()) return Rest.fail("Please enter a remark");
                log(lead, remarks);
                return Rest.ok("Remark added", Rest.id(call.state().nextId()));
            case "reject":
                if (remarks.isEmpty()) return Rest.fail("Please enter a reason to reject");
                log(lead, "Rejected: " + remarks);
                lead.addProperty("assigned_to", "");
                return Rest.ok("Lead " + text(lead, "lead_id") + " rejected", Rest.id(call.state().nextId()));
            case "addressChange":
                if (call.string("cus_address").isBlank() || call.string("cus_pincode").isBlank()) {
                    return Rest.fail("Address and pincode are required");
                }
                lead.add("cus_state", call.body().get("cus_state"));
                lead.add("cus_city", call.body().get("cus_city"));
                lead.addProperty("customer_address", call.string("cus_address"));
                lead.add("cus_pincode", call.body().get("cus_pincode"));
                if (!remarks.isEmpty()) log(lead, remarks);
                boolean keeps = call.user().get("usertype").getAsInt() == 10
                        && call.user().get("ro_confirmation_moving").getAsInt() == 1;
                if (!keeps) lead.addProperty("assigned_to", "");
                return Rest.ok("Location changed", Rest.id(call.state().nextId()));
            default:
                return Rest.fail("Unknown mode " + mode);
        }
    }

    private static void log(JsonObject lead, String remark) {
        if (!lead.has("remarks_log")) lead.add("remarks_log", new JsonArray());
        lead.getAsJsonArray("remarks_log").add(remark);
    }

    /** The remarks of {lead_id}, one a line, in the message. */
    private static JsonObject viewRemarks(Rest.Call call) {
        JsonObject lead = ownLead(call, call.string("lead_id"));
        if (lead == null) return Rest.fail("No lead " + call.string("lead_id") + " for you");
        return remarksOf(call, lead);
    }

    private static JsonObject remarksOf(Rest.Call call, JsonObject lead) {
        JsonArray log = lead.getAsJsonArray("remarks_log");
        if (log == null || log.isEmpty()) return Rest.ok("No remarks yet", Rest.id(call.state().nextId()));
        StringBuilder text = new StringBuilder();
        for (JsonElement each : log) text.append(text.length() == 0 ? "" : "\n").append(each.getAsString());
        return Rest.ok(text.toString(), Rest.id(call.state().nextId()));
    }

    /** Sets the vehicle_category (1..6) of {lead_id}. */
    private static JsonObject changeVehicleCategory(Rest.Call call) {
        JsonObject lead = ownLead(call, call.string("lead_id"));
        if (lead == null) return Rest.fail("No lead " + call.string("lead_id") + " for you");
        int category;
        try {
            category = Integer.parseInt(call.string("vehicle_category"));
        } catch (NumberFormatException e) {
            category = 0;
        }
        if (category < 1 || category > CATEGORY_KEYS.length) return Rest.fail("Unknown vehicle category");
        lead.addProperty("vehicle_category", category);
        return Rest.ok("Vehicle category changed to " + CATEGORY_KEYS[category - 1].toUpperCase(),
                Rest.id(call.state().nextId()));
    }

    /** SurveyorModel: the other users of the caller's user type. */
    private static JsonObject surveyors(Rest.Call call) {
        JsonArray surveyors = new JsonArray();
        int userType = call.user().get("usertype").getAsInt();
        boolean pi = userType == 25 || userType == 35;
        for (JsonElement each : call.state().users()) {
            JsonObject user = each.getAsJsonObject();
            int type = user.get("usertype").getAsInt();
            if (user == call.user() || (type == 25 || type == 35) != pi) continue;
            JsonObject surveyor = new JsonObject();
            surveyor.addProperty("id", user.get("userid").getAsInt());
            surveyor.addProperty("username", user.get("username").getAsString());
            surveyors.add(surveyor);
        }
        JsonObject result = new JsonObject();
        result.add("surveyors", surveyors);
        return Rest.ok(surveyors.size() + " surveyors", result);
    }

    /** Hands the lead {int_id} to the surveyor {surveyor_id}, with the scheduler's remark. */
    private static JsonObject reassign(Rest.Call call) {
        JsonObject lead = ownLead(call, call.string("int_id"));
        if (lead == null) return Rest.fail("No lead " + call.string("int_id") + " for you");
        JsonObject surveyor = null;
        for (JsonElement each : call.state().users()) {
            if (each.getAsJsonObject().get("userid").getAsString().equals(call.string("surveyor_id"))) {
                surveyor = each.getAsJsonObject();
            }
        }
        if (surveyor == null) return Rest.fail("Please select a surveyor");
        if (call.string("scheduler_remarks").isBlank()) return Rest.fail("Please enter remarks");
        log(lead, call.string("scheduler_remarks"));
        lead.addProperty("assigned_to", surveyor.get("username").getAsString());
        return Rest.ok("Lead reassigned to " + surveyor.get("username").getAsString(), Rest.id(call.state().nextId()));
    }
}
