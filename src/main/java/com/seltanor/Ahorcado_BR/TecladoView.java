/*
 * Builds an on-screen letter keyboard from comma-separated row strings. The square keys are sized
 * so the longest row fills the width, and the rows are stacked at the bottom. A released key is
 * disabled, reported by its label to the ListenerTeclado and, if vibration is on, followed by a
 * short vibration. While the desactivado flag is set, taps and every enable or disable call are
 * ignored. setListenerTeclado must be called before the first key release.
 */
package com.seltanor.Ahorcado_BR;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.HarokoEngine.GraphUtil.HButton;
import com.HarokoEngine.GraphUtil.HButtonClickListener;
import com.HarokoEngine.GraphUtil.HKObject;
import com.HarokoEngine.GraphUtil.HKView;
import com.HarokoEngine.GraphUtil.HUiScreen;

import java.util.Iterator;

public class TecladoView extends HUiScreen implements HButtonClickListener {
    private HKView hk;
    boolean desactivado;
    private Vibrator vib;
    private boolean vibration;
    private ListenerTeclado lteclado;

    public TecladoView (HKView h, String n){
        super(h,n);
        hk = h;
        vib = (Vibrator)hk.getHapp().getAppActivity().getSystemService(Context.VIBRATOR_SERVICE);

    }
    @Override
    public void initScreen() {
        super.initScreen();
        String abc = "ABCDEFGH,IJKLMN,OPQRSTUV,WXYZ?";
        String[] tmp = abc.split(",");
        int maxlong = 0;
        // The longest row, eight letters here, sets the key size.
        for(int i=0;i<tmp.length;i++){
            int l = tmp[i].length();
            if(l > maxlong){
                maxlong=l;
            }
        }
        float inc = 1f;
        // Near-square or landscape screens, where height minus width is at most a quarter of the
        // height, shrink keys to 90%: width 1000 and height 1200 give 200, which is at most 300.
        if(metrics_height-metrics_width<=metrics_height/4){
            inc = 0.90f;
        }
        int lado = (int)((getAncho()/maxlong)*inc);
        // Rows advance by 80% of a key's side, so each row overlaps the previous one by a fifth of
        // a key.
        int paso = (int)(lado*0.80f);
        // Worked example: width 800 gives lado 100 and paso 80; rows start at height - 400 and
        // the block ends 340 below that.
        int posy = (int)(getAlto()-((paso*1.25f)*tmp.length));
        for(int i=0;i<tmp.length;i++){
            String tmplet = tmp[i];
            // Each row is centred on its own length.
            int posx = (int)(getAncho()/2f-((tmplet.length()*lado)/2));
            for(int l=0;l<tmplet.length();l++){
                HButton ltr = new HButton(null, HButton.hoverMode.Noeffect,null);
                ltr.setID(((i+1)*l));
                ltr.setAncho(lado);
                ltr.setAlto(lado);
                ltr.setTypeFace(AhorcadoApplication.tf);
                ltr.setTextsize((int)(lado*0.7f));
                ltr.getlabel().setShadowLayer(4f,4f,4f, Color.BLACK);
                ltr.setLabelText(tmplet.charAt(l)+"");
                ltr.setposXY(posx,posy);
                ltr.setOnHBClickListener(this);
                if(ltr.getlabel().getText().equals("?")){
                    ltr.setLabelColor(Color.YELLOW);
                }
                addHObject(ltr);
                posx += lado;
            }
            posy += paso;
        }
    }
    public void desactivarTeclado(boolean d){
        desactivado=d;
    }
    /**
     * Disables every key whose label equals letra and drops its shadow as the visual cue.
     */
    public void desactivarTecla(String letra){
        if (desactivado){
            return;
        }
        Iterator<HKObject> tmp = getHObjects();
        while (tmp.hasNext()){
            HKObject tmpobj = tmp.next();
            if(tmpobj instanceof HButton){
                HButton tmpbt = (HButton)tmpobj;
                if(tmpbt.getTextLabel().equals(letra)){
                    tmpbt.setDesactivado(true);
                    tmpbt.getlabel().setShadowLayer(0f,0f,0f,Color.TRANSPARENT);
                }
            }
        }
    }

    public void setVibrationOnTouch(boolean con){
        vibration=con;
    }
    public void activarTecla(String letra){
        if (desactivado){
            return;
        }
        Iterator<HKObject> tmp = getHObjects();
        while (tmp.hasNext()){
            HKObject tmpobj = tmp.next();
            if(tmpobj instanceof HButton){
                HButton tmpbt = (HButton)tmpobj;
                if(tmpbt.getTextLabel().equals(letra)){
                    tmpbt.setDesactivado(false);
                    // Restores the same shadow that initScreen gives each key.
                    tmpbt.getlabel().setShadowLayer(4f,4f,4f,Color.BLACK);
                }
            }
        }
    }
    /**
     * Re-enables every key through activarTecla, so it does nothing while the keyboard is
     * disabled; clear desactivado first.
     */
    public void resetEstado(){

        Iterator<HKObject> tmp = getHObjects();
        while (tmp.hasNext()){
            HKObject tmpobj = tmp.next();
            if(tmpobj instanceof HButton){
                HButton bt = (HButton)tmpobj;
                activarTecla(bt.getTextLabel());
            }
        }
    }
    public void setListenerTeclado(ListenerTeclado l){
        lteclado = l;
    }

    @Override
    public boolean onHBClick(HButton ref, MotionEvent event) {
        if (desactivado){
            return true;
        }
        boolean b = false;
        // Only release events act; other events return false.
        if(event.getAction()== MotionEvent.ACTION_UP){
            // The key is disabled before the listener runs, so the listener is called with the key
            // already disabled.
            desactivarTecla(ref.getTextLabel());
            lteclado.onTeclaTouchUp(ref.getTextLabel());
            if(vibration){
                // Vibrates for 2 milliseconds.
                vib.vibrate(2);
            }
            b=true;
        }

        return b;
    }
}
