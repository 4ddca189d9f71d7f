/*
 * Checks DateUtil's conversions between the server's and the screen's date and time forms, its
 * clock values, and DialogUtility's network check and toast, all under Robolectric.
 */
package com.cw.getmycolor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cw.getmycolor.util.DateUtil;
import com.cw.getmycolor.util.DialogUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {

    @Test
    public void dateAndTimeFormatsConvertBothWays() {
        // Server dates put the year first and screen dates put the day first; each method turns
        // one form into the other.
        assertEquals("2026-12-20", DateUtil.serverDateFormat("20-12-2026"));
        assertEquals("20-12-2026", DateUtil.clientDateFormat("2026-12-20"));
        // Text with the wrong separators gives null instead of a guess.
        assertNull(DateUtil.serverDateFormat("2026/12/20"));
        assertEquals("20-12-2026", DateUtil.clientDateAllFormat("2026-12-20 09:05:00"));
        // Screen times use a twelve-hour clock with AM or PM, so 14:30:00 becomes 02:30 PM.
        assertEquals("02:30 PM", DateUtil.clientTimeFormat("14:30:00"));
        assertEquals("20-12-2026 02:30 PM", DateUtil.getDateTimeAllFormat("2026-12-20 14:30:00"));
        assertNull(DateUtil.convertDateFormate("20/12/2026"));
        assertNull(DateUtil.getDateFormateNewmeric("20/12/2026"));
    }

    @Test
    public void twentyFourHourServerTimeKeepsTheAfternoon() {
        // PM adds twelve hours, and 12 AM becomes hour 00.
        assertEquals("14:30:00", DateUtil.serverTimeFormat("02:30 PM"));
        assertEquals("00:15:00", DateUtil.serverTimeFormat("12:15 AM"));
        assertEquals("02:30 PM", DateUtil.clientTimeAllFormat("2026-12-20 14:30:00"));
    }

    @Test
    public void currentTimeStampIsSecondsSinceEpoch() {
        long now = System.currentTimeMillis() / 1000;
        // Two seconds of slack covers the time between the two clock reads.
        assertTrue(Math.abs(DateUtil.getCurrentTimeStamp() - now) <= 2);
    }

    @Test
    public void jobTimeReadsServerDate() {
        Calendar target = Calendar.getInstance();
        // clear zeroes every field, milliseconds included, before the target is set.
        target.clear();
        target.set(2026, Calendar.DECEMBER, 20, 10, 0, 0);
        long expected = target.getTimeInMillis() - System.currentTimeMillis();
        // The result is the number of milliseconds from now until the given server date and time.
        // The expected value is taken at nearly the same moment and allowed two seconds either
        // way.
        assertEquals(expected, new DateUtil().getJobTimeInMillis("2026-12-20", "10:00:00"), 2000);
    }

    @Test
    public void checkNetworkFollowsMobileAndWifi() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi connected with mobile down counts as online.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(DialogUtility.CheckNetwork(context));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // With both networks down, the check gives false.
        assertFalse(DialogUtility.CheckNetwork(context));
        // no mobile radio, as on a Wi-Fi-only tablet
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // A null mobile entry must not break the check, and it still gives false.
        assertFalse(DialogUtility.CheckNetwork(context));
    }

    @Test
    public void showToastShowsTheMessage() {
        DialogUtility.showToast(RuntimeEnvironment.getApplication(), "Saved");
        // Robolectric records toasts, so the text can be read back without a screen.
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }
}
