package com.mimerex.components.announcement;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.utils.db.SettingsStore;
import com.mimerex.FirstPage;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ResourceUtils;

import org.json.JSONObject;

/**
 * The announcement user's panel that hosts the sign-in form: the form while no one is signed in,
 * the signed-in user's name after. attributs.nextPageId names the sign-up page.
 */
public final class FlightListResponseHandler extends LinearLayout {
	final FirstPage activity;
	final PageFragment2 contentHost;
	final String signUpPageId;
	private final SignInView signInView;
	private final TextView userText;

	public FlightListResponseHandler(FirstPage activity, JSONObject item, int w, int h, PageFragment2 contentHost) {
		super(activity);
		this.activity = activity;
		this.contentHost = contentHost;
		signUpPageId = ResourceUtils.getStringOr(ResourceUtils.getJSONObjectOr(item, "attributs"), "nextPageId", "");
		setOrientation(VERTICAL);
		userText = new TextView(activity);
		addView(userText);
		signInView = new SignInView(activity, item, w, h, contentHost, this);
		addView(signInView.getRootLayout());
		refresh();
	}

	/** Shows the sign-in form, or the name of the user signed in. */
	final void refresh() {
		boolean loggedIn = AnnouncementUtils.isLoggedIn(activity);
		signInView.getRootLayout().setVisibility(loggedIn ? GONE : VISIBLE);
		userText.setText(loggedIn ? new SettingsStore(activity).getString("ann_fullName") : "");
	}
}
