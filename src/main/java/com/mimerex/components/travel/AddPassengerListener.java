/*
 * Opens a passenger entry dialog when clicked, handing it the owning reservation fragment so the
 * confirmed passenger is saved back there.
 */
package com.mimerex.components.travel;

import android.view.View;

final class AddPassengerListener implements View.OnClickListener
{
    final ReserveFlightFragment fragment;
    
    AddPassengerListener(ReserveFlightFragment f)
    {
        fragment = f;
    }
    @Override
    public final void onClick(View view) 
    {
        PassengerInfoDialog pd = new PassengerInfoDialog(fragment.activity, fragment.selfRef);
        pd.show();
    }
}
