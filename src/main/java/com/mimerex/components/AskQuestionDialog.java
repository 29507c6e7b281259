/*
 * Shows an edit-text dialog for asking a question. QuestionSubmitListener handles the OK button
 * and FaqClickListener handles the FAQ button. The constructor reads the page's "attributs" object
 * and keeps its two update links in package-visible fields, which those listeners can reach
 * through the dialog reference they are given.
 */
package com.mimerex.components;

import android.view.View;
import android.widget.Button;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.UI.widget.dialog.EditTextDialog;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AskQuestionDialog extends EditTextDialog {
    PageFragment2 fragment;
    FirstPage activity;
    private JSONObject attributes;
    String onlineUpdateLink;
    String updateLink;
    private View.OnClickListener faqClickListener = new FaqClickListener(this);
    DialogCallback dialogListener = new QuestionSubmitListener(this);

    public AskQuestionDialog(FirstPage activity, JSONObject page, PageFragment2 fragment) {
        // The callback passed here is null. The real OK handler cannot be passed yet, because
        // field initializers such as dialogListener run only after this super call returns.
        super(activity, "", activity.getString(StringIds.msg_ask_question), (DialogCallback)null, Layout2.add_to_faq);
        this.fragment = fragment;
        // Sets okCallback once the field exists; bindOkListener then attaches it to the OK button.
        this.okCallback = this.dialogListener;
        super.bindOkListener();
        this.activity = activity;

        try {
            // If the page has no "attributs" object, the exception is swallowed and attributes
            // stays null when it is read below.
            this.attributes = page.getJSONObject("attributs");
        } catch (JSONException e) {
            ;
        }

        this.onlineUpdateLink = ResourceUtils.getStringOr(this.attributes, "updateLinkOnline", "");
        this.updateLink = ResourceUtils.getStringOr(this.attributes, "updateLink", "");
        ((Button)this.findViewById(ViewIds.btnShowFaq)).setOnClickListener(this.faqClickListener);
    }
}
