package com.talvelix.smallcoup;

import android.os.Looper;
import android.provider.CalendarContract;

import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.utils.SettingUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import calendar.CalendarProvider;
import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server on a free port of 127.0.0.1, points the app at it, and gives it a fresh device calendar. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0);
        server.start();
        SettingUtil.setServerAddress("http://127.0.0.1:" + server.getPort() + "/api/coup-api/");
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        // Static state outlives a test in Robolectric: xUtils keeps the first test's Application,
        // EventBus the screens of earlier tests, ButterKnife re-enables clicks in a lost post.
        setStatic(x.Ext.class, "app", RuntimeEnvironment.getApplication());
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        ACacheIpm.remove("user");
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Takes the network down (a port nothing listens on) or brings it back. */
    protected void network(boolean up) {
        SettingUtil.setServerAddress("http://127.0.0.1:" + (up ? server.getPort() : 1) + "/api/coup-api/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets a screen's follow-up answers land before the next tap, as a user's pause would. */
    protected static void letAnswersLand() {
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until the condition holds (answers come on xUtils' threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
