// Part of the stand-in for the app's REST backend and AWS S3 (stubs/backend), started by StandIn.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * QC task completed: the month's report counts (api/totalreport_c), the leads of one QC status
 * (api/qcleads_c) and the application number that moves a lead on hold to completed
 * (api/V2/cando_complete_valuation), all from the caller's leads in State. A lead's status is its
 * lead_status (3 pending, 4 approved, 5 completed, 7 hold), else 1 (open) or 2 (in progress) by its
 * step_status; its month is that of val_comp_on. Each row carries the links of its report, a page
 * and a PDF made from the lead and put on the stand-in's S3 as public-read objects.
 */
final class QCRoutes {

    private QCRoutes() { }

    static void register(StandIn standIn) {
        Rest rest = standIn.rest();
        rest.authed("api/totalreport_c", QCRoutes::totalReport);
        rest.authed("api/qcleads_c", call -> leads(standIn, call));
        rest.authed("api/V2/cando_complete_valuation", QCRoutes::completeValuation);
    }

    /** QCReportResponseModel {report: {qc_completed, qc_approved, qc_pending, qc_rejected}, inspection_type}. */
    private static JsonObject totalReport(Rest.Call call) {
        int[] counts = new int[8];
        for (JsonObject lead : monthLeads(call)) {
            int status = status(lead);
            if (status < counts.length) counts[status]++;
        }
        JsonObject report = new JsonObject();
        report.addProperty("qc_completed", counts[5]);
        report.addProperty("qc_approved", counts[4]);
        report.addProperty("qc_pending", counts[3]);
        report.addProperty("qc_rejected", counts[7]);
        JsonObject result = new JsonObject();
        result.add("report", report);
        result.addProperty("inspection_type", call.string("inspection_type"));
        return Rest.ok("QC report", result);
    }

    /** QCLeadResponseModel {leads: [QCLead], app_name} for the status asked. */
    private static JsonObject leads(StandIn standIn, Rest.Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject lead : monthLeads(call)) {
            if (String.valueOf(status(lead)).equals(call.string("status"))) rows.add(row(standIn, lead));
        }
        JsonObject result = new JsonObject();
        result.add("leads", rows);
        result.add("app_name", call.user().get("app_name"));
        return Rest.ok(rows.size() + " lead(s)", result);
    }

    /** Stores the application number on the caller's lead on hold, which moves it to completed. */
    private static JsonObject completeValuation(Rest.Call call) {
        for (JsonElement each : call.state().leads()) {
            JsonObject lead = each.getAsJsonObject();
            if (!str(lead, "lead_id").equals(call.string("lead_id")) || !isCallers(call, lead)) continue;
            if (status(lead) != 7) return Rest.fail("Lead " + str(lead, "lead_request_no") + " is not on hold");
            lead.addProperty("prospect_number", call.string("prospect_no"));
            lead.addProperty("lead_status", 5);
            return Rest.ok("Application number " + call.string("prospect_no") + " saved for "
                    + str(lead, "lead_request_no"), Rest.id(lead.get("lead_id").getAsInt()));
        }
        return Rest.fail("No lead " + call.string("lead_id"));
    }

    /** The caller's leads of the asked inspection type completed in reqyear / reqmonth. */
    private static List<JsonObject> monthLeads(Rest.Call call) {
        String month = String.format("%s-%02d", call.string("reqyear"), Integer.parseInt(call.string("reqmonth")));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement each : call.state().leads()) {
            JsonObject lead = each.getAsJsonObject();
            if (isCallers(call, lead) && str(lead, "lead_inspection_type").equals(call.string("inspection_type"))
                    && str(lead, "val_comp_on").startsWith(month)) {
                found.add(lead);
            }
        }
        return found;
    }

    private static boolean isCallers(Rest.Call call, JsonObject lead) {
        return str(lead, "assigned_to").equals(call.user().get("username").getAsString());
    }

    static int status(JsonObject lead) {
        if (lead.has("lead_status")) return lead.get("lead_status").getAsInt();
        return str(lead, "step_status").equals("0") || str(lead, "step_status").isEmpty() ? 1 : 2;
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The id and name of the lead's client company, from whichever details block it has. */
    static String[] company(JsonObject lead) {
        if (lead.has("ai_details")) {
            JsonObject ai = lead.getAsJsonObject("ai_details");
            return new String[] {str(ai, "ai_company_id"), str(ai, "ai_company_name")};
        }
        if (lead.has("pi_details")) {
            JsonObject pi = lead.getAsJsonObject("pi_details");
            return new String[] {str(pi, "insurer_id"), str(pi, "insurer_name")};
        }
        JsonObject other = lead.has("fi_details") ? lead.getAsJsonObject("fi_details") : lead.getAsJsonObject("ci_details");
        return new String[] {str(other, "client_id"), str(other, "client_name")};
    }

    /** One list row (QCLead and LeadsData keys), with its report published on S3. */
    static JsonObject row(StandIn standIn, JsonObject lead) {
        JsonObject vehicle = lead.getAsJsonObject("vehicle_details");
        JsonObject row = new JsonObject();
        row.addProperty("lead_id", lead.get("lead_id").getAsInt());
        row.addProperty("lead_reqno", str(lead, "lead_request_no"));
        row.addProperty("lead_status", status(lead));
        row.add("vehicle_type", lead.get("vehicle_type"));
        row.add("vehicle_cat", lead.get("vehicle_category"));
        row.addProperty("make_name", str(vehicle, "make"));
        row.addProperty("model_name", str(vehicle, "model"));
        row.add("city_id", lead.get("city_id"));
        row.addProperty("city_name", str(lead.getAsJsonObject("ai_details"), "city_name"));
        row.addProperty("val_comp_on", str(lead, "val_comp_on"));
        row.addProperty("cus_veh_regno", str(vehicle, "reg_no"));
        row.addProperty("qc_star", lead.has("qc_star") ? lead.get("qc_star").getAsInt() : 0);
        row.addProperty("auc_status", str(lead, "auc_status"));
        row.addProperty("report_enabled", lead.has("report_enabled") ? lead.get("report_enabled").getAsInt() : 0);
        row.addProperty("ai_comp_name", company(lead)[1]);
        row.addProperty("prospect_no", str(lead, "prospect_number"));
        List<String> lines = List.of("Inspection report " + str(lead, "lead_request_no"),
                "Registration: " + str(vehicle, "reg_no"),
                "Vehicle: " + str(vehicle, "make") + " " + str(vehicle, "model"),
                "Client: " + company(lead)[1],
                "Inspection type: " + str(lead, "lead_inspection_type"),
                "Completed on: " + str(lead, "val_comp_on"),
                "QC rating: " + row.get("qc_star").getAsInt() + " / 5",
                "Application number: " + str(lead, "prospect_number"));
        String bucket = standIn.state().aws().get("bucketName").getAsString();
        String key = "reports/" + str(lead, "lead_id");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(lines.get(0))).append("</title></head><body><h1>").append(escape(lines.get(0))).append("</h1>");
        for (String line : lines.subList(1, lines.size())) html.append("<p>").append(escape(line)).append("</p>");
        html.append("</body></html>");
        standIn.state().putObject(bucket, key + ".html", html.toString().getBytes(StandardCharsets.UTF_8),
                "text/html; charset=utf-8", "public-read");
        standIn.state().putObject(bucket, key + ".pdf", pdf(lines), "application/pdf", "public-read");
        row.addProperty("reportlink", standIn.url() + bucket + "/" + key + ".html");
        row.addProperty("report_download_link", standIn.url() + bucket + "/" + key + ".pdf");
        return row;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A one-page PDF with the lines in Helvetica. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td 18 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
        }
        text.append(" ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"
        };
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
