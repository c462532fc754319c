/*
 * Holds three strings for one created video: its name, a URI string and a file path, all fixed at
 * construction.
 */
package com.jaldatia.tamiltextonphotovideo;

public class Poetry_on_Photo_CreatedGridviewItem {

    public final String video_name;
    public final String video_uri;
    public final String video_original_path;

    public Poetry_on_Photo_CreatedGridviewItem(String video_name, String video_uri, String video_original_path) {
        this.video_name = video_name;
        this.video_uri = video_uri;
        this.video_original_path = video_original_path;
    }
}
