/*
 * Loads typefaces from the app's assets by file name and keeps each one in a static map for reuse.
 * A failed load returns null and is not stored, so it is tried again on the next call.
 */
package com.mivedex.android.controller.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {

	private static HashMap<String, Typeface> fontCache = new HashMap<String, Typeface>();

	public static Typeface getTypeface(String fontName, Context context) {
		Typeface typeface = fontCache.get(fontName);

		if (typeface == null) {
			try {
				typeface = Typeface.createFromAsset(context.getAssets(),
						fontName);
			} catch (Exception e) {

				return null;
			}

			fontCache.put(fontName, typeface);
		}

		return typeface;
	}

}
