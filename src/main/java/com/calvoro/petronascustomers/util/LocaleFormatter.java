/*
 * Switches the app's resource locale and formats numbers and prices with US digits, dropping the
 * decimal part from whole values.
 */
package com.calvoro.petronascustomers.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.calvoro.petronascustomers.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public final class LocaleFormatter {

  public static void setLocale(Context context, String language) {
    Resources resources = context.getResources();
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    Locale locale = new Locale(language);
    Configuration configuration = new Configuration(resources.getConfiguration());
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      configuration.setLocale(locale);
    } else {
      configuration.locale = locale;
    }
    // The copied configuration is applied to the same Resources, so strings fetched from this
    // context after the call use the new language.
    resources.updateConfiguration(configuration, displayMetrics);
  }

  public static String formatCurrency(Context context, double value) {
    String currency = context.getString(R.string.egp);
    String formattedPrice = formatNumber(value);
    // Locale.US keeps the digits Western. For example, 12.5 becomes "12.5" followed by a space and
    // the R.string.egp text.
    return String.format(Locale.US, "%s %s", formattedPrice, currency);
  }

  public static String formatNumber(double value) {
    String pattern = "#.##";
    // A whole value uses "#": 12.0 becomes "12". Otherwise "#.##" keeps up to two decimals, so
    // 3.456 becomes "3.46" and 12.5 becomes "12.5".
    if (value == (int) value) {
      pattern = "#";
    }
    DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
    format.applyPattern(pattern);
    return format.format(value);
  }

}
