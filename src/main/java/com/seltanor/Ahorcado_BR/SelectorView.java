/*
 * Lets the player pick a word category from a vertical scroller that shows a button, a progress
 * bar and a percentage label for each category. Button IDs index two parallel arrays, one of
 * display titles and one of database keys. A confirmed tap stores both in shared preferences,
 * resets the main screen and moves this screen to state 4. Every other state change rereads the
 * progress figures from HangmanSQL, lays the rows out again and marks the current category.
 */
package com.seltanor.Ahorcado_BR;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.HarokoEngine.GraphUtil.HBitmap;
import com.HarokoEngine.GraphUtil.HButton;
import com.HarokoEngine.GraphUtil.HButtonClickListener;
import com.HarokoEngine.GraphUtil.HKView;
import com.HarokoEngine.GraphUtil.HProgressBar;
import com.HarokoEngine.GraphUtil.HScroller;
import com.HarokoEngine.GraphUtil.HSimpleText;
import com.HarokoEngine.GraphUtil.HUiScreen;

public class SelectorView extends HUiScreen implements HButtonClickListener, View.OnKeyListener {
    private HKView hk;
    /**
     * Holds the ID of the button that last got ACTION_DOWN; a release selects only if it lands on
     * that same button, so a drag ending on a different button picks nothing.
     */
    private int IDlastbotonpulsado;
    private HangmanSQL sqlh;
    private HUiScreen contenedor;
    private String[] arraytitulosbotones;
    /**
     * Database keys matched to arraytitulosbotones by index; both arrays must keep the same length
     * and order.
     */
    private String[] arraytitulosbd;
    private String colortemaactual;
    public SelectorView (HKView h, String n){
        super(h,n);
        hk = h;
        setBackgroundBitmap(new HBitmap(res, R.drawable.fnd, null, null));
        float altobanner = ((MainActivity)hk.getHapp().getAppActivity()).getGdpr().getAltoBanner();
        getBackgroundBitmap().setAlto(getBackgroundBitmap().getAlto() - altobanner);
        sqlh = AhorcadoApplication.hangmanDB;
        registerOnKeyListener(this);
        setStatePolicy(0);
    }
    @Override
    public void initScreen() {
        super.initScreen();
        contenedor = new HScroller(hk, HScroller.ScrollType.VERTICAL,null);
        contenedor.setBackgroundColor(Color.TRANSPARENT);
        contenedor.setAlto(getAlto()*0.84f);
        contenedor.setAncho(getAncho()*0.89f);
        contenedor.setposXY(getAncho()/17f, getAlto()/38f);
        arraytitulosbotones = new String []{"Marcas de Automóveis","Países do mundo","Palavras do dicionário","Atores y Atrizes do Hollywood", "Cantores Brasileiros","Ciudades Brasileiras","Atores Brasileiros","Melhores jogadores de futebol","Alimentos","Nomes de Meninos e Meninas"};
        arraytitulosbd = new String []{"COCHES","PAISES","VOCABULARIO","ACTORESHOLLYWOOD", "CANTANTESBR","CIUDADES","ACTORESBR","FUTBOLMUNDO","ALIMENTOS","NOMBRES"};
         // Falls back to CIUDADES when no category has been saved yet.
         colortemaactual = AhorcadoApplication.prefs.getString("prefs_tema_bd","CIUDADES");
        int posybtn = 0;

        for (int i = 0; i < arraytitulosbotones.length; i++) {
            HButton tmp = new HButton(null, HButton.hoverMode.Noeffect,null);
            HSimpleText tmpst = new HSimpleText(AhorcadoApplication.tf,(int)(contenedor.getAncho()/23f),null);
            HProgressBar tmpsp = new HProgressBar(hk,null);
            tmpsp.setProgressColor(Color.argb(200,60,60,180));
            tmp.setAncho(contenedor.getAncho()*0.98f);
            tmp.setAlto(contenedor.getAlto()/14f);
            tmp.setTypeFace(AhorcadoApplication.tf);
            tmp.setTextsize((int)(contenedor.getAncho()/15f));
            tmp.setLabelText(arraytitulosbotones[i]);
            tmp.setOnHBClickListener(this);
            tmp.setID(i);
            tmp.setposXY(contenedor.getAncho()/2f-tmp.getAncho()/2f,posybtn);

            tmpst.setposXY(contenedor.getAncho()/2f-tmpst.getAncho()/2f,posybtn+(tmp.getAlto()*0.90f));
            tmpst.setColor(Color.WHITE);
            // Children go in as button, bar, text triples; onHObjectStateChanged casts by that
            // order, so nothing else may be added to the scroller.
            contenedor.addHObject(tmp);
            contenedor.addHObject(tmpsp);
            contenedor.addHObject(tmpst);
            // Initial spacing of two button heights; the refresh in onHObjectStateChanged replaces
            // these positions.
            posybtn += tmp.getAlto()*2f;

        }
        addHObject(contenedor);
    }

    @Override
    protected void onHObjectStateChanged(int lastState, int newState) {
        super.onHObjectStateChanged(lastState, newState);
        // State 4 is the state this screen is put in when it closes, so the figures and highlight
        // are refreshed on every change except that one.
        if(newState != 4){
            colortemaactual = AhorcadoApplication.prefs.getString("prefs_tema_bd","CIUDADES");
            int indice = 0;
            int indicetitu = 0;
            int posy = 0;
            // Steps three children per category while indicetitu follows the matching array index.
            while(indice < contenedor.getHObjectCount()){
                HButton bot = (HButton)(contenedor.getHOBjectbyIndex(indice));
                HProgressBar tmpsp = (HProgressBar)(contenedor.getHOBjectbyIndex(indice+1));
                HSimpleText tmpt = (HSimpleText)(contenedor.getHOBjectbyIndex(indice+2));
                tmpsp.setAncho(bot.getAncho());
                tmpsp.setAlto(bot.getAlto()*0.22f);
                int max = sqlh.getNumeroElementosFromTema(arraytitulosbd[indicetitu]);
                int val = sqlh.getNumeroElementosResueltosFromTema(arraytitulosbd[indicetitu]);
                // Uses float division: 15 solved of 60 gives 25.00%, and a total of zero gives a
                // non-finite value instead of throwing.
                float procen = ((float)val*100)/max;
                if(procen>=100f){
                    tmpt.text("Concluído");
                }else {
                    // String.format uses the default locale, so the decimal separator follows the
                    // device settings.
                    tmpt.text(String.format("%.2f",procen)+"%");
                }
                tmpsp.setMaxValue(max);
                tmpsp.setprogressValue(val);
                // The saved category is shown in yellow between > and < markers.
                if(colortemaactual.equals(arraytitulosbd[indicetitu])){
                    bot.setLabelColor(Color.YELLOW);
                    bot.setLabelText(">"+arraytitulosbotones[indicetitu]+"<");
                }else{
                    bot.setLabelColor(Color.WHITE);
                    bot.setLabelText(arraytitulosbotones[indicetitu]);
                }
                bot.setposXY(0,posy);
                bot.setAlign(HButton.ALIGN.LEFT);

                tmpsp.setposXY(0,bot.getposY()+(bot.getAlto()*0.90f));
                tmpt.setposXY(tmpsp.getAncho()/2f-tmpt.getAncho()/2f,tmpsp.getposY());
                // Rows stack tightly: a button of height 50 at y 0 puts its bar at 45 with height
                // 11, so the next row starts at 58.
                posy = (int)(tmpsp.getposY()+tmpsp.getAlto())+2;
                indice += 3;
                indicetitu ++;
            }
        }
    }

    @Override
    public boolean onHBClick(HButton ref, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP && IDlastbotonpulsado == ref.getID()){
            SharedPreferences.Editor spe = AhorcadoApplication.prefs.edit();
            spe.putString("prefs_tema_bd",arraytitulosbd[ref.getID()]);
            spe.putString("prefs_tema_tit",arraytitulosbotones[ref.getID()]);
            // commit writes synchronously, so the values are stored before resetClick runs.
            spe.commit();
            ((AhorcadoScreen)hk.getChildByName("main")).resetClick();
            setHObjectState(4);
        }else if(event.getAction() == MotionEvent.ACTION_DOWN){
            IDlastbotonpulsado = ref.getID();
        }
        return true;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(event.getAction()==KeyEvent.ACTION_UP){
           if(keyCode == KeyEvent.KEYCODE_BACK){
               // Back closes the picker without touching the saved category.
               setHObjectState(4);
               ((AhorcadoScreen)hk.getChildByName("main")).resetClick();

           }
        }
        return true;
    }
}
