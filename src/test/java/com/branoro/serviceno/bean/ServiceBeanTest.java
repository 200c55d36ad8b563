/*
 * Tests that a refused refresh of the subscribed service list keeps the stored rows and posts
 * SubscribeRefreshFailEvent. A loopback HttpServer answers the subscription path with a refusal
 * body, and config.mpmApi is pointed at it for the length of the test. The DAO is filled with two
 * subscribed rows before loadService runs. The test then polls an EventBus subscriber's queue
 * while idling the main looper, and finally checks the event type and the stored row count. The
 * finally block unregisters the subscriber, clears the property, calls doLogout again and stops
 * the server whether or not the assertions passed.
 */
package com.branoro.serviceno.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.branoro.serviceno.dao.ServiceDao;
import com.branoro.serviceno.event.ServiceSubscribeChangeEvent;
import com.branoro.serviceno.event.SubscribeRefreshFailEvent;
import com.branoro.serviceno.info.ServiceInfo;
import com.drarezo.base.BaseApplication;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Service-number groups: a refused refresh of the subscriptions (ServiceBean.loadService) leaves
 * them as they were and says so (the replacement by the server's list: ServiceGroupActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServiceBeanTest.App.class)
public class ServiceBeanTest {

    public static class App extends BaseApplication {
        @Override
        public void reportException(Throwable throwable) {
            // Every reported throwable becomes an AssertionError, so a report fails the test where
            // it is raised instead of passing unseen.
            throw new AssertionError(throwable);
        }

        @Override
        public Bundle getBundle() {
            // Each call returns a new, empty Bundle.
            return new Bundle();
        }
    }

    /**
     * Both handlers feed one queue, so the test waits on whichever event comes first; a
     * LinkedBlockingQueue lets it wait with a timeout whatever thread posts.
     */
    public static class Events {
        final BlockingQueue<Object> received = new LinkedBlockingQueue<>();

        @Subscribe
        public void onEvent(ServiceSubscribeChangeEvent event) {
            received.add(event);
        }

        @Subscribe
        public void onEvent(SubscribeRefreshFailEvent event) {
            received.add(event);
        }
    }

    /**
     * Builds a row already marked subscribed (hasSubed true) with business type 0, so both saved
     * rows count as subscriptions.
     */
    private static ServiceInfo service(int sid, String title, String letter) {
        ServiceInfo info = new ServiceInfo();
        info.setSid(sid);
        info.setTitle(title);
        info.setLetter(letter);
        info.setBusinessType(0);
        info.setHasSubed(true);
        return info;
    }

    /** A refused refresh (the server busy: an answer no server gives in normal work) keeps what is stored and says so. */
    @Test
    public void refusedRefreshKeepsTheStoredSubscriptions() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/mpm/service/subscribed", exchange -> {
            // The refusal is carried in the JSON body (code 500, msg busy), not in the HTTP
            // status.
            byte[] body = "{\"code\":500,\"msg\":\"busy\"}".getBytes(StandardCharsets.UTF_8);
            // HTTP 200 with the exact body length, so the client reads the whole body and sees the
            // refusal only in its content.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // The base URL ends in /mpm/, so a request to service/subscribed under it reaches the
            // context created above; it is set before loadService runs.
            System.setProperty("config.mpmApi", "http://127.0.0.1:" + server.getAddress().getPort() + "/mpm/");
            ServiceBean.doLogout();
            ServiceDao dao = new ServiceDao(RuntimeEnvironment.getApplication());
            // Clearing first means the count checked at the end covers only the two rows saved
            // here.
            dao.clear();
            dao.save(service(1, "HR", "H"));
            dao.save(service(2, "IT", "I"));

            ServiceBean.getInstance().loadService();
            Object event = null;
            // Stops as soon as poll returns an event; otherwise it runs 200 rounds of up to 50 ms
            // each (about 10 s), idling the main looper between rounds so posted work can run. On
            // timeout, event stays null.
            for (int i = 0; i < 200 && (event = events.received.poll(50, TimeUnit.MILLISECONDS)) == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The message shows what arrived, such as a ServiceSubscribeChangeEvent, or "null"
            // after a timeout.
            assertTrue(String.valueOf(event), event instanceof SubscribeRefreshFailEvent);
            // Rows sid 1 (HR) and sid 2 (IT) are both still returned after the refusal.
            assertEquals(2, dao.querySubed().size());
        } finally {
            // Runs even when an assertion fails, so the subscriber, the property and the server do
            // not leak into later tests.
            EventBus.getDefault().unregister(events);
            System.clearProperty("config.mpmApi");
            ServiceBean.doLogout();
            server.stop(0);
        }
    }
}
