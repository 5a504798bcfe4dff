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

import java.util.ArrayList;
import java.util.List;

public class HKView extends View {
    public Context context;
    private final HarokoAPP happ;
    private final List<HUiScreen> pantallas = new ArrayList<HUiScreen>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean iniciada;
    private long ultimoMarco;

    private final Runnable marco = new Runnable() {
        @Override
        public void run() {
            long ahora = SystemClock.uptimeMillis();
            float deltaT = (ahora - ultimoMarco) / 1000f;
            ultimoMarco = ahora;
            for (HUiScreen s : pantallas)
                s.update(deltaT);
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
    }

    public HarokoAPP getHapp() {
        return happ;
    }

    /** A top screen: it is shown and its initScreen() runs. */
    public void addScreen(HUiScreen s) {
        pantallas.add(s);
        s.setHObjectState(0);
        s.iniciaSiFalta();
    }

    /** The screen of that name anywhere in the tree, or null. */
    public HUiScreen getChildByName(String nombre) {
        for (HUiScreen s : pantallas) {
            HUiScreen r = s.busca(nombre);
            if (r != null) return r;
        }
        return null;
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
        for (HUiScreen s : pantallas)
            HUiScreen.pinta(s, cv);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        for (int i = pantallas.size() - 1; i >= 0; i--)
            if (pantallas.get(i).toca(ev, ev.getX(), ev.getY())) break;
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {
        for (int i = pantallas.size() - 1; i >= 0; i--)
            if (pantallas.get(i).tecla(this, ev)) return true;
        return super.dispatchKeyEvent(ev);
    }
}
