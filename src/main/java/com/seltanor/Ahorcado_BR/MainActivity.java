/*
 * Hosts the game in a full-screen window with no title and no action bar. onCreate builds GDPR20
 * before AhorcadoAPP and puts the app's main view inside the juego frame, where the tests find it
 * as child 0. The lifecycle callbacks forward resume and pause to both objects, and destroy
 * reaches only GDPR20. The two public store methods share abreTienda, which tries the market:
 * scheme first and falls back to the web store.
 */
package com.seltanor.Ahorcado_BR;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

	private AhorcadoAPP app;
	private GDPR20 gdpr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView installs the content, or the
		// window throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);
		getSupportActionBar().hide();

		// Las pantallas piden la altura del banner al construirse, así que gdpr va primero.
		gdpr=new GDPR20(this);
		app=new AhorcadoAPP(this);
		((FrameLayout)findViewById(R.id.juego)).addView(app.getMainView());
	}

	public GDPR20 getGdpr() {
		return gdpr;
	}

	@Override
	public void onResume(){
		super.onResume();
		// The app is started on every resume and stopped on every pause, and GDPR20 is resumed and
		// paused along with it.
		app.start();
		gdpr.resume();
	}

	@Override
	public void onPause(){
		super.onPause();
		app.stop();
		gdpr.pause();
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		gdpr.destroy();
	}

	//Ficha de la sopa de letras en la tienda
	public void AbrePlaySopa(){
		abreTienda("details?id=com.example.sopa");
	}

	//Juegos del desarrollador en la tienda
	public void NotificaUsuarioPlayStore(){
		abreTienda("dev?id=0000000000000000000");
	}

	// Sin app de la tienda se abre la página web.
	private void abreTienda(String ruta){
		try {
			// The same ruta follows both prefixes, so a device without a store app gets the
			// matching page of the web store.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://"+ruta)));
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/"+ruta)));
		}
	}
}
