/*
 * Feeds the passenger list view: its row count and labels come straight from the owning fragment's
 * passengers list, and the edit and delete buttons of all rows share one listener per kind, told
 * apart by the row position stored in their tags.
 */
package com.mimerex.components.travel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimerex.Layout2;
import com.mimerex.ViewIds;

final class PassengerAdapter extends ArrayAdapter
{
    final ReserveFlightFragment fragment;
    public PassengerAdapter(ReserveFlightFragment f, Context context)
    {
        // The built-in layout given here is never used, since getView inflates its own row layout.
        super(context, android.R.layout.simple_list_item_1);
        fragment = f;
    }
    @Override
    public final int getCount()
    {
        return fragment.passengers.size();
    }
    private View.OnClickListener deleteListener = new DeletePassengerListener(this);
    private View.OnClickListener editListener = new EditPassengerListener(this); 
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) 
    {
        // A new row is inflated on every call and convertView is ignored.
        LinearLayout layout = (LinearLayout)(((LayoutInflater)fragment.activity.getSystemService( 
                Context.LAYOUT_INFLATER_SERVICE)).inflate(Layout2.travel_agency_passager_item, parent, false));
        
        TextView passenger = (TextView)layout.findViewById(ViewIds.passenger);
        Button edit = (Button)layout.findViewById(ViewIds.edit);
        Button delete = (Button)layout.findViewById(ViewIds.delete);
        
        edit.setTag(position);
        delete.setTag(position);
        edit.setOnClickListener(editListener);
        delete.setOnClickListener(deleteListener);
        // Labels are 1-based, so position 0 reads as passenger number 1.
        passenger.setText("مسافر شماره " + (position+1));
        return layout;
    }
}
