/*
 * Draws the main menu over a background shortened by the ad banner height, with play, options and
 * "Meus Jogos" buttons stacked in the centre, a promo button near the top right, a logo, and a
 * progress bar just above play. Button clicks act on release and are dispatched by button ID: play
 * and the promo each switch another screen to state 0 and move the menu to state 4, options starts
 * PrefActivity, and "Meus Jogos" asks MainActivity to notify the user. The progress bar's maximum
 * is the total word count, and its value, the solved count, is refreshed each time the menu leaves
 * state 4. Releasing back closes the activity.
 */
package com.seltanor.Ahorcado_BR;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.HarokoEngine.GraphUtil.HBitmap;
import com.HarokoEngine.GraphUtil.HButton;
import com.HarokoEngine.GraphUtil.HButtonClickListener;
import com.HarokoEngine.GraphUtil.HKView;
import com.HarokoEngine.GraphUtil.HProgressBar;
import com.HarokoEngine.GraphUtil.HUiScreen;

public class MenuScreen extends HUiScreen implements View.OnKeyListener,HButtonClickListener
{
    private HButton bplay;
    private HButton bpuntuaciones;
    private HButton bmas;
    private HButton btsopa;
    private HProgressBar progreso;
    private HBitmap logo;
    private HKView hk;
    /**
     * Added as a child of the menu and switched to state 0 by the promo button.
     */
    private PromoScreen promo;  //La promo de la sopa

    public MenuScreen(HKView root, String name)
    {
        super(root,name);
        hk = root;
        setBackgroundBitmap(new HBitmap(res, R.drawable.fnd, null, null));
        // The cast requires the app activity to be a MainActivity.
        float altobaner = ((MainActivity) hk.getHapp().getAppActivity()).getGdpr().getAltoBanner();
        getBackgroundBitmap().setAlto(getBackgroundBitmap().getAlto()-altobaner);        //Para que no entre en contacto con el anuncio
        registerOnKeyListener(this);
    }

    @Override
    public void initScreen()
    {
        super.initScreen();
        bplay = new HButton(null, HButton.hoverMode.Noeffect, null);
        bplay.setOnHBClickListener(this);
        bplay.setAncho(getAncho()*0.6F);
        bplay.setAlto(getAlto()/11F);
        bplay.setTypeFace(AhorcadoApplication.tf);
        // Label size follows button width, so a 420-pixel wide button gets text size 60.
        bplay.setTextsize((int) (bplay.getAncho()/7F));
        bplay.setLabelText(" Jogar ");
        bplay.setLabelColor(Color.WHITE);
        // onHBClick switches on this ID, so IDs 10, 4, 2 and 3 must stay distinct.
        bplay.setID(10);
        bplay.setBackGroundColor(Color.argb(150, 100, 255, 100));    //Lo defino en codigo.
        // Centred horizontally, with its top at 40% of the holder height plus 1.1 button heights.
        bplay.setposXY(holder_width/2-bplay.getAncho()/2, holder_height * 0.4F + bplay.getAlto()*1.1F);

        btsopa = new HButton(res,R.drawable.wsearch, null, HButton.hoverMode.Bigger,null);
        btsopa.setOnHBClickListener(this);
        btsopa.setAncho(getAncho() / 7F);
        btsopa.setAlto(getAncho() / 7F);
        btsopa.setID(4);
        btsopa.setposXY(holder_width-holder_width/4,100.2F);

        bpuntuaciones = new HButton(null, HButton.hoverMode.Noeffect, null);
        bpuntuaciones.setOnHBClickListener(this);
        bpuntuaciones.setAncho(getAncho()*0.6F);
        bpuntuaciones.setAlto(getAlto()/10F);
        bpuntuaciones.setTypeFace(AhorcadoApplication.tf);
        bpuntuaciones.setTextsize((int) (bpuntuaciones.getAncho()/7F));
        bpuntuaciones.setLabelText(" Opções ");
        bpuntuaciones.setLabelColor(Color.WHITE);
        bpuntuaciones.setID(2);
        bpuntuaciones.setBackGroundColor(Color.argb(150, 100, 255, 100));    //Lo defino en codigo.
        // Stacked 5 pixels under play; it has the same width as play, so play's width centres it
        // too.
        bpuntuaciones.setposXY(holder_width/2-bplay.getAncho()/2, bplay.getposY() +bplay.getAlto()+5);

        logo = new HBitmap(res,R.drawable.logo,null,null);
        logo.setAncho(holder_width/2);
        logo.setAlto(holder_width/2);
        logo.setposXY(holder_width/2-bplay.getAncho()*0.6F, holder_height/20);

        progreso = new HProgressBar(hk,null);
        progreso.setProgressColor(Color.BLUE);
        progreso.setAncho(bplay.getAncho());
        progreso.setAlto(bplay.getAlto()*.2F);
        // Sits right above play: its top is play's top minus its own height, a fifth of play's
        // height.
        progreso.setposXY(bplay.getposX(),bplay.getposY()-progreso.getAlto());
        // A null theme counts every word, so the bar spans the whole word list.
        progreso.setMaxValue(AhorcadoApplication.hangmanDB.getNumeroElementosFromTema(null));

        bmas = new HButton(null, HButton.hoverMode.Noeffect, null);
        bmas.setOnHBClickListener(this);
        bmas.setAncho(getAncho()*0.6F);
        bmas.setAlto(getAlto()/10F);
        bmas.setTypeFace(AhorcadoApplication.tf);
        bmas.setTextsize((int) (bplay.getAncho()/7F));
        bmas.setLabelText(" Meus Jogos ");
        bmas.setLabelColor(Color.WHITE);
        bmas.setID(3);
        bmas.setBackGroundColor(Color.argb(150, 255, 100, 100));    //Lo defino en codigo.
        bmas.setposXY(holder_width/2-bplay.getAncho()/2, bpuntuaciones.getposY() +bpuntuaciones.getAlto()+5);

        promo = new PromoScreen(hk, "publisopa");

        addHObject(promo);
        addHObject(btsopa);
        addHObject(logo);
        addHObject(bplay);
        addHObject(progreso);
        addHObject(bpuntuaciones);
        addHObject(bmas);

        setHObjectState(0);
    }

    @Override
    public void onHObjectStateChanged(int oldstate, int newstate)
    {
        super.onHObjectStateChanged(oldstate, newstate);
        // With 120 words and 30 solved, the bar then shows 30 of 120.
        if (oldstate == 4)      //Al salir del estado 4 actualizamos el progreso
        {
            progreso.setprogressValue(AhorcadoApplication.hangmanDB.getNumeroElementosResueltosFromTema(null));
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent)
    {
        // Every key is consumed; only releasing back ends the activity.
        if (keyEvent.getAction()== KeyEvent.ACTION_UP && keyCode==KeyEvent.KEYCODE_BACK)
            hk.getHapp().getAppActivity().finish();
        return true;
    }

    @Override
    public boolean onHBClick(HButton hb, MotionEvent touchevent)
    {
        // Only the release of a touch acts, so a press and its release give a single action.
        if (touchevent.getAction() == MotionEvent.ACTION_UP)
        {
            switch(hb.getID())
            {
                case 10:  //Bplay
                    // The screen named "main" is looked up by name in the root view and must
                    // exist.
                    hk.getChildByName("main").setHObjectState(0);
                    setHObjectState(4);
                    break;
                case 4:       //BtSopa
                    promo.setHObjectState(0);
                    setHObjectState(4);
                    break;
                case 2:         //Opçoes
                    // Opens the options as a separate activity.
                    Intent in = new Intent(hk.getContext(), PrefActivity.class);
                    hk.getContext().startActivity(in);
                    break;
                case 3:
                    ((MainActivity) hk.getHapp().
                            getAppActivity()).NotificaUsuarioPlayStore();
                    break;
            }
        }
        return true;
    }
}
