/*
 * Builds a mirrored, fading copy of the bottom strip of a bitmap, for use as a reflection. It
 * flips the strip with a vertical scale matrix and then masks it with a vertical alpha gradient.
 * On null, empty or rejected input it returns null instead of throwing.
 */
package com.wellatro.hmsapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

public class BitmapUtils {
    public static Bitmap createReflectedBitmap(Bitmap srcbitmap,float reflectedHeight) {
        if (srcbitmap == null){
            return null;
        }
        Bitmap reflectedBitmap = null;
        int bmpWidth = srcbitmap.getWidth();
        int bmpHeight = srcbitmap.getHeight();
        int reflectedBitmapWidth = srcbitmap.getWidth();
        // 设置翻转高度
        int reflectedBitmapHeight = 0;
        // A fraction of 0 means the default of one third of the height: for a 300 px image that is
        // 100 rows, while 0.5 would give 150.
        if (reflectedHeight == 0) {
            reflectedBitmapHeight = bmpHeight / 3;
        } else {
            reflectedBitmapHeight = (int) (bmpHeight * reflectedHeight);
        }

        if (bmpWidth == 0 || bmpHeight == 0) {
            return null;
        }

        Matrix m = new Matrix();
        m.preScale(1.0f, -1.0f);

        // 创建切剪bitmap
        try {
            // The strip starts reflectedBitmapHeight rows above the bottom edge. A fraction above
            // 1 gives a negative start row, and a very small image can give zero rows;
            // createBitmap rejects both, so the catch returns null.
            reflectedBitmap = Bitmap.createBitmap(srcbitmap, 0, bmpHeight
                    - reflectedBitmapHeight, reflectedBitmapWidth,
                    reflectedBitmapHeight, m, false);

            if (reflectedBitmap == null) {
                return null;
            }

            Canvas canvas = new Canvas(reflectedBitmap);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // 画倒影渐变
            LinearGradient shader = new LinearGradient(0, 0, 0,
                    reflectedBitmap.getHeight(), 0x70FFFFFF, 0x00FFFFFF,
                    Shader.TileMode.MIRROR);
            paint.setShader(shader);
            // DST_IN keeps the flipped pixels only as far as the gradient is opaque, so the
            // reflection starts at alpha 0x70 and fades to transparent at its far edge.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            canvas.drawRect(0, 0, reflectedBitmap.getWidth(),
                    reflectedBitmap.getHeight(), paint);
        } catch (Exception e) {
            e.printStackTrace();
            // 返回null，不显示倒影
            return null;
        }

        return reflectedBitmap;
    }
}
