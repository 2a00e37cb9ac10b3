package com.fenvevo.tts;

public final class R {

  private R() {
    // no ops
  }

  public static final class drawable {
    public static int btn_accessibility_start_background = 2131230863;
    public static int btn_tts_playing_background = 2131230875;
    public static int btn_tts_replay_background = 2131230876;
    public static int ic_accessibility = 2131230988;
    public static int ic_speaker = 2131231031;
    public static int ic_stop = 2131231032;

    private drawable() {
      // no ops
    }
  }

  public static final class id {
    public static int btn_start = 2131427520;
    public static int btn_tts = 2131427523;
    public static int progress = 2131428146;

    private id() {
      // no ops
    }
  }

  public static final class layout {
    public static int text_to_speech_button_view = 2131624213;

    private layout() {
      // no ops
    }
  }
}
