package com.galrovel.oj.taptap;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int color_tap = 0x7f060000;
        public static final int color_title = 0x7f060001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f050000;
        public static final int activity_vertical_margin = 0x7f050001;
    }
    public static final class drawable {
        public static final int app_banner = 0x7f020000;
        public static final int app_icon = 0x7f020001;
        public static final int auth_tip_button = 0x7f020002;
        public static final int back = 0x7f020003;
        public static final int bg_button = 0x7f020004;
        public static final int bg_dialog_open = 0x7f020005;
        public static final int bg_divider = 0x7f020006;
        public static final int bottom_line = 0x7f020007;
        public static final int close = 0x7f020008;
        public static final int dialog_bg_round = 0x7f020009;
        public static final int dialog_selecot_btn = 0x7f02000a;
        public static final int ic_close = 0x7f02000b;
        public static final int ic_logo = 0x7f02000c;
        public static final int ic_tap = 0x7f02000d;
        public static final int ic_tap_logo = 0x7f02000e;
        public static final int primary_white_corner = 0x7f02000f;
        public static final int progress_bg = 0x7f020010;
        public static final int taptap_alert_canel = 0x7f020011;
        public static final int taptap_alert_logo = 0x7f020012;
        public static final int tip_background = 0x7f020013;
        public static final int tip_button_bg = 0x7f020014;
    }
    public static final class id {
        public static final int bt_account_tip = 0x7f080001;
        public static final int bt_guest_tip_enter = 0x7f080008;
        public static final int bt_guest_tip_quit = 0x7f080009;
        public static final int bt_guest_tip_real = 0x7f080007;
        public static final int bt_submit = 0x7f080016;
        public static final int dialog_btn_left = 0x7f08000d;
        public static final int dialog_btn_right = 0x7f08000e;
        public static final int dialog_choose_cn_iv = 0x7f08001d;
        public static final int dialog_choose_cn_tv = 0x7f08001e;
        public static final int dialog_choose_container = 0x7f08001b;
        public static final int dialog_choose_global_iv = 0x7f080020;
        public static final int dialog_choose_global_tv = 0x7f080021;
        public static final int dialog_close_button = 0x7f08001a;
        public static final int dialog_content = 0x7f08000b;
        public static final int dialog_install_button = 0x7f080024;
        public static final int dialog_install_container = 0x7f080022;
        public static final int dialog_install_message = 0x7f080023;
        public static final int dialog_list = 0x7f08000c;
        public static final int dialog_loading_container = 0x7f080025;
        public static final int dialog_open_cn_button = 0x7f08001c;
        public static final int dialog_open_global_button = 0x7f08001f;
        public static final int dialog_root = 0x7f080019;
        public static final int dialog_title = 0x7f08000a;
        public static final int et_identify = 0x7f080014;
        public static final int et_name = 0x7f080013;
        public static final int et_phone = 0x7f080015;
        public static final int ib_pop_count_close = 0x7f080027;
        public static final int iv_auth_back = 0x7f080010;
        public static final int iv_auth_close = 0x7f080012;
        public static final int ll_auth_tip = 0x7f080017;
        public static final int ll_guest_tip_switch = 0x7f080005;
        public static final int ll_real_container = 0x7f08000f;
        public static final int ll_tip_container = 0x7f080002;
        public static final int pb_tip = 0x7f080028;
        public static final int tv_account_tip = 0x7f080000;
        public static final int tv_guest_tip_content = 0x7f080004;
        public static final int tv_guest_tip_title = 0x7f080003;
        public static final int tv_pop_count_content = 0x7f080026;
        public static final int tv_progress_tip = 0x7f080029;
        public static final int tv_real_tip = 0x7f080018;
        public static final int tv_real_title = 0x7f080011;
        public static final int tv_switch = 0x7f080006;
    }
    public static final class layout {
        public static final int account_anti_tip_dialog = 0x7f030000;
        public static final int account_tip_dialog = 0x7f030001;
        public static final int dialog_limit_tip = 0x7f030002;
        public static final int dialog_primary = 0x7f030003;
        public static final int dialog_real_name = 0x7f030004;
        public static final int layout_dialog = 0x7f030005;
        public static final int pop_count_time_tip = 0x7f030006;
        public static final int progress_tip_dialog = 0x7f030007;
    }
    public static final class string {
        public static final int account_fail = 0x7f04000a;
        public static final int app_name = 0x7f040000;
        public static final int auth_tip = 0x7f04000b;
        public static final int dialog_choose_tap_cn = 0x7f040006;
        public static final int dialog_choose_tap_global = 0x7f040007;
        public static final int dialog_choose_title = 0x7f040008;
        public static final int download_tap = 0x7f04000c;
        public static final int network_error_tip = 0x7f04000d;
        public static final int night_strict = 0x7f04000e;
        public static final int night_tip_15 = 0x7f04000f;
        public static final int night_tip_seconds = 0x7f040010;
        public static final int ok = 0x7f040011;
        public static final int openTap = 0x7f040012;
        public static final int pay_limit = 0x7f040013;
        public static final int pay_month_limit = 0x7f040014;
        public static final int pay_strict = 0x7f040015;
        public static final int retry = 0x7f040016;
        public static final int taptap_alert_download_taptap = 0x7f040001;
        public static final int taptap_alert_license_no = 0x7f040002;
        public static final int taptap_alert_open_taptap = 0x7f040003;
        public static final int taptap_string_checking_license = 0x7f040009;
        public static final int taptap_string_download_taptap = 0x7f040004;
        public static final int taptap_string_open_taptap = 0x7f040005;
        public static final int time_limit = 0x7f040017;
        public static final int time_tip_15 = 0x7f040018;
        public static final int time_tip_seconds = 0x7f040019;
        public static final int version_update = 0x7f04001a;
    }
    public static final class style {
        public static final int UnityThemeSelector = 0x7f070001;
        public static final int tipDialog = 0x7f070000;
    }
}
