// Part of the stand-in for the app's REST backend and AWS S3 (stubs/backend), started by StandIn.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Client executive: the dashboard (api/clientDashboard), the lead counts per status
 * (api/totalReportClient) and the leads of one status (api/qcLeadsForClients), all computed from
 * the leads in State of the caller's company (the lead's client id equals the user's clientid).
 * A lead's status (see {@link QCRoutes#status}) is shown as open (1), completed, i.e. report
 * ready (5), rejected (7) or else in progress.
 */
final class ClientRoutes {

    private static final String[] STATUSES = {"open", "progress", "completed", "rejected"};

    private ClientRoutes() { }

    static void register(StandIn standIn) {
        Rest rest = standIn.rest();
        rest.authed("api/clientDashboard", ClientRoutes::dashboard);
        rest.authed("api/totalReportClient", ClientRoutes::totalReport);
        rest.authed("api/qcLeadsForClients", call -> leads(standIn, call));
    }

    /** ClientDashBoardResponseModel: one row each for "ovreall", "today", "this_month" and "last_month". */
    private static JsonObject dashboard(Rest.Call call) {
        LocalDate today = LocalDate.now();
        String[] names = {"ovreall", "today", "this_month", "last_month"};
        String[] prefixes = {"", today.toString(), today.toString().substring(0, 7),
            today.minusMonths(1).toString().substring(0, 7)};
        JsonArray rows = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            int[] counts = new int[STATUSES.length];
            int retail = 0;
            int repo = 0;
            for (JsonObject lead : companyLeads(call)) {
                String date = lead.has("val_comp_on") ? QCRoutes.str(lead, "val_comp_on") : QCRoutes.str(lead, "appointment_on");
                if (!date.startsWith(prefixes[i])) continue;
                counts[index(lead)]++;
                if (QCRoutes.str(lead, "lead_source").equalsIgnoreCase("Retail")) retail++;
                if (QCRoutes.str(lead, "lead_source").equalsIgnoreCase("Repo")) repo++;
            }
            JsonObject row = new JsonObject();
            row.addProperty("result", names[i]);
            row.addProperty("openlead", String.valueOf(counts[0]));
            row.addProperty("progress", String.valueOf(counts[1]));
            row.addProperty("closed", String.valueOf(counts[2]));
            row.addProperty("rejected", String.valueOf(counts[3]));
            row.addProperty("retail", String.valueOf(retail));
            row.addProperty("repo", String.valueOf(repo));
            rows.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("client_details", rows);
        return Rest.ok("Client dashboard", result);
    }

    /** ClientTaskCompletedResponseModel {open, progress, completed, rejected}. */
    private static JsonObject totalReport(Rest.Call call) {
        int[] counts = new int[STATUSES.length];
        for (JsonObject lead : companyLeads(call)) counts[index(lead)]++;
        JsonObject result = new JsonObject();
        for (int i = 0; i < STATUSES.length; i++) result.addProperty(STATUSES[i], counts[i]);
        return Rest.ok("Lead details", result);
    }

    /** ClientTaskCompletedNumberOfLeadsResponseModel {lead_details: [LeadsData]} for the status sent. */
    private static JsonObject leads(StandIn standIn, Rest.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject lead : companyLeads(call)) {
            if (STATUSES[index(lead)].equals(call.string("status"))) rows.add(QCRoutes.row(standIn, lead));
        }
        JsonObject result = new JsonObject();
        result.add("lead_details", rows);
        return Rest.ok(rows.size() + " lead(s)", result);
    }

    private static int index(JsonObject lead) {
        return switch (QCRoutes.status(lead)) {
            case 1 -> 0;
            case 5 -> 2;
            case 7 -> 3;
            default -> 1;
        };
    }

    private static List<JsonObject> companyLeads(Rest.Call call) {
        String company = call.user().get("clientid").getAsString();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement each : call.state().leads()) {
            if (QCRoutes.company(each.getAsJsonObject())[0].equals(company)) found.add(each.getAsJsonObject());
        }
        return found;
    }
}
