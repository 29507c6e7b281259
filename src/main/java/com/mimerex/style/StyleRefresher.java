/*
 * Background task started by StyleManager.loadStyles. It walks every stored style and calls
 * loadFields on each, while getStyle may also call loadFields on the requesting thread.
 */
package com.mimerex.style;

import java.util.Collection;
import java.util.Iterator;

final class StyleRefresher
implements Runnable
{
 final StyleManager owner;
 @Override
 public void run()
 {
  ElementStyle style;
  Collection c = owner.styles.values();
  Iterator i = c.iterator();
  while(i.hasNext())
  {
   style = (ElementStyle)i.next();
   style.loadFields();
  }
 }

 StyleRefresher(StyleManager stylemanager)
 {
  super();
  owner = stylemanager;
 }
}
