/*
 * Stand-in for the pay server of the mobile top-up (khedmatplus.ir) and the bill payment
 * (billpay.example), which cannot be had here. It only opens orders: none is ever paid. Amounts,
 * operators and bills come from data/inquiry/pay.json. Register it on "/pay/".
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET /pay/index.php answers {"Data": {"Status", "Message", "Token", "OrderId"}}; Status 0 with a
 * new Token and OrderId opens an unpaid order.
 * <ul>
 * <li>m=topup: Amount (rials) one of topupAmounts, OperatorTypeId 1 to operators, TopupTypeId 2,
 * RequesterMobileNo and ChargeMobileNo ten digits starting with 9.</li>
 * <li>m=bill: BillId one of the bills, PayId the one of that bill, MobileNo as above. A bill with
 * an order open already is refused.</li>
 * </ul>
 */
public final class PayHandler implements HttpHandler {

    /** The open orders: OrderId to the request that opened it. */
    private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<String, Map<String, String>>();
    private final SecureRandom random = new SecureRandom();
    private final File data;

    public PayHandler(File data) {
        this.data = new File(data, "inquiry/pay.json");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> fields = StandInServer.form(exchange);
        try {
            JSONObject pay = new JSONObject(new String(Files.readAllBytes(data.toPath()), "UTF-8"));
            String error;
            if ("topup".equals(fields.get("m")))
                error = checkTopup(pay, fields);
            else if ("bill".equals(fields.get("m")))
                error = checkBill(pay, fields);
            else
                error = "Unknown service";
            JSONObject answer = new JSONObject();
            if (error != null) {
                answer.put("Status", 1).put("Message", error).put("Token", JSONObject.NULL);
            } else {
                String orderId = String.valueOf(orders.size() + 1);
                orders.put(orderId, fields);
                answer.put("Status", 0).put("Message", JSONObject.NULL).put("OrderId", orderId).put("Token", Long.toHexString(random.nextLong()));
            }
            StandInServer.send(exchange, 200, new JSONObject().put("Data", answer).toString().getBytes("UTF-8"), "application/json");
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static String checkTopup(JSONObject pay, Map<String, String> fields) throws JSONException {
        JSONArray amounts = pay.getJSONArray("topupAmounts");
        boolean offered = false;
        for (int i = 0; i < amounts.length(); i++)
            offered |= amounts.get(i).toString().equals(fields.get("Amount"));
        if (!offered)
            return "This amount is not offered";
        int operator = parse(fields.get("OperatorTypeId"));
        if (operator < 1 || operator > pay.getInt("operators") || !"2".equals(fields.get("TopupTypeId")))
            return "Unknown operator or top-up type";
        if (!mobile(fields.get("RequesterMobileNo")) || !mobile(fields.get("ChargeMobileNo")))
            return "Invalid mobile number";
        return null;
    }

    private String checkBill(JSONObject pay, Map<String, String> fields) throws JSONException {
        JSONArray bills = pay.getJSONArray("bills");
        for (int i = 0; i < bills.length(); i++) {
            JSONObject bill = bills.getJSONObject(i);
            if (!bill.getString("BillId").equals(fields.get("BillId")))
                continue;
            if (!bill.getString("PayId").equals(fields.get("PayId")))
                return "The payment id does not belong to this bill";
            if (!mobile(fields.get("MobileNo")))
                return "Invalid mobile number";
            for (Map<String, String> order : orders.values())
                if (bill.getString("BillId").equals(order.get("BillId")))
                    return "This bill is already being paid";
            return null;
        }
        return "No bill with this id";
    }

    private static boolean mobile(String number) {
        return number != null && number.matches("9[0-9]{9}");
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
