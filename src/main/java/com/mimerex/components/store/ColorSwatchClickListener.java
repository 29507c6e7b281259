/*
 * Selection handler for the color swatches. It clears the selected state of every child in the
 * swatch row, marks the clicked view as selected, and copies that view's tagged attribute JSON
 * into colorLabel, putting "name" in the text and the whole object in the tag. BuyClickListener
 * reads both values when an order is placed. Each child is cast to TextView, which matches the
 * views ColorOptionsLoader adds.
 */
package com.mimerex.components.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimerex.ViewIds;
import com.mimerex.style.ResourceUtils;

import org.json.JSONObject;

final class ColorSwatchClickListener
implements View.OnClickListener {
    final StoreProductDetail detail;

    ColorSwatchClickListener(StoreProductDetail storeProductDetail) {
        this.detail = storeProductDetail;
    }

    @Override
    public final void onClick(View view) {
        LinearLayout linearLayout = (LinearLayout)this.detail.contentLayout.findViewById(ViewIds.llColors);
        int n = 0;
        while (n < linearLayout.getChildCount()) {
            ((TextView)linearLayout.getChildAt(n)).setSelected(false);
            ++n;
        }
        view.setSelected(true);
        JSONObject jSONObject = (JSONObject)view.getTag();
        this.detail.colorLabel.setText(ResourceUtils.getStringOr(jSONObject, "name", ""));
        this.detail.colorLabel.setTag(jSONObject);
    }
}
