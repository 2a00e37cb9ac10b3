package com.fenvevo.core.system;

public final class R {
    private R() {
    }

    public static final class string {
        public static int sumup_error_cannot_send_email = 2132017720;
        public static int sumup_generic_error_message = 2132017735;
        public static int sumup_generic_try_again_button_text = 2132017736;
        public static int sumup_iban_scanner_info_text = 2132017746;
        public static int sumup_intent_send_email_title = 2132017753;
        public static int sumup_intent_send_sms_title = 2132017754;
        public static int sumup_no_camera_permission_alert_title = 2132017811;
        public static int sumup_qr_activation_allow_camera_access_button_title = 2132017881;
        public static int sumup_qr_activation_open_system_settings_button_title = 2132017882;
        public static int sumup_scanner_instruction_no_camera = 2132017914;
        public static int sumup_sms_error_failed = 2132017926;

        private string() {
        }
    }
}
