package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lorvelia.fengshui.activity.TIndexActivity;
import com.lorvelia.fengshui.activity.TMainActivity;
import com.lorvelia.fengshui.view.TabPageIndicator;

import org.junit.Test;

import to8to.feng_shui.ctivity.R;

public class AppLaunchTest extends AppTest {

    @Test
    public void launchReachesHomeTabsThroughSplash() throws Exception {
        Activity launched = driver.start(driver.launcherIntent());
        assertTrue(launched instanceof TMainActivity);
        assertTrue(driver.run(100) instanceof TIndexActivity);
        Activity home = driver.run(7000);
        assertTrue(home instanceof TMainActivity);
        TabPageIndicator tabs = home.findViewById(R.id.home_indicator);
        assertEquals(5, tabs.getChildCount());
        assertEquals("客厅风水", ((TextView) tabs.getChildAt(0)).getText().toString());
    }
}
