/*
 * Test helpers that do what the phone does for the app. prepare starts the stub server and
 * Picasso's provider, launch opens the launcher activity, and start, next, click, pick and tapRow
 * drive screens the way a user would. Server replies arrive on background threads, so tests wait
 * with waitFor and its wrappers, which keep running the main looper until a condition holds.
 * failCalls swaps ApiClient's shared Retrofit for one whose interceptor fails chosen calls, so it
 * must run before the screen makes those calls.
 */
package com.cw.getmycolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.cw.getmycolor.activity.ShowDetailActivity;
import com.cw.getmycolor.server.ApiClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.BindException;
import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubserver.StubServer;

/**
 * What the phone does for the app under Robolectric: the stub server at ApiClient.BASE_URL, the
 * app's start from the launcher, the activities that the app starts, and time for the network.
 */
public final class AppRun {

    /**
     * Passed to StubServer.start as its output directory, relative to the working directory.
     */
    public static final Path STUB_OUT = Paths.get("target/stub-out");

    /**
     * Starts the stub server once and creates Picasso's provider, as a phone does at start.
     */
    public static void prepare() throws Exception {
        // The port is taken from ApiClient.BASE_URL, so the app and the server always agree on it.
        try {
            StubServer.start(URI.create(ApiClient.BASE_URL).getPort(), Paths.get("stubs/server/data"), STUB_OUT);
        } catch (BindException alreadyRunning) {
            // started by an earlier test in this JVM
        }
        Application app = RuntimeEnvironment.getApplication();
        // Asking for the client makes Robolectric create Picasso's content provider, which Picasso
        // needs before its first use. The client is closed at once.
        app.getContentResolver().acquireContentProviderClient("com.cw.getmycolor.com.squareup.picasso").close();
    }

    /**
     * The launcher's activity, started as the launcher starts it, with the named calls failing.
     */
    public static Activity launch(String... failingCalls) throws Exception {
        prepare();
        // Set before the launch so that the first screen's own calls already see the failures.
        // With no names, it clears a swap left by an earlier test.
        failCalls(failingCalls);
        Application app = RuntimeEnvironment.getApplication();
        // Comes from the manifest's launcher entry, so the test starts whatever activity that
        // entry names.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /**
     * From now on the server answers the named calls (the last part of the path) with HTTP 500 and
     * no body; with none named, the app builds its own client again and every call goes through.
     */
    public static void failCalls(String... calls) throws Exception {
        List<String> failing = Arrays.asList(calls);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            List<String> path = chain.request().url().pathSegments();
            // Only the last path segment is compared; for example, a request whose path ends in
            // /api/maincolour matches "maincolour".
            if (!failing.contains(path.get(path.size() - 1))) {
                return chain.proceed(chain.request());
            }
            // The reply is made here and never reaches the stub server. With code 500, Retrofit
            // treats it as unsuccessful, so the app gets a null body instead of onFailure.
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(500).message("Server Error").body(ResponseBody.create(null, "")).build();
        }).build();
        Field retrofit = ApiClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        // Null lets ApiClient.getClient build its normal client again. Otherwise every app call
        // goes through the interceptor.
        retrofit.set(null, calls.length == 0 ? null : new Retrofit.Builder().baseUrl(ApiClient.BASE_URL)
                .client(client).addConverterFactory(GsonConverterFactory.create()).build());
    }

    /**
     * Waits until the latest dialog, the screen's loader, has closed.
     */
    public static void loaderClosed() throws InterruptedException {
        // Relies on the loader being the latest dialog; a dialog opened after it would be watched
        // instead.
        waitFor("loader closed", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume until it is visible, so its
        // views and first calls are in place on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Starts the activity that the given one started last, checking its class.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // getNextStartedActivity consumes the intent, so each started activity is handed out only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    /**
     * Runs the main looper until the condition holds, at most ten seconds.
     */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline is on the wall clock because server replies come on real threads.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Advancing the looper runs posted callbacks and delayed work. The short sleep gives
            // the network threads time to post them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a condition met on the last pass still passes.
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    public static void waitForToast(String text) throws InterruptedException {
        // Only the latest toast is compared, so a matching toast followed by another one does not
        // count.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Waits until the list shows rows, and gives the number the adapter holds.
     */
    public static int loaded(RecyclerView list) throws InterruptedException {
        // Rows on screen show that the adapter has data. The returned count may exceed the number
        // of rows laid out.
        waitFor("rows", () -> list.getChildCount() > 0);
        return list.getAdapter().getItemCount();
    }

    public static void click(View view) {
        // performClick returns false when the view has no click listener, and that fails the test.
        assertTrue(view.performClick());
        // Idling runs what the click posted, such as a fragment commit or a dialog show.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the row of the list whose text is the given one.
     */
    public static void pick(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The adapter's items are compared with the text, so the list's items must be the row
            // strings themselves.
            if (text.equals(list.getAdapter().getItem(i))) {
                tapRow(list, i);
                return;
            }
        }
        throw new AssertionError(text + " not in the list");
    }

    /**
     * Waits for the dialog on top to show the view with the given id, and gives the dialog.
     */
    public static Dialog dialogWith(int id) throws InterruptedException {
        // The three checks together guard against a dialog that is still being built or an earlier
        // one still on top.
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Taps the menu entry at the position, as the navigation list does.
     */
    public static void menu(Activity home, int position) {
        tapRow(home.findViewById(R.id.lv_navigation), position);
    }

    static void tapRow(ListView list, int position) {
        // A fresh row view is made for the tap, and the position doubles as the id; HomeActivity's
        // handler reads only the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * In a material grid (Gallery or SelectMaterialActivity), taps the material at the position,
     * picks the sub-material in the dialog, and starts the ShowDetailActivity that opens.
     */
    public static ShowDetailActivity pickMaterial(Activity host, int material, String subMaterial) throws Exception {
        RecyclerView grid = host.findViewById(R.id.rv_custom_color);
        loaded(grid);
        // The tap goes to the row's ll_parent, the view that takes the click.
        click(grid.getChildAt(material).findViewById(R.id.ll_parent));
        // The sub-material list is looked up in the dialog, not in the host.
        pick(dialogWith(R.id.listView).findViewById(R.id.listView), subMaterial);
        return next(host, ShowDetailActivity.class);
    }
}
