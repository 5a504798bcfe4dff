/*
 * Shows a promotional image with one button above the ad banner. Releasing the button calls the
 * activity's AbrePlaySopa, and the back key hands control back to the menu screen. The banner
 * height comes from the activity's GDPR helper, is read once in the constructor, and is reused by
 * initScreen to keep the image and button clear of the banner.
 */
package com.seltanor.Ahorcado_BR;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.HarokoEngine.GraphUtil.HBitmap;
import com.HarokoEngine.GraphUtil.HButton;
import com.HarokoEngine.GraphUtil.HButtonClickListener;
import com.HarokoEngine.GraphUtil.HKView;
import com.HarokoEngine.GraphUtil.HUiScreen;

public class PromoScreen extends HUiScreen implements HButtonClickListener, View.OnKeyListener {
    private HKView hk;
    private HBitmap fndsopa;
    private HButton btsopa;
    private float altobanner;

    public PromoScreen(HKView h, String n){
        super(h, n);
        hk = h;
        setBackgroundBitmap(new HBitmap(res, R.drawable.fnd, null, null));

        // Read once here; initScreen depends on this value, which the constructor always sets
        // before it runs.
        altobanner = ((MainActivity)hk.getHapp().getAppActivity()).getGdpr().getAltoBanner();
        // Shrinks its own copy of the background by the banner height so it does not extend under
        // the banner.
        getBackgroundBitmap().setAlto(getBackgroundBitmap().getAlto() - altobanner);
        registerOnKeyListener(this);
    }
    @Override
    public void initScreen() {
        super.initScreen();

        fndsopa = new HBitmap(res,R.drawable.sopafnd,null,null);
        // The background height is already reduced by the banner, so the banner is subtracted a
        // second time and 5.4% of the width is added back; with width 1000, a shortened background
        // of 1800 and a banner of 100 this gives 1754.
        fndsopa.setAlto(getBackgroundBitmap().getAlto() - altobanner + (getAncho()*0.054f));
        fndsopa.setAncho(getAncho()*0.93f);
        fndsopa.setposXY(getAncho()*0.038f, getAncho()*0.042f);

        btsopa = new HButton(res,R.drawable.gp,null, HButton.hoverMode.Bigger,null);
        btsopa.setOnHBClickListener(this);
        btsopa.setAncho(getAncho()*0.60f);
        btsopa.setAlto(getAncho()*0.20f);
        btsopa.setID(1);
        // Centred horizontally, with its bottom 0.45 button heights above the banner: a width of
        // 1000 gives a height of 200, so the gap is 90.
        btsopa.setposXY(metrics_width*0.5f-btsopa.getAncho()/2f,metrics_height-altobanner-(btsopa.getAlto()*1.45f));

        addHObject(fndsopa);
        addHObject(btsopa);
    }

    @Override
    public boolean onHBClick(HButton ref, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP){
            switch (ref.getID()){
                case 1:
                    ((MainActivity)(hk.getHapp().getAppActivity())).AbrePlaySopa();
                break;
            }
        }
        // Every touch event is consumed, including ones that trigger nothing.
        return true;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_UP) {
            // The back key puts this screen in state 4 and the menu screen in state 0.
            if(keyCode == KeyEvent.KEYCODE_BACK){
                setHObjectState(4);
                hk.getChildByName("menu").setHObjectState(0);
            }
        }
        // All keys are consumed, not only back.
        return true;
    }

}
