/*
 * Checks the sign-up form on the login view, posts it to the signUpLink attribute and hands the
 * reply to SignUpResponseHandler. Country, state and city come from spinners whose position 0 is
 * an empty entry. A position p therefore picks element p-1 of the matching list, and that
 * element's rowId is sent.
 */
package com.mimerex.components.user;

import android.view.View;

import java.util.Vector;

import org.json.JSONException;

import com.welrivo.utils.common.CommonUtils;
import com.mimerex.StringIds;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.RequestParam;

final class SignUpClickListener implements View.OnClickListener {
    final LoginView parent;

    SignUpClickListener(LoginView loginView) {
        parent=loginView;
    }

    @Override
    public final void onClick(View view) {
        String mobile = parent.phoneField.getText().toString();
        // Email, first name and password must be non-empty, the phone needs at least 10
        // characters, and a country must be chosen. Last name, state and city may stay empty.
        if (parent.signUpEmailField.getText().length() <= 0 || parent.firstNameField.getText().length() <= 0
                || parent.signUpFormPasswordField.getText().length() <= 0 || mobile.length() < 10
                || parent.countrySpinner.getSelectedItemPosition() <= 0) {
            parent.page.showMessage(parent.page
                    .getString(StringIds.fill_form_please));
            return;
        }
        // One leading zero is dropped before the country prefix is added. For example, 07700900123
        // with prefix +44 is sent as +447700900123.
        if (mobile.startsWith("0"))
            mobile = mobile.substring(1);
        String link = "";
        // If signUpLink is missing, the link stays empty and the request is still built and
        // started.
        try {
            link = parent.attributes
                    .getString("signUpLink");
        } catch (JSONException ignored) {}
        Vector<RequestParam> v = new Vector<>();
        v.addElement(new RequestParam("email",
                parent.signUpEmailField.getText().toString()));
        // Only the MD5 hash of the password is sent, never the typed text.
        v.addElement(new RequestParam("password",
                CommonUtils.md5(parent.signUpFormPasswordField.getText().toString())));
        v.addElement(new RequestParam("firstName", parent.firstNameField.getText().toString()));
        v.addElement(new RequestParam("lastName", parent.lastNameField.getText().toString()));
        String prePhone = "0";
        if (parent.countrySpinner.getSelectedItemPosition() > 0) {
            CountryItem country = (CountryItem) parent.countries.elementAt(parent.countrySpinner.getSelectedItemPosition() - 1);
            v.addElement(new RequestParam("countryId", "" + country.rowId));
            prePhone = country.prePhone;
        } else
            v.addElement(new RequestParam("countryId", "0"));
        v.addElement(new RequestParam("phone", prePhone + mobile));
        // An unselected state or city is sent as id 0, like the country fallback.
        if (parent.stateSpinner.getSelectedItemPosition() > 0) {
            CountryItem state = (CountryItem) parent.states.elementAt(parent.stateSpinner.getSelectedItemPosition() - 1);
            v.addElement(new RequestParam("stateId", "" + state.rowId));
        } else {
            v.addElement(new RequestParam("stateId", "0"));
        }
        if (parent.citySpinner.getSelectedItemPosition() > 0) {
            CountryItem city = (CountryItem) parent.cities.elementAt(parent.citySpinner.getSelectedItemPosition() - 1);
            v.addElement(new RequestParam("cityId", "" + city.rowId));
        } else {
            v.addElement(new RequestParam("cityId", "0"));
        }
        BaseDownloadTask signupdownload = new BaseDownloadTask(link, 1, parent.page,
                new SignUpResponseHandler(this), v);
        signupdownload.showProgress();
        signupdownload.start();
    }
}
