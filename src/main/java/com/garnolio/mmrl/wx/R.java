package com.garnolio.mmrl.wx;

public final class R {
    private R() {
    }

    public static final class color {
        public static int launcher_background = 2131034213;

        private color() {
        }
    }

    public static final class drawable {
        private drawable() {
        }

        public static int activity = 2131165303;
        public static int alert_triangle_filled = 2131165305;
        public static int api = 2131165306;
        public static int arrow_badge_right = 2131165307;
        public static int braces = 2131165313;
        public static int brand_kotlin = 2131165315;
        public static int brightness_2 = 2131165316;
        public static int bug = 2131165325;
        public static int bulb = 2131165326;
        public static int calendar_cog = 2131165327;
        public static int caret_down_filled = 2131165329;
        public static int chevron_down = 2131165331;
        public static int chevron_right = 2131165332;
        public static int circle_check = 2131165334;
        public static int circle_check_filled = 2131165335;
        public static int color_swatch = 2131165336;
        public static int components = 2131165339;
        public static int device_floppy = 2131165345;
        public static int device_mobile_down = 2131165346;
        public static int device_tablet_code = 2131165347;
        public static int download = 2131165348;
        public static int engine = 2131165350;
        public static int exclamation_circle = 2131165351;
        public static int external_link = 2131165352;
        public static int file = 2131165353;
        public static int file_export = 2131165354;
        public static int file_plus = 2131165355;
        public static int file_text = 2131165356;
        public static int file_type_css = 2131165357;
        public static int file_type_html = 2131165358;
        public static int file_type_js = 2131165359;
        public static int file_type_pdf = 2131165360;
        public static int file_zip = 2131165361;
        public static int filter_2_down = 2131165362;
        public static int filter_outlined = 2131165363;
        public static int folder = 2131165364;
        public static int folder_plus = 2131165365;
        public static int forms = 2131165366;
        public static int headphones = 2131165367;
        public static int info_circle = 2131165390;
        public static int keyframes = 2131165394;
        public static int keyframes_filled = 2131165395;
        public static int launcher_foreground = 2131165396;
        public static int launcher_outline = 2131165397;
        public static int launcher_splash = 2131165398;
        public static int license = 2131165399;
        public static int link = 2131165400;
        public static int mood_cry = 2131165425;
        public static int mood_search = 2131165426;
        public static int moon_stars = 2131165427;
        public static int movie = 2131165428;
        public static int package_import = 2131165480;
        public static int photo = 2131165481;
        public static int plus = 2131165482;
        public static int search = 2131165490;
        public static int settings = 2131165491;
        public static int settings_filled = 2131165492;
        public static int shield_lock = 2131165493;
        public static int square_chevrons_left = 2131165494;
        public static int stack_2 = 2131165495;
        public static int stack_2_filled = 2131165496;
        public static int sun = 2131165498;
        public static int terminal = 2131165499;
        public static int tools = 2131165501;
        public static int trash = 2131165504;
        public static int unlink = 2131165505;
        public static int upload = 2131165506;
        public static int x = 2131165507;
    }

    public static final class mipmap {
        public static int launcher = 2131558400;

        private mipmap() {
        }
    }

    public static final class string {
        public static int add_shortcut = 2131689499;
        public static int apatch = 2131689501;
        public static int app_name = 2131689502;
        public static int app_theme_dark_theme = 2131689503;
        public static int app_theme_dark_theme_auto = 2131689504;
        public static int app_theme_dark_theme_dark = 2131689505;
        public static int app_theme_dark_theme_light = 2131689506;
        public static int app_theme_palette = 2131689507;
        public static int author = 2131689509;
        public static int behavior = 2131689511;
        public static int behavior_desc = 2131689512;
        public static int beta = 2131689513;
        public static int build_tools_version = 2131689520;
        public static int cache = 2131689521;
        public static int class_name = 2131689535;
        public static int compile_sdk = 2131689540;
        public static int console = 2131689542;
        public static int continue_with = 2131689543;
        public static int controlled_by_javascript = 2131689544;
        public static int controlled_by_native = 2131689545;
        public static int delete = 2131689550;
        public static int developer = 2131689551;
        public static int dex_files = 2131689552;
        public static int dex_source_type_apk = 2131689553;
        public static int dex_source_type_apk_desc = 2131689554;
        public static int dex_source_type_dex = 2131689555;
        public static int dex_source_type_dex_desc = 2131689556;
        public static int dom = 2131689557;
        public static int empty = 2131689559;
        public static int export_config = 2131689564;
        public static int export_module_config_json = 2131689565;
        public static int export_webui_config_json = 2131689566;
        public static int general = 2131689577;
        public static int globally_disabled = 2131689578;
        public static int invalid_ip = 2131689585;
        public static int kernelsu = 2131689587;
        public static int kernelsu_next = 2131689588;
        public static int latest_commit_id = 2131689589;
        public static int license_title = 2131689591;
        public static int magisk = 2131689666;
        public static int menu_advanced_menu = 2131689689;
        public static int menu_descending = 2131689690;
        public static int menu_pin_action = 2131689691;
        public static int menu_pin_enabled = 2131689692;
        public static int menu_pin_webui = 2131689693;
        public static int menu_show_antifeatures = 2131689694;
        public static int menu_show_updated = 2131689695;
        public static int menu_sort_mode = 2131689696;
        public static int menu_sort_option_name = 2131689697;
        public static int menu_sort_option_size = 2131689698;
        public static int menu_sort_option_updated = 2131689699;
        public static int mh_seems_like_root_isn_t_authorized = 2131689700;
        public static int missing_mod_id = 2131689701;
        public static int module_config = 2131689702;
        public static int modules = 2131689703;
        public static int modules_empty = 2131689704;
        public static int network = 2131689769;
        public static int no = 2131689770;
        public static int non_root = 2131689771;
        public static int non_root_note = 2131689772;
        public static int notification_platform_service = 2131689774;
        public static int path = 2131689776;
        public static int permission_ksu_webui_desc = 2131689781;
        public static int permission_ksu_webui_label = 2131689782;
        public static int permission_modconf_desc = 2131689783;
        public static int permission_modconf_label = 2131689784;
        public static int permission_webuix_desc = 2131689785;
        public static int permission_webuix_label = 2131689786;
        public static int platform = 2131689788;
        public static int plugin_type = 2131689790;
        public static int plugins = 2131689791;
        public static int plugins_desc = 2131689792;
        public static int remove_shortcut = 2131689798;
        public static int search_empty = 2131689810;
        public static int search_placeholder = 2131689812;
        public static int select = 2131689816;
        public static int select_your_platform = 2131689818;
        public static int setting_about = 2131689820;
        public static int setting_licenses = 2131689821;
        public static int setting_licenses_desc = 2131689822;
        public static int settings = 2131689823;
        public static int settings_app_theme = 2131689824;
        public static int settings_app_theme_desc = 2131689825;
        public static int settings_date_pattern = 2131689826;
        public static int settings_date_pattern_desc = 2131689827;
        public static int settings_date_pattern_dialog_desc = 2131689828;
        public static int settings_developer_mode = 2131689829;
        public static int settings_developer_mode_desc = 2131689830;
        public static int settings_documentation = 2131689831;
        public static int settings_force_kill_webui_process = 2131689832;
        public static int settings_force_kill_webui_process_desc = 2131689833;
        public static int settings_global_exit_confirm = 2131689834;
        public static int settings_global_exit_confirm_desc = 2131689835;
        public static int settings_security_auto_open_eruda = 2131689836;
        public static int settings_security_auto_open_eruda_desc = 2131689837;
        public static int settings_security_enable_devtools = 2131689838;
        public static int settings_security_enable_devtools_desc = 2131689839;
        public static int settings_security_inject_eruda = 2131689840;
        public static int settings_security_inject_eruda_desc = 2131689841;
        public static int settings_webui_engine = 2131689842;
        public static int settings_webui_engine_desc = 2131689843;
        public static int settings_webui_engine_ksu = 2131689844;
        public static int settings_webui_engine_prefer_module = 2131689845;
        public static int settings_webui_engine_undefined = 2131689846;
        public static int settings_webui_engine_wx = 2131689847;
        public static int settings_webui_remote_url = 2131689848;
        public static int settings_webui_remote_url_alert_desc = 2131689849;
        public static int settings_webui_remote_url_desc = 2131689850;
        public static int stack_trace_truncated = 2131689875;
        public static int sukisu = 2131689880;
        public static int update_on = 2131689891;
        public static int webui = 2131689893;
        public static int webui_additional_config = 2131689894;
        public static int webui_additional_config_desc = 2131689895;
        public static int webui_config = 2131689896;
        public static int webui_config_auto_style_statusbars_desc = 2131689897;
        public static int webui_config_auto_style_statusbars_title = 2131689898;
        public static int webui_config_back_handler_desc = 2131689899;
        public static int webui_config_back_handler_title = 2131689900;
        public static int webui_config_back_interceptor_desc = 2131689901;
        public static int webui_config_back_interceptor_title = 2131689902;
        public static int webui_config_caching_desc = 2131689903;
        public static int webui_config_caching_max_age_desc = 2131689904;
        public static int webui_config_caching_max_age_title = 2131689905;
        public static int webui_config_caching_title = 2131689906;
        public static int webui_config_content_security_policy_desc = 2131689907;
        public static int webui_config_content_security_policy_title = 2131689908;
        public static int webui_config_exit_confirm_desc = 2131689909;
        public static int webui_config_exit_confirm_title = 2131689910;
        public static int webui_config_history_fallback_desc = 2131689911;
        public static int webui_config_history_fallback_title = 2131689912;
        public static int webui_config_icon_desc = 2131689913;
        public static int webui_config_icon_title = 2131689914;
        public static int webui_config_kill_shell_when_background = 2131689915;
        public static int webui_config_kill_shell_when_background_desc = 2131689916;
        public static int webui_config_pull_to_refresh_desc = 2131689917;
        public static int webui_config_pull_to_refresh_helper_desc = 2131689918;
        public static int webui_config_pull_to_refresh_helper_title = 2131689919;
        public static int webui_config_pull_to_refresh_title = 2131689920;
        public static int webui_config_refresh_interceptor_desc = 2131689921;
        public static int webui_config_refresh_interceptor_title = 2131689922;
        public static int webui_config_title_desc = 2131689923;
        public static int webui_config_title_title = 2131689924;
        public static int webui_config_window_resize_desc = 2131689925;
        public static int webui_config_window_resize_title = 2131689926;
        public static int welcome = 2131689927;
        public static int yes = 2131689928;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131755019;
        public static int Theme_Splash = 2131755649;
        public static int Theme_Splash_Dark = 2131755650;
        public static int Theme_Splash_Light = 2131755651;
        public static int Theme_WebUIX = 2131755655;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;
        public static int network_security_config = 2131886083;
        public static int provider_paths = 2131886084;

        private xml() {
        }
    }
}
