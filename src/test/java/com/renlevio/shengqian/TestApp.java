/*
 * Shared helpers for the Robolectric tests. One BackendServer runs per JVM, and its address is
 * published through the api.base.url system property. FakeServer temporarily points that property
 * at its own HttpServer with canned replies and restores it on close, so it belongs in a
 * try-with-resources block. waitFor runs the main looper while replies arrive on other threads.
 * The touch, tap and text helpers drive and read view trees the way a user would. setUp is meant
 * to be called at the start of every test.
 */
package com.renlevio.shengqian;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renlevio.shengqian.server.BackendServer;
import com.renlevio.shengqian.ui.activity.LoginActivity;
import com.renlevio.shengqian.ui.fragment.MainTabManager;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the backend stand-in in-process, waiting on replies, and following started activities. */
public final class TestApp {

    /**
     * Created lazily and shared by every test in the JVM. It is never stopped.
     */
    private static BackendServer server;

    private TestApp() {
    }

    /** For each test's start: clears what earlier tests left in statics, and returns the backend stand-in. */
    public static BackendServer setUp() {
        enableClicks();
        // Tests leave their MainActivity alive, so its onDestroy never clears the shared tab manager.
        MainTabManager.reset();
        return server();
    }

    /** Starts the backend stand-in once per JVM on a free port and points the app at it. */
    public static synchronized BackendServer server() {
        // Synchronized and checked for null, so only one server is ever started even if several
        // threads ask at once.
        if (server == null) {
            try {
                server = new BackendServer();
                // Port 0 lets the system pick a free port; the port actually bound then goes into
                // the base URL.
                int port = server.start(0);
                System.setProperty("api.base.url", "http://127.0.0.1:" + port + "/");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * ButterKnife turns all bound clicks off after a click until the main looper runs again; a test that ends
     * before that would leave them off for the tests after it, as the looper is reset between tests.
     */
    private static void enableClicks() {
        try {
            // The field is static, so it is read and set with a null receiver. If the field is
            // missing, the reflective error is rethrown as an IllegalStateException.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs in as the app does, through LoginActivity with the code the server stand-in "sent" to a new phone. */
    public static void signIn(LoginActivity login) {
        String phone = newPhone();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        // Clicks the real buttons, so the activity's own click handlers and presenter run, not a
        // shortcut.
        login.findViewById(R.id.verification_btn).performClick();
        waitFor(() -> server().smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_sms)).setText(server().smsCode(phone));
        login.findViewById(R.id.login_btn).performClick();
        // The login screen finishing is the only success signal waited on.
        waitFor(login::isFinishing);
    }

    /** A phone number no earlier test has used. */
    public static String newPhone() {
        // Takes microseconds modulo 10^8 and zero-pads them to 8 digits. A nanoTime of
        // 123456789012345 gives 123456789012 microseconds, then 56789012, so the phone is
        // 13956789012.
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /**
     * A backend in place of the stand-in until closed: it answers the given paths with their replies and every
     * other call with its fallback reply, and records the calls.
     */
    public static final class FakeServer implements AutoCloseable {
        /**
         * Its code is 0, while EMPTY's code is 1; the fake always sends HTTP 200, so the JSON code
         * alone marks a failure.
         */
        public static final String ERROR = "{\"code\":0,\"message\":\"服务器繁忙\"}";
        /** A coupon list's reply with no coupons on the page. */
        public static final String EMPTY = "{\"code\":1,\"message\":\"ok\",\"data\":{\"databody\":{\"coupons\":[]}}}";
        /**
         * Handler threads add to this list while the test thread reads it, hence the copy-on-write
         * list.
         */
        public final List<String> paths = new CopyOnWriteArrayList<>();
        private final HttpServer http;
        /**
         * Captured at construction, so close restores whatever URL was in effect before, normally
         * the BackendServer's.
         */
        private final String real = System.getProperty("api.base.url");

        /** Answers every call with the reply. */
        public FakeServer(String reply) throws IOException {
            this(reply, Collections.<String, String>emptyMap());
        }

        /** Answers the given paths with their replies and every other call with an error. */
        public FakeServer(Map<String, String> replies) throws IOException {
            this(ERROR, replies);
        }

        private FakeServer(String fallback, Map<String, String> replies) throws IOException {
            // Binds to loopback on port 0, so the system picks a free port; a backlog of 0 leaves
            // the queue length to the system default.
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", ex -> {
                // The leading slash is dropped so that map keys are written without it. The query
                // string is kept only in the recorded call, never for matching a reply.
                String path = ex.getRequestURI().getPath().substring(1);
                paths.add(path + (ex.getRequestURI().getQuery() == null ? "" : "?" + ex.getRequestURI().getQuery()));
                byte[] body = replies.getOrDefault(path, fallback).getBytes("UTF-8");
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            });
            http.start();
            System.setProperty("api.base.url", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        }

        /**
         * Counts calls to the exact path with or without a query: count("x") counts "x" and
         * "x?page=2" but not "xy".
         */
        public int count(String path) {
            int n = 0;
            for (String p : paths) {
                n += p.equals(path) || p.startsWith(path + "?") ? 1 : 0;
            }
            return n;
        }

        @Override
        public void close() {
            // Restores the previous URL before stopping, and stop(0) does not wait for exchanges
            // still in progress.
            System.setProperty("api.base.url", real);
            http.stop(0);
        }
    }

    /** Runs the pull up while the backend answers an empty page, until that reply ended the load-more. */
    public static void pullToAnEmptyPage(View list, Runnable pullUp) throws IOException {
        try (FakeServer server = new FakeServer(FakeServer.EMPTY)) {
            pullUp.run();
            // Waits for exactly one request and for the list's translation to return to 0. A pull
            // that makes two requests therefore never satisfies the wait and times out.
            waitFor(() -> server.paths.size() == 1 && list.getTranslationY() == 0);
        }
    }

    public interface Condition {
        boolean holds();
    }

    /** Runs the main looper until the condition holds; replies arrive from the io threads. */
    public static void waitFor(Condition condition) {
        // Each wait has a 15-second deadline.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Posted main-thread work, such as delivering a reply to a presenter, runs before each
            // check, so the condition sees its effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The 20 ms pause gives the io threads time to finish before the looper runs
                // again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the recorded intent, so each started activity can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        // Builds the activity from the same intent, so its extras reach the new screen.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** A finger drag from the view's middle by dy and let go: dy > 0 pulls down, dy < 0 pulls up. */
    public static void drag(View view, float dy) {
        // The coordinates are relative to the view itself, starting from its centre.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Six moves, 10 ms apart, each cover a sixth of dy; with dy = -300 the finger goes up by
        // 50 px per step, ends at -300, and lifts at 80 ms.
        for (int i = 1; i <= 6; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 6, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** A finger tap on one of the list's rows. */
    public static void tap(ViewGroup list, View row) {
        // getLeft and getTop are relative to the row's parent, so the tap point is in the list's
        // coordinates, at the row's centre.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN and UP at the same point with no move in between, so the list sees a tap, not a
        // scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The first visible TextView under the root that shows exactly the text, or null. */
    public static View findText(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree, so nothing under it can be found.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Depth-first and pre-order: a matching parent wins over its children, and earlier
        // children win over later ones. The match is exact, on the text's string form.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the first visible text, or its nearest parent that takes taps, and lets the main looper run. */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " shown");
        }
        // Walks up the parents until it reaches a view that has a click listener or is marked
        // clickable, because the matched text is often a child of the row that handles the tap.
        while (!view.hasOnClickListeners() && !view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the main looper so that work posted by the click happens before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible TextViews under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out, false);
        return out;
    }

    /** The texts of the TextViews under the view that are on the screen (not on pages scrolled out of it). */
    public static List<String> screenTexts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out, true);
        return out;
    }

    private static void collect(View view, List<String> out, boolean onScreen) {
        // In on-screen mode, a view whose global visible rect is empty, such as a pager page
        // scrolled away, is skipped along with its children.
        if (view.getVisibility() != View.VISIBLE || onScreen && !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // TextViews with empty text are left out; the rest are collected depth-first, in child
        // order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out, onScreen);
            }
        }
    }
}
