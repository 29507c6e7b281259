package com.mimerex.components;

import android.view.View;

final class FaqClickListener implements View.OnClickListener
{
    final AskQuestionDialog dialog;

    FaqClickListener(AskQuestionDialog occ) { dialog = occ; }

    @Override
    public final void onClick(final View v)
    {
        dialog.dismiss();
        // Dismisses first, then downloads the page update at updateLink and opens the page "faq"
        // plus the fragment's suffix.
        dialog.fragment.loadRemote(dialog.updateLink, "faq" + dialog.fragment.getPageSuffix(), true, null);
    }
}
