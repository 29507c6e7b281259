/*
 * Plain holder that pairs a list item view with its adapter position and id.
 */
package com.mimerex.components;

import android.view.View;

final class PositionedView
{
    public View view;
    public long id;
    public int position;
}
