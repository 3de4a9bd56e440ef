package braneto.com.sighome.sigsteward.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers for the key, record and alarm screens. Times are in the device's default zone.
 */
public class DateUtils {
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private DateUtils() {
    }

    /**
     * Formats epoch milliseconds with the given SimpleDateFormat pattern.
     */
    public static String formatLongTime(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * The weekday name of the epoch-millisecond time, e.g. "星期一".
     */
    public static String getWeekOfDate(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Parses a "yyyy-MM-dd" day (midnight) to epoch seconds.
     */
    public static long stringDateToTamp(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() / 1000;
    }

    /**
     * Formats epoch seconds given as decimal text as "yyyy-MM-dd HH:mm:ss".
     */
    public static String times(String seconds) {
        return formatLongTime(Long.parseLong(seconds) * 1000L, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * The Date of epoch milliseconds given as decimal text.
     */
    public static Date timestamp2Date(String millis) {
        return new Date(Long.parseLong(millis));
    }
}
