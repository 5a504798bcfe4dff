/*
 * Shows the LayoutWiki view for the page given in the "url" intent extra, inside the "juego" frame
 * with a light gray background and 30 px padding. A GDPR20 helper is created before the wiki view,
 * follows the activity's resume, pause and destroy calls, and is exposed through getGdpr.
 */
package com.seltanor.Ahorcado_BR;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityWiki extends AppCompatActivity{

	private LayoutWiki wiki;
	private GDPR20 gdpr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.main);
		
		// getStringExtra gives null when the intent has no "url" extra, and the value goes
		// unchanged to LayoutWiki.
		String url=getIntent().getStringExtra("url");
		
		FrameLayout juego=findViewById(R.id.juego);
		
		gdpr=new GDPR20(this);
		
		wiki=new LayoutWiki(getApplicationContext(),
				            this,                    
				            url 
				            );
		
		//Prepara vistas
		juego.setBackgroundColor(Color.LTGRAY);
		juego.setPadding(30, 30, 30, 30);
		juego.addView(wiki); //aquí se añade la vista de la wiki
		
	}

	public GDPR20 getGdpr() {
		return gdpr;
	}
	
	@Override
	public void onResume(){
		super.onResume();
		gdpr.resume();
	}
	
	@Override
	public void onPause(){
		super.onPause();
		gdpr.pause();
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		gdpr.destroy();
	}
	
	@Override
	public void onDetachedFromWindow(){
		super.onDetachedFromWindow();
	}
}
