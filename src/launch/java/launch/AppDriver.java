package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app under Robolectric as a phone would: it starts each activity the app asks for,
 * and runs the main looper and the clock while the app's network threads work.
 */
public class AppDriver {

    private static final long STEP_MILLIS = 50;

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Activity> activities = new ArrayList<>();

    /** The intent a launcher sends for the manifest's MAIN/LAUNCHER activity. */
    public Intent launcherIntent() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts an activity of the app from the intent, as the system would. */
    public Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        // Robolectric runs a view animation's frames at once when the looper idles; the pause
        // gives the requests the activity sent in onCreate the head start they have on a phone.
        Thread.sleep(200);
        Activity activity = controller.start().postCreate(null).resume().visible().get();
        activities.add(activity);
        return activity;
    }

    /** Runs the looper and the clock for the given time and returns the activity on top. */
    public Activity run(long millis) throws Exception {
        for (long t = 0; t < millis; t += STEP_MILLIS) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    start(next);
                }
            }
        }
        return top();
    }

    /** The newest activity that is not finishing. */
    public Activity top() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }
}
