/*
 * Checks two things: how the registry looks up an action from a type number, and that JsBridge's
 * JavaScript entry point drops input it cannot act on. The dropped inputs are text that is not
 * JSON, a known type with no data object, and a type with no action.
 */
package com.lorvelia.fengshui.f.a;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.lorvelia.fengshui.f.b.DownloadAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    @Test
    public void unknownTypesHaveNoActionAndBadJsonDoesNothing() {
        JsActionRegistry registry = new JsActionRegistry();
        assertTrue(registry.getAction(100) instanceof DownloadAction);
        assertNull(registry.getAction(101));

        Application app = RuntimeEnvironment.getApplication();
        JsBridge bridge = new JsBridge();
        bridge.attachToWebView(app, new WebView(app));
        bridge.jsInterface.invoke("not json");
        bridge.jsInterface.invoke("{\"type\":100}");
        bridge.jsInterface.invoke("{\"type\":7,\"data\":{}}");
        // None of the three invocations may start an activity, not even the type 100 call that
        // lacks a data object.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
