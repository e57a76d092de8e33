/*
 * Renders the view by drawing it into an ARGB_8888 bitmap of its current size, then writes that
 * bitmap as PNG and returns it.
 */
package com.mivedex.android.devhost;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Draws a laid-out view (e.g. a window's decor view) into a bitmap and saves it as PNG. */
public final class Screenshots {
    private Screenshots() {}

    public static Bitmap capture(View view, File png) throws IOException {
        // A zero size means no layout pass has run yet; createBitmap would also reject a zero
        // size.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new IllegalStateException("view not laid out: " + view);
        }
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bmp));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bmp;
    }
}
