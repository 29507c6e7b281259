package com.mimerex.components.store;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.ResultCallback;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The form of a new delivery address: the states and cities come from the store web service, the
 * address is posted to it, and the checkout then shows the customer's addresses again.
 */
final class StoreAddressForm implements ResultCallback, AdapterView.OnItemSelectedListener, View.OnClickListener {

	final FirstPage page;
	final ElementStyle product;
	final float scale;
	JSONArray states;
	JSONArray cities;
	JSONArray filteredCities;
	private final JSONObject attributes;
	private final StorePayment payment;
	private final LinearLayout view;
	private final Spinner stateSpinner;
	private final Spinner citySpinner;
	private final CitySpinnerAdapter cityAdapter;

	StoreAddressForm(FirstPage page, JSONObject attributes, float scale, ElementStyle product, StorePayment payment) {
		this.page = page;
		this.attributes = attributes;
		this.scale = scale;
		this.product = product;
		this.payment = payment;
		view = (LinearLayout) page.getLayoutInflater().inflate(Layout2.store_address_edit, null);
		stateSpinner = (Spinner) view.findViewById(ViewIds.spId_state);
		stateSpinner.setAdapter(new StateSpinnerAdapter(this));
		stateSpinner.setOnItemSelectedListener(this);
		citySpinner = (Spinner) view.findViewById(ViewIds.spCity);
		cityAdapter = new CitySpinnerAdapter(this);
		citySpinner.setAdapter(cityAdapter);
		view.findViewById(ViewIds.btnSave).setOnClickListener(this);
		String link = ResourceUtils.getStringOr(attributes, "link", "");
		request(link + "api/states?display=full&output_format=JSON&filter[active]=1", null);
		request(link + "api/cities?display=full&output_format=JSON", null);
	}

	View getView() {
		return view;
	}

	private void request(String url, String body) {
		BaseDownloadTask task = new BaseDownloadTask(url, body == null ? 0 : 1, page, this);
		task.postBody = body;
		task.wsKey = ResourceUtils.getStringOr(attributes, "ws_key", "");
		task.start();
	}

	private static int indexOf(JSONArray items, String field, String value) {
		for (int i = 0; items != null && i < items.length(); i++)
			if (ResourceUtils.getStringOr(items.optJSONObject(i), field, "").equals(value))
				return i;
		return -1;
	}

	/** The answers: the states, the cities, or the saved address. */
	@Override
	public void onResult(NetworkResponse response, String result) {
		final JSONObject answer;
		try {
			answer = new JSONObject(result);
		} catch (Exception e) {
			page.showMessage(result == null ? page.getString(StringIds.internet_error) : result);
			return;
		}
		page.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (answer.has("states")) {
					states = answer.optJSONArray("states");
					stateSpinner.setAdapter(new StateSpinnerAdapter(StoreAddressForm.this));
					stateSpinner.setSelection(indexOf(states, "id", ResourceUtils.getStringOr(attributes, "defaultStateId", "")) + 1);
				} else if (answer.has("cities")) {
					cities = answer.optJSONArray("cities");
					onItemSelected(null, null, stateSpinner.getSelectedItemPosition(), 0);
				} else if (answer.has("address")) {
					payment.loadAddresses();
					payment.goToStepFour();
				}
			}
		});
	}

	/** A state is chosen: the cities offered are that state's. */
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		filteredCities = new JSONArray();
		String stateId = position > 0 ? ResourceUtils.getStringOr(states.optJSONObject(position - 1), "id", "") : "";
		for (int i = 0; cities != null && i < cities.length(); i++)
			if (ResourceUtils.getStringOr(cities.optJSONObject(i), "id_state", "").equals(stateId))
				filteredCities.put(cities.optJSONObject(i));
		citySpinner.setAdapter(cityAdapter);
		citySpinner.setSelection(indexOf(filteredCities, "name", ResourceUtils.getStringOr(attributes, "defaultCity", "")) + 1);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	private String text(int id) {
		return ((EditText) view.findViewById(id)).getText().toString();
	}

	/** Save: a state, a city and the address line are needed; the address is posted as XML. */
	@Override
	public void onClick(View v) {
		int state = stateSpinner.getSelectedItemPosition();
		int city = citySpinner.getSelectedItemPosition();
		if (state <= 0 || city <= 0 || text(ViewIds.etAddress1).trim().length() == 0) {
			page.showMessage(page.getString(StringIds.fill_form_please));
			return;
		}
		JSONObject stateItem = states.optJSONObject(state - 1);
		SettingsStore settings = new SettingsStore(page);
		String alias = text(ViewIds.etAlias);
		StringBuffer address = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?><prestashop xmlns:xlink=\"http://www.w3.org/1999/xlink\"><address>")
				.append(new XmlElement("id_customer", settings.getString("store_userID")))
				.append(new XmlElement("id_country", ResourceUtils.getStringOr(stateItem, "id_country", "")))
				.append(new XmlElement("id_state", ResourceUtils.getStringOr(stateItem, "id", "")))
				.append(new XmlElement("alias", alias.length() > 0 ? alias : page.getString(StringIds.address)))
				.append(new XmlElement("company", text(ViewIds.etCompany)))
				.append(new XmlElement("firstname", settings.getString("STORE_FIRST_NAME")))
				.append(new XmlElement("lastname", settings.getString("STORE_LAST_NAME")))
				.append(new XmlElement("address1", text(ViewIds.etAddress1)))
				.append(new XmlElement("address2", text(ViewIds.etAddress2)))
				.append(new XmlElement("postcode", text(ViewIds.etPostcode)))
				.append(new XmlElement("city", ResourceUtils.getStringOr(filteredCities.optJSONObject(city - 1), "name", "")))
				.append(new XmlElement("phone", text(ViewIds.etPhone)))
				.append(new XmlElement("phone_mobile", text(ViewIds.etPhone_mobile)))
				.append("</address></prestashop>");
		request(ResourceUtils.getStringOr(attributes, "link", "") + "api/addresses?output_format=JSON", address.toString());
	}
}
