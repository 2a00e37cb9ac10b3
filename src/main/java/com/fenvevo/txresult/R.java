package com.fenvevo.txresult;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int sumup_ic_tx_cash_1 = 2131231914;
        public static int sumup_ic_tx_cash_2 = 2131231915;
        public static int sumup_ic_tx_error = 2131231916;
        public static int sumup_ic_tx_error_frame_1 = 2131231917;
        public static int sumup_ic_tx_error_frame_2 = 2131231918;
        public static int sumup_ic_tx_error_frame_3 = 2131231919;
        public static int sumup_ic_tx_error_frame_4 = 2131231920;
        public static int sumup_ic_tx_error_frame_5 = 2131231921;
        public static int sumup_ic_tx_error_frame_6 = 2131231922;
        public static int sumup_ic_tx_error_frame_7 = 2131231923;
        public static int sumup_ic_tx_success = 2131231924;
        public static int sumup_ic_tx_success_frame_1 = 2131231925;
        public static int sumup_ic_tx_success_frame_2 = 2131231926;
        public static int sumup_ic_tx_success_frame_3 = 2131231927;
        public static int sumup_ic_tx_success_frame_4 = 2131231928;
        public static int sumup_ic_tx_success_frame_5 = 2131231929;
        public static int sumup_ic_tx_success_frame_6 = 2131231930;
        public static int sumup_ic_tx_success_frame_7 = 2131231931;
        public static int sumup_ic_tx_warn = 2131231932;
        public static int sumup_ic_tx_warn_frame_1 = 2131231933;
        public static int sumup_ic_tx_warn_frame_2 = 2131231934;
        public static int sumup_ic_tx_warn_frame_3 = 2131231935;
        public static int sumup_ic_tx_warn_frame_4 = 2131231936;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_done = 2131427502;
        public static int btn_primary = 2131427513;
        public static int btn_print = 2131427514;
        public static int btn_print_gift_card = 2131427515;
        public static int btn_secondary = 2131427516;
        public static int btn_send_receipt = 2131427517;
        public static int btn_show_qr_code = 2131427518;
        public static int constraint_layout = 2131427601;
        public static int content_layout = 2131427628;
        public static int iv_icon = 2131427876;
        public static int iv_success = 2131427893;
        public static int loyalty_layout = 2131427933;
        public static int notification_and_buttons = 2131428042;
        public static int progress_bar = 2131428147;
        public static int receipt_title = 2131428177;
        public static int toast_notification = 2131428390;
        public static int tv_amount = 2131428432;
        public static int tv_description = 2131428442;
        public static int tv_details = 2131428443;
        public static int tv_title = 2131428484;
        public static int tv_transaction_successful = 2131428485;

        private id() {
        }
    }

    public static final class layout {
        public static int fragment_transaction_failed = 2131623999;
        public static int fragment_transaction_success = 2131624000;
        public static int layout_toast_and_buttons_success = 2131624005;

        private layout() {
        }
    }

    public static final class string {
        public static int sumup_btn_done = 2132017653;
        public static int sumup_btn_send = 2132017667;
        public static int sumup_l10n_printing = 2132017772;
        public static int sumup_mobile_payments_qr_scan = 2132017802;
        public static int sumup_print = 2132017864;
        public static int sumup_receipt_alert_title_print = 2132017893;
        public static int sumup_receipt_btn_send = 2132017894;
        public static int sumup_receipt_field_qr_code_cta = 2132017901;
        public static int sumup_receipt_screen_title = 2132017903;
        public static int sumup_successful_transaction = 2132017931;
        public static int sumup_successful_transaction_give_cash = 2132017932;
        public static int sumup_successful_transaction_money_sent = 2132017933;
        public static int sumup_tx_successful_next_payment = 2132017968;
        public static int sumup_txresult_cash_result_info = 2132017970;
        public static int sumup_txresult_dismiss = 2132017971;
        public static int sumup_txresult_print_gift_card = 2132017972;
        public static int sumup_txresult_print_missing_transaction_data_message = 2132017973;
        public static int sumup_txresult_print_receipt = 2132017974;
        public static int sumup_txresult_print_receipt_download_failed_message = 2132017975;
        public static int sumup_txresult_print_timed_out_message = 2132017976;
        public static int sumup_txresult_tip_result_info = 2132017977;

        private string() {
        }
    }
}
