// Replacement of the HarokoEngine class of the same name, written for this game (the engine is not in
// this repository and no registry serves it): it holds the activity and the view the screens are drawn on.
package com.HarokoEngine.Generic;

import android.app.Activity;
import android.content.Context;

import com.HarokoEngine.GraphUtil.HKView;

public class HarokoAPP {
    private final Activity actividad;
    private final HKView vista;

    public HarokoAPP(Context con) {
        actividad = (Activity) con;
        vista = new HKView(con, this);
    }

    /** Builds and adds the screens; the view calls it once, when it first knows its size. */
    public void init() {
    }

    public void start() {
        vista.arranca();
    }

    public void stop() {
        vista.para();
    }

    public HKView getMainView() {
        return vista;
    }

    public Activity getAppActivity() {
        return actividad;
    }
}
