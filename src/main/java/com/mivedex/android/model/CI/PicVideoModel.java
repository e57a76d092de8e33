package com.mivedex.android.model.CI;

/**
 * Picture or video attached to an intelligence case: media id and name (URL), with ispic true for
 * a picture and false for a video.
 */
public class PicVideoModel {

    private String media_id;
    private String media_name;
    private boolean ispic;

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public String getMedia_name() {
        return media_name;
    }

    public void setMedia_name(String media_name) {
        this.media_name = media_name;
    }

    public boolean isIspic() {
        return ispic;
    }

    public void setIspic(boolean ispic) {
        this.ispic = ispic;
    }
}
