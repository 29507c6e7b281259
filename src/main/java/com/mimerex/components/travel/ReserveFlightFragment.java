/*
 * Shows the passenger list for a chosen flight, with buttons to add passengers and to reserve.
 * When its view is created it wires the adapter and listeners and starts loading the captcha for
 * the ticket code. Passenger dialogs and the delete callback write into passengers and refresh
 * adapter, while the captcha and payment classes read activity, json, code, fragmentManager and
 * fragmentStack from this instance.
 */
package com.mimerex.components.travel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Stack;
import java.util.Vector;

import org.json.JSONObject;

import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.mimerex.components.travel.city.Passenger;

/**
 * The constructor takes arguments and there is no no-arg constructor, which the lint check flags
 * because the framework cannot re-create this fragment by itself; FlightListPage restores none.
 */
@SuppressLint("ValidFragment")
public final class ReserveFlightFragment extends Fragment
{
    private final String baseUrl = "http://www.flight-booking.example";
    Activity activity;
    FragmentManager fragmentManager;
    Stack fragmentStack;
    JSONObject json;
    private ListView passengersList;
    private Button addButton;
    private ImageView reserveButton;
    /**
     * Declared as Vector but holds a Stack; only size, append and index-based operations are used
     * on it.
     */
    Vector passengers = new Stack();
    PassengerAdapter adapter;
    ReserveFlightFragment selfRef;
    Bitmap captchaBitmap;
    String code;
    private View.OnClickListener reserveClickListener = new ShowCaptchaClickListener(this);
    
    public ReserveFlightFragment(Activity ctx, 
            FragmentManager fragmentManager, Stack fragmentStack, JSONObject json, String ticketCode)
    {
        activity = ctx;
        this.fragmentManager = fragmentManager;
        this.fragmentStack = fragmentStack;
        this.json = json;
        this.code = ticketCode;
        selfRef = this;
    }
    /**
     * Index -1 appends; any other index replaces in place, for example with [A, B, C] and index 1,
     * B is removed and P inserted, giving [A, P, C].
     */
    public final void savePassenger(Passenger passenger, int index)
    {
        if(index != -1)
        {
            passengers.remove(index);
            passengers.add(index, passenger);
        }
        else
            passengers.add(passenger);
        // adapter is only set in onCreateView, so this requires the view to have been created.
        adapter.notifyDataSetChanged();
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
        View rootView = inflater.inflate(Layout2.reserve_flight_page, container, false);
        passengersList = (ListView)rootView.findViewById(ViewIds.passengersList);
        addButton = (Button)rootView.findViewById(ViewIds.addPassengers);
        reserveButton = (ImageView)rootView.findViewById(ViewIds.reserve);
        reserveButton.setOnClickListener(reserveClickListener);
        adapter = new PassengerAdapter(this, activity);
        passengersList.setAdapter(adapter);
        addButton.setOnClickListener(new AddPassengerListener(this));
        // The captcha is reloaded each time the view is created.
        new CaptchaLoadTask(this, code).execute();
        return rootView;
    }
}
