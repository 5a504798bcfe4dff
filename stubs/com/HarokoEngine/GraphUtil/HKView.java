// Replacement of the HarokoEngine view, written for this game: it holds the top screens, runs the frame
// loop on the main looper, draws the screens on its Canvas and hands them its touches and key events.
package com.HarokoEngine.GraphUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.HarokoEngine.Generic.HarokoAPP;

public class HKView extends View {
    public Context context;
    private final HarokoAPP happ;
    private final HUiScreen raiz;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean iniciada;
    private long ultimoMarco;

    private final Runnable marco = new Runnable() {
        @Override
        public void run() {
            long ahora = SystemClock.uptimeMillis();
            float deltaT = (ahora - ultimoMarco) / 1000f;
            ultimoMarco = ahora;
            raiz.update(deltaT);
            invalidate();
            handler.postDelayed(this, 33);
        }
    };

    public HKView(Context con, HarokoAPP app) {
        super(con);
        context = con;
        happ = app;
        setFocusable(true);
        setFocusableInTouchMode(true);
        // The top screens are the children of a root screen, which is active and has no objects.
        raiz = new HUiScreen(this, null);
        raiz.setHObjectState(0);
        raiz.initScreen();
    }

    public HarokoAPP getHapp() {
        return happ;
    }

    /** A top screen: it is shown and its initScreen() runs. */
    public void addScreen(HUiScreen s) {
        s.setHObjectState(0);
        raiz.addHObject(s);
    }

    /** The screen of that name anywhere in the tree, or null. */
    public HUiScreen getChildByName(String nombre) {
        return raiz.busca(nombre);
    }

    public void arranca() {
        ultimoMarco = SystemClock.uptimeMillis();
        handler.removeCallbacks(marco);
        handler.post(marco);
    }

    public void para() {
        handler.removeCallbacks(marco);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!iniciada && w > 0 && h > 0) {
            iniciada = true;
            happ.init();
            requestFocus();
        }
    }

    @Override
    protected void onDraw(Canvas cv) {
        raiz.draw(cv);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        raiz.toca(ev, ev.getX(), ev.getY());
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {
        return raiz.tecla(this, ev) || super.dispatchKeyEvent(ev);
    }
}
