/*
 * Builds the color swatch row of a product detail screen. For each product option value, it scans
 * the supplied attributes for one with the same "id" and adds a square colored TextView for every
 * match. Each swatch is tagged with its attribute JSON, and clicks go to the screen's shared
 * itemClickListener. When at least one swatch was added, the color row and label are made visible
 * and the last swatch is selected by calling that listener directly.
 */
package com.mimerex.components.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.utils.common.CommonUtils;
import com.mimerex.ViewIds;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ColorOptionsLoader
implements Runnable {
    final ProductDetailUiCallback holder;
    final JSONArray attributes;

    ColorOptionsLoader(ProductDetailUiCallback productDetailUiCallback, JSONArray jSONArray) {
        this.holder = productDetailUiCallback;
        this.attributes = jSONArray;
    }

    @Override
    public final void run() {
        LinearLayout linearLayout = (LinearLayout)this.holder.detail.contentLayout.findViewById(ViewIds.llColors);
        // The swatch side is 28 dp converted to pixels, and the 1 dp value is passed to
        // createSelectionDrawable. Margins are a quarter of the side in integer pixels: a 56 px
        // side gives 14 px on the left and on the right.
        int n = CommonUtils.dpToPx(28, this.holder.detail.activity);
        int n2 = CommonUtils.dpToPx(1, this.holder.detail.activity);
        TextView textView = null;
        int n3 = 0;
        while (n3 < this.holder.detail.productOptionValues.length()) {
            int n4;
            JSONObject jSONObject;
            try {
                jSONObject = this.holder.detail.productOptionValues.getJSONObject(n3);
                n4 = 0;
            }
            catch (JSONException jSONException) {
                // An unreadable option value is skipped, and the index still advances so the loop
                // terminates.
                ++n3;
                continue;
            }
            try {
                while (n4 < this.attributes.length()) {
                    JSONObject jSONObject2 = this.attributes.getJSONObject(n4);
                    // Ids are compared as strings, so "7" and "07" do not match.
                    if (ResourceUtils.getStringOr(jSONObject2, "id", "").compareTo(ResourceUtils.getStringOr(jSONObject, "id", "")) == 0) {
                        if (this.holder.detail.combinations != null) {
                            // Combinations are indexed by the option value's position n3, not by
                            // the attribute's. For example, the third option value's match
                            // receives the "id" of the third combination. A missing or shorter
                            // combinations array leaves the attribute without that key.
                            if (this.holder.detail.combinations.length() > n3) {
                                try {
                                    // Mutates the attribute JSON in place, and that same object
                                    // becomes the swatch tag that BuyClickListener later reads.
                                    jSONObject2.put("product_attribute_id", ResourceUtils.getStringOr(this.holder.detail.combinations.getJSONObject(n3), "id", "0"));
                                }
                                catch (Exception exception) {}
                            }
                        }
                        int n5 = ElementStyle.parseColor(ResourceUtils.getStringOr(jSONObject2, "color", ""));
                        textView = new TextView(this.holder.detail.activity);
                        textView.setTag(jSONObject2);
                        textView.setBackgroundDrawable(StoreProductDetail.createSelectionDrawable(n5, n5, n2));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(n, n);
                        layoutParams.leftMargin = n / 4;
                        layoutParams.rightMargin = n / 4;
                        textView.setLayoutParams(layoutParams);
                        textView.setOnClickListener(this.holder.detail.itemClickListener);
                        linearLayout.addView(textView);
                    }
                    ++n4;
                }
            }
            catch (JSONException jSONException) {
                // empty catch block
            }
            ++n3;
        }
        // textView holds the last swatch created. It stays null when nothing matched, and then the
        // row and label keep their current visibility.
        if (textView != null) {
            this.holder.detail.contentLayout.findViewById(ViewIds.llColorsP).setVisibility(View.VISIBLE);
            this.holder.detail.colorLabel.setVisibility(View.VISIBLE);
            // select the last added swatch
            this.holder.detail.itemClickListener.onClick(textView);
        }
    }
}
