/*
 * Builds one row per downloaded carrier on the UI thread. Each row's radio button joins the shared
 * exclusive group, and an earlier choice is re-checked by matching its id. Carriers that are not
 * free start a delivery price download for that carrier, and its callback later replaces the
 * button text with the cost. The owner chain runs through CarriersLoadCallback to
 * CarrierSelectorView, whose carriers, carrierButtons, payment, config and layout fields are all
 * read here.
 */
package com.mimerex.components.store;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class CarrierListBuilder implements Runnable 
{
    final CarriersLoadCallback owner;
    /**
     * One listener instance serves every radio button because it keeps no per-row state.
     */
    View.OnClickListener itemClickListener;

    CarrierListBuilder(CarriersLoadCallback owner)
    {
        this.owner = owner;
        itemClickListener = new CarrierCheckedClickListener(this);
    }

    @Override
    public void run()
    {
        // carriers stays null when the carriers response was missing or failed to parse, so no
        // rows are built.
        if (owner.owner.carriers == null)
            return;

        int count = owner.owner.carriers.length();
        // Computed once before the loop: 5dp of right padding for every title label, converted to
        // pixels for this page.
        int paddingRight = CommonUtils.dpToPx(5, owner.owner.page);
        for (int i = 0; i < count; i++)
        {
            JSONObject item = null;
            try
            {
                // On a JSONException, item stays null and the loop still builds the row.
                item = owner.owner.carriers.getJSONObject(i);
            } catch (JSONException e)
            {
            }
            LayoutInflater inflater = owner.owner.page.getLayoutInflater();
            RelativeLayout view = (RelativeLayout) inflater.inflate(Layout2.store_carrier_item, null);
            /** lblTitle */
            TextView lblTitle = (TextView) view.findViewById(ViewIds.lblTitle);
            lblTitle.setText(ResourceUtils.getStringOr(item, "name", ""));
            lblTitle.setPadding(0, 0, paddingRight, 0);
            RadioButton rbCheck = (RadioButton) view.findViewById(ViewIds.rbCheck);
            // The title carries its radio button as its tag, for the CarrierLabelClickListener set
            // on the next line.
            lblTitle.setTag(rbCheck);
            lblTitle.setOnClickListener(new CarrierLabelClickListener(this));

            // This registration is what lets CarrierCheckedClickListener uncheck every other
            // carrier.
            owner.owner.carrierButtons.addElement(rbCheck);
            // The carrier JSON rides on the button so the click listener and the price callback
            // can reach it.
            rbCheck.setTag(item);
            rbCheck.setOnClickListener(itemClickListener);
            rbCheck.setText(ResourceUtils.getStringOr(item, "name", ""));
            
            String id = ResourceUtils.getStringOr(item, "id", "");
            if (owner.owner.payment.selectedCarrier != null)
            {
                // Ids are compared as strings. For example, a previous choice with id "3"
                // re-checks the row whose item id is "3" after reloadCarriers rebuilds the list.
                if (ResourceUtils.getStringOr(owner.owner.payment.selectedCarrier, "id", "").compareTo(id) == 0)
                {
                    rbCheck.setChecked(true); // همان انتخاب شده قبل را انتخاب گزیند
                }
            }

            // Any is_free value other than "1", including a missing field, fetches a price. Until
            // DeliveryPriceUpdater runs, the button keeps the carrier name as its text.
            if (ResourceUtils.getStringOr(item, "is_free", "").compareTo("1") != 0)
            {
                String url = ResourceUtils.getStringOr(owner.owner.config, "link", "") + "api/deliveries?display=[price]&output_format=JSON&filter[id_carrier]=" + id;
                BaseDownloadTask task = new BaseDownloadTask(url, 0, owner.owner.page, new DeliveryPriceCallback(this));
                task.wsKey = ResourceUtils.getStringOr(owner.owner.config, "ws_key", "");
                // DeliveryPriceCallback reads response.target as this row's RadioButton to find
                // where the price belongs.
                task.target = rbCheck;
                task.start();
            }
            else
                rbCheck.setText("");
			owner.owner.carrierList.addView(view);
        }

        // Fonts are applied after all rows exist so the new rows get the selector's typeface and
        // scale.
        FontUtils.applyTypeface(owner.owner.carrierListBase, owner.owner.styleHelper.getTypeface(owner.owner.page), owner.owner.scale);
    }
}
