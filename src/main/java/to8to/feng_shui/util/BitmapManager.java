/*
 * Loads images into ImageViews through three levels: an in-memory cache of at most 30 bitmaps kept
 * in access order, then a JPEG file in the cache directory named by the URL's MD5 string, then an
 * HTTP download on a thread pool. loadBitmap records each view's latest URL in a weak map. Both
 * the download callback and the eviction callback check that map, so a view that has since asked
 * for another image is left alone. Downloaded images are decoded with downsampling, cached, and
 * written to disk on a separate thread. getinstance must run before any loading method, because it
 * creates the cache and the executor.
 */
package to8to.feng_shui.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BitmapManager {

	/**
	 * Cache directory. It stays null when ToolUtil.sdcardisok() is false at init time, and
	 * getbitmap then skips writing downloads to disk.
	 */
	public static File file;
	/**
	 * Maps URL to bitmap. It is created by init, so it is null until getinstance has run.
	 */
	private static Map<String, Bitmap> cache;
	/**
	 * Holds the latest URL requested for each view, with weak keys. The wrapper locks single
	 * calls, but iterating it needs a lock on the map itself, as init does.
	 */
	private static Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private static ThreadPoolExecutor executor;
	/**
	 * Lets download threads post view updates to the main thread during cache eviction.
	 */
	private static Handler mainHandler = new Handler(Looper.getMainLooper());


	private static BitmapManager instance;

	//网络加载的时候是否频繁滑动
	public static boolean onfliping=false;

	public  static boolean isOnfliping() {
		return onfliping;
	}

	/**
	 * While the flag is true, queueJob submits no download, so uncached views keep their current
	 * image until loadBitmap runs again.
	 */
	public synchronized static void setOnfliping(boolean onfliping) {
		BitmapManager.onfliping = onfliping;
	}

	/**
	 * Shown by queueJob's handler when a download yields no bitmap; it is null until
	 * setPlaceholder is called.
	 */
	public Bitmap placeholder;

	public static void init() {
		// Capacity 30 with access order true: get and put move an entry to the tail, so the eldest
		// entry is the least recently used.
		cache = Collections

				.synchronizedMap(new LinkedHashMap<String, Bitmap>(30, 0.75f,
						true) {
					private static final long serialVersionUID = 1L;

					@Override
					protected boolean removeEldestEntry(
							Map.Entry<String, Bitmap> eldest) {

						// Eviction starts when a 31st entry is added, on the download thread. Views
						// whose latest URL is the evicted one are cleared on the main thread, before
						// its bitmap is recycled there.
						if (size() > 30) {

							Set<java.util.Map.Entry<ImageView, String>> entries = imageViews
									.entrySet();

							// Iterating a synchronized map's entrySet needs the map's lock;
							// otherwise a concurrent put from loadBitmap could throw
							// ConcurrentModificationException.
							synchronized (imageViews) {
								for (java.util.Map.Entry<ImageView, String> entry : entries) {
									if (eldest.getKey().equals(entry.getValue())) {
										final ImageView view = entry.getKey();
										final String url = eldest.getKey();
										final Bitmap bitmap = eldest.getValue();
										mainHandler.post(new Runnable() {
											public void run() {
												// Skipped if the view has asked for another image since.
												if (url.equals(imageViews.get(view))) {
													view.setImageBitmap(null);
													bitmap.recycle();
												}
											}
										});

									}
								}
							}

							// Returning true makes LinkedHashMap drop the eldest entry after the
							// insert, so the size goes back to 30.
							return true;
						} else {
							return false;
						}
					}
				});
		LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();

		// Because the queue has no bound, tasks beyond the 3 core threads wait in it instead of
		// starting new threads, so at most 3 downloads run at once.
		executor = new ThreadPoolExecutor(3, 5, 60L, TimeUnit.SECONDS, queue);

		// The directory is set only once; later init calls keep it.
		if (ToolUtil.sdcardisok() && file==null) {

			file =new File(Confing.to8to_cach);
		}
	}

	public static BitmapManager getinstance() {

		if (instance == null) {
			init();
			instance = new BitmapManager();

		}
		return instance;
	}

	private BitmapManager() {

	}

	public void setPlaceholder(Bitmap bmp) {
		placeholder = bmp;
	}


	/**
	 * Removing and re-putting the entry moves it to the tail of the access order. An unknown URL
	 * gives null.
	 */
	public Bitmap getBitmapFromCache(String url) {

		Bitmap bitmap = null;
		if (cache.containsKey(url)){
			bitmap = cache.get(url);
			cache.remove(url);
			cache.put(url, bitmap);
		}
		return bitmap;

	}





	public void queueJob(final String url, final ImageView imageView) {
		/* Create handler in UI thread. */
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				// Drops the result unless this URL is still the view's latest request, so an image
				// asked for earlier never replaces a newer one.
				String tag = imageViews.get(imageView);
				if (tag != null && tag.equals(url)) {
					if (msg.obj != null) {
						imageView.setImageBitmap((Bitmap) msg.obj);
						// Fades the image in from transparent to opaque over 800 ms.
						AlphaAnimation alphaAnimation=new AlphaAnimation(0,1);
						alphaAnimation.setDuration(800);
						imageView.setAnimation(alphaAnimation);
						imageView.startAnimation(alphaAnimation);
					}else {

						imageView.setImageBitmap(placeholder);
					}
				}
			}
		};

		// While flipping, no job is queued and nothing is set on the view.
		if(!onfliping){
			executor.submit(new ThreadDownImage( handler, url));
		}



	}

	public void loadBitmap(final String url, final ImageView imageView) {

		// Both the tag and the weak map hold the URL; only the map is read by the download and
		// eviction callbacks.
		imageView.setTag(url);
		imageViews.put(imageView, url);
		Bitmap bitmap = getBitmapFromCache(url);

		// check in UI thread, so no concurrency issues
		if (bitmap != null && !bitmap.isRecycled()) {

			imageView.setImageBitmap(bitmap);

		} else {
			// A miss or a recycled bitmap goes to the download path, which checks the disk before
			// the network.
			queueJob(url, imageView);
		}

	}

	/**
	 * Runs on an executor thread. It gets the bitmap, or null on failure, and sends it to the
	 * handler built in queueJob.
	 */
	class ThreadDownImage implements Runnable {

		Handler handler;
		String url;

		public ThreadDownImage(Handler handler, String url) {
			this.handler = handler;
			this.url = url;
		}

		public void run() {


			Bitmap bmp = downloadBitmap(url);
			// Message.obtain reuses a pooled message; obj carries the bitmap to handleMessage.
			Message message = Message.obtain();
			message.obj = bmp;
			handler.sendMessage(message);
		}
	}

	/**
	 * Only a non-null bitmap enters the cache, and disk hits are cached too; the put may evict the
	 * least recently used entry.
	 */
	private Bitmap downloadBitmap(String url) {

		Bitmap bitmap = getbitmap(url);

		if (bitmap != null) {
			cache.remove(url);
			cache.put(url, bitmap);
		}else {
			bitmap=null;
		}
		return bitmap;

	}

	/**
	 * Writes one bitmap to the cache directory, off the download thread.
	 */
	public class SavaSdDCard extends Thread {
		Bitmap bitmap;
		String url;
		public SavaSdDCard(Bitmap bitmap,String url) {
			this.bitmap=bitmap;
			this.url=url;
		}
		public void run() {

			storeInSDCard(bitmap, url);

		}
	}

	/**
	 * Checks the disk first. Otherwise it buffers the whole response in memory, so the bytes can
	 * be decoded twice: once for bounds, once for pixels.
	 */
	public Bitmap getbitmap(String url) {
		Bitmap bmp = getBitmapFromSDcard(url);
		if (bmp == null) {
			ByteArrayOutputStream out = null;
			if (url == null) {
				bmp = null;
			} else {
				try (InputStream inputStream = (InputStream) new URL(url).getContent()) {

					BufferedInputStream bis = new BufferedInputStream(inputStream,
							1024);
					out = new ByteArrayOutputStream();
					byte[] isBuffer = new byte[1024];
					int len = 0;
					while ((len = bis.read(isBuffer)) != -1) {
						out.write(isBuffer, 0, len);
					}
					out.close();
					bis.close();
				} catch (Exception e) {
					e.printStackTrace();
					out = null;
				}

				// the download failed, before or during the transfer
				if (out == null) {
					return null;
				}

				byte[] data = out.toByteArray();

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(data, 0, data.length, options);

				options.inJustDecodeBounds = false;
				// The height is divided by 150 and truncated. A 1000-pixel-high image gives 6;
				// heights under 300 give 1, as does a failed bounds decode, where outHeight is -1.
				// The decoder may round the value down to a power of two.
				int sampleSize = (int) (options.outHeight / 150f);
				if (sampleSize <= 0)
					sampleSize = 1;
				options.inSampleSize = sampleSize;

				try {

					bmp = BitmapFactory.decodeByteArray(data, 0, data.length,
							options);

					// The disk copy is the downsampled bitmap re-encoded as JPEG, not the
					// downloaded bytes. storeInSDCard ignores the null that decoding returns for
					// non-image data.
					if(file!=null){
						new SavaSdDCard(bmp, url).start();
					}
				} catch (OutOfMemoryError e) {

					// On OutOfMemoryError the image is given up and null is returned, so the view
					// gets the placeholder.
					System.gc();
					bmp = null;
				}
			}
		}

		return bmp;
	}
	/**
	 * Uses the same file name that storeInSDCard writes. The file is decoded at full size, without
	 * the sampling used for downloads.
	 */
	public Bitmap getBitmapFromSDcard(String url) {

		File imageFile =new File(file,MD5Util.getMD5String(url)+".jpg");


		Bitmap bitmap = null;
		if (imageFile.exists()) {
			try (FileInputStream in = new FileInputStream(imageFile)) {
				bitmap = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return bitmap;
	}

	private void storeInSDCard( Bitmap bitmap,String url) {

		if (bitmap != null) {
			// mkdir creates only the last directory level, so its parent must already exist.
			if (!file.exists() ) {
				file.mkdir();
			}
			File imageFile =new File(file,MD5Util.getMD5String(url)+".jpg");
			try {
				imageFile.createNewFile();
				FileOutputStream fos=new FileOutputStream(imageFile);
				// Quality 100 gives the least JPEG loss; the output is JPEG whatever the source
				// format was.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
