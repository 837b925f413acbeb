package com.velmeria;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import framelisting.FrameListingServer;

/** Points the app at the frame listing stand-in, and waits for what the app does off the main thread. */
public class Listing {
    private static HttpServer server;

    public static void serve() throws Exception {
        if (server == null) {
            server = FrameListingServer.start(0);
        }
        proxy(server.getAddress().getPort());
    }

    /** A port where nothing listens: the listing is unreachable. */
    public static void down() {
        proxy(1);
    }

    private static void proxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Taps the grid tile at an adapter position, as a finger would. */
    public static void tap(RecyclerView grid, int position) throws InterruptedException {
        grid.setSelection(position);
        waitFor(() -> grid.getChildAt(position - grid.getFirstVisiblePosition()) != null);
        View tile = grid.getChildAt(position - grid.getFirstVisiblePosition());
        float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
