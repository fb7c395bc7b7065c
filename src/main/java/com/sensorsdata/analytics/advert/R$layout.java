/*
 * Two named int values held as static fields; the class cannot be instantiated.
 */
package com.sensorsdata.analytics.advert;

public final class R$layout {
  public static int sensors_analytics_debug_mode_dialog_content = 0x7f0d01e6;
  public static int sensors_analytics_dialog_loading = 0x7f0d01e7;

  private R$layout() {
  }
}
