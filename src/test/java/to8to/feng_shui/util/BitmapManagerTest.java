/*
 * Tests BitmapManager's three levels: its static in-memory map named cache, a file cache under the
 * static BitmapManager.file, and the network, here the stub server. The first test traces one
 * image through all three levels and checks that a view asking twice shows only the image it asked
 * for last. The second loads more URLs than the memory map is expected to hold, and checks that
 * the map and the views agree. The third serves half of a PNG from a local socket and expects
 * getbitmap to return null.
 */
package to8to.feng_shui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import launch.AppTest;

public class BitmapManagerTest extends AppTest {

    private static final String ROOM1 = "http://img.homeapp.example/img/room1.png";
    private static final String ROOM2 = "http://img.homeapp.example/img/room2.png";

    private static Bitmap shown(ImageView view) {
        // Null when the view shows no bitmap, for example when its drawable is unset or cleared.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    @Test
    public void imagesComeFromMemoryThenFileThenNetworkToTheViewThatStillWantsThem() throws Exception {
        BitmapManager manager = BitmapManager.getinstance();
        // file is static, so this directory stays set for any later use of the class in the same
        // run.
        BitmapManager.file = new File(Environment.getExternalStorageDirectory(), "fengshui");
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());

        // The view asks for room1, then for room2 before room1 arrives: room2 is what it shows.
        manager.loadBitmap(ROOM1, view);
        // The second request replaces the first for this view, so a late room1 result must not
        // overwrite room2.
        manager.loadBitmap(ROOM2, view);
        // Also waits for room1 to reach the file cache, which the next step relies on.
        await(() -> shown(view) != null && manager.getBitmapFromSDcard(ROOM1) != null);
        assertNotNull(shown(view));
        assertSame(manager.getBitmapFromCache(ROOM2), shown(view));

        // With the server gone, the file cache still has room1 once memory forgets it.
        server.stop();
        // Only memory is cleared and the server is down, so room1 can come only from the file
        // written earlier.
        ReflectionHelpers.<Map<String, Bitmap>>getStaticField(BitmapManager.class, "cache").clear();
        ImageView second = new ImageView(RuntimeEnvironment.getApplication());
        manager.loadBitmap(ROOM1, second);
        await(() -> shown(second) != null);
        assertNotNull(shown(second));

        // Now it is in memory again, and shows at once.
        ImageView third = new ImageView(RuntimeEnvironment.getApplication());
        manager.loadBitmap(ROOM1, third);
        // Loading from the file put room1 back in memory, so the third view gets the same Bitmap
        // instance without waiting.
        assertSame(shown(second), shown(third));
        // The cache file is named by the MD5 string of the URL plus ".jpg".
        assertTrue(new File(BitmapManager.file, MD5Util.getMD5String(ROOM1) + ".jpg").isFile());
    }

    @Test
    public void aFullCacheClearsTheViewOfTheImageItDropsAndTheOthersShowTheirs() throws Exception {
        BitmapManager manager = BitmapManager.getinstance();
        Map<String, Bitmap> cache = ReflectionHelpers.getStaticField(BitmapManager.class, "cache");
        cache.clear();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout row = new LinearLayout(screen);
        screen.setContentView(row);
        Map<String, ImageView> views = new HashMap<>();
        // 0 through 30 gives 31 distinct URLs, one more than the 30 the map is expected to keep.
        for (int i = 0; i <= 30; i++) {
            ImageView view = new ImageView(screen);
            row.addView(view);
            views.put("http://img.homeapp.example/img/" + i + "/room1.png", view);
            manager.loadBitmap("http://img.homeapp.example/img/" + i + "/room1.png", view);
        }
        // Each view must show exactly what the map holds for its URL; for the dropped URL both
        // sides are null.
        await(() -> cache.size() == 30 && views.entrySet().stream().allMatch(e -> cache.get(e.getKey()) == shown(e.getValue())));
        assertEquals(30, cache.size());
        for (Map.Entry<String, ImageView> entry : views.entrySet()) {
            assertSame(cache.get(entry.getKey()), shown(entry.getValue()));
        }
    }

    @Test
    public void anImageCutOffPartwayIsNotShown() throws Exception {
        // The bytes are read from the stub server's file on disk, relative to the working
        // directory.
        byte[] png = Files.readAllBytes(new File("stubs/server/img/room1.png").toPath());
        try (ServerSocket cut = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket socket = cut.accept()) {
                    // Reads the request once, then declares a chunk the size of the whole file but
                    // sends only half of it. Closing the socket cuts the body short.
                    socket.getInputStream().read(new byte[4096]);
                    socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: image/png\r\nTransfer-Encoding: chunked\r\n\r\n"
                            + Integer.toHexString(png.length) + "\r\n").getBytes(StandardCharsets.US_ASCII));
                    socket.getOutputStream().write(png, 0, png.length / 2);
                } catch (IOException ignored) {
                }
            }).start();
            // Port 0 let the system pick a free port, so the property is set from the socket's
            // actual port.
            System.setProperty("http.proxyPort", String.valueOf(cut.getLocalPort()));
            // A body cut off partway must give null rather than a partly decoded bitmap.
            assertNull(BitmapManager.getinstance().getbitmap("http://img.homeapp.example/img/cut.png"));
        }
    }
}
