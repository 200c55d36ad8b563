package com.branoro.serviceno.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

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
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Service-number groups: ServiceBean.loadService replaces the stored subscriptions with the
 * server's list; a refused refresh leaves them as they were and says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServiceBeanTest.App.class)
public class ServiceBeanTest {

    public static class App extends BaseApplication {
        @Override
        public void reportException(Throwable throwable) {
            throw new AssertionError(throwable);
        }

        @Override
        public Bundle getBundle() {
            return new Bundle();
        }
    }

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

    private static ServiceInfo service(int sid, String title, String letter) {
        ServiceInfo info = new ServiceInfo();
        info.setSid(sid);
        info.setTitle(title);
        info.setLetter(letter);
        info.setBusinessType(0);
        info.setHasSubed(true);
        return info;
    }

    @Test
    public void subscriptionsAreReplacedByTheServerList() throws Exception {
        String[] answer = {"{\"code\":0,\"data\":[{\"sid\":2,\"title\":\"IT\",\"letter\":\"I\",\"businessType\":1},"
                + "{\"sid\":1,\"title\":\"HR\",\"letter\":\"H\",\"businessType\":0}]}"};
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/mpm/service/subscribed", exchange -> {
            byte[] body = answer[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            System.setProperty("config.mpmApi", "http://127.0.0.1:" + server.getAddress().getPort() + "/mpm/");
            ServiceBean.doLogout();
            ServiceDao dao = new ServiceDao(RuntimeEnvironment.getApplication());
            dao.clear();
            dao.save(service(9, "Old", "O"));

            ServiceBean.getInstance().loadService();
            Object event = events.received.poll(10, TimeUnit.SECONDS);
            assertTrue(String.valueOf(event), event instanceof ServiceSubscribeChangeEvent);
            assertEquals(ServiceSubscribeChangeEvent.Action.REFRESH, ((ServiceSubscribeChangeEvent) event).getAction());
            List<ServiceInfo> subscribed = dao.querySubed();
            assertEquals(2, subscribed.size());
            assertEquals("HR", subscribed.get(0).getTitle());
            assertEquals("IT", subscribed.get(1).getTitle());
            assertFalse(dao.queryBySid(9).isHasSubed());

            // A refused refresh keeps what is stored.
            answer[0] = "{\"code\":500,\"msg\":\"busy\"}";
            ServiceBean.getInstance().loadService();
            event = events.received.poll(10, TimeUnit.SECONDS);
            assertTrue(String.valueOf(event), event instanceof SubscribeRefreshFailEvent);
            assertEquals(2, dao.querySubed().size());
        } finally {
            EventBus.getDefault().unregister(events);
            System.clearProperty("config.mpmApi");
            ServiceBean.doLogout();
            server.stop(0);
        }
    }
}
