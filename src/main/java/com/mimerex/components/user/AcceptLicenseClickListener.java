/*
 * Shows the license-acceptance message when its view is clicked. The text comes from the login
 * view's attributes under acceptLicense and is shown on that view's page.
 */
package com.mimerex.components.user;

import android.view.View;

import com.welrivo.utils.message.MessageUtils;
import com.mimerex.style.ResourceUtils;

final class AcceptLicenseClickListener implements View.OnClickListener {
	
	final LoginView parent;
	AcceptLicenseClickListener(LoginView loginView) {
		parent=loginView;
	}
	
	@Override
	public final void onClick(View v) {
		String msg = ResourceUtils.getStringOr(parent.attributes,
				"acceptLicense", "");
		MessageUtils.showMessage(msg, parent.page);
	}
}
