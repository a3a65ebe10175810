/*
 * Sends the push SDK's broadcast actions to the app's own package and checks what its receiver
 * does. Registration, custom messages and received notifications are only logged under the tag
 * "su". An opened notification starts a screen chosen by the type in its extra JSON. AppTest
 * resets TMainActivity.mainLaunched before each test, and that flag decides whether a type 1 page
 * goes through the home screen or opens directly.
 */
package com.lorvelia.fengshui.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorvelia.fengshui.activity.TMainActivity;
import com.lorvelia.fengshui.activity.TPushWebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import cn.jpush.android.api.JPushInterface;
import launch.AppTest;

public class PushMessagesTest extends AppTest {

    private static void push(String action, String key, String value) {
        // setPackage limits the broadcast to this app's receivers.
        Intent intent = new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // A null key sends the intent with no extra at all, to cover the missing-extra case.
        if (key != null) {
            intent.putExtra(key, value);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling the main looper lets the receiver run before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("su").stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void registrationMessageAndReceivedNotificationAreLogged() {
        push(JPushInterface.ACTION_REGISTRATION_ID, JPushInterface.EXTRA_REGISTRATION_ID, "rid-1");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_EXTRA, "{\"m\":1}");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.EXTRA_EXTRA, "{\"n\":2}");
        assertTrue(logged("rid-1"));
        assertTrue(logged("自定义消息: {\"m\":1}"));
        assertTrue(logged("附加消息：{\"n\":2}"));
        // None of these three actions starts an activity.
        assertNull(nextStarted());
    }

    @Test
    public void openedNotificationOpensTheHomeScreenOrItsPageAndIgnoresTheRest() throws Exception {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, "{\"type\":0}");
        Intent home = nextStarted();
        assertEquals(TMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, "{\"type\":2}");
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, null, null);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, "");
        // Type 2, a missing extra and an empty extra all start nothing; the log check shows that
        // at least one of them is logged as an intent without parameters.
        assertNull(nextStarted());
        assertTrue(logged("参数为null的意图"));

        // Home not running: it starts and opens the page on top of itself.
        String page = "{\"type\":1,\"title\":\"活动\",\"url\":\"http://m.homeapp.example/push.html\"}";
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, page);
        // The intent from the notification starts the home screen; running the driver then gives
        // it time to open the pending page on top of itself.
        driver.start(nextStarted());
        driver.run(300);
        assertTrue(driver.top() instanceof TPushWebActivity);
        assertEquals("http://m.homeapp.example/push.html", driver.top().getIntent().getStringExtra("url"));

        // Home running: the page opens directly.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, page);
        // With the home screen already running, the same notification yields an intent straight
        // for the web page, carrying its title.
        Intent direct = nextStarted();
        assertEquals(TPushWebActivity.class.getName(), direct.getComponent().getClassName());
        assertEquals("活动", direct.getStringExtra("title"));
    }
}
