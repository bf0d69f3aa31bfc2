/*
 * Pairs two int ids, a thumbnail and a frame, with getters and setters; Overadapter loads only
 * thum, as a drawable resource id.
 */
package com.bramerel.krishnaphotosuit;

public class overlayModel {

    int thum;

    public overlayModel(int thum, int frame) {
        this.thum = thum;
        this.frame = frame;
    }

    public int getThum() {
        return thum;
    }

    public void setThum(int thum) {
        this.thum = thum;
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    int frame;

}
