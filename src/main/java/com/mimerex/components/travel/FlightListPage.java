package com.mimerex.components.travel;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.welrivo.network.NetworkResponse;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.components.travel.city.ImagesLoadedListener;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.ResultCallback;

import java.util.LinkedList;
import java.util.Stack;

import org.json.JSONArray;

/**
 * The flights of one day, from the address in the extra "link": time, seats, price and the
 * system or charter icon per row, sortable by price, seats and time. A row's reserve button opens
 * the reservation over the list. tabKey is the link's query; the reservation takes its ticket code
 * from it.
 */
public final class FlightListPage extends FragmentActivity implements ImagesLoadedListener, ResultCallback {
	static final String SYSTEM_ICON = "http://www.flight-booking.example/travel/images/icon11.png";
	static final String CHARTER_ICON = "http://www.flight-booking.example/travel/images/icon12.png";
	String tabKey;
	Stack fragmentStack = new Stack();
	Bitmap systemBitmap;
	Bitmap charterBitmap;
	ListView listView;
	Button priceButton;
	Button userButton;
	Button timeButton;
	View.OnClickListener systemClickListener = new SortByPriceClickListener(this);
	View.OnClickListener charterClickListener = new SortByUserClickListener(this);
	View.OnClickListener backClickListener = new SortByTimeClickListener(this);
	JSONArray flightData;
	LinkedList pageList = new LinkedList();
	FlightListAdapter adapter;
	private String link;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The pages over the list are made with arguments, which the framework cannot give them
		// again, so none is restored: after a rotation or a restart the list shows anew.
		super.onCreate(null);
		setContentView(Layout2.flight_list_page);
		link = getIntent().getStringExtra("link");
		tabKey = String.valueOf(Uri.parse(link).getEncodedQuery());
		// The class icons come first, so that the rows bind with them.
		new LoadImagesTask(this, SYSTEM_ICON, CHARTER_ICON, this).execute();
	}

	@Override
	public void onImagesLoaded(Bitmap system, Bitmap charter) {
		systemBitmap = system;
		charterBitmap = charter;
		BaseDownloadTask task = new BaseDownloadTask(link, 0, this, this);
		task.showProgress();
		task.start();
	}

	@Override
	public void onResult(NetworkResponse connection, String body) {
		connection.hideProgress();
		if (body == null)
			runOnUiThread(new ToastRunnable(this, getString(StringIds.internet_error)));
		else
			runOnUiThread(new FlightListLoadRunnable(this, body, connection));
	}

	/** The entries of the array, in order. */
	static LinkedList parseJsonObjects(JSONArray array) {
		LinkedList list = new LinkedList();
		for (int i = 0; i < array.length(); i++)
			if (array.optJSONObject(i) != null)
				list.add(array.optJSONObject(i));
		return list;
	}

	/** Back closes the reservation pages opened over the list first. */
	@Override
	public void onBackPressed() {
		if (fragmentStack.isEmpty())
			super.onBackPressed();
		else
			getSupportFragmentManager().beginTransaction().remove((Fragment) fragmentStack.pop()).commit();
	}
}
