/*
 * Builds the engine's screen tree in init: a "base" screen holding a "menu" screen, which holds
 * the "main" game screen, and base is registered with the main view. start and stop only defer to
 * the engine.
 */
package com.seltanor.Ahorcado_BR;

import android.content.Context;

import com.HarokoEngine.Generic.HarokoAPP;
import com.HarokoEngine.GraphUtil.HUiScreen;

public class AhorcadoAPP extends HarokoAPP {

	private  HUiScreen base;
	
	public AhorcadoAPP(Context con) {
		super(con);
	}

	@Override
	public void init(){
		base=new HUiScreen(getMainView(),"base");
		MenuScreen menu=new MenuScreen(getMainView(),"menu");
		
		AhorcadoScreen main=new AhorcadoScreen(getMainView(),"main");
		
		menu.addHObject(main);
		base.addHObject(menu);
		
		getMainView().addScreen(base);
		
	}
	
	@Override
	public void start(){
		super.start();
		
	}
	
	@Override
	public void stop(){
		super.stop();
	}
	
}
