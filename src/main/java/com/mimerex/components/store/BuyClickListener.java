/*
 * Handles the buy button on a product detail screen. It reads the requested quantity, writes the
 * chosen color's name and attribute id into the shared product JSON, and then opens the buy
 * confirmation dialog. The two dialog callbacks are created once in the constructor and reused on
 * every click. Confirming leads to the basket list through ConfirmDialogListener, and cancelling
 * navigates back through CancelDialogListener; both reach the screen through the detail field.
 */
package com.mimerex.components.store;

import android.view.View;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.utils.common.CommonUtils;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class BuyClickListener
implements View.OnClickListener {
    final StoreProductDetail detail;
    private DialogCallback confirmListener;
    private DialogCallback cancelListener;
    /**
     * Holds the product object whose name was last captured. It is compared by reference, so a new
     * product object makes the next click capture a fresh baseName.
     */
    private JSONObject namedProduct;
    private String baseName;

    BuyClickListener(StoreProductDetail storeProductDetail) {
        this.detail = storeProductDetail;
        this.confirmListener = new ConfirmDialogListener(this);
        this.cancelListener = new CancelDialogListener(this);
    }

    @Override
    public final void onClick(View view) {
        // When the spinner's visibility matches, the quantity comes from the spinner: its
        // positions are zero-based, so position 0 gives 1 item. Otherwise the text input is
        // parsed, with 1 passed as the second argument.
        int n = this.detail.countSpinner.getVisibility() == 0 ? this.detail.countSpinner.getSelectedItemPosition() + 1 : CommonUtils.parseInt(this.detail.countInput.getText().toString(), 1);
        // This changes the product object itself: the selected color text is appended to its
        // original "name", which is remembered on the first click for that product.
        if (this.namedProduct != this.detail.product) {
            this.namedProduct = this.detail.product;
            this.baseName = ResourceUtils.getStringOr(this.detail.product, "name", "");
        }
        // Without a selected color the name is not rewritten, so the product keeps whatever name
        // it already has.
        if (this.detail.colorLabel.getText().length() > 0) {
            try {
                this.detail.product.put("name", this.baseName + " - \u0631\u0646\u06af : " + this.detail.colorLabel.getText());
            }
            catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
        }
        // The label's tag is the swatch JSON stored by ColorSwatchClickListener. Its
        // product_attribute_id may have been filled in by ColorOptionsLoader.
        JSONObject jSONObject = (JSONObject)this.detail.colorLabel.getTag();
        try {
            this.detail.product.put("product_attribute_id", ResourceUtils.getStringOr(jSONObject, "product_attribute_id", "0"));
        }
        catch (JSONException jSONException) {
            // empty catch block
        }
        StoreProductDetail.showBuyConfirmDialog(this.detail.activity, this.detail.fragment, this.detail.product, n, this.confirmListener, this.cancelListener);
    }
}
