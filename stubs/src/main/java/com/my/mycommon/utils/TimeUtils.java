// Replaces the maker's base-library class; written from this project's callers.
package com.my.mycommon.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Time helpers over epoch milliseconds, in the local time zone.
 */
public class TimeUtils {

	/** Local midnight of the day of millis. */
	public static long getBeginOfDay(long millis) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/** "yyyy-MM-dd HH:mm:ss"; an empty string for null. */
	public static String formatYMDHMSTime(Long millis) {
		return millis == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}
}
