package com.mintegral.msdk.mtgnative;

public final class R {
    private R() {
    }

    public static final class xml {
        private xml() {
        }

        public static final int mtg_provider_paths = 2131689472;

        public static final int network_security_config = 2131689473;
    }

    public static final class style {
        private style() {
        }

        public static final int AppBaseTheme = 2131558405;

        public static final int MintegralAppTheme = 2131558582;
    }

    public static final class layout {
        private layout() {
        }

        public static final int mintegral_cm_alertview = 2131361873;
    }

    public static final class id {
        private id() {
        }

        public static final int mintegral_video_common_alertview_cancel_button = 2131165517;

        public static final int mintegral_video_common_alertview_confirm_button = 2131165518;

        public static final int mintegral_video_common_alertview_contentview = 2131165519;

        public static final int mintegral_video_common_alertview_titleview = 2131165520;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int mintegral_cm_alertview_bg = 2131099881;

        public static final int mintegral_cm_alertview_cancel_bg = 2131099882;

        public static final int mintegral_cm_alertview_cancel_bg_nor = 2131099883;

        public static final int mintegral_cm_alertview_cancel_bg_pressed = 2131099884;

        public static final int mintegral_cm_alertview_confirm_bg = 2131099885;

        public static final int mintegral_cm_alertview_confirm_bg_nor = 2131099886;

        public static final int mintegral_cm_alertview_confirm_bg_pressed = 2131099887;

        public static final int mintegral_cm_backward = 2131099888;

        public static final int mintegral_cm_backward_disabled = 2131099889;

        public static final int mintegral_cm_backward_nor = 2131099890;

        public static final int mintegral_cm_backward_selected = 2131099891;

        public static final int mintegral_cm_end_animation = 2131099892;

        public static final int mintegral_cm_exits = 2131099893;

        public static final int mintegral_cm_exits_nor = 2131099894;

        public static final int mintegral_cm_exits_selected = 2131099895;

        public static final int mintegral_cm_forward = 2131099896;

        public static final int mintegral_cm_forward_disabled = 2131099897;

        public static final int mintegral_cm_forward_nor = 2131099898;

        public static final int mintegral_cm_forward_selected = 2131099899;

        public static final int mintegral_cm_head = 2131099900;

        public static final int mintegral_cm_highlight = 2131099901;

        public static final int mintegral_cm_progress = 2131099902;

        public static final int mintegral_cm_refresh = 2131099903;

        public static final int mintegral_cm_refresh_nor = 2131099904;

        public static final int mintegral_cm_refresh_selected = 2131099905;

        public static final int mintegral_cm_tail = 2131099906;

        public static final int mintegral_native_bg_loading_camera = 2131099913;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int mintegral_video_common_alertview_bg_padding = 2131034278;

        public static final int mintegral_video_common_alertview_button_height = 2131034279;

        public static final int mintegral_video_common_alertview_button_margintop = 2131034280;

        public static final int mintegral_video_common_alertview_button_radius = 2131034281;

        public static final int mintegral_video_common_alertview_button_textsize = 2131034282;

        public static final int mintegral_video_common_alertview_button_width = 2131034283;

        public static final int mintegral_video_common_alertview_content_margintop = 2131034284;

        public static final int mintegral_video_common_alertview_content_size = 2131034285;

        public static final int mintegral_video_common_alertview_contentview_maxwidth = 2131034286;

        public static final int mintegral_video_common_alertview_contentview_minwidth = 2131034287;

        public static final int mintegral_video_common_alertview_title_size = 2131034288;
    }

    public static final class color {
        private color() {
        }

        public static final int mintegral_video_common_alertview_bg = 2130968722;

        public static final int mintegral_video_common_alertview_cancel_button_bg_default = 2130968723;

        public static final int mintegral_video_common_alertview_cancel_button_bg_pressed = 2130968724;

        public static final int mintegral_video_common_alertview_cancel_button_textcolor = 2130968725;

        public static final int mintegral_video_common_alertview_confirm_button_bg_default = 2130968726;

        public static final int mintegral_video_common_alertview_confirm_button_bg_pressed = 2130968727;

        public static final int mintegral_video_common_alertview_confirm_button_textcolor = 2130968728;

        public static final int mintegral_video_common_alertview_content_textcolor = 2130968729;

        public static final int mintegral_video_common_alertview_title_textcolor = 2130968730;
    }
}
