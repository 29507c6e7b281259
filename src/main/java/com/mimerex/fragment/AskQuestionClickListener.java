/*
 * Keeps one page item and its page controller from build time. Each tap shows a new question
 * dialog for that item on the controller's activity, so no dialog state carries over between taps.
 */
package com.mimerex.fragment;

import android.view.View;

import com.mimerex.components.AskQuestionDialog;

import org.json.JSONObject;

/**
 * Opens the question dialog of an askQuestion item.
 */
final class AskQuestionClickListener implements View.OnClickListener {
    final PageFragment2 owner;
    final JSONObject item;

    AskQuestionClickListener(PageFragment2 owner, JSONObject item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        new AskQuestionDialog(owner.firstPage, item, owner).show();
    }
}
