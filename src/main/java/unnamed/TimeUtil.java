/*
 * Time helpers for epoch seconds and UTC text, plus a lazily created singleton that keeps the
 * context last passed to initialize.
 */
package unnamed;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil
{
    public static Context context = null;
    private static TimeUtil instance;

    public static long nowInSeconds()
    {
        try
        {
            // Formatting and then parsing the current time drops its milliseconds. The zone's raw
            // offset and its DST savings amount are then added, so in a zone at UTC-3 with no DST
            // the result is 10800 seconds below UTC epoch seconds. A parse failure returns 0.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
            format.setTimeZone(TimeZone.getDefault());
            String s = format.format(System.currentTimeMillis());
            Date d = format.parse(s);

            // Time
            Calendar time = Calendar.getInstance();

            // Date with current timezone
            time.setTime(d);
            time.setTimeZone(TimeZone.getDefault());

            // Calculate timezone offset to add to unix time
            TimeZone tz = TimeZone.getDefault();
            long time2 = time.getTimeInMillis() + tz.getRawOffset() + tz.getDSTSavings();
            time2 = time2 / 1000;

            return time2;
        }
        catch (ParseException e)
        {
            e.printStackTrace();

            return 0;
        }
    }

    public static long toEpochSeconds(Calendar date)
    {
        // Set Timezone (UTC)
        TimeZone tz = TimeZone.getTimeZone("UTC");

        // Initialize Calendar with Timezone (UTC)
        Calendar c1 = Calendar.getInstance(tz);
        // The reference calendar is set to the epoch with zero milliseconds, so the result equals
        // the date's milliseconds divided by 1000; 90500 ms gives 90. The caller's Calendar is
        // left set to UTC.
        c1.set(1970, 0, 1, 0, 0, 0);
        c1.set(Calendar.MILLISECOND, 0);

        // Apply timezone
        date.setTimeZone(tz);

        // Calculate diff
        return (date.getTimeInMillis() - c1.getTimeInMillis()) / 1000;
    }

    public static String formatTimestamp(long timestamp)
    {
        // Set Timezone (UTC)
        TimeZone tz = TimeZone.getTimeZone("UTC");

        // Initialize Calendar with Timezone (UTC)
        Calendar start = Calendar.getInstance(tz);
        // The input is milliseconds since the epoch, shown in UTC with English day and month
        // abbreviations.
        start.setTimeInMillis(timestamp);

        SimpleDateFormat format = new SimpleDateFormat("EE dd/MMM/yyyy HH:mm:ss", Locale.US);
        format.setTimeZone(tz);

        return format.format(start.getTime());
    }

    public static TimeUtil initialize(Context context)
    {
        TimeUtil.context = context;

        if (instance == null)
        {
            instance = new TimeUtil();
        }

        return instance;
    }

    public static TimeUtil getInstance()
    {
        return instance;
    }
}
