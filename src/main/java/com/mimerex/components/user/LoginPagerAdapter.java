/*
 * Supplies the pages of the login view's pager. Page 0 is the sign-in form. Page 1 is the sign-up
 * form, or the activation-key form while registerUserName is set. Each page is inflated fresh, set
 * up by a static LoginView init method, added to the pager and given the view's font and scale.
 * Because getItemPosition always returns POSITION_NONE, notifyDataSetChanged rebuilds every page,
 * which is how the sign-up and activation forms swap.
 */
package com.mimerex.components.user;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.utils.font.FontUtils;
import com.mimerex.ColorRes;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;

final class LoginPagerAdapter extends PagerAdapter {
	final LoginView view;

	public LoginPagerAdapter(LoginView move) {
		view=move;
	}

	@Override
	public final void destroyItem(View arg0, int arg1, Object arg2) {
		// The object is the layout that instantiateItem returned, so it can be removed from the
		// pager directly.
		view.pager.removeView((LinearLayout) arg2);
	}

	@Override
	public final int getCount() {
		// The page count comes from view.startPage, so only positions below it are ever
		// instantiated.
		return view.startPage;
	}

	@Override
	public final int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public final Object instantiateItem(View arg0, int arg1) {
		if (arg1 == 0) {
			// The layout is stored on view.loginLayout before initLoginPage is called, so it is
			// already in place when init runs.
			view.loginLayout = (LinearLayout) view.page.getLayoutInflater().inflate(
					Layout2.user_signin_layout, null);
			LoginView.initLoginPage(view);
			((ViewPager) arg0).addView(view.loginLayout, 0);
			FontUtils.applyFont(view.loginLayout,
					view.style.getTypeface((Context) view.page), view.scale);
		    view.forgetPasswordButton
					.setTextColor(view.page.getResources().getColor(
							ColorRes.default_text_color));
			return view.loginLayout;
		} else {
			// Second page: sign-up form, or the activation-key form once a registration is pending
			if (view.registerUserName == null) {
				view.signUpLayout = (LinearLayout) view.page.getLayoutInflater().inflate(
						Layout2.user_signup_layout, null);
				LoginView.initSignUpPage(view);
				((ViewPager) arg0).addView(view.signUpLayout, 0);
				FontUtils.applyFont(view.signUpLayout, view.style.getTypeface((Context) view.page), view.scale);
				// playStyle is optional; without it the form keeps its layout colors. The three
				// accept messages are set to the default text color either way.
				if (view.playStyle != null)
					LoginView.setTextColorRecursive(view.signUpLayout,
							view.playStyle.textColorValue);
				((TextView) view.signUpLayout.findViewById(ViewIds.accept_msg2))
						.setTextColor(view.page.getResources().getColor(
								ColorRes.default_text_color));
				((TextView) view.signUpLayout.findViewById(ViewIds.accept_msg1))
						.setTextColor(view.page.getResources().getColor(
								ColorRes.default_text_color));
				((TextView) view.signUpLayout.findViewById(ViewIds.accept_msg3))
						.setTextColor(view.page.getResources().getColor(
								ColorRes.default_text_color));
				View v = view.signUpLayout.findViewById(ViewIds.vwSpace);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v
						.getLayoutParams();
				// The spacer gets half the screen height, for example 960 for a screen height of
				// 1920.
				lp.height = FontUtils.getScreenHeight(view.page) / 2;
				v.setLayoutParams(lp);

				return view.signUpLayout;

			} else {
				// The activation form reuses the signUpLayout field, so only one second-page
				// layout exists at a time.
				view.signUpLayout = (LinearLayout) view.page.getLayoutInflater().inflate(
						Layout2.user_setkey_layout, null);
				LoginView.initActivationPage(view);
				((ViewPager) arg0).addView(view.signUpLayout, 0);
				FontUtils.applyFont(view.signUpLayout, view.style.getTypeface((Context) view.page), view.scale);
				return view.signUpLayout;
			}
		}

	}

	@Override
	public final boolean isViewFromObject(View arg0, Object arg1) {
		// Pages match by identity, since instantiateItem returns the layout view itself as the
		// key.
		return arg0 == ((LinearLayout) arg1);
	}

}
