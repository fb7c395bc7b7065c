package com.sensorsdata.analytics.android.autotrack;

public final class R {
  private R() {
  }

  public static final class id {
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
    public static int sensors_analytics_tag_view_keyboard = 0x7f0a04c7;
    public static int sensors_analytics_tag_view_onclick_timestamp = 0x7f0a04c8;
    public static int sensors_analytics_tag_view_properties = 0x7f0a04c9;
    public static int sensors_analytics_tag_view_rn_key = 0x7f0a04ca;
    public static int sensors_analytics_tag_view_value = 0x7f0a04cb;
    public static int sensors_analytics_tag_view_webview = 0x7f0a04cc;
    public static int sensorsdata_analytics_loading_image1 = 0x7f0a04cd;
    public static int sensorsdata_analytics_loading_image2 = 0x7f0a04ce;
    public static int sensorsdata_analytics_loading_image3 = 0x7f0a04cf;
    public static int sensorsdata_analytics_loading_image4 = 0x7f0a04d0;

    private id() {
    }
  }

  public static final class layout {
    public static int sensors_analytics_debug_mode_dialog_content = 0x7f0d01e6;
    public static int sensors_analytics_dialog_loading = 0x7f0d01e7;

    private layout() {
    }
  }

  public static final class string {
    public static int sensors_analytics_ad_channel = 0x7f110170;
    public static int sensors_analytics_ad_create_link_callback_missing = 0x7f110171;
    public static int sensors_analytics_ad_create_link_channel_name_missing = 0x7f110172;
    public static int sensors_analytics_ad_create_link_common_redirect_url_missing = 0x7f110173;
    public static int sensors_analytics_ad_create_link_custom_url_error = 0x7f110174;
    public static int sensors_analytics_ad_create_link_no_network = 0x7f110175;
    public static int sensors_analytics_ad_create_link_response_data_error = 0x7f110176;
    public static int sensors_analytics_ad_create_link_success = 0x7f110177;
    public static int sensors_analytics_ad_create_link_template_id_missing = 0x7f110178;
    public static int sensors_analytics_ad_create_link_token_missing = 0x7f110179;
    public static int sensors_analytics_ad_dialog_activate = 0x7f11017a;
    public static int sensors_analytics_ad_dialog_cancel = 0x7f11017b;
    public static int sensors_analytics_ad_dialog_content = 0x7f11017c;
    public static int sensors_analytics_ad_dialog_ok = 0x7f11017d;
    public static int sensors_analytics_ad_dialog_starting = 0x7f11017e;
    public static int sensors_analytics_ad_dialog_title = 0x7f11017f;
    public static int sensors_analytics_ad_error_debug_fail_content = 0x7f110180;
    public static int sensors_analytics_ad_error_debug_fail_title = 0x7f110181;
    public static int sensors_analytics_ad_error_network = 0x7f110182;
    public static int sensors_analytics_ad_error_project = 0x7f110183;
    public static int sensors_analytics_ad_error_request = 0x7f110184;
    public static int sensors_analytics_ad_error_retry = 0x7f110185;
    public static int sensors_analytics_ad_error_url = 0x7f110186;
    public static int sensors_analytics_ad_error_whitelist = 0x7f110187;
    public static int sensors_analytics_ad_listener = 0x7f110188;
    public static int sensors_analytics_ad_whitelist_platform_error = 0x7f110189;
    public static int sensors_analytics_ad_whitelist_project_error = 0x7f11018a;
    public static int sensors_analytics_ad_whitelist_request_falied = 0x7f11018b;
    public static int sensors_analytics_ad_whitelist_request_success = 0x7f11018c;
    public static int sensors_analytics_common_cancel = 0x7f11018d;
    public static int sensors_analytics_common_continue = 0x7f11018e;
    public static int sensors_analytics_common_no = 0x7f11018f;
    public static int sensors_analytics_common_ok = 0x7f110190;
    public static int sensors_analytics_common_title = 0x7f110191;
    public static int sensors_analytics_debug_and_track = 0x7f110192;
    public static int sensors_analytics_debug_name_default = 0x7f110193;
    public static int sensors_analytics_debug_name_only = 0x7f110194;
    public static int sensors_analytics_debug_name_track = 0x7f110195;
    public static int sensors_analytics_debug_only = 0x7f110196;
    public static int sensors_analytics_debug_tip_off = 0x7f110197;
    public static int sensors_analytics_debug_tip_only = 0x7f110198;
    public static int sensors_analytics_debug_tip_track = 0x7f110199;
    public static int sensors_analytics_debug_view_title = 0x7f11019a;
    public static int sensors_analytics_encrypt_disable = 0x7f11019b;
    public static int sensors_analytics_encrypt_fail = 0x7f11019c;
    public static int sensors_analytics_encrypt_key_null = 0x7f11019d;
    public static int sensors_analytics_encrypt_pass = 0x7f11019e;
    public static int sensors_analytics_encrypt_sdk_fail = 0x7f11019f;
    public static int sensors_analytics_encrypt_verify_fail_type = 0x7f1101a0;
    public static int sensors_analytics_encrypt_verify_fail_version = 0x7f1101a1;
    public static int sensors_analytics_heatmap = 0x7f1101a2;
    public static int sensors_analytics_heatmap_dialog_error = 0x7f1101a3;
    public static int sensors_analytics_heatmap_mobile_name = 0x7f1101a4;
    public static int sensors_analytics_heatmap_network_fail = 0x7f1101a5;
    public static int sensors_analytics_heatmap_sdk_fail = 0x7f1101a6;
    public static int sensors_analytics_heatmap_wifi_name = 0x7f1101a7;
    public static int sensors_analytics_popwindow_fail = 0x7f1101a8;
    public static int sensors_analytics_remote_config = 0x7f1101a9;
    public static int sensors_analytics_remote_fail = 0x7f1101aa;
    public static int sensors_analytics_remote_other_error = 0x7f1101ab;
    public static int sensors_analytics_remote_succeed = 0x7f1101ac;
    public static int sensors_analytics_remote_tip_error_appid = 0x7f1101ad;
    public static int sensors_analytics_remote_tip_error_disable_network = 0x7f1101ae;
    public static int sensors_analytics_remote_tip_error_disable_remote = 0x7f1101af;
    public static int sensors_analytics_remote_tip_error_network = 0x7f1101b0;
    public static int sensors_analytics_remote_tip_error_os = 0x7f1101b1;
    public static int sensors_analytics_remote_tip_error_project = 0x7f1101b2;
    public static int sensors_analytics_remote_tip_error_qrcode = 0x7f1101b3;
    public static int sensors_analytics_remote_version_error = 0x7f1101b4;
    public static int sensors_analytics_remote_version_tip = 0x7f1101b5;
    public static int sensors_analytics_visual = 0x7f1101b6;
    public static int sensors_analytics_visual_appid_error = 0x7f1101b7;
    public static int sensors_analytics_visual_cache_error = 0x7f1101b8;
    public static int sensors_analytics_visual_cache_no_property_error = 0x7f1101b9;
    public static int sensors_analytics_visual_code_loading = 0x7f1101ba;
    public static int sensors_analytics_visual_code_title = 0x7f1101bb;
    public static int sensors_analytics_visual_config_error = 0x7f1101bc;
    public static int sensors_analytics_visual_dialog_error = 0x7f1101bd;
    public static int sensors_analytics_visual_event_error = 0x7f1101be;
    public static int sensors_analytics_visual_getProperty_error = 0x7f1101bf;
    public static int sensors_analytics_visual_heatmap_sdk_fail = 0x7f1101c0;
    public static int sensors_analytics_visual_mobile_name = 0x7f1101c1;
    public static int sensors_analytics_visual_network_fail = 0x7f1101c2;
    public static int sensors_analytics_visual_other_error = 0x7f1101c3;
    public static int sensors_analytics_visual_parseProperty_error = 0x7f1101c4;
    public static int sensors_analytics_visual_property_error = 0x7f1101c5;
    public static int sensors_analytics_visual_property_switch_error = 0x7f1101c6;
    public static int sensors_analytics_visual_regex_error = 0x7f1101c7;
    public static int sensors_analytics_visual_sa_flutter_error = 0x7f1101c8;
    public static int sensors_analytics_visual_sa_h5 = 0x7f1101c9;
    public static int sensors_analytics_visual_sa_h5_error = 0x7f1101ca;
    public static int sensors_analytics_visual_sa_h5_error_link = 0x7f1101cb;
    public static int sensors_analytics_visual_sdk_fail = 0x7f1101cc;
    public static int sensors_analytics_visual_switch_error = 0x7f1101cd;
    public static int sensors_analytics_visual_wifi_name = 0x7f1101ce;

    private string() {
    }
  }
}
