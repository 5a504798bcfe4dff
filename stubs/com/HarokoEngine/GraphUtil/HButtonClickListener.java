// Replacement of the HarokoEngine interface of the same name, written for this game.
package com.HarokoEngine.GraphUtil;

import android.view.MotionEvent;

public interface HButtonClickListener {
    /** A touch down or up inside the button; true when the listener took it. */
    boolean onHBClick(HButton boton, MotionEvent evento);
}
