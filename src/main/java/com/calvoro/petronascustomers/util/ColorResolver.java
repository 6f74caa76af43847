package com.calvoro.petronascustomers.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * Reads a colour resource the same way on every API level.
 */
public final class ColorResolver {

  public static int getColor(Context context, int colorRes) {
    return ContextCompat.getColor(context, colorRes);
  }
}
