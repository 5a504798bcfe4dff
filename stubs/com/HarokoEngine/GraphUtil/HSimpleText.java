// Replacement of the HarokoEngine text, written for this game: one line of text whose size is the
// measured text's; a centred text keeps its centre when the text changes.
package com.HarokoEngine.GraphUtil;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class HSimpleText extends HKObject {
    public enum ALIGN { IZQUIERDA, CENTRADO }

    final Paint pincel = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String texto = "";
    private ALIGN alinea = ALIGN.IZQUIERDA;

    public HSimpleText(Typeface tf, int size, String name) {
        pincel.setTypeface(tf);
        pincel.setTextSize(size);
        pincel.setColor(Color.WHITE);
    }

    public void text(String t) {
        float antes = ancho;
        texto = t;
        ancho = pincel.measureText(t);
        alto = pincel.getTextSize();
        if (alinea == ALIGN.CENTRADO) posX += (antes - ancho) / 2;
    }

    public String getText() {
        return texto;
    }

    public void setColor(int c) {
        pincel.setColor(c);
    }

    public void setShadowLayer(float radius, float dx, float dy, int color) {
        pincel.setShadowLayer(radius, dx, dy, color);
    }

    public void setAlign(ALIGN a) {
        alinea = a;
    }

    @Override
    public void draw(Canvas cv) {
        cv.drawText(texto, posX, posY - pincel.ascent(), pincel);
    }
}
