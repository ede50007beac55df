/*
 * Pairs a byte array with an integer image ID, readable and replaceable through getters and
 * setters.
 */
package com.privalor.neonwallpapers;

public class Thumnail {
    private byte[] bytesArray;
    private int imageID;
    public byte[] getbytesArray(){
        return bytesArray;
    }
    public void setbytesArray(byte[] bi){
        bytesArray = bi;
    }
    public int getimageID(){
        return imageID;
    }
    public void setimageID(int image_ID){
        imageID = image_ID;
    }
    public Thumnail(byte[] bi, int image_ID){
        // Keeps the caller's array itself rather than a copy.
        bytesArray = bi;
        imageID = image_ID;
    }
}
