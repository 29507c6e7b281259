/*
 * Moves the map to the city the user picks from a list, taking the row's visible text as the city
 * name.
 */
package com.mimerex.components;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class OsmMapItemClickListener implements AdapterView.OnItemClickListener
{
    final OsmMap owner;

    OsmMapItemClickListener(OsmMap osmMap) {owner = osmMap;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View convertView, final int position, final long id)
    {
        // Each row view must be a TextView; any other view type makes this cast throw
        // ClassCastException.
        final TextView tv = (TextView) convertView;
        final String cityName = tv.getText().toString();
        owner.goToCity(cityName);
    }
}
