// Replacement of the HarokoEngine button, written for this game: an image, or a coloured box, with a
// label; a touch down or up inside it goes to its listener unless it is disabled (drawn dimmed).
package com.HarokoEngine.GraphUtil;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

public class HButton extends HKObject {
    public enum hoverMode { Noeffect, Bigger }

    public enum ALIGN { CENTRO, LEFT }

    private final Bitmap imagen;
    private final hoverMode modo;
    private final HSimpleText etiqueta = new HSimpleText(Typeface.DEFAULT, 16, null);
    private final Paint pincel = new Paint(Paint.ANTI_ALIAS_FLAG);
    private HButtonClickListener escucha;
    private ALIGN alinea = ALIGN.CENTRO;
    private boolean desactivado, pulsado;

    public HButton(Bitmap b, hoverMode m, String name) {
        imagen = b;
        modo = m;
        pincel.setColor(Color.argb(170, 60, 70, 150));
        if (b != null) {
            ancho = b.getWidth();
            alto = b.getHeight();
        }
    }

    public HButton(Resources res, int drawableId, BitmapFactory.Options op, hoverMode m, String name) {
        this(BitmapFactory.decodeResource(res, drawableId, op), m, name);
    }

    public void setOnHBClickListener(HButtonClickListener l) {
        escucha = l;
    }

    public void setTypeFace(Typeface tf) {
        etiqueta.pincel.setTypeface(tf);
        etiqueta.text(etiqueta.getText());
    }

    public void setTextsize(int t) {
        etiqueta.pincel.setTextSize(t);
        etiqueta.text(etiqueta.getText());
    }

    public void setLabelText(String t) {
        etiqueta.text(t);
    }

    public String getTextLabel() {
        return etiqueta.getText();
    }

    public HSimpleText getlabel() {
        return etiqueta;
    }

    public void setLabelColor(int c) {
        etiqueta.setColor(c);
    }

    public void setBackGroundColor(int c) {
        pincel.setColor(c);
    }

    public void setDesactivado(boolean d) {
        desactivado = d;
    }

    public void setAlign(ALIGN a) {
        alinea = a;
    }

    boolean toca(MotionEvent ev, float x, float y) {
        int a = ev.getActionMasked();
        pulsado = false;
        if (desactivado || !contiene(x, y) || (a != MotionEvent.ACTION_DOWN && a != MotionEvent.ACTION_UP))
            return false;
        pulsado = a == MotionEvent.ACTION_DOWN;
        return escucha != null && escucha.onHBClick(this, ev);
    }

    @Override
    public void draw(Canvas cv) {
        int n = cv.save();
        cv.translate(posX, posY);
        if (pulsado && modo == hoverMode.Bigger) cv.scale(1.1f, 1.1f, ancho / 2, alto / 2);
        if (desactivado) cv.saveLayerAlpha(0, 0, ancho, alto, 90);
        if (imagen != null) cv.drawBitmap(imagen, null, new RectF(0, 0, ancho, alto), null);
        else cv.drawRect(0, 0, ancho, alto, pincel);
        etiqueta.setposXY(alinea == ALIGN.LEFT ? alto / 4 : (ancho - etiqueta.getAncho()) / 2,
                (alto - etiqueta.getAlto()) / 2);
        etiqueta.draw(cv);
        cv.restoreToCount(n);
    }
}
