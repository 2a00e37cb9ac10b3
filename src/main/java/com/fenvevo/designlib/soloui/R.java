package com.fenvevo.designlib.soloui;

/** Resource IDs for the SoloUI module. */
public final class R {

  private R() {}

  public static final class attr {
    private attr() {}

    public static int SumUpSoloTextCaption = 2130968582;
    public static int SumUpSoloTextHeadline2Regular = 2130968583;
    public static int SumUpSoloTextHeadline3Regular = 2130968584;
    public static int SumUpSoloTextHeadline4Regular = 2130968585;
    public static int SumUpSoloTextHeadline5 = 2130968586;
    public static int sumupButtonSoloBigSubtleText = 2130970174;
    public static int sumupButtonType = 2130970183;
  }

  public static final class color {
    private color() {}

    public static int sumup_btn_solo_nano_colors = 2131100630;
    public static int sumup_solo_black = 2131100693;
    public static int sumup_solo_black_alpha_40 = 2131100694;
    public static int sumup_solo_black_alpha_80 = 2131100695;
    public static int sumup_solo_black_on_white_20 = 2131100696;
    public static int sumup_solo_n_200 = 2131100697;
    public static int sumup_solo_n_300 = 2131100698;
    public static int sumup_solo_n_400 = 2131100699;
    public static int sumup_solo_n_400_on_white_20 = 2131100700;
  }

  public static final class dimen {
    private dimen() {}

    public static int solo_ui_button_big_height = 2131166360;
    public static int solo_ui_button_big_margin_horizontal = 2131166361;
    public static int solo_ui_button_big_subtle_text_size = 2131166362;
    public static int solo_ui_button_big_text_size = 2131166363;
    public static int solo_ui_button_corner_radius = 2131166364;
    public static int solo_ui_button_focus_stroke_size = 2131166365;
    public static int solo_ui_button_height_giga = 2131166366;
    public static int solo_ui_button_height_kilo = 2131166367;
    public static int solo_ui_button_max_width = 2131166368;
    public static int solo_ui_button_nano_icon_size = 2131166369;
    public static int solo_ui_button_nano_padding = 2131166370;
    public static int solo_ui_button_nano_text_margin = 2131166371;
    public static int solo_ui_button_nano_text_size = 2131166372;
    public static int solo_ui_button_stroke_size = 2131166373;
    public static int solo_ui_text_badge_label_line_spacing = 2131166374;
    public static int solo_ui_text_badge_label_size = 2131166375;
    public static int solo_ui_text_body_1_line_spacing = 2131166376;
    public static int solo_ui_text_body_1_size = 2131166377;
    public static int solo_ui_text_body_2_line_spacing = 2131166378;
    public static int solo_ui_text_body_2_size = 2131166379;
    public static int solo_ui_text_caption_line_spacing = 2131166380;
    public static int solo_ui_text_caption_size = 2131166381;
    public static int solo_ui_text_headline_1_line_spacing = 2131166382;
    public static int solo_ui_text_headline_1_size = 2131166383;
    public static int solo_ui_text_headline_2_line_spacing = 2131166384;
    public static int solo_ui_text_headline_2_size = 2131166385;
    public static int solo_ui_text_headline_3_line_spacing = 2131166386;
    public static int solo_ui_text_headline_3_size = 2131166387;
    public static int solo_ui_text_headline_4_line_spacing = 2131166388;
    public static int solo_ui_text_headline_4_size = 2131166389;
    public static int solo_ui_text_headline_5_line_spacing = 2131166390;
    public static int solo_ui_text_headline_5_size = 2131166391;
    public static int solo_ui_text_interactive_label_1_line_spacing = 2131166392;
    public static int solo_ui_text_interactive_label_1_size = 2131166393;
    public static int solo_ui_text_interactive_label_2_line_spacing = 2131166394;
    public static int solo_ui_text_interactive_label_2_size = 2131166395;
    public static int solo_ui_text_large_amount_input_line_spacing = 2131166396;
    public static int solo_ui_text_large_amount_input_size = 2131166397;
    public static int solo_ui_text_large_amount_line_spacing = 2131166398;
    public static int solo_ui_text_large_amount_size = 2131166399;
    public static int solo_ui_text_link_1_line_spacing = 2131166400;
    public static int solo_ui_text_link_1_size = 2131166401;
    public static int solo_ui_text_link_2_line_spacing = 2131166402;
    public static int solo_ui_text_link_2_size = 2131166403;
    public static int solo_ui_text_sub_headline_line_spacing = 2131166404;
    public static int solo_ui_text_sub_headline_size = 2131166405;
  }

  public static final class id {
    private id() {}

    public static int tv_text_main = 2131428482;
    public static int tv_text_subtle = 2131428483;
  }

  public static final class layout {
    private layout() {}

    public static int sumup_solo_ui_button_layout = 2131624204;
  }

  public static final class style {
    private style() {}

    public static int SoloUITheme = 2132083227;
    public static int SoloUIThemeBase = 2132083230;
    public static int SoloUITheme_ActionBarNoShadow = 2132083228;
    public static int SoloUITheme_NoActionBar = 2132083229;
    public static int SumUpSoloContextualBottomNavigationLabel = 2132083276;
    public static int SumUpSoloNotificationDescription = 2132083277;
    public static int SumUpSoloNotificationTitle = 2132083278;
    public static int SumUpSoloTextBadgeLabel = 2132083279;
    public static int SumUpSoloTextBadgeLabel_Inverse = 2132083280;
    public static int SumUpSoloTextBody = 2132083281;
    public static int SumUpSoloTextBody_1 = 2132083282;
    public static int SumUpSoloTextBody_1_Error = 2132083283;
    public static int SumUpSoloTextBody_1_Highlight = 2132083284;
    public static int SumUpSoloTextBody_1_Subtle = 2132083285;
    public static int SumUpSoloTextBody_1_Success = 2132083286;
    public static int SumUpSoloTextBody_2 = 2132083287;
    public static int SumUpSoloTextBody_2_Error = 2132083288;
    public static int SumUpSoloTextBody_2_Highlight = 2132083289;
    public static int SumUpSoloTextBody_2_Highlight_Inverse = 2132083290;
    public static int SumUpSoloTextBody_2_Highlight_Subtle = 2132083291;
    public static int SumUpSoloTextBody_2_Inverse = 2132083292;
    public static int SumUpSoloTextBody_2_Subtle = 2132083293;
    public static int SumUpSoloTextBody_2_Success = 2132083294;
    public static int SumUpSoloTextCaption = 2132083295;
    public static int SumUpSoloTextHeadline = 2132083296;
    public static int SumUpSoloTextHeadline_1 = 2132083297;
    public static int SumUpSoloTextHeadline_1_Inverse = 2132083298;
    public static int SumUpSoloTextHeadline_2 = 2132083299;
    public static int SumUpSoloTextHeadline_2_Inverse = 2132083300;
    public static int SumUpSoloTextHeadline_2_Regular = 2132083301;
    public static int SumUpSoloTextHeadline_3 = 2132083302;
    public static int SumUpSoloTextHeadline_3_Regular = 2132083303;
    public static int SumUpSoloTextHeadline_4 = 2132083304;
    public static int SumUpSoloTextHeadline_4_Inverse = 2132083305;
    public static int SumUpSoloTextHeadline_4_Regular = 2132083306;
    public static int SumUpSoloTextHeadline_5 = 2132083307;
    public static int SumUpSoloTextHeadline_5_Inverse = 2132083308;
    public static int SumUpSoloTextInteractiveLabel = 2132083309;
    public static int SumUpSoloTextInteractiveLabel_1 = 2132083310;
    public static int SumUpSoloTextInteractiveLabel_1_Highlight = 2132083311;
    public static int SumUpSoloTextInteractiveLabel_2 = 2132083312;
    public static int SumUpSoloTextInteractiveLabel_2_Highlight = 2132083313;
    public static int SumUpSoloTextLargeAmount = 2132083314;
    public static int SumUpSoloTextLargeAmountInput = 2132083315;
    public static int SumUpSoloTextLink = 2132083316;
    public static int SumUpSoloTextLink_1 = 2132083317;
    public static int SumUpSoloTextLink_2 = 2132083318;
    public static int SumUpSoloTextSubheadline = 2132083319;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] SumUpButtonSoloBig = {
      16842766, 16843087, 2130970174, 2130970183,
    };
    public static int SumUpButtonSoloBig_android_enabled = 0;
    public static int SumUpButtonSoloBig_android_text = 1;
    public static int SumUpButtonSoloBig_sumupButtonSoloBigSubtleText = 2;
    public static int SumUpButtonSoloBig_sumupButtonType = 3;
  }
}
