// Replacement of the HarokoEngine progress bar, written for this game: a bar filled to value / max.
package com.HarokoEngine.GraphUtil;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class HProgressBar extends HKObject {
    private final Paint fondo = new Paint(), barra = new Paint();
    private int max, valor;

    public HProgressBar(HKView hk, String name) {
        fondo.setColor(Color.argb(120, 0, 0, 0));
        barra.setColor(Color.GREEN);
    }

    public void setProgressColor(int c) {
        barra.setColor(c);
    }

    public void setMaxValue(int m) {
        max = m;
    }

    public void setprogressValue(int v) {
        valor = v;
    }

    @Override
    public void draw(Canvas cv) {
        cv.drawRect(posX, posY, posX + ancho, posY + alto, fondo);
        if (max > 0) cv.drawRect(posX, posY, posX + ancho * valor / max, posY + alto, barra);
    }
}
