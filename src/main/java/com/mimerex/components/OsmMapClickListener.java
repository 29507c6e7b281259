/*
 * Starts the map's city search through OsmMap.searchCity when the attached view is clicked.
 */
package com.mimerex.components;

import android.view.View;

final class OsmMapClickListener implements View.OnClickListener
{
    final OsmMap owner;

    OsmMapClickListener(OsmMap osmMap) {owner = osmMap;
    }

    @Override
    public final void onClick(final View v)
    {
        owner.searchCity();
    }
}
