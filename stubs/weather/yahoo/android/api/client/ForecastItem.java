/* Stand-in for the weather client library (see WeatherQuery): the forecast of one day. */
package weather.yahoo.android.api.client;

import android.graphics.Bitmap;

public final class ForecastItem {
    String date, text;
    int low, high;
    Bitmap icon;

    /** As "12 Mar 2013". */
    public String getDate() {
        return date;
    }

    public String getText() {
        return text;
    }

    public int getLow() {
        return low;
    }

    public int getHigh() {
        return high;
    }

    public Bitmap getIcon() {
        return icon;
    }
}
