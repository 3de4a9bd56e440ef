/*
 * Stand-in for the com.baoyz swipe-menu list library: fills the menu a row shows when swiped.
 * Written from the app's calls.
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
