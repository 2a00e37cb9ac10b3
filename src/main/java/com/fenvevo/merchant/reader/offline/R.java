package com.fenvevo.merchant.reader.offline;

public final class R {

    private R() {
    }

    /**
     * R.string wrapper class.
     */
    public static final class string {

        public static int sumup_offline_successful_transaction = 2132017824;
        public static int sumup_offline_failed_transaction = 2132017815;

        public static int sumup_offline_payment_flow_indicator_message = 2132017822;
        public static int sumup_offline_payment_terminal_connection_prompt = 2132017823;

        public static int sumup_offline_device_not_supported = 2132017814;

        public static int sumup_offline_failure_reason_batch_not_uploaded = 2132017816;
        public static int sumup_offline_failure_reason_invalid_security_patch = 2132017817;
        public static int sumup_offline_failure_reason_min_amount_per_tx_limit = 2132017820;
        public static int sumup_offline_failure_reason_max_amount_per_tx_limit = 2132017818;
        public static int sumup_offline_failure_reason_max_tx_limit = 2132017819;
        public static int sumup_offline_failure_reason_time_window_limit = 2132017821;

        private string() {
        }
    }
}
