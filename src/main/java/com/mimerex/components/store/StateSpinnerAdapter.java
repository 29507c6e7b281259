/*
 * Feeds a state spinner from the form's states array, with a hint row at position 0 followed by
 * one row per state. getView builds the closed spinner face with a down arrow on the left, and
 * getDropDownView builds centered entries with no background. Both inflate a new view on each call
 * and size their text from the form's scale.
 */
package com.mimerex.components.store;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class StateSpinnerAdapter extends ArrayAdapter<Object> {
    final StoreAddressForm owner;

    public StateSpinnerAdapter(StoreAddressForm form) {
        super(form.page, android.R.layout.simple_spinner_dropdown_item);
        this.owner = form;
    }

    @Override
    public final int getCount() {
        int count;
        // A null array still yields a count of one, which is the hint row.
        if (this.owner.states == null) {
            count = 0;
        } else {
            count = this.owner.states.length();
        }
        // position 0 is the "state" hint row
        return count + 1;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        CheckedTextView tv = (CheckedTextView) this.owner.page.getLayoutInflater().inflate(Layout2.simple_spinner_dropdown_choice, null);
        JSONObject country = null;
        if (position > 0) {
            try {
                // Position 1 maps to states index 0 and position 2 to index 1, and a failed lookup
                // leaves the entry null.
                country = this.owner.states.getJSONObject(position - 1);
            } catch (JSONException e) {
            }
        }
        tv.setTypeface(this.owner.product.getTypeface(this.owner.page));
        // owner.scale is used as a pixel size.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.owner.scale);
        if (position == 0) {
            // The hint row shows the id_state string instead of data.
            tv.setText(this.owner.page.getString(StringIds.id_state));
        } else {
            tv.setText(ResourceUtils.getStringOr(country, "name", ""));
        }
        tv.setBackgroundDrawable(null);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a new view.
        CheckedTextView tv = (CheckedTextView) this.owner.page.getLayoutInflater().inflate(Layout2.simple_spinner_dropdown_item, null);
        JSONObject country = null;
        tv.setTypeface(this.owner.product.getTypeface(this.owner.page));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.owner.scale);
        if (position > 0) {
            try {
                // Positions above 0 occur only when getCount found the array non-null.
                country = this.owner.states.getJSONObject(position - 1);
            } catch (JSONException e) {
            }
        }
        if (position == 0) {
            tv.setText(this.owner.page.getString(StringIds.id_state));
        } else {
            tv.setText(ResourceUtils.getStringOr(country, "name", ""));
        }
        tv.setCompoundDrawablesWithIntrinsicBounds(this.owner.page.getResources().getDrawable(android.R.drawable.arrow_down_float), null, null, null);
        return tv;
    }
}
