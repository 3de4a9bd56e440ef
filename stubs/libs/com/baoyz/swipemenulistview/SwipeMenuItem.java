/*
 * Stand-in for the com.baoyz swipe-menu list library: one button of a swipe menu (background
 * colour resource, width in px, title resource, title size in sp and colour). Written from the
 * app's calls.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Color;

public class SwipeMenuItem {

    private int background;
    private int width;
    private int title;
    private int titleSize = 14;
    private int titleColor = Color.WHITE;

    /** The context is not needed: the list view builds the item's button. */
    public SwipeMenuItem(Context context) {
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
