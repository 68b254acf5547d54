/*
 * Stand-in for the EJS library's LocaleItem, written from this model's calls alone.
 */
package org.colos.ejs.library.utils;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

/**
 * A locale that a simulation can be shown in, or the default item.
 */
public class LocaleItem {
  private static final LocaleItem DEFAULT = new LocaleItem(null);
  private final Locale locale;

  private LocaleItem(Locale locale) {
    this.locale = locale;
  }

  /**
   * "_default_" gives the default item; an ISO language code with an optional ISO country code
   * ("es", "en_US") the item of that Locale; any other name null.
   */
  public static LocaleItem getLocaleItem(String name) {
    if ("_default_".equals(name)) return DEFAULT;
    String[] parts = name.split("_");
    if (parts.length>2 || !Arrays.asList(Locale.getISOLanguages()).contains(parts[0])) return null;
    if (parts.length==1) return new LocaleItem(new Locale(parts[0]));
    if (!Arrays.asList(Locale.getISOCountries()).contains(parts[1])) return null;
    return new LocaleItem(new Locale(parts[0], parts[1]));
  }

  public boolean isDefaultItem() {
    return locale==null;
  }

  @Override
  public boolean equals(Object object) {
    return object instanceof LocaleItem && Objects.equals(locale, ((LocaleItem) object).locale);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(locale);
  }
}
