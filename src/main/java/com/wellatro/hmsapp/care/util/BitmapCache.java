/*
 * Caches bitmaps fetched from URLs at two levels: soft references in hashRefs keyed by the URL's
 * hashCode, and a file named by getFilenameForUrl in the app's private files directory. Lookups
 * try memory, then the file. A miss starts a thread that downloads into the file through
 * saveAndDecode, adds the result with addCacheBitmap and reports back through a Handler on the
 * creating thread. One path feeds a MyCirleHead through the fields cirleHead and imgUrl, while
 * getBitmap reports to an ImgCallback; static helpers prune the files and decode raw resources.
 */
package com.wellatro.hmsapp.care.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.wellatro.hmsapp.care.util.widget.MyCirleHead;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;

public class BitmapCache {
    private Context context;
    private static BitmapCache cache;
    /**
     * Map from URL hashCode to soft reference; URLs with equal hashCode share one entry, just as
     * they share one file name.
     */
    private Hashtable<Integer, MySoftRef> hashRefs;
    private MyCirleHead cirleHead;
    private String imgUrl;
    private ReferenceQueue<Bitmap> q;
    /**
     * Created with the object, so it runs on the constructing thread. A what of 1 comes from
     * LoadUrlImgThread after a successful download, and the image is then read back through
     * getLocalBitmapFromUrl from memory or from the saved file.
     */
    private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1){
				Bitmap img = getLocalBitmapFromUrl(imgUrl);
				if (img!=null)
				cirleHead.setMyImage(img);
			}	
		}
	};
    private BitmapCache(Context context){
        hashRefs = new Hashtable<Integer, MySoftRef>();
        q = new ReferenceQueue<Bitmap>();
        this.context = context;
    }
    
    public BitmapCache(Context context,MyCirleHead cirleHead,String imgUrl){
    	this(context);
    	this.cirleHead = cirleHead;
    	this.imgUrl = imgUrl;
    }
    
    /**
     * Lazily creates one shared instance, tied to the Context of its first caller.
     */
    public static BitmapCache getInstance(Context context)
    {
    	if (cache==null)
    		cache = new BitmapCache(context);
    	return cache;
    }
    
    public void loadImgFromUrl(){
    	LoadUrlImgThread urlImgThread = new LoadUrlImgThread(mHandler,imgUrl);
    	urlImgThread.start();
    }
    
    /**
     * Shows a local copy at once if there is one; otherwise it shows defaultRes and starts a
     * download whose result replaces it through mHandler. Each call makes a fresh BitmapCache
     * whose memory cache is empty, so the first lookup goes to the file.
     */
    public static void loadBitmapFromUrl(Context context,MyCirleHead cirleHead ,String imgUrl,int defaultRes){
    	BitmapCache imgCache = new BitmapCache(context,cirleHead,imgUrl);
    	Bitmap img = imgCache.getLocalBitmapFromUrl(imgUrl);
    	if (img!=null)
    		cirleHead.setMyImage(img);
    	else
    	{   
    		cirleHead.setMyImage(defaultRes);
    		imgCache.loadImgFromUrl();
    	}
    }
    
    /**
     * Drains cleared references first so stale keys do not pile up, then stores bmp under key,
     * replacing any earlier entry.
     */
    private void addCacheBitmap(Bitmap bmp, int key) {
        cleanCache();
        MySoftRef ref = new MySoftRef(bmp, q, key);
        hashRefs.put(key, ref);
    }
    
    /**
     * A file hit is decoded but not added to hashRefs. Returns null when neither level holds the
     * image or when reading throws; the exception is printed.
     */
    public Bitmap getLocalBitmapFromUrl(String imgUrl){
        int url2key = imgUrl.hashCode();
        String fileName = getFilenameForUrl(imgUrl);
        Bitmap bmp = null;
        if (hashRefs.containsKey(url2key)) {
            MySoftRef ref = hashRefs.get(url2key);
            bmp = ref.get();
        }
        
        
        if (bmp == null) {
        	File file=context.getFileStreamPath(fileName);
        	if (file.exists())
        	{
        		try {
					FileInputStream fis = context.openFileInput(fileName);
					 bmp = BitmapFactory.decodeStream(fis);
					 fis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
        	}    		
        }
        return bmp;
    }
    
    /**
     * A cached or saved bitmap is returned directly and imgCallback is not called. On a miss it
     * returns null and later calls ImageLoaded with the downloaded bitmap on this thread's
     * Handler. If the download throws, the exception is printed and the callback never runs.
     */
    public Bitmap getBitmap(final String imgUrl, final ImageView imageView,final ImgCallback imgCallback) {
        int url2key = imgUrl.hashCode();
        String fileName = getFilenameForUrl(imgUrl);
        Bitmap bmp = null;
        if (hashRefs.containsKey(url2key)) {
            MySoftRef ref = hashRefs.get(url2key);
            bmp = ref.get();
        }
        if (bmp == null) {
        	File file=context.getFileStreamPath(fileName);
        	if (file.exists())
        	{
        		try {
					FileInputStream fis = context.openFileInput(fileName);
					 bmp = BitmapFactory.decodeStream(fis);
					 fis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
        	}		
        }
        if (bmp==null)
        {
            final Handler handler = new Handler() {
    			@Override
    			public void handleMessage(Message msg) {
    				imgCallback.ImageLoaded((Bitmap) msg.obj, imageView);
    			}		
    		};
    		
            new Thread(new Runnable(){
				@Override
				public void run() {
			      try {
			    	  Bitmap tempImg = saveAndDecode(imgUrl, fileName);
			          addCacheBitmap(tempImg, url2key);
			          Message msg = handler.obtainMessage(0, tempImg);
			          handler.sendMessage(msg);
			      } catch (Exception e) {
			    	   e.printStackTrace();
			      }
				}
            	
            }).start();
            
        }
        return bmp;
    }
    
    
    
    /**
     * Keeps its map key so that cleanCache can find the entry after the collector clears the
     * bitmap and queues this reference.
     */
    private class MySoftRef extends SoftReference<Bitmap> {
        private Integer _key;
        public MySoftRef(Bitmap bmp, ReferenceQueue<Bitmap> q, int key) {
            super(bmp, q);
            _key = key;
        }
    }
    
    private void cleanCache() {
        MySoftRef ref = null;
        while ((ref = (MySoftRef) q.poll()) != null) {
            hashRefs.remove(ref._key);
        }
    }
    
    /**
     * Empties the memory cache and asks the VM to collect and finalize; saved files stay on disk.
     */
    public void clearCache() {
        cleanCache();
        hashRefs.clear();
        System.gc();
        System.runFinalization();
    }

    
    /**
     * Example: the URL "a" has hashCode 97, so its file is 97.urlimage, and 97 is also its memory
     * key.
     */
    public static String getFilenameForUrl(String url){
        return url.hashCode() + ".urlimage";
    }
    
    /**
     * Copies until read returns -1 and returns the byte count: a 2500-byte stream read in full
     * chunks goes 1024, 1024, 452 and returns 2500. Neither stream is closed here.
     */
    public static int copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] stuff = new byte[1024];
        int read = 0;
        int total = 0;
        while ((read = input.read(stuff)) != -1) {
            output.write(stuff, 0, read);
            total += read;
        }
        return total;
    }

    /**
     * Downloads url into the private file fileName, then decodes that file. The download is
     * written to disk before it is decoded, so later calls find it as a local file. Every stream
     * is closed, also when copying or decoding fails.
     */
    private Bitmap saveAndDecode(String url, String fileName) throws IOException {
        InputStream inputStream = (InputStream) new URL(url).getContent();
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput(fileName,Context.MODE_PRIVATE);
            copyStream(inputStream, fos);
        } finally {
            inputStream.close();
            if (fos != null)
                fos.close();
        }
        FileInputStream fis = context.openFileInput(fileName);
        try {
            return BitmapFactory.decodeStream(fis);
        } finally {
            fis.close();
        }
    }

    public interface ImgCallback{
    	public void ImageLoaded(Bitmap imageBitmap,ImageView imageView);
    }
    
    
    /**
     * Download worker for loadImgFromUrl. On success it caches the bitmap and sends an empty
     * message with what 1; on failure it only prints the exception, so the default image stays.
     */
    private class LoadUrlImgThread extends Thread{
    	private Handler handler;
    	private String url;
    	
    	public LoadUrlImgThread(Handler handler,String url){
    		this.handler = handler;
    		this.url = url;
    	}
    	
    	@Override
    	public void run() {
    		try {
    			int url2key = url.hashCode();
    	        String fileName = getFilenameForUrl(url);
    	        Bitmap tempImg = saveAndDecode(url, fileName);
    	        addCacheBitmap(tempImg, url2key);
    	        handler.sendEmptyMessage(1);
    	    } catch (Exception e) {
    	    	e.printStackTrace();
    	    }
		}
    }
    
    /**
     * 清除所有缓存文件
     * @param context
     */
    public static void cleanAllImgFile(Context context)
    {
    	// Deletes every entry of the private files directory, not only .urlimage files.
    	File dir = context.getFilesDir();
    	File[] files = dir.listFiles();
    	int size = files.length;
    	for (int i=size-1;i>=0;i--)
    	{
    		files[i].delete();
    	}
    }
    
    /**
     * Byte limit for cleanHalfImgFile: pruning starts above 20498000 and stops once the total
     * drops below 10249000.
     */
    private static final long SIZE12M = 20498000;
    /**
     * 缓存图片文件总大小超过SIZE12M时，按修改时间从旧到新删除文件，直到低于其一半
     * @param context
     */
    public static void cleanHalfImgFile(Context context)
    {
    	try {
    		File dir = context.getFilesDir();
        	File[] files = dir.listFiles();
        	int size = files.length;
        	long total = 0;
        	// Keyed by lastModified, so iteration runs oldest first. Only .urlimage files are
        	// counted; a file whose timestamp is taken moves to the next free key, so each is kept.
        	TreeMap<Long,File> filesMap = new TreeMap<Long,File>();
        	for (int i=size-1;i>=0;i--)
        	{
        		if (!files[i].getName().endsWith(".urlimage"))
        			continue;
        		total+=files[i].length();
        		Long tempLong = new Long(files[i].lastModified());
        		while (filesMap.containsKey(tempLong))
        			tempLong = tempLong + 1;
        		filesMap.put(tempLong,files[i]);
        	}
        	// Example: .urlimage files totalling 21000000 bytes exceed the limit, so the oldest
        	// are deleted one at a time until the running total falls below 10249000. Smaller
        	// totals delete nothing.
        	if (total>SIZE12M)
        	{
        		Collection<File> col = filesMap.values();
        		for (Iterator<File> it = col.iterator();it.hasNext();)
        		{
        			File tempFile = it.next();
        			total -=tempFile.length();
        			tempFile.delete();
        			if (total<SIZE12M/2)
        				break;
        		}
        	}	
		} catch (Exception e) {
			// Any exception stops pruning, and files already deleted stay deleted.
			e.printStackTrace();
		}	
    }
    
    /**
     * 
     * 获取本地图片
     */
    public static Bitmap readBitMap(Context context,int resId){
    	// Decodes with RGB_565, two bytes per pixel and no alpha, and a sample size of 7 to cut
    	// memory use. The stream is closed in finally whether or not decoding succeeds.
    	BitmapFactory.Options opt = new BitmapFactory.Options();
    	opt.inPreferredConfig = Bitmap.Config.RGB_565;
    	opt.inPurgeable = true;
    	opt.inInputShareable = true;
    	opt.inSampleSize = 7;
    	//获取资源图片
    	InputStream is = context.getResources().openRawResource(resId);
    	try {
    		return BitmapFactory.decodeStream(is,null,opt);
    	} finally {
    		try {
    			is.close();
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    	}
    	}
    
}
