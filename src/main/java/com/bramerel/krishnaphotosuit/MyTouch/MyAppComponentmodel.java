/*
 * Holds a sticker's placement and content for MyAppStickerView.setComponentInfo. POS_X, POS_Y and
 * ROTATION go to setX, setY and setRotation in the parent's coordinates. WIDTH and HEIGHT become
 * the layout size in pixels. COLORTYPE is copied onto the view and returned by its getColorType.
 * TYPE is stored but has no getter here.
 */
package com.bramerel.krishnaphotosuit.MyTouch;

import android.graphics.Bitmap;

/**
 * Where a sticker stands and what it shows: RES_ID, or BITMAP when RES_ID is 0.
 */
public class MyAppComponentmodel {
    private float POS_X, POS_Y, ROTATION;
    private int WIDTH, HEIGHT, RES_ID;
    private Bitmap BITMAP;
    private String COLORTYPE, TYPE;

    public float getPOS_X() {
        return POS_X;
    }

    public void setPOS_X(float POS_X) {
        this.POS_X = POS_X;
    }

    public float getPOS_Y() {
        return POS_Y;
    }

    public void setPOS_Y(float POS_Y) {
        this.POS_Y = POS_Y;
    }

    public float getROTATION() {
        return ROTATION;
    }

    public void setROTATION(float ROTATION) {
        this.ROTATION = ROTATION;
    }

    public int getWIDTH() {
        return WIDTH;
    }

    public void setWIDTH(int WIDTH) {
        this.WIDTH = WIDTH;
    }

    public int getHEIGHT() {
        return HEIGHT;
    }

    public void setHEIGHT(int HEIGHT) {
        this.HEIGHT = HEIGHT;
    }

    public int getRES_ID() {
        return RES_ID;
    }

    public void setRES_ID(int RES_ID) {
        this.RES_ID = RES_ID;
    }

    public Bitmap getBITMAP() {
        return BITMAP;
    }

    public void setBITMAP(Bitmap BITMAP) {
        this.BITMAP = BITMAP;
    }

    public String getCOLORTYPE() {
        return COLORTYPE;
    }

    public void setCOLORTYPE(String COLORTYPE) {
        this.COLORTYPE = COLORTYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }
}
