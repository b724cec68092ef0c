/*
 * Wraps a Date so timestamps can be stored as longs and compared through getTime.
 */
package app.ads2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateStamp {
    public Date date;

    public DateStamp(long value) {
        date = new Date(value);
    }

    /** Текущий момент времени */
    public static DateStamp now() {
        return new DateStamp(new Date().getTime());
    }

    /** Сегодняшнее число */
    public static DateStamp today() {
        Date d = new Date();
        // Drops hours, minutes and seconds in the default time zone, e.g. 14:25 on a given day
        // becomes 00:00 of that same day.
        Date midnight = new Date(d.getYear(), d.getMonth(), d.getDate());
        return new DateStamp(midnight.getTime());
    }

    /** Получить значение */
    public long getTime() {
        return date.getTime();
    }

    /** Строковое представление текущей отметки времени */
    public String toString() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        return sdf.format(date);
    }
}
