/*
 * Static helpers for an Android app. Three tables map weather code strings to drawable resource
 * ids, with a sunny icon as the fallback. Other helpers decode, scale, capture and save bitmaps,
 * convert between dp and pixels, read screen size and density, release drawables from view trees,
 * and compare dates. The static initializer fills the weather tables before any lookup method can
 * run. Both catchPostCard methods render a view into a bitmap, pass it through
 * ImageTool.imageByTrimmingTransparent and write it as a PNG with saveBitmapTofile into
 * FileManager's cache path; the numbered variant also records that path through PreferenceManager.
 */
package com.wellatro.hmsapp.cherrypicks.util;

import android.app.Activity;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.wellatro.hmsapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Every method is static, so callers use Utils.method(...) without creating an instance.
 */
public class Utils {

   /**
    * Log tag used by the log calls inside recycleDrawables.
    */
   private static final String TAG = "Utils";

   /**
    * Null until the first getSimpleOptions call, which builds it and returns the same instance on
    * every later call.
    */
   private static DisplayImageOptions mOptions;

   ImageLoaderConfiguration config;

   /**
    * Keys are weather codes as decimal strings and values are R.drawable ids; getMainWeatherIcon
    * reads it. Matching is exact string equality, so "05" or " 5" does not find the entry for "5".
    */
   private static Map<String, Integer> WeatherIconMap = new HashMap<String, Integer>();

   private static Map<String, Integer> WeatherSmallIconMap;

   private static Map<String, Integer> WeatherBigIconMap;

   static {
      // Several codes share one icon: for example 9 to 12 and 22 to 25 all map to
      // weather_icon_heavry_rain_s_main. A code absent from the table is handled by the getter's
      // sunny fallback, not here.
      WeatherIconMap.put("0", R.drawable.weather_icon_sunny_s_main);

      WeatherIconMap.put("1", R.drawable.weather_icon_cloudy_sun_s_main);

      WeatherIconMap.put("2", R.drawable.weather_icon_cloudy_s_main);
      WeatherIconMap.put("3", R.drawable.weather_icon_cloudy_rain_s_main);

      WeatherIconMap.put("4", R.drawable.weather_icon_thunderstorm_s_main);
      WeatherIconMap.put("5", R.drawable.weather_icon_thunderstorm_s_main);

      WeatherIconMap.put("6", R.drawable.weather_icon_partly_snow_s_main);

      WeatherIconMap.put("7", R.drawable.weather_icon_light_rain_s_main);
      WeatherIconMap.put("8", R.drawable.weather_icon_light_rain_s_main);
      WeatherIconMap.put("19", R.drawable.weather_icon_light_rain_s_main);
      WeatherIconMap.put("21", R.drawable.weather_icon_light_rain_s_main);

      WeatherIconMap.put("9", R.drawable.weather_icon_heavry_rain_s_main);
      WeatherIconMap.put("10", R.drawable.weather_icon_heavry_rain_s_main);
      WeatherIconMap.put("11", R.drawable.weather_icon_heavry_rain_s_main);
      WeatherIconMap.put("12", R.drawable.weather_icon_heavry_rain_s_main);

      WeatherIconMap.put("22", R.drawable.weather_icon_heavry_rain_s_main);
      WeatherIconMap.put("23", R.drawable.weather_icon_heavry_rain_s_main);
      WeatherIconMap.put("24", R.drawable.weather_icon_heavry_rain_s_main);
      WeatherIconMap.put("25", R.drawable.weather_icon_heavry_rain_s_main);

      WeatherIconMap.put("13", R.drawable.weather_icon_partly_snow_s_main);
      WeatherIconMap.put("14", R.drawable.weather_icon_snow_s_main);
      WeatherIconMap.put("15", R.drawable.weather_icon_snow_s_main);
      WeatherIconMap.put("16", R.drawable.weather_icon_snow_s_main);
      WeatherIconMap.put("17", R.drawable.weather_icon_snow_s_main);

      WeatherIconMap.put("26", R.drawable.weather_icon_snow_s_main);
      WeatherIconMap.put("27", R.drawable.weather_icon_snow_s_main);
      WeatherIconMap.put("28", R.drawable.weather_icon_snow_s_main);

      WeatherIconMap.put("18", R.drawable.weather_icon_haze_s_main);

      WeatherIconMap.put("20", R.drawable.weather_icon_gale_s_main);
      WeatherIconMap.put("29", R.drawable.weather_icon_gale_s_main);
      WeatherIconMap.put("30", R.drawable.weather_icon_gale_s_main);
      WeatherIconMap.put("31", R.drawable.weather_icon_gale_s_main);
      WeatherIconMap.put("53", R.drawable.weather_icon_gale_s_main);

      // Same key set as WeatherIconMap. Codes 1 and 2 reuse the _s_main drawables, while the other
      // codes use the _s variants.
      WeatherSmallIconMap = new HashMap<String, Integer>();

      WeatherSmallIconMap.put("0", R.drawable.weather_icon_sunny_s);

      WeatherSmallIconMap.put("1", R.drawable.weather_icon_cloudy_sun_s_main);

      WeatherSmallIconMap.put("2", R.drawable.weather_icon_cloudy_s_main);
      WeatherSmallIconMap.put("3", R.drawable.weather_icon_cloudy_rain_s);

      WeatherSmallIconMap.put("4", R.drawable.weather_icon_thunderstorm_s);
      WeatherSmallIconMap.put("5", R.drawable.weather_icon_thunderstorm_s);

      WeatherSmallIconMap.put("6", R.drawable.weather_icon_partly_snow_s);

      WeatherSmallIconMap.put("7", R.drawable.weather_icon_light_rain_s);
      WeatherSmallIconMap.put("8", R.drawable.weather_icon_light_rain_s);
      WeatherSmallIconMap.put("19", R.drawable.weather_icon_light_rain_s);
      WeatherSmallIconMap.put("21", R.drawable.weather_icon_light_rain_s);

      WeatherSmallIconMap.put("9", R.drawable.weather_icon_heavry_rain_s);
      WeatherSmallIconMap.put("10", R.drawable.weather_icon_heavry_rain_s);
      WeatherSmallIconMap.put("11", R.drawable.weather_icon_heavry_rain_s);
      WeatherSmallIconMap.put("12", R.drawable.weather_icon_heavry_rain_s);

      WeatherSmallIconMap.put("22", R.drawable.weather_icon_heavry_rain_s);
      WeatherSmallIconMap.put("23", R.drawable.weather_icon_heavry_rain_s);
      WeatherSmallIconMap.put("24", R.drawable.weather_icon_heavry_rain_s);
      WeatherSmallIconMap.put("25", R.drawable.weather_icon_heavry_rain_s);

      WeatherSmallIconMap.put("13", R.drawable.weather_icon_partly_snow_s);
      WeatherSmallIconMap.put("14", R.drawable.weather_icon_snow_s);
      WeatherSmallIconMap.put("15", R.drawable.weather_icon_snow_s);
      WeatherSmallIconMap.put("16", R.drawable.weather_icon_snow_s);
      WeatherSmallIconMap.put("17", R.drawable.weather_icon_snow_s);

      WeatherSmallIconMap.put("26", R.drawable.weather_icon_snow_s);
      WeatherSmallIconMap.put("27", R.drawable.weather_icon_snow_s);
      WeatherSmallIconMap.put("28", R.drawable.weather_icon_snow_s);

      WeatherSmallIconMap.put("18", R.drawable.weather_icon_haze_s);

      WeatherSmallIconMap.put("20", R.drawable.weather_icon_gale_s);
      WeatherSmallIconMap.put("29", R.drawable.weather_icon_gale_s);
      WeatherSmallIconMap.put("30", R.drawable.weather_icon_gale_s);
      WeatherSmallIconMap.put("31", R.drawable.weather_icon_gale_s);
      WeatherSmallIconMap.put("53", R.drawable.weather_icon_gale_s);

      // Same key set again, and every value is an _l drawable. getBigWeatherIcon reads it.
      WeatherBigIconMap = new HashMap<String, Integer>();

      WeatherBigIconMap.put("0", R.drawable.weather_icon_sunny_l);

      WeatherBigIconMap.put("1", R.drawable.weather_icon_cloudy_sun_l);

      WeatherBigIconMap.put("2", R.drawable.weather_icon_cloudy_l);
      WeatherBigIconMap.put("3", R.drawable.weather_icon_cloudy_rain_l);

      WeatherBigIconMap.put("4", R.drawable.weather_icon_thunderstorm_l);
      WeatherBigIconMap.put("5", R.drawable.weather_icon_thunderstorm_l);

      WeatherBigIconMap.put("6", R.drawable.weather_icon_partly_snow_l);

      WeatherBigIconMap.put("7", R.drawable.weather_icon_light_rain_l);
      WeatherBigIconMap.put("8", R.drawable.weather_icon_light_rain_l);
      WeatherBigIconMap.put("19", R.drawable.weather_icon_light_rain_l);
      WeatherBigIconMap.put("21", R.drawable.weather_icon_light_rain_l);

      WeatherBigIconMap.put("9", R.drawable.weather_icon_heavry_rain_l);
      WeatherBigIconMap.put("10", R.drawable.weather_icon_heavry_rain_l);
      WeatherBigIconMap.put("11", R.drawable.weather_icon_heavry_rain_l);
      WeatherBigIconMap.put("12", R.drawable.weather_icon_heavry_rain_l);

      WeatherBigIconMap.put("22", R.drawable.weather_icon_heavry_rain_l);
      WeatherBigIconMap.put("23", R.drawable.weather_icon_heavry_rain_l);
      WeatherBigIconMap.put("24", R.drawable.weather_icon_heavry_rain_l);
      WeatherBigIconMap.put("25", R.drawable.weather_icon_heavry_rain_l);

      WeatherBigIconMap.put("13", R.drawable.weather_icon_partly_snow_l);
      WeatherBigIconMap.put("14", R.drawable.weather_icon_snow_l);
      WeatherBigIconMap.put("15", R.drawable.weather_icon_snow_l);
      WeatherBigIconMap.put("16", R.drawable.weather_icon_snow_l);
      WeatherBigIconMap.put("17", R.drawable.weather_icon_snow_l);

      WeatherBigIconMap.put("26", R.drawable.weather_icon_snow_l);
      WeatherBigIconMap.put("27", R.drawable.weather_icon_snow_l);
      WeatherBigIconMap.put("28", R.drawable.weather_icon_snow_l);

      WeatherBigIconMap.put("18", R.drawable.weather_icon_haze_l);

      WeatherBigIconMap.put("20", R.drawable.weather_icon_gale_l);
      WeatherBigIconMap.put("29", R.drawable.weather_icon_gale_l);
      WeatherBigIconMap.put("30", R.drawable.weather_icon_gale_l);
      WeatherBigIconMap.put("31", R.drawable.weather_icon_gale_l);
      WeatherBigIconMap.put("53", R.drawable.weather_icon_gale_l);
   }

   /**
    * The options cache images on disk, decode with IN_SAMPLE_INT subsampling, and use RGB_565.
    * That format stores 2 bytes per pixel with no alpha, half the memory of ARGB_8888.
    */
   public static DisplayImageOptions getSimpleOptions() {
      if (mOptions == null) {
         mOptions = new DisplayImageOptions.Builder().cacheOnDisk(true)
               .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
               .bitmapConfig(Bitmap.Config.RGB_565)
               .build();
      }
      return mOptions;
   }

   /**
    * url is a filesystem path handed to FileInputStream, not a URL. The method returns null when
    * the file cannot be opened (FileNotFoundException is an IOException and is caught) or when
    * BitmapFactory cannot decode the bytes.
    */
   public static Bitmap getLoacalBitmap(String url) {
      Bitmap bitmap = null;
      try {
         FileInputStream fis = new FileInputStream(url);
         bitmap = BitmapFactory.decodeStream(fis);

         fis.close();
      } catch (IOException e) {
         e.printStackTrace();
      }
      return bitmap;
   }

   /**
    * Queries the MediaStore DATA column for the given content URI. loadInBackground runs
    * synchronously on the calling thread. The result is the first row's value, or null when the
    * cursor is null or has no rows. getColumnIndexOrThrow throws IllegalArgumentException if the
    * provider lacks that column.
    */
   public static String getRealPathFromMediaURI(Activity act, Uri contentUri) {
      String result = null;

      String[] proj = { MediaStore.Images.Media.DATA };
      CursorLoader loader = new CursorLoader(act, contentUri, proj, null, null,
            null);
      Cursor cursor = loader.loadInBackground();
      if (cursor != null) {
         int column_index = cursor
               .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
         if (cursor.moveToFirst()) {
            result = cursor.getString(column_index);
         }
         cursor.close();
      }
      return result;
   }

   /**
    * Null-safe, and skips bitmaps that are already recycled, so calling it twice on the same
    * bitmap does nothing the second time.
    */
   public static void recycleBitmap(Bitmap bitmap) {
      if (bitmap != null && !bitmap.isRecycled()) {
         bitmap.recycle();
      }
   }

   /**
    * Adding 0.5 before the int cast rounds positive results to the nearest pixel. Example at
    * density 1.5: 11dp gives 16.5 + 0.5 = 17.0, which is 17px. For negative input the cast
    * truncates toward zero instead.
    */
   public static int dip2px(Context context, float dipValue) {
      final float scale = context.getResources().getDisplayMetrics().density;
      return (int)(dipValue * scale + 0.5f);
   }

   /**
    * Inverse of dip2px with the same rounding. Example at density 1.5: 17px gives 11.33 + 0.5 =
    * 11.83, which is 11dp.
    */
   public static int px2dip(Context context, float pxValue) {
      final float scale = context.getResources().getDisplayMetrics().density;
      return (int)(pxValue / scale + 0.5f);
   }

   /**
    * Reads pixel width and height from the context's resource display metrics, so the values
    * follow the current orientation.
    */
   public static Point getScreenMetrics(Context context) {
      DisplayMetrics dm = context.getResources().getDisplayMetrics();
      int w_screen = dm.widthPixels;
      int h_screen = dm.heightPixels;

      return new Point(w_screen, h_screen);
   }

   /**
    * Height divided by width as floats. Example: 1080x1920 gives 1.777..., so portrait screens
    * yield values above 1. A zero width gives Infinity rather than an exception.
    */
   public static float getScreenRate(Context context) {
      Point P = Utils.getScreenMetrics(context);
      float H = P.y;
      float W = P.x;
      return (H / W);
   }

   /**
    * Always writes PNG, which is lossless, so Bitmap.compress ignores compressQuality. Any
    * existing file is overwritten. The result is false when compress fails or when opening the
    * file throws, because filestatus keeps its initial false.
    */
   public static boolean saveBitmapTofile(Bitmap bmp, String filename,
         int compressQuality) {
      Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
      OutputStream stream = null;
      boolean filestatus = false;
      try {
         stream = new FileOutputStream(filename);
         filestatus = bmp.compress(format, compressQuality, stream);
         stream.close();
      } catch (IOException e) {
         e.printStackTrace();
      }
      return filestatus;
   }

   /**
    * Scales both axes by 0.4 with filtering. Example: 500x300 becomes 200x120.
    */
   private static Bitmap small(Bitmap bitmap) {
      Matrix matrix = new Matrix();
      float v = 0.4f;
      matrix.postScale(v, v);
      Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
            matrix, true);
      return resizeBmp;
   }

   /**
    * viewname is a view id looked up in the activity's window. The view must already be laid out,
    * because a zero width or height makes createBitmap throw IllegalArgumentException. The file is
    * named by type, so type 2 writes <cachePath>/user_2.png, and a repeated call with the same
    * type overwrites it.
    */
   public static String catchPostCard(Activity context, int viewname, int type) {

      final View view = context.getWindow().findViewById(viewname);

      Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
      view.draw(new Canvas(bmp));

      StringBuffer filePath = new StringBuffer();
      filePath.append(FileManager.getInstance(context).getCachePath());
      filePath.append("/user_");
      filePath.append(type);
      filePath.append(".png");
      String userPhotoPath = filePath.toString();
      saveBitmapTofile(ImageTool.imageByTrimmingTransparent(bmp), userPhotoPath, 100);

      // Only types 1, 2 and 3 record the path in preferences. Any other type still writes the file
      // and returns its path, but stores nothing.
      switch (type) {
         case 1:
            PreferenceManager.saveOldAvatarPath(userPhotoPath);
            break;

         case 2:
            PreferenceManager.saveAvatarPath(userPhotoPath);
            break;

         case 3:
            PreferenceManager.save3dAvatarPath(userPhotoPath);
            break;

         default:
            break;
      }


      return userPhotoPath;
   }

   /**
    * Uses the fixed name user_avatar_share.png, so each call replaces the previous capture.
    * Nothing is written to preferences.
    */
   public static String catchPostCard(Activity context, View view) {
      Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
      view.draw(new Canvas(bmp));

      StringBuilder sb = new StringBuilder();

      sb.append(FileManager.getInstance(context).getCachePath());
      sb.append("/user_avatar_share.png");

      String userPhotoPath = sb.toString();


      saveBitmapTofile(ImageTool.imageByTrimmingTransparent(bmp), userPhotoPath, 100);

      return userPhotoPath;
   }

   /**
    * Returns an ARGB_8888 snapshot of the view at its current size. The view must have nonzero
    * dimensions, and the caller owns the bitmap, which recycleBitmap can release.
    */
   public static Bitmap getBitmapFromAvatarView(Context context, View view) {

      Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

      Canvas canvas = new Canvas(bitmap);
      view.draw(canvas);

      return bitmap;
   }

   /**
    * Formats both instants as yyyy-MM-dd in the default time zone and compares the strings. A true
    * result means the same local calendar day, not "within 24 hours": 23:59 and 00:01 the next day
    * give false.
    */
   public static boolean isSameDate(long time) {
      long timeMillis = System.currentTimeMillis();

      SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
      String sp_time = sf.format(time);
      String current_time = sf.format(timeMillis);

      return sp_time.equals(current_time);
   }

   /**
    * True once getGapCount reports seven or more whole days.
    */
   public static boolean isShowOldAvater() {

      return (getGapCount() >= 7);

   }

   // Number of whole days between the stored date and today.
   public static int getGapCount() {

      // Reads the timestamp stored under that preference key. If the key is absent the default 0
      // means the epoch, which yields a very large gap. A stored time in the future gives a
      // negative count.
      final Calendar fromCalendar = Calendar.getInstance();
      fromCalendar.setTimeInMillis(PreferenceManager.getPreferences().getLong("1A_M_001date", 0l));
      // Both calendars are cut to local midnight, so only the dates matter. Example: stored at
      // 22:00 on one day and read at 08:00 two days later gives 2.
      fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
      fromCalendar.set(Calendar.MINUTE, 0);
      fromCalendar.set(Calendar.SECOND, 0);
      fromCalendar.set(Calendar.MILLISECOND, 0);

      final Calendar toCalendar = Calendar.getInstance();
      toCalendar.setTimeInMillis(System.currentTimeMillis());
      toCalendar.set(Calendar.HOUR_OF_DAY, 0);
      toCalendar.set(Calendar.MINUTE, 0);
      toCalendar.set(Calendar.SECOND, 0);
      toCalendar.set(Calendar.MILLISECOND, 0);

      // Math.round absorbs 23- and 25-hour days around daylight-saving changes: 0.958 or 1.042
      // days both round to 1.
      return (int) Math.round((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000.0 * 60 * 60 * 24));
   }

   /**
    * A null or unknown code returns the sunny main icon, because HashMap.get(null) returns null
    * rather than throwing.
    */
   public static int getMainWeatherIcon(String iconStr) {

      Integer iconResId = WeatherIconMap.get(iconStr);

      return null != iconResId ? iconResId : R.drawable.weather_icon_sunny_s_main;
   }

   /**
    * Unknown or null codes fall back to the small sunny icon.
    */
   public static int getSmallWeatherIcon(String iconStr) {

      Integer iconResId = WeatherSmallIconMap.get(iconStr);

      return null != iconResId ? iconResId : R.drawable.weather_icon_sunny_s;

   }

   /**
    * Unknown or null codes fall back to the large sunny icon.
    */
   public static int getBigWeatherIcon(String iconStr) {

      Integer iconResId = WeatherBigIconMap.get(iconStr);

      return null != iconResId ? iconResId : R.drawable.weather_icon_sunny_l;

   }

   /**
    * Walks the view tree depth first, detaching drawables and recycling their bitmaps. Afterwards
    * the views must not be drawn again, and a bitmap shared with another view becomes unusable
    * there too. Call it on the UI thread, since it changes views.
    */
   public static void recycleDrawables(View view) {
      if (view == null)
         return;
      // Frees the view's drawing-cache bitmap.
      view.destroyDrawingCache();
      if (view.getBackground() != null) {
         // Dropping the callback removes the drawable's reference back to this view.
         view.getBackground().setCallback(null);
         view.setBackgroundDrawable(null);
      }
      if (view instanceof ImageView) {
         ImageView imgView = (ImageView) view;
         Drawable drawable = imgView.getDrawable();
         // The ImageView is cleared before its bitmap is recycled, so it never holds a recycled
         // bitmap.
         imgView.setImageBitmap(null);
         imgView.setImageDrawable(null);

         recycleDrawable(drawable);
      } else if (view instanceof ViewGroup) {
         // Children are processed before the removeAllViews call below; removing them first would
         // make getChildCount return 0 and skip them.
         for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            Log.i(TAG, "recyle...");
            recycleDrawables(((ViewGroup) view).getChildAt(i));
         }
         // AdapterView throws UnsupportedOperationException from removeAllViews, so its adapter is
         // cleared instead.
         if (view instanceof AdapterView) {
            ((AdapterView) view).setAdapter(null);
         } else {
            ((ViewGroup) view).removeAllViews();
            if ((view.getBackground() instanceof BitmapDrawable)) {
               BitmapDrawable bd = (BitmapDrawable) view.getBackground();
               if ((bd.getBitmap() != null) && (!bd.getBitmap().isRecycled())) {
                  Log.d(TAG, "recyle...");
                  bd.getBitmap().recycle();
               }
            }
         }
      }
   }

   /**
    * Recycles only BitmapDrawable bitmaps that are not already recycled. Other drawable types and
    * null are ignored.
    */
   public static void recycleDrawable(Drawable drawable) {
      if ((drawable != null) && (drawable instanceof BitmapDrawable)) {
         BitmapDrawable bd = (BitmapDrawable) drawable;
         if ((bd.getBitmap() != null) && (!bd.getBitmap().isRecycled())) {
            bd.getBitmap().recycle();
         }
      }
   }

   /**
    * Same traversal as recycleDrawables, but it only detaches drawables and recycles nothing. Use
    * it when the bitmaps may still be shown elsewhere.
    */
   public static void clearDrawables(View view) {
      if (view == null)
         return;
      view.destroyDrawingCache();
      if (view.getBackground() != null) {
         view.getBackground().setCallback(null);
         view.setBackgroundDrawable(null);
      }
      if (view instanceof ImageView) {
         ImageView imgView = (ImageView) view;
         Drawable drawable = imgView.getDrawable();
         if (drawable != null)
            drawable.setCallback(null);
         imgView.setImageBitmap(null);
         imgView.setImageDrawable(null);
      } else if (view instanceof ViewGroup) {
         for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            clearDrawables(((ViewGroup) view).getChildAt(i));
         }
         if (view instanceof AdapterView) {
            ((AdapterView) view).setAdapter(null);
         } else {
            ((ViewGroup) view).removeAllViews();
         }
      }
   }

   /**
    * True for null, "", or strings made only of characters at or below space, since trim removes
    * those.
    */
   public static boolean isEmpty(String str) {
      if (str == null || str.trim().equals("")) {
         return true;
      }
      return false;
   }

   /**
    * Suffix checked after each '&' by escapeAmpersands to spot an existing "&amp;".
    */
   private static final String AMP = "amp;";


   // Turns bare '&' into "&amp;" while leaving existing "&amp;" unchanged.
   public static String escapeAmpersands(String s) {
      String notation = "&";
      // split takes a regex, but "&" has no special meaning there. Example: "a&b&amp;c" splits
      // into ["a", "b", "amp;c"] and rebuilds as "a&amp;b&amp;c". s must not be null.
      String[] lines = s.split(notation, -1);
      // The -1 limit keeps trailing empty pieces, so a final '&' is still escaped: "a&" splits
      // into ["a", ""] and becomes "a&amp;". Only "&amp;" is preserved; "&lt;" becomes "&amp;lt;".
      String s1 = lines[0];
      for (int i = 1; i < lines.length; i++) {
         if (lines[i].startsWith(AMP)) {
            s1 = s1 + notation + lines[i];
         } else {
            s1 = s1 + notation + AMP + lines[i];
         }
      }
      return s1;
   }


   /**
    * Both strings are parsed as yyyy-MM-dd. A null or unparsable input is caught and returns
    * false. Parsing is lenient by default, so out-of-range fields roll over instead of failing.
    * Week numbers follow the default locale's first day of week and minimal days rules.
    */
   public static boolean isSameWeek(String date1, String date2) {
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

      Date d1 = null;
      Date d2 = null;
      try {
         d1 = format.parse(date1);
         d2 = format.parse(date2);
      } catch (Exception e1) {
         e1.printStackTrace();
         return false;
      }

      Calendar cal1 = Calendar.getInstance();
      Calendar cal2 = Calendar.getInstance();
      cal1.setTime(d1);
      cal2.setTime(d2);

      int subYear = cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);

      // Same year: same WEEK_OF_YEAR decides.
      if (subYear == 0) {
         if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR))
            return true;

      } else if (subYear == 1 && cal2.get(Calendar.MONTH) == 11) {
         if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR))
            return true;

      } else if (subYear == -1 && cal1.get(Calendar.MONTH) == 11) {
         if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR)) {
            return true;
         }
      }
      return false;

   }


   /**
    * Creates or truncates dest, then copies the whole source in one transferFrom call. Exceptions
    * reach the caller, and the finally block closes whichever channels were opened.
    */
   public static void copyFile(File source, File dest) throws IOException {
      FileChannel inputChannel = null;
      FileChannel outputChannel = null;
      try {
         inputChannel = new FileInputStream(source).getChannel();
         outputChannel = new FileOutputStream(dest).getChannel();
         outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
      } finally {
         if (inputChannel != null) {
            inputChannel.close();
         }
         if (outputChannel != null) {
            outputChannel.close();
         }
      }
   }

   /**
    * Reads densityDpi from the default display through WindowManager; 160 is the baseline mdpi
    * value.
    */
   public static int getDpi(Context mContext) {
      int densityDpi = 0;
      WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
      DisplayMetrics metric = new DisplayMetrics();
      windowManager.getDefaultDisplay().getMetrics(metric);
      densityDpi = metric.densityDpi;
      return densityDpi;
   }

   /**
    * day is a day-of-month number. Example: on the 1st of a month that follows a 30-day month,
    * isYesterday(30) is true.
    */
   public static boolean isYesterday(int day) {
      Calendar c = Calendar.getInstance();
      // add moves back one day and carries into the previous month and year when needed. Only the
      // day number is compared, never the month or year.
      c.add(Calendar.DAY_OF_MONTH, -1);
      int yesterday = c.get(Calendar.DAY_OF_MONTH);
      return yesterday == day;
   }

   public static boolean isLogin() {
      // Both the session and the user id must be non-empty. The getters must not return null,
      // because equals is called on their results.
      if (PreferenceManager.getUserSession().equals("") || PreferenceManager.getUserId().equals("")) {
         return false;
      } else {
         return true;
      }
   }


}
