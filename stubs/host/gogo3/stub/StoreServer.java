package gogo3.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the store server, https://api.navstore.example/api/json.do (gogo3.user.JSON_Auth_Data): the
 * licence date of an account (id and password checked as the account server checks them).
 * "order_app" (FLAG_SET_AUTHDATE) records the auth_date the app sends, but only against a paid receipt not used
 * before: an order on the account server whose trade the AliPay stand-in answered paid; "order_appstatus"
 * (FLAG_GET_AUTHDATE) answers the recorded date ("none" and an empty date when nothing was granted).
 */
public class StoreServer {

	private static final Map<String, String> authDates = new HashMap<String, String>();
	private static final Set<String> usedReceipts = new HashSet<String>();
	/** Every request received, in order. */
	public static final List<JSONObject> received = Collections.synchronizedList(new ArrayList<JSONObject>());

	public static void start() {
		StubServers.route(true, "api.navstore.example", "/api/json.do", StoreServer::handle);
	}

	private static void handle(HttpExchange ex) throws IOException {
		JSONObject out = new JSONObject();
		try {
			JSONObject in = new JSONObject(new String(StubServers.body(ex), "UTF-8"));
			String id = in.optString("id"), service = in.optString("service");
			out.put("service", service).put("msg", "").put("auth_date", "");
			synchronized (StoreServer.class) {
				received.add(in);
				String result = AccountServer.check(id, in.optString("passwd"));
				if (result.equals("ok") && service.equals("order_app")) {
					result = "no-receipt";
					for (String receipt : AccountServer.paidReceipts(id)) {
						if (usedReceipts.add(receipt)) {
							authDates.put(id, in.getString("auth_date"));
							result = "ok";
							break;
						}
					}
				} else if (result.equals("ok") && service.equals("order_appstatus")) {
					result = authDates.containsKey(id) ? "ok" : "none";
					out.put("auth_date", result.equals("ok") ? authDates.get(id) : "");
				} else if (result.equals("ok")) {
					result = "system-error";
				}
				out.put("result", result);
			}
		} catch (JSONException e) {
			StubServers.reply(ex, 400, "text/plain", e.toString());
			return;
		}
		StubServers.reply(ex, 200, "application/json", out.toString());
	}
}
