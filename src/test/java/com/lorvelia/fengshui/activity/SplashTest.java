/*
 * Times the splash screen, TIndexActivity, from its start until it sends an intent for
 * TMainActivity with "tag" set. It does this once with an ad image from the test server and once
 * with the server stopped. It also checks that the channel falls back to a default when the
 * manifest gives none.
 */
package com.lorvelia.fengshui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;

import com.lorvelia.fengshui.application.TApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import launch.AppTest;

public class SplashTest extends AppTest {

    private TIndexActivity splash;

    /** Starts the splash and returns how long it takes to send the launch on to the home screen. */
    private long timeToHome() throws Exception {
        // Time is read from SystemClock, which the idleFor calls move forward 50 ms per turn, so
        // both the 10 s cap and the result are in looper time with a 50 ms step.
        long start = SystemClock.uptimeMillis();
        splash = (TIndexActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), TIndexActivity.class));
        Intent next = null;
        while (next == null && SystemClock.uptimeMillis() - start < 10000) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(TMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("tag", false));
        assertTrue(splash.isFinishing());
        return SystemClock.uptimeMillis() - start;
    }

    @Test
    public void adImageShowsAndTheHomeScreenFollowsTheFadeInAfterTwoAndAHalfSeconds() throws Exception {
        long elapsed = timeToHome();
        // 5.5 s with an ad against 4.0 s without is a gap of 1.5 s, the difference between the 2.5
        // s and 1 s waits; each window is 200 ms wide to allow for the 50 ms steps.
        assertTrue("" + elapsed, elapsed >= 5500 && elapsed < 5700);
        assertTrue(splash.logoView.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void withoutAdTheHomeScreenFollowsTheFadeInAfterOneSecond() throws Exception {
        // With the server down the ad fetch fails, so the logo never gets a bitmap drawable.
        server.stop();
        long elapsed = timeToHome();
        assertTrue("" + elapsed, elapsed >= 4000 && elapsed < 4200);
        assertFalse(splash.logoView.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void withoutAChannelInTheManifestTheAppRunsOnTheDefaultChannel() {
        // With metaData removed there is no channel to read; after two idle seconds the value has
        // settled on "other".
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("other", TApplication.channel);
    }
}
