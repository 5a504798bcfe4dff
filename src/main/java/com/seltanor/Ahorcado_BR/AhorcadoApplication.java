/*
 * Sets up the whole process once, when the application is created. It copies the bundled word
 * database from assets to the app's database path if the file is not there yet. It then opens that
 * file through HangmanSQL and loads the shared preferences, font and two background bitmaps into
 * static fields that the screens read directly. moveDB has to run before HangmanSQL is built so
 * the helper opens the copied file.
 */
package com.seltanor.Ahorcado_BR;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.HarokoEngine.GraphUtil.HBitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AhorcadoApplication extends Application {

	public static HangmanSQL hangmanDB;
	public static Typeface 	 tf;
	public static HBitmap 	 fnd,fnd2;
	public static SharedPreferences prefs;
	final String DBNAME="hangman.sqlite";
	final int DBVersion=1;
	
	@Override
	public void onCreate(){
		
		moveDB();
		
		hangmanDB=new HangmanSQL(getApplicationContext(), 
									  DBNAME, 
									  null, 
									  DBVersion); //Base de datos que contiene palabras
		
		//Preferencias con vibración, tema de juego, etc...
		prefs=getSharedPreferences("com.seltanor.Ahorcado_BR_preferences",Context.MODE_PRIVATE);
		
		tf=Typeface.createFromAsset(getAssets(), "fonts/erasdust.ttf");
		fnd=new HBitmap(getApplicationContext().getResources(), R.drawable.fnd, null, null);
		fnd2=new HBitmap(getApplicationContext().getResources(), R.drawable.fnd2, null, null);

	}
	
	
	/**
	 * Copies only when the target file does not exist, so an existing database and anything later
	 * written to it is kept across launches; errors during the copy are swallowed.
	 */
	private void moveDB() {
			int c;
			   
			File d=getDatabasePath(DBNAME); //Donde HangmanSQL abre la base de datos
			    
			if(!d.exists()){
				try{
					    InputStream db=this.getAssets().open("db/"+DBNAME);
			            File directorio=d.getParentFile();
			            if(!directorio.exists()) directorio.mkdir();
			            OutputStream myOutput=new FileOutputStream(d);
			            byte[] buffer=new byte[1024];
			            // Copies in 1024-byte chunks; read returns -1 at end of stream, which ends
			            // the loop.
			            while((c=db.read(buffer))>0){
			                myOutput.write(buffer,0,c);
			            }
			            myOutput.flush();
			            myOutput.close();
			            db.close();
				}
				catch(Exception exe){ }
			}
	}
	
}
