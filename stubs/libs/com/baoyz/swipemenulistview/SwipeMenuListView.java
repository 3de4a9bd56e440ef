/*
 * Stand-in for the com.baoyz swipe-menu list library: a ListView whose rows open a menu when
 * swiped to the left (if the adapter allows it for that row). The menu, built by the
 * SwipeMenuCreator, shows over the row's right end; tapping an item reports the row position, the
 * menu and the item index to the OnMenuItemClickListener. clickMenuItem does the same without the
 * gesture. Written from the app's calls.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /** position: the row; index: the item within the row's menu. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private PopupWindow openMenu;
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    private boolean swiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    /** Clicks item index of the row's menu, as a tap on the opened menu would; false if there is none. */
    public boolean clickMenuItem(int position, int index) {
        SwipeMenu menu = createMenu(position);
        if (menu == null || index < 0 || index >= menu.getMenuItems().size()) {
            return false;
        }
        return menuItemClickListener != null && menuItemClickListener.onMenuItemClick(position, menu, index);
    }

    /** The menu of the row, or null when the row may not swipe or no creator is set. */
    private SwipeMenu createMenu(int position) {
        ListAdapter adapter = getAdapter();
        if (menuCreator == null || adapter == null || position < 0 || position >= adapter.getCount()) {
            return null;
        }
        if (adapter instanceof BaseSwipListAdapter && !((BaseSwipListAdapter) adapter).getSwipEnableByPosition(position)) {
            return null;
        }
        SwipeMenu menu = new SwipeMenu();
        menuCreator.create(menu);
        return menu;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                closeMenu();
                downX = ev.getX();
                downY = ev.getY();
                downPosition = pointToPosition((int) downX, (int) downY);
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!swiping && -dx > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (swiping && downPosition != INVALID_POSITION) {
                    swiping = false;
                    showMenu(downPosition);
                    // The row must not also take the gesture as a click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void showMenu(final int position) {
        final SwipeMenu menu = createMenu(position);
        View row = getChildAt(position - getFirstVisiblePosition());
        if (menu == null || row == null) {
            return;
        }
        LinearLayout bar = new LinearLayout(getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        int width = 0;
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            if (item.getTitle() != 0) {
                button.setText(item.getTitle());
            }
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            button.setTextColor(item.getTitleColor());
            if (item.getBackground() != 0) {
                button.setBackgroundResource(item.getBackground());
            }
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeMenu();
                    if (menuItemClickListener != null) {
                        menuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                }
            });
            bar.addView(button, new LinearLayout.LayoutParams(item.getWidth(), row.getHeight()));
            width += item.getWidth();
        }
        openMenu = new PopupWindow(bar, width, row.getHeight(), true);
        openMenu.setOutsideTouchable(true);
        openMenu.setBackgroundDrawable(new ColorDrawable(0));
        openMenu.showAsDropDown(row, row.getWidth() - width, -row.getHeight());
    }

    private void closeMenu() {
        if (openMenu != null) {
            openMenu.dismiss();
            openMenu = null;
        }
    }
}
