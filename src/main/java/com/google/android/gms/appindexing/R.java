package com.google.android.gms.appindexing;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int buttonSize = 2130968668;
        public static final int circleCrop = 2130968705;
        public static final int colorScheme = 2130968728;
        public static final int imageAspectRatio = 2130968846;
        public static final int imageAspectRatioAdjust = 2130968847;
        public static final int scopeUris = 2130968992;
    }

    public static final class color {
        private color() {}

        public static final int common_google_signin_btn_text_dark = 2131099702;
        public static final int common_google_signin_btn_text_dark_default = 2131099703;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099704;
        public static final int common_google_signin_btn_text_dark_focused = 2131099705;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099706;
        public static final int common_google_signin_btn_text_light = 2131099707;
        public static final int common_google_signin_btn_text_light_default = 2131099708;
        public static final int common_google_signin_btn_text_light_disabled = 2131099709;
        public static final int common_google_signin_btn_text_light_focused = 2131099710;
        public static final int common_google_signin_btn_text_light_pressed = 2131099711;
    }

    public static final class drawable {
        private drawable() {}

        public static final int common_full_open_on_phone = 2131230824;
        public static final int common_google_signin_btn_icon_dark = 2131230825;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230826;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230827;
        public static final int common_google_signin_btn_icon_light = 2131230830;
        public static final int common_google_signin_btn_icon_light_focused = 2131230831;
        public static final int common_google_signin_btn_icon_light_normal = 2131230832;
        public static final int common_google_signin_btn_text_dark = 2131230834;
        public static final int common_google_signin_btn_text_dark_focused = 2131230835;
        public static final int common_google_signin_btn_text_dark_normal = 2131230836;
        public static final int common_google_signin_btn_text_light = 2131230839;
        public static final int common_google_signin_btn_text_light_focused = 2131230840;
        public static final int common_google_signin_btn_text_light_normal = 2131230841;
    }

    public static final class id {
        private id() {}

        public static final int adjust_height = 2131296317;
        public static final int adjust_width = 2131296318;
        public static final int auto = 2131296323;
        public static final int dark = 2131296369;
        public static final int icon_only = 2131296434;
        public static final int light = 2131296452;
        public static final int none = 2131296476;
        public static final int normal = 2131296477;
        public static final int standard = 2131296547;
        public static final int wide = 2131296614;
        public static final int wrap_content = 2131296617;
    }

    public static final class integer {
        private integer() {}

        public static final int google_play_services_version = 2131361800;
    }

    public static final class string {
        private string() {}

        public static final int common_google_play_services_enable_button = 2131689530;
        public static final int common_google_play_services_enable_text = 2131689531;
        public static final int common_google_play_services_enable_title = 2131689532;
        public static final int common_google_play_services_install_button = 2131689533;
        public static final int common_google_play_services_install_title = 2131689535;
        public static final int common_google_play_services_notification_ticker = 2131689537;
        public static final int common_google_play_services_unknown_issue = 2131689538;
        public static final int common_google_play_services_unsupported_text = 2131689539;
        public static final int common_google_play_services_update_button = 2131689540;
        public static final int common_google_play_services_update_text = 2131689541;
        public static final int common_google_play_services_update_title = 2131689542;
        public static final int common_google_play_services_updating_text = 2131689543;
        public static final int common_google_play_services_wear_update_text = 2131689544;
        public static final int common_open_on_phone = 2131689545;
        public static final int common_signin_button_text = 2131689546;
        public static final int common_signin_button_text_long = 2131689547;
    }

    public static final class styleable {
        private styleable() {}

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
    }
}
