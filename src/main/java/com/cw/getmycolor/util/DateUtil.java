/*
 * Converts dates and times between the server's text forms (yyyy-MM-dd, HH:mm:ss and their
 * combination) and the client's (dd-MM-yyyy, hh:mm a), and builds Date values, timestamps and date
 * lists. Every method that formats or parses makes a new SimpleDateFormat on each call, so no
 * formatter is shared between threads, and each uses the device's default locale and time zone.
 * Most string converters parse with one pattern and print with another, and return null on a
 * ParseException, so callers must check for null. formatServerTime, getDateOnly and
 * getJobTimeInMillis need an instance; the rest are static.
 */
package com.cw.getmycolor.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/*All Type of Date operations.*/
public class DateUtil
{

    /**
     * Client and server date patterns hold the same three fields and differ only in their order.
     */
    public static final String FORMAT_TYPE_CLIENT_DATE = "dd-MM-yyyy";
    public static final String FORMAT_TYPE_SERVER_DATE = "yyyy-MM-dd";
    /**
     * The 24-hour server time has seconds, while the 12-hour client time drops them and adds an
     * AM/PM marker whose text comes from the default locale.
     */
    public static final String FORMAT_TYPE_24_HR_TIME = "HH:mm:ss";
    public static final String FORMAT_TYPE_12_HR_TIME = "hh:mm a";
    public static final String TAG = DateUtil.class.getSimpleName();
    public static final String FORMAT_DATE_MONTH_YEAR = "dd/MM/yyyy";
    /**
     * Same pattern as FORMAT_TYPE_CLIENT_DATE.
     */
    public static final String FORMAT_DATE = "dd-MM-yyyy";
    /*
     * Get DateTime in server format.
     * */
    public static String serverDateTime() {
        // Gives the current moment in the same yyyy-MM-dd HH:mm:ss shape that the AllFormat
        // methods parse.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /*
     * Convert Date To DateTime format.
     * */
    public static String convertDateTime(Date date) {
        // The single M prints the month without a leading zero, so month three prints as 3, while
        // day, hour, minute and second keep two digits.
        return new SimpleDateFormat("dd/M/yyyy HH:mm:ss").format(date);
    }

    /*
     * Get Current Date in server format.
     * */
    public static String serverCurrentDate() {
        return new SimpleDateFormat(FORMAT_TYPE_SERVER_DATE).format(new Date());
    }

    /*
     * Get Current Time.
     * */
    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    /*
     * Convert Date To server format.
     * */
    public static String serverDateFormat(String clientDate) {
        String date;
        SimpleDateFormat fromDate, toDate;
        fromDate = new SimpleDateFormat(FORMAT_TYPE_CLIENT_DATE);
        toDate = new SimpleDateFormat(FORMAT_TYPE_SERVER_DATE);
        try {
            // Parses as dd-MM-yyyy, then prints the same day as yyyy-MM-dd. Only the start of the
            // text has to match, because parsing stops after the year and ignores anything after
            // it; text that does not match gives null.
            date = toDate.format(fromDate.parse(clientDate));
        } catch (ParseException e) {
            date = null;
            e.printStackTrace();
        }
        return date;
    }

    /*
     * Convert Date To Client format.
     * */
    public static String clientDateFormat(String serverDate) {
        String date;
        SimpleDateFormat fromDate, toDate;
        fromDate = new SimpleDateFormat(FORMAT_TYPE_SERVER_DATE);
        toDate = new SimpleDateFormat(FORMAT_TYPE_CLIENT_DATE);
        try {
            // This is the reverse of serverDateFormat. The default parser is lenient, so an
            // out-of-range field rolls over instead of failing: a month of 13 becomes the first
            // month of the next year.
            date = toDate.format(fromDate.parse(serverDate));
        } catch (ParseException e) {
            date = null;
            e.printStackTrace();
        }
        return date;
    }

    /*
     * Convert Time To server format.
     * */
    public static String serverTimeFormat(String clientTime) {
        String date;
        SimpleDateFormat fromDate, toDate;
        fromDate = new SimpleDateFormat(FORMAT_TYPE_12_HR_TIME);
        toDate = new SimpleDateFormat(FORMAT_TYPE_24_HR_TIME);
        try {
            // For example, 02:05 PM parses and prints as 14:05:00. The AM/PM marker must be
            // written the way the default locale writes it, or parsing fails and null comes back.
            date = toDate.format(fromDate.parse(clientTime));
        } catch (ParseException e) {
            date = null;
            e.printStackTrace();
        }
        return date;
    }

    /*
     * Convert Time To Client format.
     * */
    public static String clientTimeFormat(String serverTime) {
        String date;
        SimpleDateFormat fromDate, toDate;
        fromDate = new SimpleDateFormat(FORMAT_TYPE_24_HR_TIME);
        toDate = new SimpleDateFormat(FORMAT_TYPE_12_HR_TIME);
        try {
            // For example, 14:05:00 becomes 02:05 PM; a time without seconds does not match
            // HH:mm:ss and gives null.
            date = toDate.format(fromDate.parse(serverTime));
        } catch (ParseException e) {
            date = null;
            e.printStackTrace();
        }
        return date;
    }

    /*
     * Get Date formatted in server format.
     * Input : Date as String
     * Out : Date as Date type
     * */
    public static Date getServerDate(String serverDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_TYPE_SERVER_DATE);
        Date date = null;
        try {
            // The parsed Date is midnight of that day in the default time zone; on failure, the
            // null starting value is returned.
            date = dateFormat.parse(serverDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /*
     * Get Date formatted in client format.
     * Input : Date as String
     * Out : Date as Date type
     * */
    public static Date getClientDate(String clientDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_TYPE_CLIENT_DATE);
        Date date = null;
        try {
            date = dateFormat.parse(clientDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /*
     * Get Time from Date-Time formatted in client format.
     * Input : Date-Time as String format: yyyy-MM-dd HH:mm:ss
     * Out : Time as String type format: hh:mm aaa
     * */
    public static String clientTimeAllFormat(String dateTime) {
        String date;
        SimpleDateFormat fromDate, toDate;
        // The parser pattern is the server date and the 24-hour time joined by one space, so the
        // input needs both parts. Only the hh:mm a part is kept: an input ending in 14:05:00 gives
        // 02:05 PM.
        fromDate = new SimpleDateFormat(FORMAT_TYPE_SERVER_DATE + " " + FORMAT_TYPE_24_HR_TIME);
        toDate = new SimpleDateFormat(FORMAT_TYPE_12_HR_TIME);
        try {
            date = toDate.format(fromDate.parse(dateTime));
        } catch (ParseException e) {
            date = null;
            e.printStackTrace();
        }
        return date;
    }

    /*
     * Get Date from Date-Time formatted in client format.
     * Input : Date-Time as String format: yyyy-MM-dd HH:mm:ss
     * Out : Date as String type format: dd-MM-yyyy
     * */
    public static String clientDateAllFormat(String dateTime) {
        String date;
        SimpleDateFormat fromDate, toDate;
        // Uses the same parser as clientTimeAllFormat but keeps only the date, reordered to
        // dd-MM-yyyy; the time part must still parse.
        fromDate = new SimpleDateFormat(FORMAT_TYPE_SERVER_DATE + " " + FORMAT_TYPE_24_HR_TIME);
        toDate = new SimpleDateFormat(FORMAT_TYPE_CLIENT_DATE);
        try {
            date = toDate.format(fromDate.parse(dateTime));
        } catch (ParseException e) {
            date = null;
            e.printStackTrace();
        }
        return date;
    }

    /*
     * Get Date-Time formatted in client format.
     * Input : Date-Time as String format: yyyy-MM-dd HH:mm:ss
     * Out : Date-Time as String type format: dd-MM-yyyy hh:mm aaa
     * */
    public static String getDateTimeAllFormat(String dateTime) {
        String date;
        SimpleDateFormat fromDate, toDate;
        fromDate = new SimpleDateFormat(FORMAT_TYPE_SERVER_DATE + " " + FORMAT_TYPE_24_HR_TIME);
        // The output joins the client date and the 12-hour time with a space, so both halves of
        // the input are reordered in one step.
        toDate = new SimpleDateFormat(FORMAT_TYPE_CLIENT_DATE + " " + FORMAT_TYPE_12_HR_TIME);
        try {
            date = toDate.format(fromDate.parse(dateTime));
        } catch (ParseException e) {
            date = null;
            e.printStackTrace();
        }
        return date;
    }

    /*
     * Convert given time from HH:mm:ss to hh:mm a format.
     * */
    public String formatServerTime(String time) {
        // Same conversion as clientTimeFormat, but as an instance method; on failure, the null
        // starting value is returned.
        SimpleDateFormat serverFormat = new SimpleDateFormat(FORMAT_TYPE_24_HR_TIME);
        SimpleDateFormat clientFormat = new SimpleDateFormat(FORMAT_TYPE_12_HR_TIME);

        String formattedTime = null;
        try {
            formattedTime = clientFormat.format(serverFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedTime;
    }

    /*
     * Get Date From DateTime.
     * Input: DateTime
     * Output: Date
     * */
    public Date getDateOnly(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Date's year argument counts from 1900, hence the subtraction. The Calendar month is
        // already zero-based, as this constructor expects. The result is local midnight of the
        // same day, so the time of day is dropped.
        return new Date(year - 1900, month, day);
    }

    /*
     * To create Job in future from current time, required time in milli sec.
     * Input: date & time
     * Output: time in milli sec
     * */
    public long getJobTimeInMillis(String date, String time) {
        Calendar myCalendar = Calendar.getInstance();

        Log.d(TAG, "current time millis =" + myCalendar.getTime().getTime());
        long newTime = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // date and time are joined with a space and together must read as yyyy-MM-dd HH:mm:ss.
            Date d = sdf.parse(date + " " + time);
            Log.d(TAG, "date & time = " + d.toString());

            newTime = d.getTime();
            Log.d(TAG, "date & time in timeMillis = " + newTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returns the milliseconds from the moment captured at the start until the given moment:
        // positive for a future moment, negative for a past one. If parsing fails, newTime stays
        // 0, so the result is minus the current epoch milliseconds.
        return newTime - myCalendar.getTime().getTime();
    }

    /*
     * Get Current Time Stamp.
     * Seconds since the epoch
     * */
    public static int getCurrentTimeStamp(){
        int currentTimeStamp=0;
        try {
            Date now = new Date();
            // Integer division drops the milliseconds, so 1,500 ms counts as 1 second.
            currentTimeStamp = (int) (now.getTime() / 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return  currentTimeStamp;
    }

    public static String getDateFormate(String MyDatemillis) {

        // The input must be epoch milliseconds written as digits; non-numeric text throws
        // NumberFormatException, which nothing here catches.
        long milliSeconds = Long.parseLong(MyDatemillis);

        Date dt = new Date(milliSeconds);
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        return formatter.format(dt);
    }

    public static String getDateFormateNewmeric(String serverDate) {

        // Same conversion as convertDateFormate and clientDateFormat: yyyy-MM-dd in, dd-MM-yyyy
        // out, and null when parsing fails.
        DateFormat dfReal = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat dfNew = new SimpleDateFormat("dd-MM-yyyy");

        Date dt = null;
        try {
            dt = dfReal.parse(serverDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dt == null ? null : dfNew.format(dt);
    }

    public static String formatdate(String date) {
        String returnDate = null;
        DateFormat dfObj = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat formatType = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // A parse failure is swallowed without logging, leaving returnDate null.
            returnDate = formatType.format(dfObj.parse(date));

        } catch (ParseException e) {
        }
        return returnDate;

    }

    /**
     * This is the reverse of formatdate: yyyy-MM-dd in, dd-MM-yyyy out, and null on bad input,
     * with nothing logged.
     */
    public static String formate(String date) {

        String returnDate = null;
        DateFormat dfObj = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatType = new SimpleDateFormat("dd-MM-yyyy");
        try {
            returnDate = formatType.format(dfObj.parse(date));

        } catch (ParseException e) {
        }
        return returnDate;

    }

    public static String convertDateFormate(String serverDate) {

        DateFormat dfReal = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat dfNew = new SimpleDateFormat("dd-MM-yyyy");

        Date dt = null;
        try {
            dt = dfReal.parse(serverDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dt == null ? null : dfNew.format(dt);
    }

    public static String getStringDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_TYPE_SERVER_DATE);
        // Prints with yyyy-MM-dd, which is the inverse of getServerDate except that any time of
        // day is dropped.
        return dateFormat.format(date);
    }

    public static Date getDateFromCalendar(Calendar cal) {
        int mYear = cal.get(Calendar.YEAR);
        int mMonth = cal.get(Calendar.MONTH);
        int mDay = cal.get(Calendar.DAY_OF_MONTH);

        SimpleDateFormat dateFormat = new SimpleDateFormat(DateUtil.FORMAT_TYPE_SERVER_DATE);
        Date mDate = null;
        try {
            // Calendar.MONTH is zero-based, hence the +1. The numbers are not zero-padded, so
            // month index 0 and day 5 give year-1-5, which the parser still reads because numeric
            // fields accept fewer digits. The result is local midnight, so cal's time of day is
            // dropped.
            mDate = dateFormat.parse(mYear + "-" + (mMonth + 1) + "-" + mDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mDate;
    }

    public static String getOneYearBefore() {
        Calendar mCalendar = Calendar.getInstance();
        // Calendar.add keeps the day valid, so a leap day one year back becomes the 28th.
        mCalendar.add(Calendar.YEAR, -1);
        int mYear = mCalendar.get(Calendar.YEAR);
        int mMonth = mCalendar.get(Calendar.MONTH);
        int mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        // The month is shifted to one-based and nothing is zero-padded, so single-digit months and
        // days print as one digit, unlike output from FORMAT_TYPE_SERVER_DATE.
        return mYear + "-" + (mMonth + 1) + "-" + mDay;
    }

    public static List<Date> getMonthDateList(Calendar cal) {

        // The count is the number of days in cal's month, but the list starts at cal's own day of
        // the month, not at the first.
        int numOfDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<Date> mJobDatesList = new ArrayList<>();
        for (int i = 0; i < numOfDays; i++) {
            int mYear = cal.get(Calendar.YEAR);
            int mMonth = cal.get(Calendar.MONTH);
            int mDay = cal.get(Calendar.DAY_OF_MONTH);


            SimpleDateFormat dateFormat = new SimpleDateFormat(DateUtil.FORMAT_TYPE_SERVER_DATE);
            try {
                // The lenient parser rolls day numbers past the month's end into the next month.
                // Starting at day 10 of a 30-day month, the list holds 30 consecutive
                // local-midnight dates that end in the next month. A failed parse leaves that day
                // out.
                mJobDatesList.add(dateFormat.parse(mYear + "-" + (mMonth + 1) + "-" + (mDay+i)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return mJobDatesList;
    }
}
