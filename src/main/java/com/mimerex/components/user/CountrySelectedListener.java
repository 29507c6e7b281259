/*
 * Reloads the state list through LoginView.loadStatesOf whenever the country spinner changes.
 */
package com.mimerex.components.user;

import android.view.View;
import android.widget.AdapterView;

final class CountrySelectedListener implements AdapterView.OnItemSelectedListener {
    final LoginView view;

    CountrySelectedListener(LoginView loginView) {
        view=loginView;
    }

    /**
     * Position p maps to element p-1 of countries. A name match passes IRAN_COUNTRY_ID, and
     * position 0 or any other name passes -1.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // States are only listed for Iran; any other choice clears them
        LoginView.loadStatesOf(view, ((position==0 || ((CountryItem) view.countries.elementAt(position - 1)).name.compareTo(" ایران") != 0) ? "-1" : CountryItem.IRAN_COUNTRY_ID));
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {}
}
