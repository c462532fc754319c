package com.jaldatia.tamiltextonphotovideo;

/**
 * Holds the start position of the video, in milliseconds.
 */
public class Poetry_on_Photo_markVideoPlayerState {
    /**
     * Stays 0, the start of the video, until it is set.
     */
    private int start;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
