package com.mimerex.components.hijab;

/**
 * A piece's place and size on the girl image, in the pixels of its 292x500 reference.
 */
final class ItemRect {
	final HijabDressView owner;
	int left;
	int top;
	int width;
	int height;

	ItemRect(HijabDressView owner, int left, int top, int width, int height) {
		this.owner = owner;
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
	}
}
