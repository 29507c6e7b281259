package com.mimerex.components.hijab;

/**
 * One category of the dress-up game: its pieces are the assets namePrefix + n + ".png" for n from
 * 1 to count, shown in the view viewId and placed by rect on the 292x500 girl; iconName is the
 * category's icon in the top menu.
 */
final class DressItem {
	final HijabDressView owner;
	final String namePrefix;
	final int count;
	final String iconName;
	final ItemRect rect;
	final int viewId;

	DressItem(HijabDressView owner, String namePrefix, int count, String iconName, ItemRect rect, int viewId) {
		this.owner = owner;
		this.namePrefix = namePrefix;
		this.count = count;
		this.iconName = iconName;
		this.rect = rect;
		this.viewId = viewId;
	}
}
