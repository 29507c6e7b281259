/*
 * Fetches the captcha for a ticket code in the background by starting a network request whose
 * result goes to a response listener tied to this task.
 */
package com.mimerex.components.travel;

import android.os.AsyncTask;
import android.util.Log;

import com.welrivo.network.NetworkResponse;
import com.welrivo.network.ResponseListener;

final class CaptchaLoadTask extends AsyncTask
{
    private String url;
    final ReserveFlightFragment owner;
    
    public CaptchaLoadTask(ReserveFlightFragment fragment, String code)
    {
        super();
        owner = fragment;
        // The ticket code goes into the path, for example code AB12 gives
        // .../Get_Sec_Code_Auto-AB12.html.
        url = "http://flight-booking.example/Get_Sec_Code_Auto-" + code + ".html";
        Log.i("ccc", url);
    }

    ResponseListener callback = new CaptchaResponseListener(this);
    @Override
    protected final Object doInBackground(Object... arg0)
    {
        NetworkResponse response = new NetworkResponse(url, "", 1, callback, owner.activity);
        response.prepare();
        response.setBaseUrl("http://www.flight-booking.example");
        response.start();
        return null;
    }
}
