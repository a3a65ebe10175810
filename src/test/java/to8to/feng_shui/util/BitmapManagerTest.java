package to8to.feng_shui.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;

import launch.AppTest;

public class BitmapManagerTest extends AppTest {

    private static final String ROOM1 = "http://img.homeapp.example/img/room1.png";
    private static final String ROOM2 = "http://img.homeapp.example/img/room2.png";

    private static Bitmap shown(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    @Test
    public void imagesComeFromMemoryThenFileThenNetworkToTheViewThatStillWantsThem() throws Exception {
        BitmapManager manager = BitmapManager.getinstance();
        BitmapManager.file = new File(Environment.getExternalStorageDirectory(), "fengshui");
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());

        // The view asks for room1, then for room2 before room1 arrives: room2 is what it shows.
        manager.loadBitmap(ROOM1, view);
        manager.loadBitmap(ROOM2, view);
        await(() -> shown(view) != null && manager.getBitmapFromSDcard(ROOM1) != null);
        assertNotNull(shown(view));
        assertSame(manager.getBitmapFromCache(ROOM2), shown(view));

        // With the server gone, the file cache still has room1 once memory forgets it.
        server.stop();
        ReflectionHelpers.<Map<String, Bitmap>>getStaticField(BitmapManager.class, "cache").clear();
        ImageView second = new ImageView(RuntimeEnvironment.getApplication());
        manager.loadBitmap(ROOM1, second);
        await(() -> shown(second) != null);
        assertNotNull(shown(second));

        // Now it is in memory again, and shows at once.
        ImageView third = new ImageView(RuntimeEnvironment.getApplication());
        manager.loadBitmap(ROOM1, third);
        assertSame(shown(second), shown(third));
        assertTrue(new File(BitmapManager.file, MD5Util.getMD5String(ROOM1) + ".jpg").isFile());
    }
}
