/*
 * Base for the screen tests. inicia builds MainActivity through Robolectric and keeps its HKView,
 * and every other helper needs that call first. Touches are aimed by walking the screen tree from
 * the screen named base and adding up positions to reach each object's centre, then sending a down
 * and an up there. Private fields such as hstate and progreso are read by reflection. marcos
 * advances the main looper so that frames and delayed work run, and cuenta counts rows of the
 * world table in the app's database.
 */
package com.seltanor.Ahorcado_BR;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.HarokoEngine.GraphUtil.HButton;
import com.HarokoEngine.GraphUtil.HKObject;
import com.HarokoEngine.GraphUtil.HKView;
import com.HarokoEngine.GraphUtil.HSimpleText;
import com.HarokoEngine.GraphUtil.HUiScreen;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Starts MainActivity and drives its view as a user does: touches where things are drawn, keys. */
@RunWith(RobolectricTestRunner.class)
public abstract class Juego {
    /**
     * Set by inicia and null until then, so every helper below that uses the activity or the view
     * needs inicia to have run.
     */
    MainActivity act;
    HKView vista;

    void inicia() {
        act = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity adds the game view as the frame's first child, so index 0 is that view.
        vista = (HKView) ((FrameLayout) act.findViewById(R.id.juego)).getChildAt(0);
    }

    @After
    public void cierraBD() {
        // Runs after every test, including tests that never call inicia.
        AhorcadoApplication.hangmanDB.close();
    }

    HUiScreen pantalla(String nombre) {
        return vista.getChildByName(nombre);
    }

    /**
     * Searches the runtime class first and then each superclass, so a field declared in a parent
     * class is found, and a subclass field with the same name hides the parent's. An unknown name
     * fails the test with that name as the message.
     */
    static Object campo(Object o, String nombre) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(nombre);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // sigue con la superclase
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError(nombre);
    }

    static int estado(Object pantalla) {
        // The tests read 0 for a screen that is showing and 4 for one that is not.
        return (Integer) campo(pantalla, "hstate");
    }

    static String texto(Object o, String nombre) {
        return ((HSimpleText) campo(o, nombre)).getText();
    }

    GestorPalabra gestor() {
        return (GestorPalabra) campo(pantalla("main"), "g");
    }

    /** Every object drawn, with the centre where it shows on the view. */
    Map<HKObject, PointF> objetos() {
        // Insertion order follows the walk of the tree, so boton below returns the first matching
        // button met in that walk.
        Map<HKObject, PointF> m = new LinkedHashMap<HKObject, PointF>();
        recorre(pantalla("base"), 0, 0, m);
        return m;
    }

    /**
     * Positions are relative to the screen that holds them, so x and y add up the offset of every
     * enclosing screen before the object's own position and half its size are added. Example: base
     * at (0,0), a screen inside it at (10,20), and a button in that screen at (5,5) sized 40 by 30
     * give a centre of (10+5+20, 20+5+15) = (35, 40).
     */
    private void recorre(HUiScreen s, float x, float y, Map<HKObject, PointF> m) {
        x += s.getposX();
        y += s.getposY();
        for (Iterator<HKObject> it = s.getHObjects(); it.hasNext(); ) {
            HKObject o = it.next();
            m.put(o, new PointF(x + o.getposX() + o.getAncho() / 2, y + o.getposY() + o.getAlto() / 2));
            // A nested screen also goes into the map, centred with its parent's offset. Its
            // children are then walked from that same offset, and the recursive call adds the
            // nested screen's own position.
            if (o instanceof HUiScreen) recorre((HUiScreen) o, x, y, m);
        }
    }

    HButton boton(String etiqueta) {
        for (HKObject o : objetos().keySet())
            if (o instanceof HButton && ((HButton) o).getTextLabel().trim().equals(etiqueta)) return (HButton) o;
        throw new AssertionError(etiqueta);
    }

    void toca(String etiqueta) {
        toca(boton(etiqueta));
    }

    void toca(Object o) {
        PointF p = objetos().get(o);
        assertNotNull(p);
        // A tap is a down and then an up at the same centre, both with event time 0; the assertion
        // above fails when the object is not under base.
        for (int a : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            vista.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, p.x, p.y, 0));
    }

    void atras() {
        // Back is sent as a down and up pair, as a real key press produces.
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    static void marcos(int ms) {
        // Moves the main looper's clock forward by ms and runs whatever falls due. With HKView
        // posting a frame every 33 ms, marcos(500) runs about fifteen frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Plays every letter of the word shown, and lets the end panel slide in. */
    String gana() {
        String w = gestor().getPalabraoriginal();
        // Taps the accent-free letters with spaces removed, repeats included: PÃO DE MEL taps P,
        // A, O, D, E, M, E, L. The word returned keeps its accents.
        for (char c : AsciiUtils.convertNonAscii(w).replace(" ", "").toCharArray())
            toca(String.valueOf(c));
        marcos(500);
        return w;
    }

    /** A letter that the word shown does not have. */
    String falla(int n) {
        // Returns the (n+1)-th capital letter from A to Z that the word lacks, because n-- counts
        // down only on missing letters. For SOL, falla(0) is A and falla(3) is D. Calling it with
        // 0, 1, 2… on the same word gives different letters, and too few missing letters raise an
        // AssertionError.
        String w = gestor().getPalabraActual();
        for (char c = 'A'; c <= 'Z'; c++)
            if (w.indexOf(c) < 0 && n-- == 0) return String.valueOf(c);
        throw new AssertionError();
    }

    Intent lanzada() {
        // Takes the oldest started intent not yet read and removes it, so two calls see two
        // launches.
        return shadowOf(act).getNextStartedActivity();
    }

    int cuenta(String where, String... args) {
        android.database.Cursor c = AhorcadoApplication.hangmanDB.getReadableDatabase()
                .rawQuery("SELECT count(*) FROM world WHERE " + where, args);
        // count(*) always gives exactly one row, so moveToFirst needs no check.
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }
}
