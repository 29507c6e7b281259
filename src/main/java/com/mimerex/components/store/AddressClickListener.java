/*
 * Handles a tap on one address row. It records the row's index as the payment's selected address
 * and repaints every row with the normal border. It then gives the tapped row the selected border
 * and notifies the payment.
 */
package com.mimerex.components.store;

import android.view.View;
import android.view.ViewGroup;

final class AddressClickListener implements View.OnClickListener {
    final AddressListPopulator populator;

    AddressClickListener(AddressListPopulator addressListPopulator) {
        this.populator = addressListPopulator;
    }

    @Override
    public final void onClick(View view) {
        // The tag is the Integer index set when the row was built.
        this.populator.section.payment.selectedAddress = ((Integer) view.getTag()).intValue();
        for (int index = 0; index < this.populator.section.addressContainer.getChildCount(); index++) {
            View child = this.populator.section.addressContainer.getChildAt(index);
            child.setBackgroundDrawable(this.populator.getNormalBackground());
        }
        ((ViewGroup) view).setBackgroundDrawable(this.populator.getSelectedBackground());
        this.populator.section.payment.onAddressSelected();
        this.populator.section.payment.refresh();
    }
}
