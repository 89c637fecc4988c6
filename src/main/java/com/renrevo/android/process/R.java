package com.renrevo.android.process;

public final class R {
    public static final class layout {


        public static final int notification_action = 0x7f0b00a5;
        public static final int notification_action_tombstone = 0x7f0b00a6;
        public static final int notification_media_action = 0x7f0b00a7;
        public static final int notification_media_cancel_action = 0x7f0b00a8;
        public static final int notification_template_big_media = 0x7f0b00a9;
        public static final int notification_template_big_media_custom = 0x7f0b00aa;
        public static final int notification_template_big_media_narrow = 0x7f0b00ab;
        public static final int notification_template_big_media_narrow_custom = 0x7f0b00ac;
        public static final int notification_template_custom_big = 0x7f0b00ad;
        public static final int notification_template_icon_group = 0x7f0b00ae;
        public static final int notification_template_lines_media = 0x7f0b00af;
        public static final int notification_template_media = 0x7f0b00b0;
        public static final int notification_template_media_custom = 0x7f0b00b1;
        public static final int notification_template_part_chronometer = 0x7f0b00b2;
        public static final int notification_template_part_time = 0x7f0b00b3;

        private layout() {
        }
    }

    public static final class id {

        public static final int action0 = 0x7f09000a;
        public static final int action_container = 0x7f090015;
        public static final int action_divider = 0x7f090019;
        public static final int action_image = 0x7f09001a;
        public static final int action_text = 0x7f090029;
        public static final int actions = 0x7f09002a;
        public static final int adjust_height = 0x7f09002e;
        public static final int adjust_width = 0x7f09002f;
        public static final int async = 0x7f09004a;
        public static final int auto = 0x7f09004b;
        public static final int blocking = 0x7f090059;
        public static final int cancel_action = 0x7f09006b;
        public static final int chronometer = 0x7f090074;
        public static final int dark = 0x7f0900b6;
        public static final int end_padder = 0x7f0900d1;
        public static final int forever = 0x7f090127;
        public static final int icon = 0x7f090145;
        public static final int icon_group = 0x7f090146;
        public static final int icon_only = 0x7f090147;
        public static final int info = 0x7f090151;
        public static final int italic = 0x7f090154;
        public static final int light = 0x7f09016f;
        public static final int line1 = 0x7f090170;
        public static final int line3 = 0x7f090171;
        public static final int media_actions = 0x7f09018b;
        public static final int none = 0x7f09019e;
        public static final int normal = 0x7f09019f;
        public static final int notification_background = 0x7f0901a0;
        public static final int notification_main_column = 0x7f0901a1;
        public static final int notification_main_column_container = 0x7f0901a2;
        public static final int right_icon = 0x7f0901f1;
        public static final int right_side = 0x7f0901f2;
        public static final int standard = 0x7f09023d;
        public static final int status_bar_latest_event_content = 0x7f090242;
        public static final int text = 0x7f090271;
        public static final int text2 = 0x7f090272;
        public static final int time = 0x7f09027b;
        public static final int title = 0x7f09027c;
        public static final int wide = 0x7f0902ae;

        private id() {
        }
    }

    public static final class drawable {

        public static final int common_full_open_on_phone = 0x7f0800bb;
        public static final int common_google_signin_btn_icon_dark = 0x7f0800bc;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800bd;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800be;
        public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800bf;
        public static final int common_google_signin_btn_icon_disabled = 0x7f0800c0;
        public static final int common_google_signin_btn_icon_light = 0x7f0800c1;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f0800c2;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f0800c3;
        public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800c4;
        public static final int common_google_signin_btn_text_dark = 0x7f0800c5;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0800c6;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f0800c7;
        public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800c8;
        public static final int common_google_signin_btn_text_disabled = 0x7f0800c9;
        public static final int common_google_signin_btn_text_light = 0x7f0800ca;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0800cb;
        public static final int common_google_signin_btn_text_light_normal = 0x7f0800cc;
        public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800cd;
        public static final int googleg_disabled_color_18 = 0x7f0800d8;
        public static final int googleg_standard_color_18 = 0x7f0800d9;
        public static final int notification_action_background = 0x7f080136;
        public static final int notification_bg = 0x7f080137;
        public static final int notification_bg_low = 0x7f080138;
        public static final int notification_bg_low_normal = 0x7f080139;
        public static final int notification_bg_low_pressed = 0x7f08013a;
        public static final int notification_bg_normal = 0x7f08013b;
        public static final int notification_bg_normal_pressed = 0x7f08013c;
        public static final int notification_icon_background = 0x7f08013d;
        public static final int notification_template_icon_bg = 0x7f08013e;
        public static final int notification_template_icon_low_bg = 0x7f08013f;
        public static final int notification_tile_bg = 0x7f080140;
        public static final int notify_panel_notification_icon_bg = 0x7f080141;

        private drawable() {
        }
    }

    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 0x7f070084;
        public static final int compat_button_inset_vertical_material = 0x7f070085;
        public static final int compat_button_padding_horizontal_material = 0x7f070086;
        public static final int compat_button_padding_vertical_material = 0x7f070087;
        public static final int compat_control_corner_material = 0x7f070088;
        public static final int notification_action_icon_size = 0x7f0700e9;
        public static final int notification_action_text_size = 0x7f0700ea;
        public static final int notification_big_circle_margin = 0x7f0700eb;
        public static final int notification_content_margin_start = 0x7f0700ec;
        public static final int notification_large_icon_height = 0x7f0700ed;
        public static final int notification_large_icon_width = 0x7f0700ee;
        public static final int notification_main_column_padding_top = 0x7f0700ef;
        public static final int notification_media_narrow_margin = 0x7f0700f0;
        public static final int notification_right_icon_size = 0x7f0700f1;
        public static final int notification_right_side_padding_top = 0x7f0700f2;
        public static final int notification_small_icon_background_padding = 0x7f0700f3;
        public static final int notification_small_icon_size_as_large = 0x7f0700f4;
        public static final int notification_subtext_size = 0x7f0700f5;
        public static final int notification_top_pad = 0x7f0700f6;
        public static final int notification_top_pad_large_text = 0x7f0700f7;

        private dimen() {
        }
    }

    public static final class color {

        public static final int common_google_signin_btn_text_dark = 0x7f060060;
        public static final int common_google_signin_btn_text_dark_default = 0x7f060061;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f060062;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f060063;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f060064;
        public static final int common_google_signin_btn_text_light = 0x7f060065;
        public static final int common_google_signin_btn_text_light_default = 0x7f060066;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f060067;
        public static final int common_google_signin_btn_text_light_focused = 0x7f060068;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f060069;
        public static final int common_google_signin_btn_tint = 0x7f06006a;
        public static final int notification_action_color_filter = 0x7f0600ad;
        public static final int notification_icon_bg_color = 0x7f0600ae;
        public static final int notification_material_background_media_default_color = 0x7f0600af;
        public static final int primary_text_default_material_dark = 0x7f0600b8;
        public static final int ripple_material_light = 0x7f0600c4;
        public static final int secondary_text_default_material_dark = 0x7f0600c7;
        public static final int secondary_text_default_material_light = 0x7f0600c8;

        private color() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f050000;

        private bool() {
        }
    }

    public static final class attr {

        public static final int buttonSize = 0x7f04004f;
        public static final int circleCrop = 0x7f040066;
        public static final int colorScheme = 0x7f040077;
        public static final int font = 0x7f040103;
        public static final int fontProviderAuthority = 0x7f040105;
        public static final int fontProviderCerts = 0x7f040106;
        public static final int fontProviderFetchStrategy = 0x7f040107;
        public static final int fontProviderFetchTimeout = 0x7f040108;
        public static final int fontProviderPackage = 0x7f040109;
        public static final int fontProviderQuery = 0x7f04010a;
        public static final int fontStyle = 0x7f04010b;
        public static final int fontWeight = 0x7f04010c;
        public static final int imageAspectRatio = 0x7f04011c;
        public static final int imageAspectRatioAdjust = 0x7f04011d;
        public static final int scopeUris = 0x7f0401ea;

        private attr() {
        }
    }

    public static final class string {

        public static final int app_name = 0x7f10002f;
        public static final int common_google_play_services_enable_button = 0x7f1000d7;
        public static final int common_google_play_services_enable_text = 0x7f1000d8;
        public static final int common_google_play_services_enable_title = 0x7f1000d9;
        public static final int common_google_play_services_install_button = 0x7f1000da;
        public static final int common_google_play_services_install_text = 0x7f1000db;
        public static final int common_google_play_services_install_title = 0x7f1000dc;
        public static final int common_google_play_services_notification_channel_name = 0x7f1000dd;
        public static final int common_google_play_services_notification_ticker = 0x7f1000de;
        public static final int common_google_play_services_unknown_issue = 0x7f1000df;
        public static final int common_google_play_services_unsupported_text = 0x7f1000e0;
        public static final int common_google_play_services_update_button = 0x7f1000e1;
        public static final int common_google_play_services_update_text = 0x7f1000e2;
        public static final int common_google_play_services_update_title = 0x7f1000e3;
        public static final int common_google_play_services_updating_text = 0x7f1000e4;
        public static final int common_google_play_services_wear_update_text = 0x7f1000e5;
        public static final int common_open_on_phone = 0x7f1000e6;
        public static final int common_signin_button_text = 0x7f1000e7;
        public static final int common_signin_button_text_long = 0x7f1000e8;
        public static final int status_bar_notification_info_overflow = 0x7f1001f4;

        private string() {
        }
    }

    public static final class style {

        public static final int TextAppearance_Compat_Notification = 0x7f110147;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f110148;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f110149;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f11014a;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f11014b;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f11014c;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f11014d;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f11014e;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f11014f;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f110150;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f1101cb;
        public static final int Widget_Compat_NotificationActionText = 0x7f1101cc;

        private style() {
        }
    }

    public static final class styleable {


        public static final int[] FontFamily = {
                R.attr.fontProviderAuthority,
                R.attr.fontProviderCerts,
                R.attr.fontProviderFetchStrategy,
                R.attr.fontProviderFetchTimeout,
                R.attr.fontProviderPackage,
                R.attr.fontProviderQuery
        };


        public static final int FontFamilyFont_android_font = 0;


        public static final int FontFamilyFont_android_fontWeight = 1;


        public static final int FontFamilyFont_android_fontStyle = 2;


        public static final int FontFamilyFont_font = 3;


        public static final int FontFamilyFont_fontStyle = 4;


        public static final int FontFamilyFont_fontWeight = 5;

        public static final int FontFamily_fontProviderAuthority = 0;


        public static final int FontFamily_fontProviderCerts = 1;


        public static final int FontFamily_fontProviderFetchStrategy = 2;


        public static final int FontFamily_fontProviderFetchTimeout = 3;


        public static final int FontFamily_fontProviderPackage = 4;


        public static final int FontFamily_fontProviderQuery = 5;

        public static final int[] FontFamilyFont = {
                android.R.attr.font,
                android.R.attr.fontWeight,
                android.R.attr.fontStyle,
                R.attr.font,
                R.attr.fontStyle,
                R.attr.fontWeight
        };


        public static final int[] LoadingImageView = {
                R.attr.circleCrop,
                R.attr.imageAspectRatio,
                R.attr.imageAspectRatioAdjust
        };


        public static final int LoadingImageView_circleCrop = 0;


        public static final int LoadingImageView_imageAspectRatio = 1;


        public static final int LoadingImageView_imageAspectRatioAdjust = 2;


        public static final int[] SignInButton = {
                R.attr.buttonSize,
                R.attr.colorScheme,
                R.attr.scopeUris
        };


        public static final int SignInButton_buttonSize = 0;


        public static final int SignInButton_colorScheme = 1;


        public static final int SignInButton_scopeUris = 2;

        private styleable() {
        }
    }

    public static final class integer {

        public static final int cancel_button_image_alpha = 0x7f0a0004;
        public static final int google_play_services_version = 0x7f0a0009;
        public static final int status_bar_notification_info_maxnum = 0x7f0a000e;

        private integer() {
        }
    }
}
