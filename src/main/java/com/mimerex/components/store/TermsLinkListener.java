/*
 * Builds the terms URL by appending a fixed page path to the store's "link" attribute and opens it
 * with MessageUtils.openLink.
 */
package com.mimerex.components.store;

import android.view.View;

import com.welrivo.utils.message.MessageUtils;
import com.mimerex.style.ResourceUtils;

/**
 * this class opens the store's terms and conditions page
 * when clicked
 */
final class TermsLinkListener implements View.OnClickListener
{
	final StoreLogin 		login;
	
	TermsLinkListener(StoreLogin login) {
		this.login = login;
	}
	
	@Override
	public void onClick(View view) {
		
		// The path is joined without adding a slash, unlike PaymentWebDialog, which trims one; a
		// missing "link" leaves only the path.
		final String link =
			ResourceUtils.getStringOr(login.attributes, "link", "") +
			"content/3-terms-and-conditions-of-use";
		
		MessageUtils.openLink(link, login.page);
	}
}
