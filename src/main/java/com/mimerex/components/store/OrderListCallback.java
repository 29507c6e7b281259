/*
 * Turns the orders reply for a follow-up screen into list rows. Each order row of each order gets
 * an "order code + id (state name)" label and a Persian date, is appended to StoreFollowUp.items,
 * and adds its product id to a list. Those ids, joined with "|", are passed to
 * StoreFollowUp.loadProductImages. State names are looked up in StoreFollowUp.orders.
 */
package com.mimerex.components.store;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.persiancalendar.PersianCalendar;
import com.welrivo.utils.persiancalendar.PersianDate;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;
import com.mimerex.style.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class OrderListCallback implements ResultCallback {
	final OrderStatesCallback followUp;
	
	OrderListCallback(OrderStatesCallback followUp) {
		this.followUp = followUp;
	}
	
	/**
	 * Linear search by string id. It returns "" when no entry matches or entries fail to parse, so
	 * the label then ends in "()".
	 */
	private String findStateName(String id) {
		
		int length = followUp.followUp.orders.length();
		for (int i = 0; i < length; ++i) {
			try {
				final JSONObject orderState =
					followUp.followUp.orders.getJSONObject(i);
				if (ResourceUtils.getStringOr(orderState, "id", "").compareTo(id) == 0) {
					return ResourceUtils.getStringOr(orderState, "name", "");
				}
			} catch (JSONException e) { }
		}
		
		return "";
	}
	
	@Override
	public void onResult(NetworkResponse response, String content) {
		
		response.close();
		
		if (content == null || content.length() <= 0) {
			followUp.followUp.page.showMessage(followUp.followUp.page.getString(StringIds.internet_error));
		}
		else { // parse content

			JSONArray orders = null;
			// A parse failure leaves orders null, so no rows are added.
			try {
				JSONObject put = new JSONObject(content);
				orders = put.getJSONArray("orders");
			} catch (JSONException e1) { }
			
			
			String productIDs = "";
			if (orders != null) {
				int length = orders.length();
				for (int o = 0; o < length; ++ o) { // enumerate the orders

					JSONObject order = null;
					try {
						order = orders.getJSONObject(o);
					} catch (JSONException e1) { }
					
					if (order != null) {
						
						String orderStateID = ResourceUtils.getStringOr(order, "current_state", "");
						// date_add is the Gregorian "yyyy-mm-dd hh:mm:ss"; the row shows its Persian day.
						String dateAdd = ResourceUtils.getStringOr(order, "date_add", "");
						// Takes the first 10 characters, the "yyyy-mm-dd" part, converts them to
						// the Persian calendar and keeps the first 10 characters of the result.
						dateAdd = PersianCalendar.gregorianToPersian(new PersianDate(dateAdd.substring(0, Math.min(10, dateAdd.length())))).toString().substring(0, 10);
						
						JSONObject associations = ResourceUtils.getJSONObjectOr(order, "associations");
						if (associations != null) {
							
							final JSONArray order_rows = ResourceUtils.getJSONArrayOr(associations, "order_rows");
							
							if (order_rows != null) {
								
								final int orderRowCount = order_rows.length();
								for (int ro = 0; ro < orderRowCount; ++ ro) {
									
									JSONObject order_row = null;
									try {
										
										// insert the order state name to the item
										order_row = order_rows.getJSONObject(ro);
										
										final String orderID = ResourceUtils.getStringOr(order, "id", "");
										// For example, order 57 in state "Shipped" is labelled
										// with the order_code text followed by "57(Shipped)".
										final String stateName = findStateName(orderStateID);
										String orderCode = followUp.followUp.page.getString(StringIds.order_code);
										orderCode += orderID;
										order_row.put("order_states", orderCode +  "(" + stateName + ")");
										order_row.put("date_add", dateAdd);
										// Every id is prefixed with "|", so products 12 and 15
										// give "|12|15".
										productIDs += "|" + ResourceUtils.getStringOr(order_row, "product_id", "");
									} catch (JSONException e) {
										e.printStackTrace();
										// A row that fails here is skipped and is not added to
										// items.
										continue;
									}
									
									// Rows go straight into the shared array that
									// FollowListAdapter reads.
									followUp.followUp.items.put(order_row);
								}
							}
						}
					}
				}
			}
			else {
				response.close();
			}
			
			// A length over 1 means at least one "|id" pair; stripping the leading bar turns
			// "|12|15" into "12|15".
			if (productIDs.length() > 1) {
				productIDs = productIDs.substring(1);
				StoreFollowUp.loadProductImages(followUp.followUp, productIDs);
			}
			else {
				response.close();
			}
		}
	}
}
