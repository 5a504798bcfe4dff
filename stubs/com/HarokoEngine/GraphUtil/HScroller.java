// Replacement of the HarokoEngine scroller, written for this game: a screen that clips its objects to its
// box and moves them with a vertical drag when they are taller than it.
package com.HarokoEngine.GraphUtil;

import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.Iterator;

public class HScroller extends HUiScreen {
    public enum ScrollType { VERTICAL }

    private float desplazamiento, ultimaY;
    private boolean arrastrando;

    public HScroller(HKView hk, ScrollType tipo, String name) {
        super(hk, name);
    }

    @Override
    public void draw(Canvas cv) {
        cv.save();
        cv.clipRect(posX, posY, posX + ancho, posY + alto);
        cv.translate(0, -desplazamiento);
        super.draw(cv);
        cv.restore();
    }

    @Override
    boolean toca(MotionEvent ev, float x, float y) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            arrastrando = hstate == 0 && contiene(x, y);
            ultimaY = y;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && arrastrando) {
            float contenido = 0;
            for (Iterator<HKObject> it = getHObjects(); it.hasNext(); )
                contenido = Math.max(contenido, it.next().getSuelo());
            desplazamiento = Math.max(0, Math.min(desplazamiento + ultimaY - y, contenido - alto));
            ultimaY = y;
            return true;
        }
        return contiene(x, y) && super.toca(ev, x, y + desplazamiento);
    }
}
