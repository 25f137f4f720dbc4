package com.jaltato.customview;

public final class R {
    private R() {
    }

    public static final class attr {

        private attr() {
        }

        public static final int rll_arrow = 2130969309;
        public static final int rll_bg = 2130969310;
        public static final int rll_footer_content_margin = 2130969311;
        public static final int rll_footer_height = 2130969312;
        public static final int rll_footer_hint_loading = 2130969313;
        public static final int rll_footer_hint_normal = 2130969314;
        public static final int rll_footer_hint_ready = 2130969315;
        public static final int rll_footer_no_more_data = 2130969316;
        public static final int rll_footer_progress = 2130969317;
        public static final int rll_footer_progress_size = 2130969318;
        public static final int rll_footer_title_size = 2130969319;
        public static final int rll_header_arrow_height = 2130969320;
        public static final int rll_header_arrow_width = 2130969321;
        public static final int rll_header_content_margin = 2130969322;
        public static final int rll_header_height = 2130969323;
        public static final int rll_header_hint_loading = 2130969324;
        public static final int rll_header_hint_normal = 2130969325;
        public static final int rll_header_hint_ready = 2130969326;
        public static final int rll_header_last_time = 2130969327;
        public static final int rll_header_progress = 2130969328;
        public static final int rll_header_progress_size = 2130969329;
        public static final int rll_header_subtitle_size = 2130969330;
        public static final int rll_header_time_days = 2130969331;
        public static final int rll_header_time_hours = 2130969332;
        public static final int rll_header_time_justnow = 2130969333;
        public static final int rll_header_time_minutes = 2130969334;
        public static final int rll_header_title_size = 2130969335;
        public static final int rll_textcolor = 2130969336;
    }

    public static final class color {

        private color() {
        }

        public static final int rll_layout_bg_color = 2131099859;
        public static final int rll_text_color = 2131099860;
    }

    public static final class dimen {

        private dimen() {
        }

        public static final int rll_footer_content_margin = 2131165598;
        public static final int rll_footer_height = 2131165599;
        public static final int rll_footer_progress_size = 2131165600;
        public static final int rll_footer_title_size = 2131165601;
        public static final int rll_header_arrow_height = 2131165602;
        public static final int rll_header_arrow_width = 2131165603;
        public static final int rll_header_content_margin = 2131165604;
        public static final int rll_header_height = 2131165605;
        public static final int rll_header_progress_size = 2131165606;
        public static final int rll_header_subtitle_size = 2131165607;
        public static final int rll_header_title_size = 2131165608;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int rll_arrow = 2131231161;
        public static final int rll_progress = 2131231162;
    }

    public static final class id {

        private id() {
        }

        public static final int footer_fl_root = 2131296575;
        public static final int footer_ll_content = 2131296576;
        public static final int footer_pb = 2131296577;
        public static final int footer_tv_title = 2131296578;
        public static final int header_iv_arrow = 2131296600;
        public static final int header_ll_content = 2131296601;
        public static final int header_ll_root = 2131296602;
        public static final int header_pb_arrow = 2131296603;
        public static final int header_rl_content = 2131296604;
        public static final int header_rl_left = 2131296605;
        public static final int header_tv_time = 2131296607;
        public static final int header_tv_tip_time = 2131296608;
        public static final int header_tv_title = 2131296609;
    }

    public static final class layout {

        private layout() {
        }

        public static final int rll_footer_view = 2131493093;
        public static final int rll_header_view = 2131493094;
    }

    public static final class string {

        private string() {
        }

        public static final int app_name = 2131755035;
        public static final int rll_footer_hint_loading = 2131755165;
        public static final int rll_footer_hint_normal = 2131755166;
        public static final int rll_footer_hint_ready = 2131755167;
        public static final int rll_footer_no_more_data = 2131755168;
        public static final int rll_header_hint_loading = 2131755169;
        public static final int rll_header_hint_normal = 2131755170;
        public static final int rll_header_hint_ready = 2131755171;
        public static final int rll_header_last_time = 2131755172;
        public static final int rll_header_time_days = 2131755173;
        public static final int rll_header_time_hours = 2131755174;
        public static final int rll_header_time_justnow = 2131755175;
        public static final int rll_header_time_minutes = 2131755176;
    }

    public static final class styleable {

        private styleable() {
        }

        public static final int[] RefreshLoadMoreLayout = new int[] { 2130969309, 2130969310, 2130969311,
                2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319,
                2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
                2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334,
                2130969335, 2130969336 };
        public static final int RefreshLoadMoreLayout_rll_arrow = 0;
        public static final int RefreshLoadMoreLayout_rll_bg = 1;
        public static final int RefreshLoadMoreLayout_rll_footer_content_margin = 2;
        public static final int RefreshLoadMoreLayout_rll_footer_height = 3;
        public static final int RefreshLoadMoreLayout_rll_footer_hint_loading = 4;
        public static final int RefreshLoadMoreLayout_rll_footer_hint_normal = 5;
        public static final int RefreshLoadMoreLayout_rll_footer_hint_ready = 6;
        public static final int RefreshLoadMoreLayout_rll_footer_no_more_data = 7;
        public static final int RefreshLoadMoreLayout_rll_footer_progress = 8;
        public static final int RefreshLoadMoreLayout_rll_footer_progress_size = 9;
        public static final int RefreshLoadMoreLayout_rll_footer_title_size = 10;
        public static final int RefreshLoadMoreLayout_rll_header_arrow_height = 11;
        public static final int RefreshLoadMoreLayout_rll_header_arrow_width = 12;
        public static final int RefreshLoadMoreLayout_rll_header_content_margin = 13;
        public static final int RefreshLoadMoreLayout_rll_header_height = 14;
        public static final int RefreshLoadMoreLayout_rll_header_hint_loading = 15;
        public static final int RefreshLoadMoreLayout_rll_header_hint_normal = 16;
        public static final int RefreshLoadMoreLayout_rll_header_hint_ready = 17;
        public static final int RefreshLoadMoreLayout_rll_header_last_time = 18;
        public static final int RefreshLoadMoreLayout_rll_header_progress = 19;
        public static final int RefreshLoadMoreLayout_rll_header_progress_size = 20;
        public static final int RefreshLoadMoreLayout_rll_header_subtitle_size = 21;
        public static final int RefreshLoadMoreLayout_rll_header_time_days = 22;
        public static final int RefreshLoadMoreLayout_rll_header_time_hours = 23;
        public static final int RefreshLoadMoreLayout_rll_header_time_justnow = 24;
        public static final int RefreshLoadMoreLayout_rll_header_time_minutes = 25;
        public static final int RefreshLoadMoreLayout_rll_header_title_size = 26;
        public static final int RefreshLoadMoreLayout_rll_textcolor = 27;
    }
}
