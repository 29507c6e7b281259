/*
 * Builds one bordered row per entry in the section's address JSON array and adds each row to the
 * address container, running as a Runnable on the UI thread. Each row stacks a multi-line address
 * summary above a select button, is tagged with its array index, and shares one click listener.
 * The row whose index equals the payment's selectedAddress gets the selected border and every
 * other row gets the normal border. The click listener reuses the same two background builders
 * when the selection changes.
 */
package com.mimerex.components.store;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.common.CommonUtils;
import com.mimerex.ColorRes;
import com.mimerex.DimenRes;
import com.mimerex.DrawableIds;
import com.mimerex.StringIds;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class AddressListPopulator implements Runnable {
    final AddressSection section;
    private View.OnClickListener clickListener;

    AddressListPopulator(AddressSection addressSection) {
        this.section = addressSection;
        // One listener instance serves every row and tells rows apart by their Integer tag.
        this.clickListener = new AddressClickListener(this);
    }

    final Drawable getNormalBackground() {
        // Both backgrounds are built from the same 4dp value and differ only in the color
        // argument, so the selected and normal rows look alike apart from color.
        return ElementStyle.createBorderedBackground(CommonUtils.dpToPx(4, this.section.activity), -3355444, this.section.activity);
    }

    private String buildAddressText(int index) {
        JSONObject addrJson = null;
        try {
            // If the entry is missing or is not an object, the exception is swallowed and addrJson
            // stays null for the lookups below.
            addrJson = this.section.addresses.getJSONObject(index);
        } catch (JSONException e) {
        }
        StringBuffer sb = new StringBuffer();
        String compString = ResourceUtils.getStringOr(addrJson, "company", "");
        // The company line is added only when it is non-empty, while the six lines after it are
        // always added even with empty values, so each summary has six or seven lines.
        if (compString.length() > 0) {
            sb.append(this.section.activity.getString(StringIds.company) + " : " + compString + "\n");
        }
        sb.append(this.section.activity.getString(StringIds.city) + " : " + ResourceUtils.getStringOr(addrJson, "city", "") + "\n");
        sb.append(this.section.activity.getString(StringIds.address) + " : " + ResourceUtils.getStringOr(addrJson, "address1", "") + "\n");
        sb.append(this.section.activity.getString(StringIds.address2) + " : " + ResourceUtils.getStringOr(addrJson, "address2", "") + "\n");
        sb.append(this.section.activity.getString(StringIds.postcode) + " : " + ResourceUtils.getStringOr(addrJson, "postcode", "") + "\n");
        sb.append(this.section.activity.getString(StringIds.phone) + " : " + ResourceUtils.getStringOr(addrJson, "phone", "") + "\n");
        sb.append(this.section.activity.getString(StringIds.mobileLabel) + " : " + ResourceUtils.getStringOr(addrJson, "phone_mobile", "") + "\n");
        return sb.toString();
    }

    final Drawable getSelectedBackground() {
        return ElementStyle.createBorderedBackground(CommonUtils.dpToPx(4, this.section.activity), -65536, this.section.activity);
    }

    @Override
    public final void run() {
        TextView textView = null;
        int margins = (int) this.section.activity.getResources().getDimension(DimenRes.default_margin2);
        // A null array, as passed by the section's constructor, adds no rows and skips the font
        // pass.
        if (this.section.addresses != null) {
            // Walks the array from last to first, so with three addresses index 2 is added first
            // and ends up first in the container.
            int i = this.section.addresses.length() - 1;
            while (i >= 0) {
                LinearLayout layout = new LinearLayout(this.section.activity);
                // Vertical, so the text sits above the select button.
                layout.setOrientation(LinearLayout.VERTICAL);
                TextView btn = new TextView(this.section.activity);
                btn.setText(StringIds.select);
                btn.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.LEFT;
                btn.setLayoutParams(lp);
                btn.setBackgroundResource(DrawableIds.btn_bg);
                btn.setTextColor(this.section.activity.getResources().getColor(ColorRes.default_button_text_color));
                textView = new TextView(this.section.activity);
                layout.addView(textView);
                layout.addView(btn);
                textView.setGravity(Gravity.RIGHT);
                textView.setText(buildAddressText(i));
                textView.setLineSpacing(0.0f, 1.5f);
                textView.setPadding(margins, margins, margins, margins);
                layout.setPadding(margins, margins, margins, margins);
                // The same margin serves as inner padding on both the text and the row, and as the
                // row's outer margin on all four sides.
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                lp.bottomMargin = margins;
                lp.rightMargin = margins;
                lp.leftMargin = margins;
                lp.topMargin = margins;
                layout.setLayoutParams(lp);
                // the tag holds the address index for the click listener
                layout.setTag(Integer.valueOf(i));
                // The highlight follows payment.selectedAddress. An index outside the array
                // highlights no row.
                layout.setBackgroundDrawable(this.section.payment.selectedAddress == i ? getSelectedBackground() : getNormalBackground());
                layout.setOnClickListener(this.clickListener);
                this.section.addressContainer.addView(layout);
                i--;
            }
            // The font is applied once after every row exists, so it reaches all rows in the
            // container.
            FontUtils.applyFont(this.section.addressContainer, this.section.imageLoader.getTypeface(this.section.activity), this.section.imageSize);
        }
    }
}
