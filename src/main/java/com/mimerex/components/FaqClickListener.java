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
        // Dismisses first, then opens the page "faq" plus the fragment's suffix at updateLink.
        dialog.fragment.openPage(dialog.updateLink, "faq" + dialog.fragment.getPageSuffix(), false, null);
    }
}
