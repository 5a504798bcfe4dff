/*
 * Shows a web page in a WebView as wide as the screen and as tall as the screen less the ad banner
 * height taken from the hosting ActivityWiki. Links clicked on the page open inside the same view,
 * JavaScript stays off, and releasing the back key closes the activity.
 */
package com.seltanor.Ahorcado_BR;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class LayoutWiki extends RelativeLayout implements View.OnKeyListener
{
 	private WebView w;
 	private LayoutParams params;
 	private Activity ac;

 	public LayoutWiki(Context aContext, Activity ac, String url)
	{
		super(aContext);
		this.ac = ac;
		// The cast requires ac to be an ActivityWiki; a 1920-pixel tall screen with a 150-pixel
		// banner gives a 1770-pixel tall view.
		params = new RelativeLayout.LayoutParams(aContext.getResources().getDisplayMetrics().widthPixels,
							 (aContext.getResources().getDisplayMetrics().heightPixels- ((ActivityWiki) ac).getGdpr().getAltoBanner()));
		setOnKeyListener(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
		// Focus is requested so this layout receives the key events handled in onKey.
		requestFocus();
		w = new WebView(aContext);
  	w.getSettings().setJavaScriptEnabled(false);
  	w.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
  	w.getSettings().setBuiltInZoomControls(false);
		w.setWebViewClient(new WebViewClient()
                       {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon)
                        {
                          super.onPageStarted(view, url, favicon);

                        }
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url)
                        {
                          // Loading the url here and returning true keeps every followed link
                          // inside this same view.
                          view.loadUrl(url);
                          return true;
                        }

                        @Override
                        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
                        {
                          super.onReceivedError(view, errorCode, description, failingUrl);
                        }

                      }
		);
    w.loadUrl(url);
		addView(w, params);
	}

	public void cargaUrl(String url)
	{
		w.loadUrl(url);
	}

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event)
  {
      if (event.getAction() == KeyEvent.ACTION_UP)
      {
          if ((keyCode == KeyEvent.KEYCODE_BACK))
              ac.finish();        //Cerramos el activity wiki
      }
      // Every key event is consumed, not only back.
      return true;
  }
}
