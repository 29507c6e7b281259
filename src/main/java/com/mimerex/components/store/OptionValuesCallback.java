/*
 * Loads product option values into a ProductOptionCache. An empty reply falls back to the saved
 * specific-prices file. The result is always handed to ProductsCallback.onProductsLoaded, even
 * when nothing could be loaded.
 */
package com.mimerex.components.store;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.file.FileUtils;
import com.mimerex.download.ResultCallback;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class OptionValuesCallback implements ResultCallback {
	
	final ProductsCallback callback;
	final ProductOptionCache holder;
	
	OptionValuesCallback(ProductOptionCache holder,
			ProductsCallback callback) {
		this.holder = holder;
		this.callback = callback;
	}
	
	@Override
	public void onResult(NetworkResponse response, String result) {
		
		boolean internetFailure =
				result == null || result.length() <= 0;
		
		if (internetFailure) {
			
			// try to load from the disk
			result = FileUtils.readFile(
					StoreBasket.storeSpecificPricesPath(holder.page));
			
			internetFailure = result == null || result.length() <= 0;
		}
		
		// Parsing happens only while the cache is empty; options that are already loaded are
		// reused and the new reply is ignored.
		if (!internetFailure && holder.options == null) {
			
			try {
				
				final JSONObject json = new JSONObject(result);
				holder.options = json.getJSONArray("product_option_values");
				
				// The file is rewritten even when the data was just read from it.
				if (result != null && result.length() > 0) {
					
					ResourceUtils.saveFileAsync(
							StoreBasket.storeSpecificPricesPath(holder.page), result);
				}
				
			} catch (JSONException e) { }
		}
		
		// Reached on every path, so the callback can receive null options.
		callback.onProductsLoaded(holder.options);
	}
}
