package com.velmeria;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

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

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
