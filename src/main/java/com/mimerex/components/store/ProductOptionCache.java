/*
 * Process-wide cache of product option values (id, color, name) from the web service. The first
 * loadOptions call downloads them through OptionValuesCallback. Once options is set, later calls
 * hand the cached array straight to the callback.
 */
package com.mimerex.components.store;

import com.mimerex.FirstPage;
import com.mimerex.style.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProductOptionCache 
{
	/**
	 * Created by the first getInstance call. Later page arguments are ignored, and the first page
	 * is kept.
	 */
	private static ProductOptionCache instance;

	JSONArray options;

	FirstPage page;

	private ProductOptionCache(FirstPage page)
	{
		this.page = page;
	}

	public static ProductOptionCache getInstance(FirstPage page)
	{
		if (instance == null)
			instance = new ProductOptionCache(page);
		return instance;
	}

	public final void loadOptions(ProductsCallback callback, String baseUrl, JSONObject item)
	{
		// While options is null, every call starts a new download, so two calls made before the
		// first response both fetch.
		if (options == null)
		{
    		String url = baseUrl + "api/product_option_values/?display=[id,color,name]&output_format=JSON";
    		com.mimerex.download.BaseDownloadTask task = new com.mimerex.download.BaseDownloadTask(url, page, new com.mimerex.components.store.OptionValuesCallback(this,callback));
    		task.wsKey = ResourceUtils.getStringOr(item, "ws_key", "");
		    task.prepare();
    		task.start();
		}
		else
			callback.onProductsLoaded(options);
	}
}
