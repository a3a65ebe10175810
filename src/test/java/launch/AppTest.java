package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lorvelia.fengshui.activity.TMainActivity;
import com.lorvelia.fengshui.util.PushHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubserver.StubServer;

/**
 * Base of the tests that run the app: the stub server answers the app's URLs, and the driver
 * starts activities as the system would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;
    protected final AppDriver driver = new AppDriver();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // Each test is a new process: no home screen has run and no prompt waits yet.
        TMainActivity.mainLaunched = false;
        ReflectionHelpers.setStaticField(PushHelper.class, "pendingPusher", null);
        ReflectionHelpers.setStaticField(PushHelper.class, "pendingInfo", null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A screen of another app, from which an activity of this app is started. */
    protected static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The next intent the app started, that no activity was started from yet. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps a dialog button; the dialog hands the tap to its listener through the main looper. */
    protected static void tap(android.view.View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds or five seconds of real time pass. */
    protected static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
