/*
 * Reloads the city list when the state spinner changes. Position 0 loads cities of -1, and
 * position p loads the rowId of states element p-1, so position 3 uses element 2.
 */
package com.mimerex.components.user;

import android.view.View;
import android.widget.AdapterView;

final class StateSelectedListener implements AdapterView.OnItemSelectedListener {
    final LoginView view;

    StateSelectedListener(LoginView loginView) {
        view=loginView;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        if (position==0)
            LoginView.loadCitiesOf(view, -1);
        else {
            CountryItem item = (CountryItem) view.states.elementAt(position - 1);
            LoginView.loadCitiesOf(view, item.rowId);
        }
    }
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {}
}
