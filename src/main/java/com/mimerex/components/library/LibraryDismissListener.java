/*
 * Confirmation callback for a payment dialog: it closes the dialog, then asks the library to
 * download the stored item under the stored name.
 */
package com.mimerex.components.library;

import org.json.JSONObject;

final class LibraryDismissListener implements CheckoutStepPage {
    final GridLibrary library;
    final JSONObject item;
    final String name;

    LibraryDismissListener(GridLibrary library, JSONObject item, String name) {
        this.library = library;
        this.item = item;
        this.name = name;
    }

    @Override
    public final void onConfirm(PayInfoDialog dialog) {
        dialog.dismiss();
        this.library.downloadItem(this.item, this.name);
    }
}
