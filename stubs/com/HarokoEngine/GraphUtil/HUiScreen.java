// Replacement of the HarokoEngine screen, written for this game: a box of objects and child screens with
// a state (4 hidden, 0 active, any other drawn but deaf), drawn, touched and keyed as its view hands on.
package com.HarokoEngine.GraphUtil;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HUiScreen extends HKObject {
    protected int metrics_width, metrics_height, holder_width, holder_height;
    protected Resources res;
    private final String nombre;
    private final List<HKObject> objetos = new ArrayList<HKObject>();
    /** The objects that are screens, kept as they are added, so that no frame has to sort them out. */
    private final List<HUiScreen> hijas = new ArrayList<HUiScreen>();
    private HBitmap fondo;
    private final Paint colorFondo = new Paint();
    private View.OnKeyListener teclas;
    int hstate = 4;
    private int politica = 1;
    private boolean iniciada;

    public HUiScreen(HKView hk, String name) {
        nombre = name;
        res = hk.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        metrics_width = dm.widthPixels;
        metrics_height = dm.heightPixels;
        holder_width = hk.getWidth();
        holder_height = hk.getHeight();
        ancho = holder_width;
        alto = holder_height;
        colorFondo.setColor(0);
    }

    /** Runs once, after the screen has its size; the child screens already added follow. */
    public void initScreen() {
        iniciada = true;
        for (HUiScreen h : hijas)
            h.iniciaSiFalta();
    }

    void iniciaSiFalta() {
        if (!iniciada) initScreen();
    }

    public void addHObject(HKObject o) {
        objetos.add(o);
        if (!(o instanceof HUiScreen)) return;
        hijas.add((HUiScreen) o);
        if (iniciada) ((HUiScreen) o).iniciaSiFalta();
    }

    public Iterator<HKObject> getHObjects() {
        return objetos.iterator();
    }

    public int getHObjectCount() {
        return objetos.size();
    }

    public HKObject getHOBjectbyIndex(int i) {
        return objetos.get(i);
    }

    /** The bitmap is sized to the screen and drawn first. */
    public void setBackgroundBitmap(HBitmap b) {
        fondo = b;
        b.setposXY(0, 0);
        b.setAncho(ancho);
        b.setAlto(alto);
    }

    public HBitmap getBackgroundBitmap() {
        return fondo;
    }

    public void setBackgroundColor(int c) {
        colorFondo.setColor(c);
    }

    public void registerOnKeyListener(View.OnKeyListener l) {
        teclas = l;
    }

    /** 0: from now on each new state is handed on to the child screens. */
    public void setStatePolicy(int p) {
        politica = p;
    }

    public void setHObjectState(int s) {
        if (s == hstate) return;
        int anterior = hstate;
        hstate = s;
        if (politica == 0)
            for (HUiScreen h : hijas)
                h.setHObjectState(s);
        onHObjectStateChanged(anterior, s);
    }

    protected void onHObjectStateChanged(int lastState, int newState) {
    }

    public void update(float deltaT) {
        for (HUiScreen h : hijas)
            h.update(deltaT);
    }

    HUiScreen busca(String n) {
        if (n.equals(nombre)) return this;
        for (HUiScreen h : hijas) {
            HUiScreen r = h.busca(n);
            if (r != null) return r;
        }
        return null;
    }

    /** A hidden screen is not drawn, but its child screens keep their own state. */
    private static void pinta(HUiScreen s, Canvas cv) {
        if (s.hstate != 4) {
            s.draw(cv);
            return;
        }
        cv.save();
        cv.translate(s.posX, s.posY);
        s.pintaHijas(cv);
        cv.restore();
    }

    private void pintaHijas(Canvas cv) {
        for (HUiScreen h : hijas)
            pinta(h, cv);
    }

    @Override
    public void draw(Canvas cv) {
        cv.save();
        cv.translate(posX, posY);
        cv.drawRect(0, 0, ancho, alto, colorFondo);
        if (fondo != null) fondo.draw(cv);
        for (HKObject o : objetos)
            if (!(o instanceof HUiScreen)) o.draw(cv);
        pintaHijas(cv);
        cv.restore();
    }

    /** x, y in the parent's coordinates; child screens last added first, then the own buttons. */
    boolean toca(MotionEvent ev, float x, float y) {
        float lx = x - posX, ly = y - posY;
        for (int i = hijas.size() - 1; i >= 0; i--)
            if (hijas.get(i).toca(ev, lx, ly)) return true;
        if (hstate != 0) return false;
        for (int i = objetos.size() - 1; i >= 0; i--) {
            HKObject o = objetos.get(i);
            if (o instanceof HButton && ((HButton) o).toca(ev, lx, ly)) return true;
        }
        return false;
    }

    /** Children before their parent, until a listener of an active screen takes the key. */
    boolean tecla(View v, KeyEvent ev) {
        for (int i = hijas.size() - 1; i >= 0; i--)
            if (hijas.get(i).tecla(v, ev)) return true;
        return hstate == 0 && teclas != null && teclas.onKey(v, ev.getKeyCode(), ev);
    }
}
