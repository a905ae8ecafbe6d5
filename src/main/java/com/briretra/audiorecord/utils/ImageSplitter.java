package com.briretra.audiorecord.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class ImageSplitter {
    /**
     * Cuts the source into a left and a right part. firstWidth must be from 1 to width - 1,
     * because createBitmap rejects a width of zero or less.
     */
    public static List<Bitmap> split(Bitmap source, int firstWidth){
        List<Bitmap> result = new ArrayList<>();
        int width = source.getWidth();
        int height = source.getHeight();
        
        Bitmap bmp0 = Bitmap.createBitmap(source, 0, 0, firstWidth, height);
        Bitmap bmp1 = Bitmap.createBitmap(source, firstWidth, 0, width - firstWidth, height);
        
        result.add(bmp0);
        result.add(bmp1);
        return result;
    }
    
    public static List<Bitmap> splitMulit(Bitmap soure, int msgtX, int msgtY) {
    	   List<Bitmap> resultBmp = new ArrayList<Bitmap>(msgtX * msgtY);
    	   // Each tile is its side divided by the count for that side. A 300x300 source
    	   // split 3x3 gives 100x100 tiles, and all tiles stay inside the bitmap.
    	   int perPixelX = soure.getWidth() / msgtX;
    	   int perPixelY = soure.getHeight() / msgtY;
    	   // Rows form the outer loop, so the list runs left to right, then top to bottom.
    	   for (int i = 0; i < msgtY; i++) {
    	    int y = i * perPixelY;
    	    for (int j = 0; j < msgtX; j++) {
    	     int x = j * perPixelX;
    	     Bitmap bmp = Bitmap.createBitmap(soure, x, y, perPixelX,
    	       perPixelY);
    	     resultBmp.add(bmp);
    	    }
    	   }
    	   return resultBmp;
    	  }
}
