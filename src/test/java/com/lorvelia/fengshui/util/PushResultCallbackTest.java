/*
 * Checks when PushResultCallback shows its prompt dialog over a waiting home screen. The decision
 * rests on values kept in Prefs: the prompt id, how many times it has shown and when it last
 * showed. shows registers the home activity through PushHelper.flushPending, delivers the info and
 * reports whether the latest dialog is showing. This class does not extend AppTest, so the @After
 * method empties PushHelper's static pending fields itself.
 */
package com.lorvelia.fengshui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.gson.Gson;
import com.lorvelia.fengshui.network.entity.TDownInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import to8to.feng_shui.ctivity.R;

@RunWith(RobolectricTestRunner.class)
public class PushResultCallbackTest {

    /**
     * One day in milliseconds, used to move the stored last-shown time back.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Activity home = Robolectric.buildActivity(Activity.class).setup().get();

    private static TDownInfo info(int status, String id, String resume) {
        // A null resume leaves the key out of the JSON altogether.
        return new Gson().fromJson("{\"status\":" + status + ",\"infoid\":\"" + id + "\",\"flag\":1,\"url\":\"http://m.homeapp.example/a\","
                + "\"title\":\"装修管家\"," + (resume == null ? "" : "\"resume\":\"" + resume + "\",") + "\"contents\":\"c\"}", TDownInfo.class);
    }

    /** Delivers the info with the home screen waiting, and tells whether the prompt showed. */
    private boolean shows(TDownInfo info) {
        // Reset first, so a dialog from an earlier call is not taken for this one.
        ShadowDialog.reset();
        PushHelper.flushPending(home);
        new PushResultCallback().onSuccess(info);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    @After
    public void clearPending() {
        PushHelper.pendingPusher = null;
        PushHelper.pendingInfo = null;
    }

    @Test
    public void aNewPromptShowsAndTheSameOneOnlyAfterTwoDaysAndBelowThreeShows() {
        // Status 0 shows no prompt.
        assertFalse(shows(info(0, "7", "r")));

        // A resume of a single space counts as no summary: its view is expected to be GONE.
        assertTrue(shows(info(1, "7", " ")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.txt_resume).getVisibility());
        // Cancel closes the prompt without starting anything, but the show is already recorded
        // with id "7" and count 1.
        dialog.findViewById(R.id.download_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("7", Prefs.getString("PUSH_ID"));
        assertEquals(1, Prefs.getInt("PUSH_COUNT"));

        // The same id again at once is refused; moving the stored time two days back lets it show,
        // and the count rises to 2.
        assertFalse(shows(info(1, "7", "r")));
        Prefs.putLong("PUSH_MILLIS", System.currentTimeMillis() - 2 * DAY);
        assertTrue(shows(info(1, "7", "r")));
        assertEquals(2, Prefs.getInt("PUSH_COUNT"));

        Prefs.putInt("PUSH_COUNT", 3);
        Prefs.putLong("PUSH_MILLIS", System.currentTimeMillis() - 3 * DAY);
        // At a count of 3 the prompt stays hidden even after three days.
        assertFalse(shows(info(1, "7", "r")));
        // Another prompt starts its count anew.
        assertTrue(shows(info(1, "8", "r")));
        assertEquals(1, Prefs.getInt("PUSH_COUNT"));
        // One without a summary shows with the summary hidden.
        assertTrue(shows(info(1, "9", null)));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.txt_resume).getVisibility());
    }
}
