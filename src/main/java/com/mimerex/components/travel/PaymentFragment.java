/*
 * Builds the reservation request in onCreateView and starts its download there, so the request is
 * sent as soon as the view exists. onResult parses the answer into answer and posts this fragment
 * to the UI thread, where run reads it. When the answer has action, run takes the gateway fields
 * and hands them to GatewayRequestTask. That task can use showLoading and loadHtml to show
 * progress and then the gateway page in webView. Any other answer ends in a toast with the
 * progress hidden.
 */
package com.mimerex.components.travel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.welrivo.network.NetworkResponse;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;
import com.mimerex.components.travel.city.Passenger;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.RequestParam;
import com.mimerex.download.ResultCallback;
import com.mimerex.style.ResourceUtils;

import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the reservation (the flight row, passengers, captcha, mobile and email under the ticket
 * code) to the booking site. Its answer names the payment gateway and the form to post there:
 * {action, MID, amount, redirectURL, resNum}, or {error}. GatewayRequestTask posts the form and
 * the gateway's page shows here.
 */
@SuppressLint("ValidFragment")
public final class PaymentFragment extends Fragment implements ResultCallback, Runnable {
	static final String RESERVE_URL = "http://www.flight-booking.example/Reserve.html";
	Activity activity;
	JSONObject json;
	Vector passengers;
	String captcha;
	String mobile;
	String email;
	String code;
	FragmentTransaction transaction;
	WebView webView;
	private View progress;
	private JSONObject answer;

	public PaymentFragment(Activity activity, JSONObject json, Vector passengers, String captcha, String mobile, String email,
			String code, FragmentTransaction transaction) {
		this.activity = activity;
		this.json = json;
		this.passengers = passengers;
		this.captcha = captcha;
		this.mobile = mobile;
		this.email = email;
		this.code = code;
		this.transaction = transaction;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(Layout2.travel_agency_payment_page, container, false);
		webView = (WebView) root.findViewById(ViewIds.webview);
		progress = root.findViewById(ViewIds.progressBar);
		JSONArray list = new JSONArray();
		try {
			// A JSONException here stops the loop and sends only the passengers added before it.
			for (int i = 0; i < passengers.size(); i++) {
				Passenger p = (Passenger) passengers.get(i);
				list.put(new JSONObject().put("name", p.name).put("family", p.family).put("persianName", p.persianName)
						.put("persianFamily", p.persianFamily).put("code", p.code).put("type", p.type).put("gender", p.gender)
						.put("nationality", p.nationality));
			}
		} catch (JSONException e) {
		}
		Vector params = new Vector();
		params.addElement(new RequestParam("code", code));
		params.addElement(new RequestParam("time", ResourceUtils.getStringOr(json, "time", "")));
		params.addElement(new RequestParam("captcha", captcha));
		params.addElement(new RequestParam("mobile", mobile));
		params.addElement(new RequestParam("email", email));
		params.addElement(new RequestParam("passengers", list.toString()));
		new BaseDownloadTask(RESERVE_URL, 1, activity, this, params).start();
		return root;
	}

	@Override
	public final void onResult(NetworkResponse response, String result) {
		try {
			// An answer that is not JSON is handled like no answer at all: run shows the internet
			// error.
			answer = result == null ? null : new JSONObject(result);
		} catch (JSONException e) {
			answer = null;
		}
		// answer is written here before the post, so run always sees the value for this response.
		activity.runOnUiThread(this);
	}

	/** On the UI thread: posts the gateway form, or shows why the reservation failed. */
	@Override
	public final void run() {
		// Only the presence of action marks success; an answer without it shows its error field,
		// or the generic message when there is none.
		if (answer == null || !answer.has("action")) {
			new ToastRunnable(activity, answer == null ? activity.getString(StringIds.internet_error)
					: ResourceUtils.getStringOr(answer, "error", activity.getString(StringIds.msg_error))).run();
			progress.setVisibility(View.GONE);
			return;
		}
		HashMap params = new HashMap();
		// Missing gateway fields are sent as empty strings instead of being left out.
		String[] names = { "action", "MID", "amount", "redirectURL", "resNum" };
		for (int i = 0; i < names.length; i++)
			params.put(names[i], ResourceUtils.getStringOr(answer, names[i], ""));
		new GatewayRequestTask(this, params).execute();
	}

	public final void showLoading() {
		progress.setVisibility(View.VISIBLE);
	}

	/** Shows the gateway's page, with its address as the base of its links. */
	public final void loadHtml(String action, String html) {
		progress.setVisibility(View.GONE);
		if (html == null)
			new ToastRunnable(activity, activity.getString(StringIds.internet_error)).run();
		else
			webView.loadDataWithBaseURL(action, html, "text/html", "UTF-8", null);
	}
}
