package com.mimerex.components.library;

import android.view.View;

import com.welrivo.utils.common.CommonUtils;
import com.mimerex.StringIds;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**When user click on download*/
final class LibraryListDownloadClickListener implements View.OnClickListener {
	final LibraryListView view;

	/**Creates new instance*/
	
	LibraryListDownloadClickListener(final LibraryListView thiz) {
		super();
		view = thiz;
	}

	/**Called when user click on the download button of an item*/
	@Override
	public final void onClick(final View v) {
		final int index = CommonUtils.parseInt(v.getTag().toString(), 0);

		// A section downloads only when downloadGroups is exactly "true"; otherwise the click does
		// nothing.
		if (view.isSectionItem(index)) {
			if (view.downloadGroups.compareTo("true") == 0) {
				view.page.showConfirm(view.page.getString(StringIds.msg_confirm_section_download), "",
						new LibraryListRetryClickListener(this, index));
			}
		} else {
			// Stored before the dialog opens, so later callbacks use this item.
			view.position = index;
			JSONObject order = null;
			try {
				order = view.items.getJSONObject(index);
				final String title = ResourceUtils.getStringOr(order.getJSONObject("attributs"), "title",
						"");
				// An item without a title, or one that cannot be read, is downloaded directly
				// without showing the dialog.
				if (title == null || title.length() <= 0) {
					LibraryListView.startDownload(view, view.position);
					return;
				}
			} catch (final JSONException e) {
				LibraryListView.startDownload(view, view.position);
				return;
			}

			final PayInfoDialog dlg = new PayInfoDialog(view.page, order, new LibraryListPurchaseListener(
					this, index), view.priceStyle, view.noneStyle, view.fragment);
			dlg.show();
		}
	}
}
