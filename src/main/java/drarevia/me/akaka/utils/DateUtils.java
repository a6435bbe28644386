/*
 * Date helpers. They give today's year, month and day from the device clock, and do day arithmetic
 * and weekday lookup on date strings in a caller-given SimpleDateFormat pattern. Milliseconds are
 * formatted by passing them to Api.convert2String with patterns from Constants. Parsing goes
 * through parse, which turns a ParseException into an IllegalArgumentException that carries the
 * bad text.
 */
package drarevia.me.akaka.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday comes first.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 1-based: January is 1.
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * Day of the month.
     */
    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The date offsetDays after the given one, in the same pattern.
     */
    public static String getDate1(String date, String pattern, int offsetDays) {
        // A fresh formatter for each call means no SimpleDateFormat is shared between threads.
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        Calendar c = parse(sf, date);
        // Calendar carries over into the next month or year: the 30th of a 31-day month plus 3
        // days gives the 2nd of the next month.
        c.add(Calendar.DAY_OF_MONTH, offsetDays);
        return sf.format(c.getTime());
    }

    /**
     * The Calendar.DAY_OF_WEEK of the date (Calendar.SUNDAY is 1).
     */
    public static int getDayOfWeek2(String date, String pattern) {
        return parse(new SimpleDateFormat(pattern), date).get(Calendar.DAY_OF_WEEK);
    }

    /**
     * "周日".."周六" for a Calendar.DAY_OF_WEEK value.
     */
    public static String getStringWeedDay(int dayOfWeek) {
        // Only 1 to 7 are valid; 0 or 8 throws ArrayIndexOutOfBoundsException.
        return WEEK_DAYS[dayOfWeek - 1];
    }

    /**
     * Milliseconds to "yyyy-MM-dd".
     */
    public static String formatDate(long time) {
        return Api.convert2String(time, Constants.DATE_FORMAT);
    }

    /**
     * Milliseconds to "yyyy-MM-dd HH:mm".
     */
    public static String formatDataTime(long time) {
        return Api.convert2String(time, Constants.TIME_FORMAT_YMDHM);
    }

    private static Calendar parse(SimpleDateFormat sf, String date) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sf.parse(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
        return c;
    }
}
