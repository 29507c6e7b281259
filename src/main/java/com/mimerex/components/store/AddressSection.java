/*
 * Owns the inflated address-list view and the address array shown in it. showAddresses replaces
 * the array, clears the list container and hands row building to AddressListPopulator on the UI
 * thread.
 */
package com.mimerex.components.store;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.mimerex.style.ElementStyle;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AddressSection {
    protected JSONArray addresses;
    LinearLayout addressContainer;
    FirstPage activity;
    private JSONObject addressData;
    float imageSize;
    ElementStyle imageLoader;
    StorePayment payment;
    private LinearLayout rootView;

    public AddressSection(FirstPage activity, JSONObject addressData, float imageSize, ElementStyle imageLoader, StorePayment payment) {
        this.activity = activity;
        this.addressData = addressData;
        this.imageSize = imageSize;
        this.imageLoader = imageLoader;
        this.payment = payment;
        this.rootView = (LinearLayout) activity.getLayoutInflater().inflate(Layout2.store_address_list, null);
        // Starts with a null array, so the list stays empty until showAddresses is called with
        // data.
        showAddresses(null);
        ((Button) this.rootView.findViewById(ViewIds.btnAddAddress)).setOnClickListener(new AddAddressClickListener(this));
    }

    public final View getView() {
        return this.rootView;
    }

    public final void showAddresses(JSONArray addresses) {
        this.addresses = addresses;
        this.addressContainer = (LinearLayout) this.rootView.findViewById(ViewIds.llList);
        // Old rows are removed first, so repeated calls replace the rows instead of appending to
        // them.
        this.addressContainer.removeAllViews();
        // runOnUiThread runs the populator at once when already on the UI thread and otherwise
        // posts it.
        this.activity.runOnUiThread(new AddressListPopulator(this));
    }
}
