/*
 * Repeatedly calls onTick on the looper thread where its handler was created, waiting the setMills
 * interval between calls. The handler is created at construction, or again by start, resume or
 * pause after cancel. start posts a run message, and each run message calls onTick and posts the
 * next one with a delay. The chain continues until pause, which drops the pending run and posts a
 * no-op pause, or cancel, which marks the handler stopped. resume clears pending messages and runs
 * a tick at once.
 */
package braneto.com.sighome.sigsteward.common;

import android.os.Handler;
import android.os.Message;

/**
 * 循环定时器的工具类
 */
public abstract class CycleTimerTask {

    /**
     * Delay in milliseconds between ticks; it stays 0 until setMills is called, so ticks then
     * follow one another with no wait.
     */
    private int mCountdownInterval;
    private static final int MSG_RUN = 1;
    private static final int MSG_PAUSE = 2;

    public void setMills(int mills) {
        this.mCountdownInterval = mills;
    }

    public final void cancel() {
        if (mHandler != null) {
            mHandler.stop();
            mHandler = null;
        }
    }

    public final void resume() {
        // A new handler is needed after cancel, which drops the reference. Both pending kinds are
        // removed, and the run is put at the front of the queue so the next tick happens
        // immediately.
        if (mHandler == null && mHandler == null) {
            mHandler = new MHandler();
        }
        mHandler.removeMessages(MSG_PAUSE);
        mHandler.removeMessages(MSG_RUN);
        mHandler.sendMessageAtFrontOfQueue(mHandler.obtainMessage(MSG_RUN));
    }

    public final void pause() {
        if (mHandler == null && mHandler == null) {
            mHandler = new MHandler();
        }
        mHandler.removeMessages(MSG_RUN);
        mHandler.sendMessageAtFrontOfQueue(mHandler.obtainMessage(MSG_PAUSE));
    }

    private MHandler mHandler = new MHandler();

    public final synchronized CycleTimerTask start() {
        if (mHandler == null) {
            mHandler = new MHandler();
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_RUN));
        return this;
    }

    public abstract void onTick();

    class MHandler extends Handler {
        private boolean isStop = false;

        public void stop() {
            isStop = true;
        }

        @Override
        public void handleMessage(Message msg) {
            // Locks on the outer task, the same lock start() takes.
            synchronized (CycleTimerTask.this) {
                if (!isStop) {
                    if (msg.what == MSG_RUN) {
                        onTick();
                        sendMessageDelayed(obtainMessage(MSG_RUN), mCountdownInterval);
                    } else if (msg.what == MSG_PAUSE) {
                        // 暂停时不再安排下一次执行
                    }
                } else {
                    // A stopped handler ticks no more and clears whatever is still queued when its
                    // next message arrives.
                    removeMessages(MSG_RUN);
                    removeMessages(MSG_PAUSE);
                }
            }
        }
    }

}
