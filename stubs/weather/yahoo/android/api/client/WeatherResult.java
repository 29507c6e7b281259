/* Stand-in for the weather client library (see WeatherQuery): a city's weather now and its forecast. */
package weather.yahoo.android.api.client;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public final class WeatherResult {
    String title, date, conditionText, visibility, humidity, windSpeed;
    int temperature;
    Bitmap conditionIcon;
    final List<ForecastItem> forecasts = new ArrayList<ForecastItem>();

    public String getTitle() {
        return title;
    }

    /** As "Tue, 12 Mar 2013 3:50 pm IRST". */
    public String getDate() {
        return date;
    }

    public String getConditionText() {
        return conditionText;
    }

    /** In miles. */
    public String getVisibility() {
        return visibility;
    }

    /** In percent. */
    public String getHumidity() {
        return humidity;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public int getTemperature() {
        return temperature;
    }

    public Bitmap getConditionIcon() {
        return conditionIcon;
    }

    public List getForecasts() {
        return forecasts;
    }
}
