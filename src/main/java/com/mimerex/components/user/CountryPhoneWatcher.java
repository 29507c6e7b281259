/*
 * Watches the phone prefix field and selects the matching country in the login view's country
 * spinner as the user types.
 */
package com.mimerex.components.user;

import android.text.Editable;
import android.text.TextWatcher;

import com.welrivo.utils.db.DbRecord;

final class CountryPhoneWatcher implements TextWatcher {
    final LoginView parent;

    CountryPhoneWatcher(LoginView loginView) {
        parent=loginView;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String phone = s.toString();
        // Text of one character or less falls back to the fixed default prefix. A leading 00
        // becomes +, so 0044 is matched as +44.
        if (phone.length() <= 1)
            phone = "+98";
        if (phone.startsWith("00"))
            phone = phone.replaceFirst("00", "+");
        // Select the country whose phone prefix matches; spinner position 0 is the empty entry
        int c = 0;
        for (Object item : parent.countries) {
            CountryItem o = (CountryItem) item;
            // Only an exact match selects a country. Stored prefixes are trimmed but the typed
            // text is not, and with no match the current selection stays.
            if (o.prePhone.trim().compareTo(phone) == 0) {
                parent.countrySpinner.setSelection(c + 1);
                return;
            }
            c++;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
