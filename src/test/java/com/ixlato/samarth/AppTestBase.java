package com.ixlato.samarth;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlato.samarth.common.SecureSharedPrefsUtil;
import com.ixlato.samarth.service.ApiService;
import com.ixlato.samarth.standin.BackendStandIn;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a freshly seeded back-end stand-in on the port the app's URL strings name.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendStandIn server;
    private HttpServer failing;

    @Before
    public void startServer() throws Exception {
        server = BackendStandIn.start(18080);
    }

    @After
    public void stopServer() {
        server.stop();
        if (failing != null) failing.stop(0);
    }

    /** Replaces the back end with one that answers every request with status and no body. */
    protected void answerAllWith(int status) throws IOException {
        server.stop();
        failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
        failing.createContext("/", ex -> {
            ex.sendResponseHeaders(status, -1);
            ex.close();
        });
        failing.start();
    }

    /** Stores the profile login.php answers for a seed employee, as a finished OTP login does. */
    protected static void login(String empcode, String month, String year) throws IOException {
        SecureSharedPrefsUtil.login(RuntimeEnvironment.getApplication(), api().login(month, year, empcode).execute().body());
    }

    /** The back end as the app's base_url names it, for calls a test makes itself. */
    protected static ApiService api() {
        return new Retrofit.Builder()
                .baseUrl(RuntimeEnvironment.getApplication().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiService.class);
    }

    /** Lets the main looper run the network callbacks until done holds, for at most ten seconds. */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The text of every visible TextView under view, one a line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the screen intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Clicks the dashboard entry labelled label and opens the screen it starts. */
    protected static <T extends Activity> T dashboard(String label) throws Exception {
        MainActivity main = start(MainActivity.class);
        LinearLayout entries = main.findViewById(R.id.dashboard);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (((Button) entries.getChildAt(i)).getText().toString().equals(label)) {
                entries.getChildAt(i).performClick();
                return open(nextStarted(main));
            }
        }
        throw new AssertionError("no dashboard entry " + label);
    }

    /** The rows of the screen's SuperRecyclerView (R.id.list). */
    protected static RecyclerView rows(Activity screen) {
        return ((SuperRecyclerView) screen.findViewById(R.id.list)).getRecyclerView();
    }

    /** Taps the row at position as a finger would, and returns the intent it started. */
    protected static Intent tapRow(Activity activity, RecyclerView list, int position) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        return nextStarted(activity);
    }

    /** Pulls to refresh: calls the listener the screen gave the SwipeRefreshLayout. */
    protected static void refresh(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        assertNotNull("no refresh listener", listener.get(swipe));
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Clicks the visible clickable view showing label, as a user taps it. */
    protected static void press(Activity activity, String label) {
        View v = find(activity.getWindow().getDecorView(), label);
        assertTrue(label, v != null && v.performClick());
    }

    private static View find(View v, String label) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && v.isClickable() && ((TextView) v).getText().toString().equals(label)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The HTML the WebView id last loaded. */
    protected static String html(Activity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    /** Checks activity shows these texts in this order. */
    protected static void shows(Activity activity, String... inOrder) {
        String all = texts(activity);
        int at = 0;
        for (String text : inOrder) {
            at = all.indexOf(text, at);
            assertTrue(text + " not in order in:\n" + all, at >= 0);
        }
    }
}
