/*
 * Fills itself with the inflated force_form layout at match-parent size, and counts how often it
 * has been built in the "validationFormCount" preference. The stored value is parsed as an integer
 * and raised by one until it reaches 10. For example, "3" becomes "4", and once it reads "10" it
 * is left unchanged.
 */
package com.mimerex.components.froceform;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welrivo.utils.font.FontUtils;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;

@SuppressLint("ViewConstructor")
public class ForceForm extends LinearLayout {

	private FirstPage	activity;
	private View	formView;

	public ForceForm(FirstPage activity) {
		super(activity);
		this.activity = activity;
		LayoutInflater inflater = activity.getLayoutInflater();
		View root = null;
		root = inflater.inflate(Layout2.force_form, null);
		ViewGroup.LayoutParams layoutParams = root.getLayoutParams();

		root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		formView = root;

		addView(formView);
		int id = Integer.valueOf(FontUtils.getPreference(activity, "validationFormCount"));
		if(id != 10){
			id++;
			FontUtils.setPreference(activity, "validationFormCount", String.valueOf(id));
		}
	}

}
