// Stand-in for the ad banner, interstitial and consent service the game was built with: no ad or consent
// server can be had here, so nothing is shown or asked; each call leaves a Log line (tag GDPR20) instead.
package com.seltanor.Ahorcado_BR;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

public class GDPR20 {
    private static final String TAG = "GDPR20";
    private final Activity actividad;
    private GDPRConsentListener escucha;
    private long ultimoIntersticial = -1;

    public GDPR20(Activity a) {
        actividad = a;
        Log.i(TAG, "GDPR20 para " + a.getClass().getSimpleName());
    }

    /** The pixels a standard 50 dp banner takes on this display. */
    public int getAltoBanner() {
        return Math.round(50 * actividad.getResources().getDisplayMetrics().density);
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }

    /** An interstitial at most once in segs seconds. */
    public void muestraIntersticialSegs(int segs) {
        long ahora = SystemClock.uptimeMillis();
        if (ultimoIntersticial >= 0 && ahora - ultimoIntersticial < segs * 1000L) {
            Log.i(TAG, "intersticial omitido");
            return;
        }
        ultimoIntersticial = ahora;
        Log.i(TAG, "intersticial mostrado");
    }

    public void setConsentListener(GDPRConsentListener l) {
        escucha = l;
    }

    /** No consent form is served here: the flow ends at once and tells the listener. */
    public void googleFlow(boolean b) {
        Log.i(TAG, "googleFlow(" + b + "): sin formulario, consentimiento cerrado");
        if (escucha != null) escucha.onDismissConsent();
    }
}
