/*
 * Holds one integer image ID, zero until set, with a getter and setter.
 */
package com.privalor.neonwallpapers;

public class ThumnailNew {
    private int imageID;
    public int getimageID(){
        return imageID;
    }
    public void setimageID(int image_ID){
        imageID = image_ID;
    }
}
