/*
 * Loads drawable resources by id in the background and caches them as soft references keyed by the
 * id written as a decimal string. loadDrawable returns a live cached drawable at once. Otherwise
 * it returns null, decodes the resource on a new thread with BitmapCache.readBitMap, caches it and
 * passes it to ImageCallback.imageLoaded through a Handler. The cache map also serves as the lock
 * around every access to it.
 */
package com.wellatro.hmsapp.care.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class AsyncImageLoaderID {
	private HashMap<String, SoftReference<Drawable>> imageCache;
	/**
	 * Shared instance from getAsyncImageLoader; it keeps the Context of its first caller.
	 */
	private static AsyncImageLoaderID asyncImageLoader;
	private Context mContext;
	public  AsyncImageLoaderID(Context context,HashMap<String, SoftReference<Drawable>> mImageCache){
		imageCache = mImageCache;
		mContext = context;
	}
	public AsyncImageLoaderID(Context context)
	{
		imageCache = new HashMap<String, SoftReference<Drawable>>();
		mContext = context;
	}
	public static AsyncImageLoaderID getAsyncImageLoader(Context context)
	{
		if(asyncImageLoader == null)
		{
			asyncImageLoader = new AsyncImageLoaderID(context);
		}
		return asyncImageLoader;
	}
	public Drawable loadDrawable(final int id,final ImageCallback imageCallback)
	{
		synchronized (imageCache) {
			if(imageCache.containsKey(id+""))
			{
				SoftReference<Drawable> softReference = imageCache.get(id+"");
				Drawable drawable = softReference.get();
				if(drawable!=null)
				{
					return drawable;
				}
			}
		}
		// Bound to the calling thread's Looper, so imageLoaded runs on the thread that called
		// loadDrawable.
		final Handler handler = new Handler()
		{
			@Override
			public void handleMessage(Message message) {
				imageCallback.imageLoaded((Drawable)message.obj, id);
			}		
		};
		new Thread()
		{
			@Override
			public void run() {
				Drawable drawable = new BitmapDrawable(BitmapCache.readBitMap(mContext, id));
				synchronized (imageCache) {
					imageCache.put(id+"", new SoftReference<Drawable>(drawable));
				}
				Message message = handler.obtainMessage(0, drawable);
				handler.sendMessage(message);
			}	
		}.start();
		return null;
	}
	public interface ImageCallback
	{
		public void imageLoaded(Drawable imageDrawable, int imageId);
	}
}
