package com.sg.soldaza;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.sg.soldaza.activity.LoginActivity;
import com.sg.soldaza.common.db.DbOpenHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Robolectric tests against the in-process backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() {
        // An address already set in the property is used as is. Otherwise the server is started
        // once and the property keeps it for every later test class in the JVM.
        if (System.getProperty("soldaza.server") == null) {
            System.setProperty("soldaza.server", StubServer.start(0));
        }
    }

    /**
     * Ends the test as the app's process would end: ButterKnife turns clicks back on through a post to the main
     * looper, the database helper (a singleton) closes, so that the next test's app opens its own database, and the
     * server answers every route again.
     */
    @After
    public void endProcess() {
        shadowOf(Looper.getMainLooper()).idle();
        StubServer.broken.clear();
        DbOpenHelper.getInstance(RuntimeEnvironment.getApplication()).closeDB();
    }

    /** Clicks as a user does: after the main looper has run, as ButterKnife's click guard expects. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Runs the main looper until the condition holds (replies arrive on it), for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked only after each looper pass. The sleep lets replies on other
        // threads reach the looper before the next pass.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for the server's reply");
    }

    /** Logs the seeded account in through LoginActivity, as a user does. */
    public static void logIn() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText("soldaza");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        // The login screen finishing is what marks a successful login.
        waitFor(login::isFinishing);
    }
}
