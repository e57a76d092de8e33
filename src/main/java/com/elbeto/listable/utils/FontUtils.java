package com.elbeto.listable.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.EnumMap;
import java.util.Map;

/**
 * Loads the library's fonts from the app assets, once per font.
 */
public class FontUtils {

    /**
     * The fonts the custom views can use; fontLibrary in a layout gives the ordinal.
     */
    public enum CustomFont {
        REGULAR("fonts/regular.ttf"),
        LIGHT("fonts/light.ttf");

        private final String assetPath;

        CustomFont(String assetPath) {
            this.assetPath = assetPath;
        }
    }

    private static final Map<CustomFont, Typeface> fonts = new EnumMap<>(CustomFont.class);

    public static Typeface getFont(Context context, CustomFont customFont) {
        Typeface typeface = fonts.get(customFont);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), customFont.assetPath);
            fonts.put(customFont, typeface);
        }
        return typeface;
    }
}
