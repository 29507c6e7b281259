/*
 * Turns the BlitaTest selection into a label item pushed to the fragment's host, or shows a
 * message when nothing is selected.
 */
package com.mimerex.components;

import android.view.View;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

import com.mimerex.StringIds;

/**
 * Shows a text for the selected items, built by getResult, in a label rendered through the
 * fragment's host.
 */
final class ResultClickListener implements View.OnClickListener {
	final BlitaTest blitaTest;

	ResultClickListener(BlitaTest blitaTest) {
		this.blitaTest = blitaTest;
	}

	@Override
	public void onClick(View view) {
		Vector selectedList = blitaTest.getSelectedKeys();
		// An empty selection only shows the please-select message, with its parentheses replaced
		// by spaces.
		if (selectedList.size() <= 0) {
			blitaTest.activity
					.showMessage(blitaTest.activity
							.getString(StringIds.please_select)
							.replace('(', ' ').replace(')', ' '));
			return;
		}

		String descriptions = blitaTest.getResult(selectedList);
		// Leave out ever larger runs of the selection until the rest yields a text
		int n = 1;
		// With keys a,b,c,d: at n=1 and i=0, a and b are set aside and c,d are tried. If c,d yield
		// text, the result for a,b is appended after a blank line. The break ends the for loop,
		// and the non-empty text then ends the while. n stays below the selection size.
		while (descriptions.length() <= 0 && n < selectedList.size()) {
			Vector vector2, vector1;
			for (int i = 0; i < selectedList.size(); i++) {
				vector2 = new Vector();
				vector1 = splitVector(selectedList, i, n, vector2);
				descriptions = blitaTest.getResult(vector1);
				if (descriptions.length() > 0) {
					descriptions += "\n\n"
							+ blitaTest.getResult(vector2);
					break;
				}
			}
			n++;
		}
		JSONObject layout = new JSONObject();
		JSONObject label = new JSONObject();
		JSONObject style = new JSONObject();
		try {
			style.put("width", "90%");
			style.put("marginRight", "5%");
			style.put("textSize", "19");
			style.put("lineSpacing", "1.5");
			style.put("align", "right");
			style.put("fontFamily", "font/font.ttf");
			// When every attempt stays empty, the label is centred and shows a fixed fallback
			// text.
			if (descriptions.length() <= 0) {
				style.put("align", "center");
				style.put("vAlign", "center");
				descriptions = "پیشنهادی نداریم";
			}
			label.put("text", descriptions);
			label.put("style", style);
			layout.put("type", "label");
			layout.put("attributs", label);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		blitaTest.fragment.getHost().pushItem(layout, null);
	}
	
	/**
	 * Moves indexes offset through offset+size inclusive (size+1 elements) into selection and
	 * returns the rest in order. For example, offset 2 and size 1 on five elements selects
	 * elements 2 and 3.
	 */
	private static Vector splitVector(Vector v, int offset, int size,
			Vector selection) {
		Vector output = new Vector();
		for (int i = 0; i < v.size(); i++) {
			if (i >= offset && i <= offset + size) {
				selection.add(v.elementAt(i));
			} else {
				output.add(v.elementAt(i));
			}
		}
		return output;
	}
}
