package braneto.com.sighome.sigsteward.widget;

/**
 * @descrip:ProgressBar的监听器
 */
public interface OnProgressBarListener {
    /**
     * 用于通知调用者进度条的进度变化的回调方法
     *
     * @param progress
     *            进度条当前进度
     * @param maxProgress
     *            进度条的最大进度
     */
    public void onProgressChange(int progress, int maxProgress);
}
