/*
 * Builds the hangman drawing as nine stacked bitmaps, the layers png/1.png to png/9.png read from
 * assets at reduced resolution. Every size and position setter is passed on to all layers, so they
 * share one square frame and overlap. A counter of visible layers decides how many are drawn, in
 * list order from the first: push adds one, popall and setTop reset it, and getHangmanTop reports
 * how many of the nine are still hidden.
 */
package com.seltanor.Ahorcado_BR;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.HarokoEngine.GraphUtil.HBitmap;
import com.HarokoEngine.GraphUtil.HKObject;
import com.HarokoEngine.GraphUtil.HKView;
import com.HarokoEngine.GraphUtil.HUiScreen;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class HangmanImage extends HUiScreen
{

    private HKView hk;
    private List<HBitmap> imgarray;                  //Array de las imagenes
    public final int MAXIMG = 9;                   //Tenemos 9 imagenes en total
    private BitmapFactory.Options options;
    /**
     * Ranges from 0 to MAXIMG in use; draw reads imgarray up to index top-1, so callers must keep
     * it at or below MAXIMG.
     */
    private int top;                         //Numero de imagenes visibles
    public HangmanImage(HKView hm,String name)
    {
        super(hm,name);
        hk = hm;
        imgarray = new ArrayList<HBitmap>();
        options = new BitmapFactory.Options();
        // inSampleSize 2 decodes each asset at half its width and height, a quarter of the pixels.
        options.inSampleSize = 2;
        // Loads png/1.png to png/9.png.
        for (int i=0;i<MAXIMG;i++)
        {
            HBitmap bt = new HBitmap(obtenImagen(i),null);
            // Each layer is a square whose side is 35% of the holder height.
            bt.setAncho(holder_height*0.35F);
            bt.setAlto(holder_height*0.35F);
            bt.setposXY(0, 0);
            imgarray.add(bt);
        }
        top = 0;
    }

    /**
     * Obtiene desde la carpeta de activos la imagen del hangman.
     */
    private Bitmap obtenImagen(int num)
    {
        // Returns null when the asset cannot be opened, and the error is only printed; index num
        // maps to file num+1, so 0 loads png/1.png.
        AssetManager am = hk.getResources().getAssets();
        InputStream is=null;
        Bitmap bt = null;
        try
        {
            is = am.open("png/"+(num+1)+".png");
            bt =BitmapFactory.decodeStream(is,null,options);

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        if (is!=null)
            try
            {
                is.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        return bt;
    }

    @Override
    public void setAlto(float val)
    {
        super.setAlto(val);
        for (HKObject hko:imgarray)
            hko.setAlto(val);
    }

    @Override
    public void setAncho(float val)
    {
        super.setAncho(val);
        for (HKObject hko:imgarray)
            hko.setAncho(val);
    }

    @Override
    public void setposX(float val)
    {
        super.setposX(val);
        for (HKObject hko: imgarray)
            hko.setposX(val);
    }

    @Override
    public void setposY(float val)
    {
        super.setposY(val);
        for (HKObject hko: imgarray)
            hko.setposY(val);
    }

    @Override
    public void setposXY(float x, float y)
    {
        super.setposXY(x, y);
        for (HKObject hko: imgarray)
            hko.setposXY(x, y);
    }

    @Override
    public void initScreen()
    {
        super.initScreen();
    }

    public void setTop(int top)
    {
        this.top = top;
    }

    public void push()
    {
        top++;
    }

    public int getHangmanTop()
    {
        // With top at 3 this returns 9-3 = 6 layers still to show.
        return (MAXIMG-top);
    }

    public void popall()
    {
        top = 0;
    }

    @Override
    public void draw(Canvas cv)
    {
        for (int i=0;i<top;i++)
            imgarray.get(i).draw(cv);
    }
}
