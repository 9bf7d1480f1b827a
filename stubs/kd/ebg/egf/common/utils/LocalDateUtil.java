// Stand-in for the gateway platform's class.
package kd.ebg.egf.common.utils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class LocalDateUtil {
    /** Reads yyyyMMdd, the bank's form, or yyyy-MM-dd. */
    public static LocalDate parserDate(String date) {
        return date.length() == 8 ? LocalDate.parse(date, DateTimeFormatter.BASIC_ISO_DATE) : LocalDate.parse(date);
    }

    /** Writes yyyy-MM-dd. */
    public static String formatDate(LocalDate date) {
        return date.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }
}
