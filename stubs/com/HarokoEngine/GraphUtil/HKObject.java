// Replacement of the HarokoEngine class of the same name, written for this game: the base of everything
// drawn, with its position relative to the screen that holds it and its size.
package com.HarokoEngine.GraphUtil;

import android.graphics.Canvas;

public class HKObject {
    float posX, posY, ancho, alto;
    private int id;

    public void setposX(float x) {
        posX = x;
    }

    public void setposY(float y) {
        posY = y;
    }

    public void setposXY(float x, float y) {
        posX = x;
        posY = y;
    }

    public float getposX() {
        return posX;
    }

    public float getposY() {
        return posY;
    }

    public void setAncho(float a) {
        ancho = a;
        onHKObjectSizeChanged(ancho, alto, posX, posY);
    }

    public void setAlto(float a) {
        alto = a;
        onHKObjectSizeChanged(ancho, alto, posX, posY);
    }

    public float getAncho() {
        return ancho;
    }

    public float getAlto() {
        return alto;
    }

    public float getSuelo() {
        return posY + alto;
    }

    public float getDerecha() {
        return posX + ancho;
    }

    public void setID(int i) {
        id = i;
    }

    public int getID() {
        return id;
    }

    boolean contiene(float x, float y) {
        return x >= posX && x < posX + ancho && y >= posY && y < posY + alto;
    }

    /** Called after each change of size. */
    public void onHKObjectSizeChanged(float Ancho, float Alto, float baseX, float baseY) {
    }

    public void draw(Canvas cv) {
    }
}
