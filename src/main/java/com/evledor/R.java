package com.evledor;

public final class R {
  private R() {}

  public static final class string {
    public static int app_name = 2132017181;
    public static int react_native_dev_server_ip = 2132017547;

    private string() {}
  }

  public static final class xml {
    public static int network_security_config = 2132213766;
    public static int file_paths = 2132213760;

    private xml() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131820544;
    public static int ic_launcher_round = 2131820545;

    private mipmap() {}
  }

  public static final class drawable {
    public static int rn_edit_text_material = 2131231161;
    public static int node_modules_reanimatedcolorpicker_lib_src_assets_circularhue = 2131231114;
    public static int node_modules_reanimatedcolorpicker_lib_src_assets_angularluminance = 2131231110;
    public static int node_modules_reanimatedcolorpicker_lib_src_assets_hue = 2131231116;
    public static int node_modules_reanimatedcolorpicker_lib_src_assets_grid = 2131231115;
    public static int node_modules_reactnavigation_elements_lib_module_assets_backicon = 2131231105;
    public static int node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 2131231106;
    public static int node_modules_reactnavigation_elements_lib_module_assets_clearicon = 2131231107;
    public static int node_modules_reactnavigation_elements_lib_module_assets_searchicon = 2131231109;
    public static int node_modules_reactnavigation_elements_lib_module_assets_closeicon = 2131231108;
    public static int node_modules_reanimatedcolorpicker_lib_src_assets_arrowicon = 2131231111;
    public static int node_modules_reanimatedcolorpicker_lib_src_assets_blackradial = 2131231113;
    public static int node_modules_reanimatedcolorpicker_lib_src_assets_blackgradient = 2131231112;
    public static int node_modules_reanimatedcolorpicker_lib_src_assets_transparenttexture = 2131231117;
    public static int node_modules_reactnativeaudioapi_lib_module_audio_controls_icons_pause = 2131231101;
    public static int node_modules_reactnativeaudioapi_lib_module_audio_controls_icons_play = 2131231102;
    public static int node_modules_reactnativeaudioapi_lib_module_audio_controls_icons_speaker = 2131231103;
    public static int node_modules_reactnativeaudioapi_lib_module_audio_controls_icons_speakerx = 2131231104;
    public static int src_assets_placeholder = 2131231184;
    public static int src_assets_quixposlogo = 2131231185;

    private drawable() {}
  }

  public static final class raw {
    public static int keep = 2131951616;
    public static int samples_error = 2131951618;
    public static int node_modules_reactnativevectoricons_materialdesignicons_fonts_materialdesignicons = 2131951617;

    private raw() {}
  }

  public static final class style {
    public static int AppTheme = 2132082703;

    private style() {}
  }

  public static final class integer {
    public static int react_native_dev_server_port = 2131492952;

    private integer() {}
  }
}
