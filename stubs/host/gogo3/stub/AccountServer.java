package gogo3.stub;

import com.alipay.sdk.app.PayTask;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the account server, http://www.navhost.example/api/json.do (gogo3.user.JSON_Data): accounts kept
 * in memory, made by "join" (or by a test, as an existing customer's), "check_id", "login_ext_5" (password check
 * and the account's status), "change_pw", "order" (the receipts of purchases), "byom2count" (head-unit statistics).
 * It answers {service, result, msg} (and the status fields for a login) with the result codes the app handles:
 * ok, input-error / dup-error (with the Korean messages NewAccountActivity looks for), unknown-id, wrong-pw,
 * duplicated. It grants no licence by itself: an account's expiry is what its paid orders bought (an order whose
 * receipt is a trade the AliPay stand-in answered paid); with none, the expiry is the account's creation time.
 * A test may create an account in its free trial (the only other expiry it takes).
 */
public class AccountServer {

	public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private static class Account {
		String pw;
		Date expiry;
		String trialday = "n/a";
		final List<String> paidReceipts = new ArrayList<String>();
	}

	private static final Map<String, Account> accounts = new HashMap<String, Account>();
	/** Every request received, in order. */
	public static final List<JSONObject> received = Collections.synchronizedList(new ArrayList<JSONObject>());

	public static void start() {
		StubServers.route(false, "www.navhost.example", "/api/json.do", AccountServer::handle);
	}

	/** An existing customer's account, nothing bought. */
	public static synchronized void create(String id, String pw) {
		Account a = new Account();
		a.pw = pw;
		a.expiry = new Date();
		accounts.put(id, a);
	}

	/** An existing customer's account in its free trial, which ends in the given days. */
	public static synchronized void createInTrial(String id, String pw, int trialDays) {
		create(id, pw);
		Account a = accounts.get(id);
		a.trialday = new SimpleDateFormat("yyyy-MM-dd").format(a.expiry);
		a.expiry = new Date(a.expiry.getTime() + trialDays * 24L * 60 * 60 * 1000);
	}

	/** "ok", "unknown-id" or "wrong-pw" (the store stand-in checks its callers with it too). */
	public static synchronized String check(String id, String pw) {
		Account a = accounts.get(id);
		return a == null ? "unknown-id" : a.pw.equals(pw) ? "ok" : "wrong-pw";
	}

	/** The paid receipts of an account's orders. */
	public static synchronized List<String> paidReceipts(String id) {
		return new ArrayList<String>(accounts.get(id).paidReceipts);
	}

	private static void handle(HttpExchange ex) throws IOException {
		JSONObject out = new JSONObject();
		try {
			JSONObject in = new JSONObject(new String(StubServers.body(ex), "UTF-8"));
			out.put("service", in.optString("service"));
			out.put("msg", "");
			synchronized (AccountServer.class) {
				received.add(in);
				out.put("result", answer(in, out));
			}
		} catch (JSONException e) {
			StubServers.reply(ex, 400, "text/plain", e.toString());
			return;
		}
		StubServers.reply(ex, 200, "application/json", out.toString());
	}

	private static String answer(JSONObject in, JSONObject out) throws JSONException {
		String service = in.optString("service"), id = in.optString("id"), pw = in.optString("passwd");
		Account a = accounts.get(id);
		switch (service) {
		case "check_id":
		case "join":
			String wrong = id.isEmpty() ? "id이(가) 입력되지 않았습니다." : !id.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? "id에 형식이 틀렸습니다."
					: service.equals("join") && pw.isEmpty() ? "passwd이(가) 입력되지 않았습니다." : null;
			if (wrong != null) {
				out.put("msg", wrong);
				return "input-error";
			}
			if (a != null) {
				out.put("msg", "중복된 id입니다.");
				return "dup-error";
			}
			if (service.equals("join"))
				create(id, pw);
			return "ok";
		case "login_ext_5":
			// the map version in every answer (a fresh install's download list asks with no account)
			String version = EngineMap.get().value("mapversion");
			out.put("latest_version", version).put("version", version);
			for (String k : new String[] { "expdate", "updatelimit", "trialday", "today" })
				out.put(k, "");
			if (id.isEmpty() || pw.isEmpty())
				return "input-error";
			String checked = check(id, pw);
			if (!checked.equals("ok"))
				return checked;
			SimpleDateFormat f = new SimpleDateFormat(TIME_FORMAT);
			out.put("expdate", f.format(a.expiry)).put("updatelimit", f.format(a.expiry)).put("trialday", a.trialday)
					.put("today", f.format(new Date()));
			return "ok";
		case "change_pw":
			if (id.isEmpty() || pw.isEmpty() || in.optString("new_passwd").isEmpty())
				return "input-error";
			String changed = check(id, pw);
			if (changed.equals("ok"))
				a.pw = in.getString("new_passwd");
			return changed;
		case "order":
			String receipt = in.optString("receipt");
			if (a == null)
				return "unknown-id";
			if (receipt.isEmpty())
				return "input-error";
			if (a.paidReceipts.contains(receipt))
				return "duplicated";
			if (!PayTask.paidTrades.contains(receipt)) {
				out.put("msg", "receipt not paid");
				return "input-error";
			}
			a.paidReceipts.add(receipt);
			Matcher range = Pattern.compile("(\\d+)([YMD])").matcher(in.optString("validrange"));
			if (range.matches()) {
				Calendar c = Calendar.getInstance();
				c.setTime(a.expiry.after(new Date()) ? a.expiry : new Date());
				c.add(range.group(2).equals("Y") ? Calendar.YEAR : range.group(2).equals("M") ? Calendar.MONTH : Calendar.DATE, Integer.parseInt(range.group(1)));
				a.expiry = c.getTime();
				a.trialday = "n/a";
			}
			return "ok";
		case "byom2count":
			return a == null ? "unknown-id" : "ok";
		default:
			return "system-error";
		}
	}
}
