/*
 * Stand-in for the com.baoyz swipe-menu list library: the adapter base class of a
 * SwipeMenuListView, which asks it whether a row may open its menu. Written from the app's calls.
 */
package com.baoyz.swipemenulistview;

import android.widget.BaseAdapter;

public abstract class BaseSwipListAdapter extends BaseAdapter {

    /** Whether the row at position may open its swipe menu; every row by default. */
    public boolean getSwipEnableByPosition(int position) {
        return true;
    }
}
