// Replacement of the HarokoEngine bitmap, written for this game: draws its bitmap scaled to its box.
package com.HarokoEngine.GraphUtil;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class HBitmap extends HKObject {
    private final Bitmap imagen;
    private final Paint pincel = new Paint(Paint.FILTER_BITMAP_FLAG);

    public HBitmap(Bitmap b, String name) {
        imagen = b;
        ancho = b.getWidth();
        alto = b.getHeight();
    }

    public HBitmap(Resources res, int drawableId, BitmapFactory.Options op, String name) {
        this(BitmapFactory.decodeResource(res, drawableId, op), name);
    }

    @Override
    public void draw(Canvas cv) {
        cv.drawBitmap(imagen, null, new RectF(posX, posY, posX + ancho, posY + alto), pincel);
    }
}
