package com.drarerix.logic.tic_tac_toe;

public final class R {
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int cameraBearing=0x7f010004;
        public static final int cameraTargetLat=0x7f010005;
        public static final int cameraTargetLng=0x7f010006;
        public static final int cameraTilt=0x7f010007;
        public static final int cameraZoom=0x7f010008;
        public static final int uiCompass=0x7f010009;
        public static final int uiRotateGestures=0x7f01000a;
        public static final int uiScrollGestures=0x7f01000b;
        public static final int uiTiltGestures=0x7f01000c;
        public static final int uiZoomControls=0x7f01000d;
        public static final int uiZoomGestures=0x7f01000e;
        public static final int useViewLifecycle=0x7f01000f;
        public static final int mapType=0x7f010003;
        public static final int zOrderOnTop=0x7f010010;
    }
    public static final class color {
        public static final int ai_blue=0x7f040020;
        public static final int bar_bg=0x7f040021;
        public static final int bar_text=0x7f040022;
        public static final int black=0x7f040019;
        public static final int black_shadow=0x7f04001a;
        public static final int blue=0x7f040012;
        public static final int click_gray=0x7f040011;
        public static final int common_action_bar_splitter=0x7f040009;
        public static final int common_signin_btn_dark_text_default=0x7f040000;
        public static final int common_signin_btn_dark_text_disabled=0x7f040002;
        public static final int common_signin_btn_dark_text_focused=0x7f040003;
        public static final int common_signin_btn_dark_text_pressed=0x7f040001;
        public static final int common_signin_btn_default_background=0x7f040008;
        public static final int common_signin_btn_light_text_default=0x7f040004;
        public static final int common_signin_btn_light_text_disabled=0x7f040006;
        public static final int common_signin_btn_light_text_focused=0x7f040007;
        public static final int common_signin_btn_light_text_pressed=0x7f040005;
        public static final int common_signin_btn_text_dark=0x7f040024;
        public static final int common_signin_btn_text_light=0x7f040025;
        public static final int cr_blue=0x7f04000c;
        public static final int cr_gray=0x7f04000d;
        public static final int cr_orange=0x7f04000b;
        public static final int font_gray=0x7f04001d;
        public static final int google_bg=0x7f04001e;
        public static final int google_text=0x7f04001f;
        public static final int gray=0x7f04000f;
        public static final int hard_shadow=0x7f04001b;
        public static final int light_gray=0x7f040010;
        public static final int light_shadow=0x7f04001c;
        public static final int menu_bg=0x7f040023;
        public static final int news_gray=0x7f04000e;
        public static final int orangle_gold=0x7f04000a;
        public static final int popup_gray=0x7f040015;
        public static final int red=0x7f040014;
        public static final int transparent=0x7f040016;
        public static final int transparent_bg=0x7f040017;
        public static final int white=0x7f040013;
        public static final int size_gray=0x7f040018;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
    }
    public static final class drawable {
        public static final int asimo_1_128=0x7f020000;
        public static final int asimo_1_64=0x7f020001;
        public static final int asimo_2_128=0x7f020002;
        public static final int asimo_2_64=0x7f020003;
        public static final int back_normal=0x7f020004;
        public static final int back_pressed=0x7f020005;
        public static final int back_selector=0x7f020006;
        public static final int background_shadow=0x7f020007;
        public static final int black=0x7f020008;
        public static final int black_disc_selector=0x7f020009;
        public static final int black_fade=0x7f02000a;
        public static final int common_signin_btn_icon_dark=0x7f02000b;
        public static final int common_signin_btn_icon_disabled_dark=0x7f02000c;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f02000d;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f02000e;
        public static final int common_signin_btn_icon_disabled_light=0x7f02000f;
        public static final int common_signin_btn_icon_focus_dark=0x7f020010;
        public static final int common_signin_btn_icon_focus_light=0x7f020011;
        public static final int common_signin_btn_icon_light=0x7f020012;
        public static final int common_signin_btn_icon_normal_dark=0x7f020013;
        public static final int common_signin_btn_icon_normal_light=0x7f020014;
        public static final int common_signin_btn_icon_pressed_dark=0x7f020015;
        public static final int common_signin_btn_icon_pressed_light=0x7f020016;
        public static final int common_signin_btn_text_dark=0x7f020017;
        public static final int common_signin_btn_text_disabled_dark=0x7f020018;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020019;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f02001a;
        public static final int common_signin_btn_text_disabled_light=0x7f02001b;
        public static final int common_signin_btn_text_focus_dark=0x7f02001c;
        public static final int common_signin_btn_text_focus_light=0x7f02001d;
        public static final int common_signin_btn_text_light=0x7f02001e;
        public static final int common_signin_btn_text_normal_dark=0x7f02001f;
        public static final int common_signin_btn_text_normal_light=0x7f020020;
        public static final int common_signin_btn_text_pressed_dark=0x7f020021;
        public static final int common_signin_btn_text_pressed_light=0x7f020022;
        public static final int exit=0x7f020023;
        public static final int gift=0x7f020024;
        public static final int ic_launcher=0x7f020025;
        public static final int ic_plusone_medium_off_client=0x7f020026;
        public static final int ic_plusone_small_off_client=0x7f020027;
        public static final int ic_plusone_standard_off_client=0x7f020028;
        public static final int ic_plusone_tall_off_client=0x7f020029;
        public static final int icon_menu_settings=0x7f02002a;
        public static final int icon_menu_tournament=0x7f02002b;
        public static final int icon_tic_tac_toe=0x7f02002c;
        public static final int mix=0x7f02002d;
        public static final int mix_disc_selector=0x7f02002e;
        public static final int mix_fade=0x7f02002f;
        public static final int more_game=0x7f020030;
        public static final int reset=0x7f020031;
        public static final int review=0x7f020032;
        public static final int share=0x7f020033;
        public static final int simon_128=0x7f020034;
        public static final int simon_64=0x7f020035;
        public static final int target=0x7f020036;
        public static final int version=0x7f020037;
        public static final int white=0x7f020038;
        public static final int white_border=0x7f020039;
        public static final int white_disc_selector=0x7f02003a;
        public static final int white_fade=0x7f02003b;
    }
    public static final class id {
        public static final int asimo_1_mode=0x7f05001a;
        public static final int asimo_2_mode=0x7f05001b;
        public static final int back=0x7f050008;
        public static final int black=0x7f05000f;
        public static final int bottombar=0x7f050016;
        public static final int button1=0x7f05002c;
        public static final int button2=0x7f05002d;
        public static final int cancel_button=0x7f05002b;
        public static final int config_layout=0x7f050012;
        public static final int exit_txt=0x7f05002a;
        public static final int gameview=0x7f050009;
        public static final int hybrid=0x7f050004;
        public static final int icon=0x7f050032;
        public static final int icon_gift=0x7f050029;
        public static final int icon_review=0x7f050027;
        public static final int icon_share=0x7f050025;
        public static final int icon_version=0x7f050022;
        public static final int info_tv=0x7f050014;
        public static final int list2=0x7f050020;
        public static final int main_layout=0x7f050005;
        public static final int mainlayout=0x7f05001e;
        public static final int menu_title=0x7f050019;
        public static final int mix=0x7f050010;
        public static final int more_game=0x7f05001d;
        public static final int none=0x7f050000;
        public static final int normal=0x7f050001;
        public static final int ok_button=0x7f050031;
        public static final int options=0x7f050018;
        public static final int play_button=0x7f050015;
        public static final int playas=0x7f05000c;
        public static final int popup_mainlayout=0x7f05000a;
        public static final int profile_img=0x7f050013;
        public static final int progressBar=0x7f050033;
        public static final int rate_app_layout=0x7f050026;
        public static final int reset=0x7f05000b;
        public static final int reset_txt=0x7f050030;
        public static final int result_txt=0x7f05002e;
        public static final int satellite=0x7f050002;
        public static final int settings=0x7f050017;
        public static final int share_app_layout=0x7f050024;
        public static final int simon_mode=0x7f05001c;
        public static final int support=0x7f05001f;
        public static final int support_us_layout=0x7f050028;
        public static final int terrain=0x7f050003;
        public static final int title=0x7f050007;
        public static final int topbar=0x7f050006;
        public static final int try_again_button=0x7f05002f;
        public static final int type_panel=0x7f05000e;
        public static final int type_tv=0x7f05000d;
        public static final int version_layout=0x7f050021;
        public static final int version_value=0x7f050023;
        public static final int white=0x7f050011;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f070000;
    }
    public static final class layout {
        public static final int activity_game=0x7f030000;
        public static final int activity_game_options=0x7f030001;
        public static final int activity_menu=0x7f030002;
        public static final int activity_settings=0x7f030003;
        public static final int diag_exit_app=0x7f030004;
        public static final int diag_final_result=0x7f030005;
        public static final int diag_reset=0x7f030006;
        public static final int splash_screen=0x7f030007;
    }
    public static final class string {
        public static final int app_name=0x7f06001d;
        public static final int asimo_1_info=0x7f060029;
        public static final int asimo_2_info=0x7f06002a;
        public static final int auth_client_needs_enabling_title=0x7f060015;
        public static final int auth_client_needs_installation_title=0x7f060016;
        public static final int auth_client_needs_update_title=0x7f060017;
        public static final int auth_client_play_services_err_notification_msg=0x7f060018;
        public static final int auth_client_requested_by_msg=0x7f060019;
        public static final int auth_client_using_bad_version_title=0x7f060014;
        public static final int com_crashlytics_android_build_id=0x7f06001b;
        public static final int common_google_play_services_enable_button=0x7f060006;
        public static final int common_google_play_services_enable_text=0x7f060005;
        public static final int common_google_play_services_enable_title=0x7f060004;
        public static final int common_google_play_services_install_button=0x7f060003;
        public static final int common_google_play_services_install_text_phone=0x7f060001;
        public static final int common_google_play_services_install_text_tablet=0x7f060002;
        public static final int common_google_play_services_install_title=0x7f060000;
        public static final int common_google_play_services_invalid_account_text=0x7f06000c;
        public static final int common_google_play_services_invalid_account_title=0x7f06000b;
        public static final int common_google_play_services_network_error_text=0x7f06000a;
        public static final int common_google_play_services_network_error_title=0x7f060009;
        public static final int common_google_play_services_unknown_issue=0x7f06000d;
        public static final int common_google_play_services_unsupported_date_text=0x7f060010;
        public static final int common_google_play_services_unsupported_text=0x7f06000f;
        public static final int common_google_play_services_unsupported_title=0x7f06000e;
        public static final int common_google_play_services_update_button=0x7f060011;
        public static final int common_google_play_services_update_text=0x7f060008;
        public static final int common_google_play_services_update_title=0x7f060007;
        public static final int common_signin_button_text=0x7f060012;
        public static final int common_signin_button_text_long=0x7f060013;
        public static final int game_settings=0x7f06001f;
        public static final int imageview=0x7f06002e;
        public static final int location_client_powered_by_google=0x7f06001a;
        public static final int menu_asimo_1=0x7f060020;
        public static final int menu_asimo_2=0x7f060021;
        public static final int menu_more_game=0x7f060023;
        public static final int menu_settings=0x7f06001e;
        public static final int menu_simon=0x7f060022;
        public static final int play=0x7f060028;
        public static final int playas=0x7f060027;
        public static final int promotion=0x7f06001c;
        public static final int reset_asimo_1_info=0x7f06002c;
        public static final int reset_asimo_2_info=0x7f06002d;
        public static final int review_app=0x7f060030;
        public static final int share_app=0x7f060031;
        public static final int simon_info=0x7f06002b;
        public static final int support_us=0x7f060032;
        public static final int title_asimo_1=0x7f060024;
        public static final int title_asimo_2=0x7f060025;
        public static final int title_simon=0x7f060026;
        public static final int version=0x7f06002f;
    }
    public static final class style {
        public static final int MenuFont=0x7f090000;
    }
    public static final class styleable {
        public static final int AdsAttrs[] = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int MapAttrs[] = {
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
            0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010
        };
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
    };
}
