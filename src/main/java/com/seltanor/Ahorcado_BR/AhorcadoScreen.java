/*
 * Runs the main hangman round. It lays out the gallows image, the word, a keyboard, the category
 * indicator with its progress bar, two buttons, a final panel and the category selector. Key
 * releases go to GestorPalabra, whose callbacks update the word, push gallows stages, record wins,
 * losses and points in GestorPartidas, and open FinalView. Closing FinalView either loads a new
 * word through resetClick or opens the selector. The screen is in state 3 while the panel is
 * shown, returns to 0 when play resumes, and goes to 4 when the back key returns to the menu.
 */
package com.seltanor.Ahorcado_BR;

import android.graphics.Color;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.HarokoEngine.GraphUtil.HButton;
import com.HarokoEngine.GraphUtil.HButtonClickListener;
import com.HarokoEngine.GraphUtil.HKView;
import com.HarokoEngine.GraphUtil.HProgressBar;
import com.HarokoEngine.GraphUtil.HSimpleText;
import com.HarokoEngine.GraphUtil.HUiScreen;

public class AhorcadoScreen extends HUiScreen implements ListenerGestorPalabra,
														 ListenerTeclado,
							  							 ListenerFinishScreen,
							  							 HButtonClickListener,
							  							 View.OnKeyListener{	
	
	private GestorPalabra    g;
	private HKView 			 hk;
	private HangmanImage	 hangmanimage;
	private TecladoView 	 teclado;
	private HSimpleText palabra,puntolocal;
	private HButton indicador,bprefs,breset;
	private FinalView finalview;
	private SelectorView	 sel;
	private HProgressBar	 progreso;

	
	/**
	 * Inicializa el objeto
	 * @param hk
	 * @param name
	 */
	public AhorcadoScreen(HKView hk, String name) {
		super(hk, name);
		this.hk=hk;
		this.registerOnKeyListener(this);
	}

	@Override
	public void initScreen(){

		super.initScreen();
		setBackgroundBitmap(AhorcadoApplication.fnd);	
		// The banner height from the MainActivity's GDPR helper is subtracted when placing the
		// keyboard; the cast needs the app activity to be a MainActivity.
		float banner=((MainActivity)hk.getHapp().getAppActivity()).getGdpr().getAltoBanner();
		sel=new SelectorView(hk, "selector");
		
		hangmanimage=new HangmanImage(hk,null);
			hangmanimage.setAlto(getAncho()*0.5f);
			hangmanimage.setAncho(getAncho()*0.5f);
			hangmanimage.setposXY(getAncho()/20, getAncho()/30);
		
		final int ancho_teclado=metrics_width;
		// Integer division comes first, so the height is about half the width: 1080 gives
		// (1080/8)*4 = 540.
		final int alto_teclado=(metrics_width/8)*4;
		teclado=new TecladoView(hk, null);
		  teclado.setListenerTeclado(this);
		  teclado.setAncho(ancho_teclado-40);
		  teclado.setAlto(alto_teclado);
		  // Places the keyboard at 95% of the height left above it and the banner, e.g.
		  // (1920-540-150)*0.95 = 1168.5.
		  teclado.setposXY(20, (metrics_height-alto_teclado-banner)*0.95f);

		//Lógica de palabra...
		g=new GestorPalabra(9,this,AhorcadoApplication.hangmanDB);

		palabra=new HSimpleText(AhorcadoApplication.tf, holder_height/22, null);
		  palabra.setAlign(HSimpleText.ALIGN.CENTRADO);
		
		finalview=new FinalView(hk,"final");
		 finalview.setAncho(metrics_width*0.85f);
		 finalview.setAlto(metrics_height*0.83f);
		 // Starts one pixel past the right edge, off screen, and is centred vertically at 47% of
		 // the height.
		 finalview.setposXY(metrics_width+1,
							metrics_height*0.47f - finalview.getAlto()/2);
		 finalview.setfinishListener(this);
		
		indicador=new HButton(null, HButton.hoverMode.Noeffect, null);
			indicador.setAncho(holder_width*0.85f);
			indicador.setAlto(holder_height/20);
			indicador.setTypeFace(AhorcadoApplication.tf);
			indicador.setTextsize(metrics_width/15);
			indicador.setLabelColor(Color.YELLOW);
			// IDs 1, 2 and 3 pick the branches in onHBClick.
			indicador.setID(3);
			indicador.setOnHBClickListener(this);

		bprefs=new HButton(null, HButton.hoverMode.Noeffect, null);
			bprefs.setBackGroundColor(Color.argb(150, 100, 255, 100));
			bprefs.setOnHBClickListener(this);
			bprefs.setID(1);
			bprefs.setAlto(metrics_width/10);
			bprefs.setAncho(metrics_width/3);
			bprefs.setTextsize((int)(getAncho()/17f));
			bprefs.setLabelText("Categorias");
			bprefs.setposXY(metrics_width-bprefs.getAncho()*1.22f,
							getAncho()/10);
		
		breset=new HButton(null, HButton.hoverMode.Noeffect, null);
			breset.setBackGroundColor(Color.argb(150, 255, 100, 100));
			breset.setOnHBClickListener(this);
			breset.setID(2);
			breset.setAlto(metrics_width/10);
			breset.setAncho(metrics_width/3);
			breset.setTextsize((int)(getAncho()/17f));
			breset.setLabelText("Anular");
			// Uses bprefs' width for x because both buttons are metrics_width/3 wide, and places
			// breset just below bprefs' bottom edge.
			breset.setposXY(metrics_width-bprefs.getAncho()*1.22f,
							bprefs.getSuelo()*1.2f);
			
		puntolocal=new HSimpleText(AhorcadoApplication.tf, holder_height/28, null);
		
		progreso=new HProgressBar(hk, null);
			progreso.setProgressColor(Color.argb(200, 60, 60, 180));
		
		addHObject(hangmanimage);   //Muestra el ahorcado
		addHObject(palabra);	    //Muestra la palabra
		addHObject(teclado);        //Teclado
		addHObject(indicador);      //Indicador del juego.
		addHObject(puntolocal);     //Muestra los puntos locales.
		addHObject(progreso);		//Muestra progreso.
		addHObject(finalview);      //Pantalla final de juego...
		addHObject(bprefs);         //Boton Alternar temas
		addHObject(breset);         //Boton Anular/resetear
		addHObject(sel);
		
		// Must run after every object above exists, because it sets their text and positions and
		// loads the first word.
		resetClick();
		
	}
	
	@Override
	public void onHObjectStateChanged(int lastState,int newstate){
		super.onHObjectStateChanged(lastState, newstate);
		// Leaving state 4 puts the keyboard and image in state 0 and rereads "vib", so a changed
		// preference applies. Entering 4 puts them back in 4.
		if(lastState==4){
			teclado.setHObjectState(0);
			hangmanimage.setHObjectState(0);
			boolean vib=AhorcadoApplication.prefs.getBoolean("vib", true);
			teclado.setVibrationOnTouch(vib);
		}
		else if(newstate==4){
			teclado.setHObjectState(4);
			hangmanimage.setHObjectState(4);
		}
	}
	
	@Override
	public void onTeclaTouchDown(String letra) {
		
	}
	
	@Override
	public void onTeclaTouchUp(String letra) {
		
		// The "?" key plays the first character of the current word and disables that key; it
		// needs a non-empty current word.
		if(letra.equals("?")){
			char l=g.getPalabraActual().charAt(0);
			g.actualizaconLetra(l);
			teclado.desactivarTecla(String.valueOf(l));
		}
		else
		g.actualizaconLetra(letra.charAt(0));
	}
	
	@Override
	public void onLetraEncontrada(int intentosrestantes, int posicionesrestantes){
		// Shows the partly revealed word after a hit.
		palabra.text(g.getPalabraActualTemporal());
	}

	@Override
	public void onLetraNoEncontrada(int intentosrestantes, int posicionesrestantes){
		// Each miss adds a gallows stage; the points label shows getHangmanTop after the push.
		hangmanimage.push();
		puntolocal.text("Pontos: +"+Integer.toString(hangmanimage.getHangmanTop()));
	}
	
	@Override
	public void onIntentosFinalizados() {
		// A loss disables input, records a lost game and one point off, then shows the panel with
		// the answer.
		teclado.desactivarTeclado(true);
		GestorPartidas.agregaPartidaPerdida(); //partida perdida
		GestorPartidas.sumaPuntos(-1); //perdio.. puntos negativos.
		finalview.titular("Você perdeu", "A resposta é:",g.getPalabraActual() , false, false, g.getPalabraoriginal());
		
		this.setHObjectState(3);
		finalview.setHObjectState(2);
		finalview.abrir();
		// The Handler is made on the UI thread so it uses the main looper; after 500 ms it asks
		// the GDPR helper for an interstitial.
		hk.getHapp().getAppActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Handler hand=new Handler();
				hand.postDelayed(new Runnable(){
						@Override
						public void run() {
							((MainActivity)hk.getHapp().getAppActivity()).getGdpr().muestraIntersticialSegs(60);
						}
						
					}, 500);
			}
		});
	}
	
	@Override
	public void onPalabraEncontrada(int intentosrestantes, int palabrasrestantes){
	}
	
	@Override
	public void onPalabraFinalizada() {
		teclado.desactivarTeclado(true);
		GestorPartidas.agregaPartidaGanada(); //partida ganada
		// A win adds getHangmanTop points; cierraPalabraenBD runs after titular has read the word.
		GestorPartidas.sumaPuntos(hangmanimage.getHangmanTop());
		finalview.titular("Você ganha", "Você já resolveu:", g.getPalabraActual(), true, false, g.getPalabraoriginal());
		g.cierraPalabraenBD();
		this.setHObjectState(3);
		finalview.setHObjectState(2);
		finalview.abrir();
	}
	
	@Override
	public void onTemaCompletado(String categoria) {
		teclado.desactivarTeclado(true);
		finalview.titular("Categoria concluída", "", "", true, true, "");
		this.setHObjectState(3);
		finalview.setHObjectState(2);
		finalview.abrir();
	}
	
	@Override
	public void onFinishScreenOpen(){

	}

	@Override
	public void onFinishScreenClose(boolean completado) {
		// true opens the selector and false loads a new word; either way play resumes in state 0
		// and the panel goes to state 4.
		if(completado)sel.setHObjectState(0);
		else 	resetClick();
		this.setHObjectState(0);
		finalview.setHObjectState(4);
	}



	@Override
	public void onClickClose() {
	}
	
	/**
	 * First restores the keyboard, clears the gallows and points, and loads a word from the
	 * preferred category. It then stacks the layout from the top down: indicator under the image,
	 * progress bar under the indicator, word below the bar.
	 */
	protected void resetClick() {
		teclado.desactivarTeclado(false);
		hangmanimage.popall();
		teclado.resetEstado();
		puntolocal.text("Pontos: +"+Integer.toString(hangmanimage.getHangmanTop()));
		
		// If no word loads, or the partial word is null, the word label keeps its previous text.
		if(g.loadPalabra(AhorcadoApplication.prefs.getString("prefs_tema_bd", "CIUDADES"))){
			String s=g.getPalabraActualTemporal(); 
			if(s!=null) palabra.text(s);
		}
		
		indicador.setLabelText(AhorcadoApplication.prefs.getString("prefs_tema_tit", "Ciudades Brasileiras"));
		indicador.setposXY((metrics_width)/2 - indicador.getAncho()/2,
							hangmanimage.getposY() + hangmanimage.getAlto());
		
		// Set after the text so the width used for the right margin matches the new label.
		puntolocal.setposXY((metrics_width - puntolocal.getAncho()*1.35f), breset.getSuelo()*1.1f);

		progreso.setAncho(indicador.getAncho());
		progreso.setAlto(indicador.getAlto()*0.25f);
		progreso.setposXY(indicador.getposX(), indicador.getposY()+indicador.getAlto()*0.8f);
		int total=AhorcadoApplication.hangmanDB.getNumeroElementosFromTema(g.getCategoriaActual());
		int resueltas=AhorcadoApplication.hangmanDB.getNumeroElementosResueltosFromTema(g.getCategoriaActual());
		progreso.setMaxValue(total);
		// The bar's maximum is the category's word count and its value is the solved count, both
		// read from the database.
		progreso.setprogressValue(resueltas);
		// Placed after its text is set so getAncho centres the current word, three bar heights
		// below the bar.
		palabra.setposXY(metrics_width/2-palabra.getAncho()/2,progreso.getposY()+progreso.getAlto()*3);
	}

	@Override
	public boolean onHBClick(HButton b, MotionEvent ev) {
		// Only the release acts, and every event returns true, so each one is consumed.
		if(ev.getAction()==MotionEvent.ACTION_UP){
			switch(b.getID()){
				case 1: sel.setHObjectState(0);break;
				case 2: resetClick();break;
				case 3: sel.setHObjectState(0);break;
			}
		}
		return true;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event){
		if(event.getAction()==KeyEvent.ACTION_UP){
			// On the back key release, the menu is set to state 0 and this screen to 4; every key
			// event is consumed, even ignored ones.
			if(keyCode==KeyEvent.KEYCODE_BACK){
				hk.getChildByName("menu").setHObjectState(0);
				this.setHObjectState(4);
			}
		}
		return true;
	}
	
 }
