/*
 * Scroll listener that calls a callback when scrolling comes to rest with the last list item on
 * screen, so more items can be loaded. Only idle events are examined. The recorded last position
 * stops the callback from repeating until the list grows or the user scrolls away and comes back.
 */
package braneto.com.sighome.sigsteward.widget;

import android.view.View;
import android.widget.AbsListView;

public class AutoLoadListener implements AbsListView.OnScrollListener {
    /**
     * Last visible position and its on-screen y at the most recent callback; -1 means nothing is
     * recorded.
     */
    private int getLastVisiblePosition = -1, lastVisiblePositionY = -1;
    private AutoLoadCallBack mCallback;

    public interface AutoLoadCallBack {
        void execute();
    }

    public AutoLoadListener(AutoLoadCallBack callback) {
        mCallback = callback;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // 当不滚动时
            case SCROLL_STATE_IDLE:
                if (view.getLastVisiblePosition() ==
                        view.getCount() - 1) {
                    View v = view.getChildAt(view.getChildCount() - 1);
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    int y = location[1];
                    // Example: with 20 items, stopping at item 19 fires once and stopping there
                    // again does not. After more items load, stopping at the new last item, say
                    // 39, fires again.
                    if (view.getLastVisiblePosition() != getLastVisiblePosition &&
                            lastVisiblePositionY != y) {
                        getLastVisiblePosition = view.getLastVisiblePosition();
                        lastVisiblePositionY = y;
                        mCallback.execute();
                    }
                } else {
                    // The position marker is cleared when scrolling stops away from the last item.
                    getLastVisiblePosition = -1;
                }
                // The y marker is cleared after every idle event, so only the position decides.
                lastVisiblePositionY = -1;
                break;
            // 滚动时
            case SCROLL_STATE_TOUCH_SCROLL:
                break;

            // 惯性滑动时
            case SCROLL_STATE_FLING:
                break;
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {


    }
}
