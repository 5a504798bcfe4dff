/*
 * Shows the end-of-round panel that slides in from the right and slides back out to the left,
 * driven each frame by update() through the estado field (1 opening, 2 closing, 3 still).
 * initScreen() must run first to build the texts and buttons. titular() then fills them with the
 * result, the word and the GestorPartidas statistics, and lays them out. The next-game button and
 * the back key start the slide out, and the other buttons open outside pages. lfinish is told when
 * the slide in ends and when the slide out ends, and must be set before either finishes.
 */
package com.seltanor.Ahorcado_BR;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.HarokoEngine.GraphUtil.HButton;
import com.HarokoEngine.GraphUtil.HButtonClickListener;
import com.HarokoEngine.GraphUtil.HKView;
import com.HarokoEngine.GraphUtil.HSimpleText;
import com.HarokoEngine.GraphUtil.HUiScreen;

public class FinalView extends HUiScreen implements HButtonClickListener,
		View.OnKeyListener {

	private ListenerFinishScreen lfinish;

	/**
	 * acel counts the frames of the current slide, and the step is metrics_width / (6 - acel), so
	 * it grows each frame; with a width of 600 the steps are 100, 120, 150, 200, 300. estado
	 * starts at 3, idle.
	 */
	private int acel, estado;
	private HSimpleText titulo;
	private HSimpleText subtitulo;
	private HSimpleText palabra;
	private HButton siguiente;
	private HSimpleText tganadas;
	private HSimpleText tperdidas;
	private HSimpleText tpuntos;
	/**
	 * The real word, appended to the Wikipedia or Wiktionary URL in onHBClick.
	 */
	private String preal;
	/**
	 * Kept from titular() and passed to onFinishScreenClose, then cleared after one close.
	 */
	private boolean completado;
	HKView hk;
	private HButton bfacebook;
	private HButton btwitter;
	private HButton bwiki;

	/*
	 * Coloca el fondo no importa que estado viene el juego
	 */ 
	public FinalView(HKView hk, String viewName) {
		super(hk, viewName);
		this.hk = hk;
		this.setBackgroundBitmap(AhorcadoApplication.fnd2);
		this.registerOnKeyListener(this);
		this.acel = 0;
		this.estado = 3;
	}

	/* Inicia la pantalla de los mensajes y las interacciones */
	@Override
	public void initScreen() {
		super.initScreen();

		// Screens whose height exceeds the width by at most a quarter of the height get divisor 15
		// and so smaller text; 800x480 gives 320 > 200, so t is 10.
		int t;

		// tamaño de texto según la proporción de la pantalla
		if (metrics_height - metrics_width <= (metrics_height / 4))
			t = 15;
		else
			t = 10;
		this.titulo = new HSimpleText(AhorcadoApplication.tf, this.holder_width / t,
				null); // ganaste , perdiste
		this.subtitulo = new HSimpleText(AhorcadoApplication.tf, this.holder_width / t,
				null); // palabra es
		this.palabra = new HSimpleText(AhorcadoApplication.tf, (this.holder_width / t) - 2,
				null);
		palabra.setAlign(HSimpleText.ALIGN.CENTRADO);

		// The statistics lines use larger divisors, 24 or 17, so they are smaller than the title.
		if (metrics_height - metrics_width <= (metrics_height / 4))
			t = 24; // estadisticas
		else
			t = 17;
		this.tganadas = new HSimpleText(AhorcadoApplication.tf, this.holder_width / t,
				null);
		this.tperdidas = new HSimpleText(AhorcadoApplication.tf, this.holder_width / t,
				null); 
		this.tpuntos = new HSimpleText(AhorcadoApplication.tf, (this.holder_width / t) - 1,
				null);
      //Botones
		this.bwiki = new HButton(null,
				HButton.hoverMode.Noeffect, null);
		bwiki.setOnHBClickListener(this);
		// Both wide buttons are 85% of the screen width wide and 14% of it tall.
		bwiki.setAncho(this.getAncho() * 0.85f);
		bwiki.setAlto(this.getAncho() * 0.14f);
		bwiki.setTextsize((int) (this.getAncho() / 11));
		bwiki.setLabelText("Wikipedia !");
		bwiki.setLabelColor(Color.WHITE);
		bwiki.setBackGroundColor(Color.argb(255, 255, 128, 0));

		this.siguiente = new HButton(null,
				HButton.hoverMode.Noeffect, null);
		// IDs choose the branch in onHBClick: 1 next game, 2 or 3 set on bwiki in titular(), 4
		// Facebook, 5 Twitter.
		siguiente.setID(1);
		siguiente.setOnHBClickListener(this);
		siguiente.setAncho(this.getAncho() * 0.85f);
		siguiente.setAlto(this.getAncho() * 0.14f);
		siguiente.setTextsize((int) (this.getAncho() / 11));
		siguiente.setLabelText("Novo jogo");
		siguiente.setLabelColor(Color.WHITE);
		siguiente.setBackGroundColor(Color.argb(255, 90, 90, 255));

		this.bfacebook = new HButton(res, R.drawable.f_logo, null,
				HButton.hoverMode.Bigger, null);
		bfacebook.setOnHBClickListener(this);
		bfacebook.setID(4);
		bfacebook.setAlto(metrics_width/10);
		bfacebook.setAncho(metrics_width/10);
		bfacebook.setposXY(this.getAncho() / 20,this.getAncho() / 20);
		
		this.btwitter = new HButton(res, R.drawable.btwitter, null,
				HButton.hoverMode.Bigger, null);
		btwitter.setOnHBClickListener(this);
		btwitter.setID(5);
		btwitter.setAlto(metrics_width/9);
		btwitter.setAncho(metrics_width/9);
		// Mirrors the Facebook button, sitting width/20 from the right edge as Facebook sits
		// width/20 from the left.
		btwitter.setposXY(this.getAncho() - btwitter.getAncho() - this.getAncho() / 20 , this.getAncho() / 20);

		palabra.setColor(Color.GREEN);
		
		//Agregar objetos
		this.addHObject(bwiki);
		this.addHObject(titulo);
		this.addHObject(subtitulo);
		this.addHObject(palabra);
		this.addHObject(siguiente);
		this.addHObject(tpuntos);
		this.addHObject(tganadas);
		this.addHObject(tperdidas);
		this.addHObject(bfacebook);
		this.addHObject(btwitter);
		
		//ajuste fondo
		getBackgroundBitmap().setAlto(this.getAlto());
		getBackgroundBitmap().setAncho(this.getAncho());
		// State 0 is what update() keeps applying while idle; closing switches to 2 first.
		this.setHObjectState(0);

	}

	public void setfinishListener(ListenerFinishScreen lf) {
		this.lfinish = lf;
	}

	/*
	 * cuando es llamada cambia todor los datos para proximo mensaje
	 */
	public void titular(String txtT, String txtS, String txtW, boolean win,
			boolean completado, String preal) {
		// Texts are set before positioning because each centred setposXY uses the width the new
		// text gives.
		titulo.text(txtT); // se cargan los textos
		this.subtitulo.text(txtS);
		palabra.text(preal);
		this.preal = preal;

		float factor;
		// When completado is true the title sits lower, at 2.5 title heights instead of 1.1.
		if (!completado)
			factor = 1.1f;
		else
			factor = 2.5f;

		titulo.setposXY(this.getAncho() / 2 - titulo.getAncho() / 2, titulo
				.getAlto() * factor);
		subtitulo.setposXY(this.getAncho() / 2 - subtitulo.getAncho() / 2,
				this.getAlto() / 2 * 0.3f);
		palabra.setposXY(this.getAncho() / 2 - palabra.getAncho() / 2,
				subtitulo.getSuelo() * 0.80f);
		  
		siguiente.setposXY(this.getAncho() / 2 - siguiente.getAncho() / 2,
				this.getAlto() - siguiente.getAlto() * 1.20f); 
		int pp = GestorPartidas.getPuntos();
		int tp = GestorPartidas.leePartidasJugadas();
		int pg = GestorPartidas.leePartidasGanadas();
		int pl = GestorPartidas.leePartidasPerdidas();
		float pgf, plf;
		// Casting to float keeps decimals: 3 wins in 4 games gives 75.0. With tp 0 the result is
		// NaN or Infinity, not an exception.
		pgf = (pg * 100) / (float) tp;
		plf = (pl * 100) / (float) tp;
		tpuntos.text(" Total de Pontos: " + pp);
		tganadas.text(" Vitorias: " + pg + " ( " + String.format("%.1f", pgf)
				+ "% )");
		tperdidas.text(" Derrotas: " + pl + " ( " + String.format("%.1f", plf)
				+ "% )");

		// The three statistic rows are stacked below 48% of the height, at offsets of 1/20, 1/9
		// and 1/6 of the height.
		tpuntos.setposXY(this.getAncho() / 2 - tpuntos.getAncho() / 2,
				this.getAlto() * 0.48f + this.getAlto() / 20);
		tganadas.setposXY(this.getAncho() / 2 - tganadas.getAncho() / 2,
				this.getAlto() * 0.48f + this.getAlto() / 9);
		tperdidas.setposXY(this.getAncho() / 2 - tperdidas.getAncho() / 2,
				this.getAlto() * 0.48f + this.getAlto() / 6);
		  
		// si el tema es vocabulario el boton abre el diccionario
		String juegovoc = AhorcadoApplication.prefs.getString("prefs_tema_bd", "CIUDADES");
		// The theme preference defaults to CIUDADES. Only VOCABULARIO makes the button open
		// Wiktionary (ID 3); any other theme opens Wikipedia (ID 2).
		if (juegovoc.equals("VOCABULARIO")) {
			bwiki.getlabel().text("Dicion\u00e1rio");
			bwiki.setID(3);
		} else {
			bwiki.getlabel().text("Wikipedia !");
			bwiki.setID(2);
			
		}
		// Depends on siguiente being placed above, since bwiki goes above it with a gap of 0.38 of
		// its own height.
		bwiki.setposXY(this.getAncho() / 2 - bwiki.getAncho() / 2,
				siguiente.getposY() - bwiki.getAlto() - bwiki.getAlto() * 0.38f);
		this.completado = completado;

		if (win)
			palabra.setColor(Color.argb(0xFF, 90, 250, 90));
		else
			palabra.setColor(Color.argb(0xFF, 250, 90, 90));
	}

	@Override
	public void onHKObjectSizeChanged(float Ancho, float Alto, float baseX, float baseY) {
		super.onHKObjectSizeChanged(Ancho, Alto,baseX,baseY);
	}



	@Override
	public void update(float deltaT) {
		switch (estado) {
		case 1: // abriendo
			abrir();
			break;
		case 2: // cerrando
			cerrar();
			break;
		case 3: // quieto
			this.setHObjectState(0);
			break;
		}
	}

	public void abrir() {
		// Moves left until the left edge reaches the centred position, then snaps exactly to
		// centre, goes idle, notifies lfinish and resets the step.
		if (this.getposX() > ((metrics_width / 2) - (this.getAncho() / 2))) {
			this.setposX(this.getposX() - (metrics_width / (6 - acel)));
			estado = 1;
			acel++;

		} else {
			this.setposX((metrics_width / 2) - (this.getAncho() / 2));
			estado = 3;
			 lfinish.onFinishScreenOpen();
			acel = 0;
		}
	}

	public void cerrar() {
		// Keeps moving left until the right edge reaches 0, then parks just past the right screen
		// edge so the next abrir() slides in from the right.
		if (this.getDerecha() > 0) {
			this.setposX(this.getposX() - (metrics_width / (6 - acel)));
			estado = 2;
			acel++;

		} else {
			this.setposX((metrics_width + 1));
			estado = 3;
			acel = 0;
			// The completed flag is reported once and cleared, so a later close reports false
			// unless titular() sets it again.
			if (completado) {
				lfinish.onFinishScreenClose(true);
				completado = false;
			} else
				lfinish.onFinishScreenClose(false);
		}
	}

	@Override
	public boolean onHBClick(HButton hbt, MotionEvent e) {
	    // The intent is built for every touch, but only ACTION_UP acts, and every path returns
	    // true, consuming the event.
	    Intent intentI = new Intent(hk.getHapp().getAppActivity(), ActivityWiki.class);
		if (e.getAction() == MotionEvent.ACTION_UP) {
			switch (hbt.getID()) {
			case 1: // siguiente
				this.setHObjectState(2);
				// One step is taken here; estado becomes 2, so update() carries the slide on.
				cerrar();
				return true;
			case 2: // ver en Wikipedia
				intentI.putExtra("url", "https://pt.m.wikipedia.org/wiki/"+preal);
				hk.getHapp().getAppActivity().startActivity(intentI);
				break;
			case 3: // ver en Wiktionary
				intentI.putExtra("url", "https://pt.m.wiktionary.org/wiki/"+preal);
				hk.getHapp().getAppActivity().startActivity(intentI);
				break;
			case 4: // facebook
				try {
					// Tries the Facebook app scheme first; any exception falls back to the web
					// page.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
					hk.getContext().startActivity(intent);
				    } catch (Exception e1) {
				        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/Example-Page/000000000000000?sk=likes"));
				        hk.getContext().startActivity(intent);
				    }
				return true;
			case 5: // twiter
				if (e.getAction() == MotionEvent.ACTION_UP) {
					String stv = "Jogando Jogo da Forca (Vitorias:"
							+ GestorPartidas.leePartidasGanadas() + " Derrotas:"
							+ GestorPartidas.leePartidasPerdidas() + ")";

					try {
						// Shares the win and loss counts through a chooser; if no activity can
						// handle it, the Twitter page opens instead.
						Intent tweet = new Intent(Intent.ACTION_SEND);
						tweet.putExtra(Intent.EXTRA_TEXT, stv
								+ " Baixe gratuitamente https://market.android.com/details?id=com.seltanor.Ahorcado_BR ");
						tweet.setType("text/plain");
						hk.context.startActivity(Intent.createChooser(tweet, null));
					} catch (ActivityNotFoundException ex) {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://twitter.com/#!/exampledev"));
						hk.context.startActivity(intent);
					}
				}

				break;

			}
		}

		return true;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		// al soltar la tecla atras se cierra la pantalla si esta visible
		if ((event.getAction() == KeyEvent.ACTION_UP)
				&& (keyCode == KeyEvent.KEYCODE_BACK)) {

			// The panel counts as shown when its left edge is in the left half of the screen.
			// Otherwise false lets the back key pass on, while other keys and actions are
			// consumed.
			if (this.getposX() < metrics_width/2) {
				this.setHObjectState(2);
				cerrar();
				return true;

			}
			return false;

		}

		return true;
	}
}
