/*
 * Holds named int values as static fields for other code to look up; the private constructor keeps
 * the class from being instantiated.
 */
package com.sensorsdata.analytics.advert;

public final class R$id {
  /**
   * The fields are static but not final, so they are not compile-time constants: readers fetch the
   * current value at run time, and any code may reassign them.
   */
  public static int sensors_analytics_debug_mode_cancel = 0x7f0a04ba;
  public static int sensors_analytics_debug_mode_message = 0x7f0a04bb;
  public static int sensors_analytics_debug_mode_only = 0x7f0a04bc;
  public static int sensors_analytics_debug_mode_title = 0x7f0a04bd;
  public static int sensors_analytics_debug_mode_track = 0x7f0a04be;
  public static int sensors_analytics_loading = 0x7f0a04bf;
  public static int sensors_analytics_rotate_layout = 0x7f0a04c0;
  public static int sensors_analytics_tag_view_activity = 0x7f0a04c1;
  public static int sensors_analytics_tag_view_fragment_name = 0x7f0a04c3;
  public static int sensors_analytics_tag_view_fragment_name2 = 0x7f0a04c4;
  public static int sensors_analytics_tag_view_id = 0x7f0a04c5;
  public static int sensors_analytics_tag_view_ignored = 0x7f0a04c6;
  public static int sensors_analytics_tag_view_rn_key = 0x7f0a04ca;
  public static int sensors_analytics_tag_view_webview = 0x7f0a04cc;
  public static int sensorsdata_analytics_loading_image1 = 0x7f0a04cd;
  public static int sensorsdata_analytics_loading_image2 = 0x7f0a04ce;
  public static int sensorsdata_analytics_loading_image3 = 0x7f0a04cf;
  public static int sensorsdata_analytics_loading_image4 = 0x7f0a04d0;

  /**
   * Private and empty, so only the static fields are ever used.
   */
  private R$id() {
  }
}
