// Part of the stand-in for the app's REST backend and AWS S3 (stubs/backend), started by StandIn.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * A freelancer's wallet, from the bills in freelancer.json (Invoice, TDS_Deduction and Payment
 * rows; each bill's date is "days_ago" days before today) and the deposit recorded on the user:
 * the summary, the transactions of a period or the invoices awaiting approval, and the approval.
 */
final class WalletRoutes {

    /** bill_status of an invoice the freelancer has to confirm, and of one confirmed. */
    static final int AWAITING_CONFIRMATION = 5;
    static final int CONFIRMED = 6;

    private WalletRoutes() { }

    static void register(Rest rest) {
        rest.authed("api/freelancer-wallet", WalletRoutes::wallet);
        rest.authed("api/freelancer-wallet-transaction-history", WalletRoutes::history);
        rest.authed("api/freelancer-bill-confirmation", WalletRoutes::confirm);
    }

    private static String text(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static LocalDate date(JsonObject bill) {
        return LocalDate.now().minusDays(bill.get("days_ago").getAsLong());
    }

    private static JsonArray bills(Rest.Call call) {
        JsonArray own = new JsonArray();
        for (JsonElement each : call.state().freelancer().getAsJsonArray("bills")) {
            if (text(each.getAsJsonObject(), "username").equals(text(call.user(), "username"))) own.add(each);
        }
        return own;
    }

    private static long sum(JsonArray bills, String type) {
        long total = 0;
        for (JsonElement each : bills) {
            JsonObject bill = each.getAsJsonObject();
            if (text(bill, "transaction_type").equals(type)) total += Long.parseLong(text(bill, "amount"));
        }
        return total;
    }

    /** FreelancerWalletResponseModel: deposit, earned (invoices), TDS, paid, still to be paid, cases. */
    private static JsonObject wallet(Rest.Call call) {
        JsonArray bills = bills(call);
        long earned = sum(bills, "Invoice");
        long tds = sum(bills, "TDS_Deduction");
        long paid = sum(bills, "Payment");
        int cases = 0;
        for (JsonElement each : bills) if (text(each.getAsJsonObject(), "transaction_type").equals("Invoice")) cases++;
        JsonObject result = new JsonObject();
        result.addProperty("sec_transaction_no", text(call.user(), "sec_transaction_no"));
        result.addProperty("sec_transaction_date", text(call.user(), "sec_transaction_date"));
        result.addProperty("sec_transaction_mode", 1);
        result.addProperty("deposit_amount", call.user().has("deposit_amount") ? call.user().get("deposit_amount").getAsInt() : 0);
        result.addProperty("no_of_cases", cases);
        result.addProperty("total_amount", String.valueOf(earned));
        result.addProperty("paid_amount", String.valueOf(paid));
        result.addProperty("un_paid_amount", String.valueOf(earned - tds - paid));
        result.addProperty("tds_cal_amount", String.valueOf(tds));
        return Rest.ok("Wallet", result);
    }

    private static JsonObject row(JsonObject bill) {
        JsonObject row = bill.deepCopy();
        row.remove("username");
        row.remove("days_ago");
        row.addProperty("bill_date", date(bill).toString());
        row.addProperty("datetime", date(bill) + " 10:00:00");
        row.addProperty("invoice_url", "https://invoices.standin.local/" + text(bill, "invoice_no") + ".pdf");
        return row;
    }

    /** listType "invoice": the caller's invoices; else the caller's bills dated start_date to end_date. */
    private static JsonObject history(Rest.Call call) {
        JsonArray rows = new JsonArray();
        boolean invoices = call.string("listType").equals("invoice");
        LocalDate from = invoices ? null : LocalDate.parse(call.string("start_date"));
        LocalDate to = invoices ? null : LocalDate.parse(call.string("end_date"));
        for (JsonElement each : bills(call)) {
            JsonObject bill = each.getAsJsonObject();
            if (invoices ? text(bill, "transaction_type").equals("Invoice")
                    : !date(bill).isBefore(from) && !date(bill).isAfter(to)) rows.add(row(bill));
        }
        if (rows.size() == 0) {
            return Rest.fail(invoices ? "No invoices" : "No transactions from " + from + " to " + to);
        }
        JsonObject result = new JsonObject();
        result.add("lead_details", rows);
        return Rest.ok(rows.size() + " transactions", result);
    }

    /** Confirms one of the caller's invoices awaiting confirmation, keeping the remarks sent. */
    private static JsonObject confirm(Rest.Call call) {
        for (JsonElement each : bills(call)) {
            JsonObject bill = each.getAsJsonObject();
            if (!text(bill, "free_billing_id").equals(call.string("free_billing_id"))) continue;
            if (bill.get("bill_status").getAsInt() != AWAITING_CONFIRMATION) {
                return Rest.fail("Invoice " + text(bill, "invoice_no") + " is not awaiting confirmation");
            }
            bill.addProperty("bill_status", CONFIRMED);
            bill.addProperty("remarks", call.string("remarks"));
            return Rest.ok("Invoice " + text(bill, "invoice_no") + " approved", Rest.id(bill.get("free_billing_id").getAsInt()));
        }
        return Rest.fail("No bill " + call.string("free_billing_id"));
    }
}
