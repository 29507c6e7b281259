/*
 * Feeds a city spinner from the form's filteredCities array, with a hint row at position 0
 * followed by one row per city. getView builds the closed spinner face with a down arrow, and
 * getDropDownView builds centered list entries with no background. Both inflate a new view on each
 * call and size their text from the form's scale.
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

final class CitySpinnerAdapter extends ArrayAdapter<Object> {
    final StoreAddressForm owner;

    public CitySpinnerAdapter(StoreAddressForm form) {
        super(form.page, android.R.layout.simple_spinner_dropdown_item);
        this.owner = form;
    }

    @Override
    public final int getCount() {
        int count;
        // A null array still yields a count of one, which is the hint row.
        if (this.owner.filteredCities == null) {
            count = 0;
        } else {
            count = this.owner.filteredCities.length();
        }
        // position 0 is the "city" hint row
        return count + 1;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        CheckedTextView tv = (CheckedTextView) this.owner.page.getLayoutInflater().inflate(Layout2.simple_spinner_dropdown_choice, null);
        JSONObject cityObject = null;
        if (position > 0) {
            try {
                // Positions shift down by one past the hint, so position 3 reads filteredCities
                // index 2, and a bad entry leaves cityObject null.
                cityObject = this.owner.filteredCities.getJSONObject(position - 1);
            } catch (JSONException e) {
            }
        }
        tv.setTypeface(this.owner.product.getTypeface(this.owner.page));
        // owner.scale is used as a pixel size.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.owner.scale);
        if (position == 0) {
            tv.setText(this.owner.page.getString(StringIds.city));
        } else {
            tv.setText(ResourceUtils.getStringOr(cityObject, "name", ""));
        }
        tv.setBackgroundDrawable(null);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a new view.
        CheckedTextView tv = (CheckedTextView) this.owner.page.getLayoutInflater().inflate(Layout2.simple_spinner_dropdown_item, null);
        JSONObject cityObject = null;
        tv.setTypeface(this.owner.product.getTypeface(this.owner.page));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.owner.scale);
        if (position > 0) {
            try {
                // Positions above 0 occur only when getCount found the array non-null.
                cityObject = this.owner.filteredCities.getJSONObject(position - 1);
            } catch (JSONException e) {
            }
        }
        if (position == 0) {
            tv.setText(this.owner.page.getString(StringIds.city));
        } else {
            tv.setText(ResourceUtils.getStringOr(cityObject, "name", ""));
        }
        // The arrow goes in the left compound drawable slot.
        tv.setCompoundDrawablesWithIntrinsicBounds(this.owner.page.getResources().getDrawable(android.R.drawable.arrow_down_float), null, null, null);
        return tv;
    }
}
