package com.welrivo.UI.widget.boxingMenu.listener;

/**
 * Implemented by the activity that shows a BoxingMenuDialog; told which item was tapped.
 */
public interface OnMenuSelectedListener {
    /**
     * @param position index of the tapped item in the list given to BoxingMenuDialog.newInstance
     */
    void onMenuSelected(int position);
}
