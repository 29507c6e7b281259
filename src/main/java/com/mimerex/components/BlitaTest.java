/*
 * Builds a checklist quiz whose title and options come from BlitaTestDatabase, keyed by the
 * numeric "fileName" field. init adds a right-aligned title, one CheckBox per option row tagged
 * with that option's key, and a result button, then resizes the whole layout. getSelectedKeys
 * collects the tags of checked boxes, and getResult turns that key list into result text through
 * the same database. resultDb is only created in init, so init must run before getResult.
 */
package com.mimerex.components;

import android.content.Context;
import android.database.Cursor;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.screen.ScreenUtils;
import com.mimerex.ColorRes;
import com.mimerex.DrawableIds;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;

import java.util.Iterator;
import java.util.Vector;

import org.json.JSONObject;

public class BlitaTest extends LinearLayout {
	FirstPage activity;
	private JSONObject data;
	private int width;
	private int height;
	private ElementStyle itemStyle;
	PageFragment2 fragment;

	int fileId;
	BlitaTestDatabase resultDb;
	private float density;
	private int margin;

	public BlitaTest(FirstPage activity, JSONObject data, ElementStyle itemStyle, PageFragment2 fragment, int width, int height) {
		super(activity);
		this.activity = activity;
		this.data = data;
		this.itemStyle = itemStyle;
		this.fragment = fragment;
		this.width = width;
		this.height = height;
		String rawId = ResourceUtils.getStringOr(data, "fileName", "");
		// The "fileName" text is parsed as a number, with 0 passed as the fallback value.
		fileId = CommonUtils.parseInt(rawId, 0);

		density = FontUtils.getDensity(activity);
		// One 10dp margin, converted to pixels, is shared by the title, every option and the
		// button.
		margin = CommonUtils.dpToPx(10, activity);
	}

	public final void init() {
		setOrientation(LinearLayout.VERTICAL);
		resultDb = new BlitaTestDatabase(this);
		TextView tvPoints = new TextView(activity);
		LinearLayout.LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		p.rightMargin = margin;
		p.leftMargin = margin;
		tvPoints.setLayoutParams(p);
		tvPoints.setText(resultDb.getQuestionTitle(fileId));
		tvPoints.setGravity(Gravity.RIGHT);
		addView(tvPoints);
		// Each row gives the option key in column 0 and its label in column 1.
		Cursor cursor = resultDb.getSwitches(fileId);
		LayoutInflater inflater = activity.getLayoutInflater();
		int color = activity.getResources().getColor(ColorRes.default_text_color);
		while (cursor.moveToNext()) {
			// Inflating with a null root keeps no layout params from the XML root, so the params
			// built below are the ones that apply.
			CheckBox radio = (CheckBox) inflater.inflate(Layout2.checkbox_right, null);
			p = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			p.rightMargin = margin;
			p.leftMargin = margin;
			p.bottomMargin = margin;
			radio.setLineSpacing(0, 1.5f);
			radio.setLayoutParams(p);
			radio.setTextColor(color);
			String id = cursor.getString(0);
			radio.setText(cursor.getString(1));
			// The key is stored as the tag, and getSelectedKeys reads it back.
			radio.setTag(id);
			addView(radio);
		}

		cursor.close();
		resultDb.close();

		Button check = new Button(activity);
		check.setOnClickListener(checkClickListener);
		check.setBackgroundResource(DrawableIds.btn_bg);
		p = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		p.rightMargin = margin;
		p.leftMargin = margin;
		check.setLayoutParams(p);
		check.setGravity(Gravity.CENTER);
		check.setTextColor(activity.getResources().getColor(ColorRes.default_button_text_color));
		check.setText(StringIds.show_result);
		addView(check);

		int margins[] = ScreenUtils.getMargins((Context) activity);
		// The button height is the screen density times ScreenUtils.baseSize, and it is passed to
		// resize together with the screen margins.
		float buttonHeight = density * ScreenUtils.baseSize;
		ScreenUtils.resize(this, margins, buttonHeight);
	}

	private OnClickListener checkClickListener = new ResultClickListener(this);

	// builds the result text for the selected option keys
	String getResult(Vector selectedKeys) {
		if (selectedKeys.isEmpty()) {
			return "";
		}
		if (selectedKeys.size() == 1) {
			// A single key is looked up directly and needs no combined record.
			return resultDb.getTitleAndDescriptionByParentAndKey(fileId, (String) selectedKeys.elementAt(0));
		}
		// The keys are joined with commas: for "a" and "b" the loop builds ",a,b", and deleting
		// the first character leaves "a,b".
		StringBuilder keys = new StringBuilder();
		Iterator iterator = selectedKeys.iterator();
		while (iterator.hasNext()) {
			keys.append("," + (String) iterator.next());
		}
		keys.delete(0, 1);
		String description = resultDb.getDescriptionByParentAndKey(fileId, keys.toString().trim());
		// A non-empty description means a record exists for this exact key combination; its codes
		// are expanded into descriptions below the title.
		if (description.length() > 0) {
			return resultDb.getTitleByParentAndKey(fileId, keys.toString().trim()) + "\n\n" + resultDb.getDescriptionsByCodes(description);
		}
		// no combined result, search by every selected key
		StringBuilder where = new StringBuilder();
		// For keys "a" and "b" this builds " AND key like '%a%' AND key like '%b%'", and deleting
		// the first four characters drops the leading " AND".
		Iterator keyIterator = selectedKeys.iterator();
		while (keyIterator.hasNext()) {
			where.append(" AND key like '%" + (String) keyIterator.next() + "%'");
		}
		where.delete(0, 4);
		Cursor cursor = resultDb.queryResponses(where.toString());
		// Only the first matching row is used, with its title in column 0 and its description
		// codes in column 1.
		if (cursor.moveToNext()) {
			String result = cursor.getString(0) + "\n\n" + resultDb.getDescriptionsByCodes(cursor.getString(1));
			cursor.close();
			resultDb.close();
			return result;
		}
		return "";
	}

	// tags of all checked options
	Vector getSelectedKeys() {
		Vector selected = new Vector();
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			// Only CheckBox children count, so the title TextView and the result Button are
			// skipped.
			if (CheckBox.class.isAssignableFrom(child.getClass())) {
				CheckBox box = (CheckBox) child;
				if (box.isChecked()) {
					selected.addElement(box.getTag().toString());
				}
			}
		}
		return selected;
	}
}
