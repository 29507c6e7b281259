/*
 * Receives product records for the follow-up list. Each product's id_default_image is copied onto
 * every item row with the same product_id, and then the follow-up adapter is refreshed on the UI
 * thread so FollowListAdapter can build the image URLs.
 */
package com.mimerex.components.store;

import com.welrivo.network.NetworkResponse;
import com.mimerex.download.ResultCallback;
import com.mimerex.style.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ProductImagesCallback implements ResultCallback {
	final StoreFollowUp 		followUp;
	
	ProductImagesCallback(StoreFollowUp followUp) {
		this.followUp = followUp;
	}
	
	@Override
	public void onResult(NetworkResponse response, String result) {
		
		response.close();
		
		// An empty reply leaves items unchanged and refreshes the adapter at once.
		if (result == null || result.length() <= 0) {
			followUp.adapter.notifyDataSetChanged();
		}
		else { // parse the results

			try {
				
				final JSONObject json = new JSONObject(result);
				final JSONArray products = json.getJSONArray("products");

				final int length = followUp.items.length();
				// Every item is compared with every product, so several rows that share a product
				// all receive its image id.
				for (int i = 0; i < length; ++i) {
					
					final JSONObject item = followUp.items.getJSONObject(i);
					final String productId = ResourceUtils.getStringOr(item, "product_id", "");
					
					final int productLength = products.length();
					for (int p = 0; p < productLength; ++p) {
						
						final JSONObject product = products.getJSONObject(p);
						
						// getString("id") throws on a product with no id, which stops the
						// matching; the catch below still refreshes, so rows updated so far are
						// shown.
						if (productId.compareTo(product.getString("id")) == 0) {
							
							item.put("id_default_image", ResourceUtils.getStringOr(product, "id_default_image", ""));
						}
					}
				}
				
				followUp.page.runOnUiThread(new Runnable() {
					
					@Override
					public void run() { followUp.adapter.notifyDataSetChanged(); }
				});
			} catch (JSONException e) {
				e.printStackTrace();
				followUp.page.runOnUiThread(new Runnable() {
					
					@Override
					public void run() { followUp.adapter.notifyDataSetChanged(); }
				});
			}
		}
	}
}
