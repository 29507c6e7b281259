/*
 * Handles a tap on a date cell. It reads the entry at the tapped position from the dialog's dates
 * array and skips entries whose price image marks them as unselectable. It then turns the listed
 * month/day into a Gregorian year-month-day and requests the flight list for that date. The
 * response goes to FlightDetailsResponseHandler together with the tapped entry.
 */
package com.mimerex.components.travel;

import android.view.View;
import android.widget.AdapterView;

import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.persiancalendar.PersianCalendar;
import com.welrivo.utils.persiancalendar.PersianDate;
import com.welrivo.utils.persiancalendar.PersianDateProvider;
import com.mimerex.StringIds;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class DateItemClickListener implements AdapterView.OnItemClickListener {
	final DateListDialog dialog;

	DateItemClickListener(DateListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		try {
			JSONObject result = dialog.dates.getJSONObject(position);
			String price = ResourceUtils.getStringOr(result, "price", "");
			if (price.startsWith("<img")) {
				String substring2 = DateListDialog.extractQuotedValue(price);
				if (substring2.endsWith("ignor.png")) {
					// dates marked with this image are not selectable
					return;
				}
			}
			String link = ResourceUtils.getStringOr(result, "date_flight", "");
			// date_flight is read as month/day. A value without a slash throws
			// ArrayIndexOutOfBoundsException at split[1], which the JSONException handler does not
			// catch.
			String[] split = link.split("/");
			// The year comes from today; a listed month before the current month is taken as the
			// next Persian year.
			PersianDate lasty = PersianDateProvider.getToday();
			// An unparsable month becomes 0. For example, if today is month 11, a listed month 2
			// takes next year and a listed month 11 or 12 keeps this year.
			int listedMonth = CommonUtils.parseInt(split[0], 0);
			int listedYear = listedMonth < lasty.month ? lasty.year + 1 : lasty.year;
			
			PersianDate persianDate = PersianCalendar.persianToGregorian(new PersianDate(listedYear, listedMonth, CommonUtils.parseInt(split[1], 0)));
			
			String month = persianDate.month + "";
			// Month and day are padded to two digits, e.g. 7 becomes "07".
			if (month.length() <=1) month = "0" + month;
			String day = persianDate.day + "";
			if (day.length() <=1) day = "0" + day;
			// The placeholders are replaced on the whole URL string, the city codes are
			// lower-cased, and the year-month-day is then appended at the end.
			String link1 = DateListDialog.flightListUrl.replace("agencyID", dialog.agencyId).replace("agencyKEY", dialog.agencyKey).replace("fromCity", dialog.fromCity.toLowerCase()).replace("toCity", dialog.toCity.toLowerCase());
			String dateString = persianDate.year +  "-" + month + "-" + day;
			link1 += dateString;
			BaseDownloadTask task = new BaseDownloadTask(link1, dialog.page, new FlightDetailsResponseHandler(this, result));
			// The progress indicator is shown before the request starts, and
			// FlightDetailsResponseHandler hides it when the response arrives.
			task.showProgress();
			task.start();
		} catch (JSONException e) {
			// Any JSON failure while reading the tapped entry ends in a generic error message, and
			// no request is sent.
			dialog.page.showMessage(dialog.page.getString(StringIds.msg_error));
		}
	}
}
