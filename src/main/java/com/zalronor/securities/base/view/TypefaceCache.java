package com.zalronor.securities.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取Typeface对象
 */
public class TypefaceCache {

	private static TypefaceCache instance;
	private Context context;
	private Map<String, Typeface> typefaces;

	private TypefaceCache(Context context) {
		this.context = context.getApplicationContext();
		typefaces = new HashMap<String, Typeface>();
	}

	/**
	 * The application context of the first context passed is kept. Later calls return the same instance and ignore their
	 * context.
	 */
	public static synchronized TypefaceCache getInstance(Context context) {
		if (instance == null) {
			instance = new TypefaceCache(context);
		}
		return instance;
	}

	/**
	 * Fetch the needed typeface from the assets folder
	 */
	public Typeface getTypeface(Context context, String fontName) {
		// An empty or null name yields null and is not cached. A missing asset fails in
		// createFromAsset.
		if (TextUtils.isEmpty(fontName))
			return null;
		Typeface typeface = typefaces.get(fontName);
		if (typeface == null) {
			// Create the the typeface from the assets
			typeface = Typeface.createFromAsset(context.getResources().getAssets(), fontName);

			// Save out font family
			typefaces.put(fontName, typeface);
		}

		return typeface;
	}
}
