package com.fenvoria.pigmoney;

public final class R {
  private R() {}

  public static final class anim {
    public static final int cycle_4 = 2130771992;

    public static final int shake = 2130772005;

    private anim() {}
  }
  public static final class attr {
    /**
     * 每列宽高是否随着视图变化自动调整尺寸
     */
    public static final int autoFitSize = 2130968630;

    /**
     * 是否是曲线的
     */
    public static final int curved = 2130968851;

    public static final int divisionPickerType = 2130968882;

    /**
     * 是否是循环的
     */
    public static final int isCyclic = 2130969031;

    /**
     * 每项Item的高度
     */
    public static final int itemHeight = 2130969039;

    public static final int location_start = 2130969156;

    public static final int minutesInterval = 2130969205;

    /**
     * 理想最大偏移Item数量
     */
    public static final int preferredMaxOffsetItemCount = 2130969285;

    public static final int progress_color = 2130969293;

    public static final int progress_width = 2130969294;

    public static final int textColor = 2130969468;

    public static final int textSize = 2130969475;

    public static final int type = 2130969538;

    private attr() {}
  }
  public static final class color {
    public static final int axis = 2131099677;

    public static final int black = 2131099682;

    public static final int blue = 2131099683;

    public static final int colorAccent = 2131099697;

    public static final int colorPrimary = 2131099698;

    public static final int colorPrimaryDark = 2131099699;

    public static final int color_line = 2131099700;

    public static final int gray = 2131099747;

    public static final int green = 2131099748;

    public static final int progress = 2131099855;

    public static final int tab_light_color = 2131099894;

    public static final int white = 2131099899;

    private color() {}
  }
  public static final class dimen {
    public static final int dp10 = 2131165328;

    public static final int dp15 = 2131165329;

    public static final int dp20 = 2131165330;

    public static final int dp25 = 2131165331;

    public static final int dp30 = 2131165332;

    public static final int dp50 = 2131165333;

    public static final int dp8 = 2131165334;

    public static final int tab_top_fontsize = 2131165613;

    private dimen() {}
  }
  public static final class drawable {
    public static final int afl_text_selector = 2131230805;

    public static final int arrow_right = 2131230806;

    public static final int bkg_press = 2131230809;

    public static final int btn_archive = 2131230810;

    public static final int btn_click_fresh = 2131230815;

    public static final int btn_delete = 2131230816;

    public static final int btn_updata = 2131230821;

    public static final int close = 2131230822;

    public static final int fade_bleck = 2131230828;

    public static final int fade_line = 2131230829;

    public static final int fade_red = 2131230830;

    public static final int fade_white = 2131230831;

    public static final int fingerprint_img = 2131230832;

    public static final int icon_1 = 2131230839;

    public static final int icon_11 = 2131230840;

    public static final int icon_12 = 2131230841;

    public static final int icon_13 = 2131230842;

    public static final int icon_14 = 2131230843;

    public static final int icon_15 = 2131230844;

    public static final int icon_16 = 2131230845;

    public static final int icon_2 = 2131230846;

    public static final int icon_21 = 2131230847;

    public static final int icon_22 = 2131230848;

    public static final int icon_23 = 2131230849;

    public static final int icon_24 = 2131230850;

    public static final int icon_25 = 2131230851;

    public static final int icon_26 = 2131230852;

    public static final int icon_3 = 2131230853;

    public static final int icon_4 = 2131230854;

    public static final int icon_5 = 2131230855;

    public static final int icon_6 = 2131230856;

    public static final int icon_bg = 2131230857;

    public static final int icon_sxf = 2131230858;

    public static final int icon_zb1 = 2131230859;

    public static final int icon_zb10 = 2131230860;

    public static final int icon_zb11 = 2131230861;

    public static final int icon_zb12 = 2131230862;

    public static final int icon_zb13 = 2131230863;

    public static final int icon_zb14 = 2131230864;

    public static final int icon_zb15 = 2131230865;

    public static final int icon_zb16 = 2131230866;

    public static final int icon_zb2 = 2131230867;

    public static final int icon_zb3 = 2131230868;

    public static final int icon_zb4 = 2131230869;

    public static final int icon_zb5 = 2131230870;

    public static final int icon_zb6 = 2131230871;

    public static final int icon_zb7 = 2131230872;

    public static final int icon_zb8 = 2131230873;

    public static final int icon_zb9 = 2131230874;

    public static final int icon_zbm1 = 2131230875;

    public static final int icon_zbm10 = 2131230876;

    public static final int icon_zbm11 = 2131230877;

    public static final int icon_zbm12 = 2131230878;

    public static final int icon_zbm13 = 2131230879;

    public static final int icon_zbm14 = 2131230880;

    public static final int icon_zbm15 = 2131230881;

    public static final int icon_zbm16 = 2131230882;

    public static final int icon_zbm2 = 2131230883;

    public static final int icon_zbm3 = 2131230884;

    public static final int icon_zbm4 = 2131230885;

    public static final int icon_zbm5 = 2131230886;

    public static final int icon_zbm6 = 2131230887;

    public static final int icon_zbm7 = 2131230888;

    public static final int icon_zbm8 = 2131230889;

    public static final int icon_zbm9 = 2131230890;

    public static final int icon_zbn1 = 2131230891;

    public static final int icon_zbn10 = 2131230892;

    public static final int icon_zbn11 = 2131230893;

    public static final int icon_zbn12 = 2131230894;

    public static final int icon_zbn13 = 2131230895;

    public static final int icon_zbn14 = 2131230896;

    public static final int icon_zbn15 = 2131230897;

    public static final int icon_zbn16 = 2131230898;

    public static final int icon_zbn2 = 2131230899;

    public static final int icon_zbn3 = 2131230900;

    public static final int icon_zbn4 = 2131230901;

    public static final int icon_zbn5 = 2131230902;

    public static final int icon_zbn6 = 2131230903;

    public static final int icon_zbn7 = 2131230904;

    public static final int icon_zbn8 = 2131230905;

    public static final int icon_zbn9 = 2131230906;

    public static final int icon_zz = 2131230907;

    public static final int img_1 = 2131230908;

    public static final int img_10 = 2131230909;

    public static final int img_10m = 2131230910;

    public static final int img_10n = 2131230911;

    public static final int img_11 = 2131230912;

    public static final int img_11m = 2131230913;

    public static final int img_11n = 2131230914;

    public static final int img_12 = 2131230915;

    public static final int img_12m = 2131230916;

    public static final int img_12n = 2131230917;

    public static final int img_13 = 2131230918;

    public static final int img_13m = 2131230919;

    public static final int img_13n = 2131230920;

    public static final int img_14 = 2131230921;

    public static final int img_14m = 2131230922;

    public static final int img_14n = 2131230923;

    public static final int img_15 = 2131230924;

    public static final int img_15m = 2131230925;

    public static final int img_15n = 2131230926;

    public static final int img_16 = 2131230927;

    public static final int img_16m = 2131230928;

    public static final int img_16n = 2131230929;

    public static final int img_17 = 2131230930;

    public static final int img_17m = 2131230931;

    public static final int img_17n = 2131230932;

    public static final int img_18 = 2131230933;

    public static final int img_18m = 2131230934;

    public static final int img_18n = 2131230935;

    public static final int img_19 = 2131230936;

    public static final int img_19m = 2131230937;

    public static final int img_19n = 2131230938;

    public static final int img_1m = 2131230939;

    public static final int img_1n = 2131230940;

    public static final int img_2 = 2131230941;

    public static final int img_20 = 2131230942;

    public static final int img_20m = 2131230943;

    public static final int img_20n = 2131230944;

    public static final int img_21 = 2131230945;

    public static final int img_21m = 2131230946;

    public static final int img_21n = 2131230947;

    public static final int img_22 = 2131230948;

    public static final int img_22m = 2131230949;

    public static final int img_22n = 2131230950;

    public static final int img_23 = 2131230951;

    public static final int img_23m = 2131230952;

    public static final int img_23n = 2131230953;

    public static final int img_24 = 2131230954;

    public static final int img_24m = 2131230955;

    public static final int img_24n = 2131230956;

    public static final int img_25 = 2131230957;

    public static final int img_25m = 2131230958;

    public static final int img_25n = 2131230959;

    public static final int img_26 = 2131230960;

    public static final int img_26m = 2131230961;

    public static final int img_26n = 2131230962;

    public static final int img_27 = 2131230963;

    public static final int img_27m = 2131230964;

    public static final int img_27n = 2131230965;

    public static final int img_28 = 2131230966;

    public static final int img_28m = 2131230967;

    public static final int img_28n = 2131230968;

    public static final int img_29 = 2131230969;

    public static final int img_29m = 2131230970;

    public static final int img_29n = 2131230971;

    public static final int img_2m = 2131230972;

    public static final int img_2n = 2131230973;

    public static final int img_3 = 2131230974;

    public static final int img_30 = 2131230975;

    public static final int img_30m = 2131230976;

    public static final int img_30n = 2131230977;

    public static final int img_31 = 2131230978;

    public static final int img_31m = 2131230979;

    public static final int img_31n = 2131230980;

    public static final int img_32 = 2131230981;

    public static final int img_32m = 2131230982;

    public static final int img_32n = 2131230983;

    public static final int img_33 = 2131230984;

    public static final int img_33m = 2131230985;

    public static final int img_33n = 2131230986;

    public static final int img_3m = 2131230987;

    public static final int img_3n = 2131230988;

    public static final int img_4 = 2131230989;

    public static final int img_4m = 2131230990;

    public static final int img_4n = 2131230991;

    public static final int img_5 = 2131230992;

    public static final int img_5m = 2131230993;

    public static final int img_5n = 2131230994;

    public static final int img_6 = 2131230995;

    public static final int img_6m = 2131230996;

    public static final int img_6n = 2131230997;

    public static final int img_7 = 2131230998;

    public static final int img_7m = 2131230999;

    public static final int img_7n = 2131231000;

    public static final int img_8 = 2131231001;

    public static final int img_8m = 2131231002;

    public static final int img_8n = 2131231003;

    public static final int img_9 = 2131231004;

    public static final int img_9m = 2131231005;

    public static final int img_9n = 2131231006;

    public static final int img__pop_savamoney = 2131231007;

    public static final int img_account0 = 2131231008;

    public static final int img_account0_tag = 2131231009;

    public static final int img_account1 = 2131231010;

    public static final int img_account1_tag = 2131231011;

    public static final int img_account2 = 2131231012;

    public static final int img_account2_tag = 2131231013;

    public static final int img_account3 = 2131231014;

    public static final int img_account3_tag = 2131231015;

    public static final int img_account4 = 2131231016;

    public static final int img_account4_tag = 2131231017;

    public static final int img_account5 = 2131231018;

    public static final int img_account5_tag = 2131231019;

    public static final int img_account6 = 2131231020;

    public static final int img_account6_tag = 2131231021;

    public static final int img_account7 = 2131231022;

    public static final int img_account7_tag = 2131231023;

    public static final int img_account8 = 2131231024;

    public static final int img_account8_tag = 2131231025;

    public static final int img_add = 2131231026;

    public static final int img_add_heard = 2131231027;

    public static final int img_add_rec = 2131231028;

    public static final int img_beizhu = 2131231029;

    public static final int img_btn_sure = 2131231030;

    public static final int img_close = 2131231031;

    public static final int img_edit = 2131231032;

    public static final int img_gd = 2131231033;

    public static final int img_image_normal1 = 2131231034;

    public static final int img_image_normal2 = 2131231035;

    public static final int img_image_normal3 = 2131231036;

    public static final int img_image_normal4 = 2131231037;

    public static final int img_image_normal5 = 2131231038;

    public static final int img_image_press1 = 2131231039;

    public static final int img_image_press2 = 2131231040;

    public static final int img_image_press3 = 2131231041;

    public static final int img_image_press4 = 2131231042;

    public static final int img_image_press5 = 2131231043;

    public static final int img_left_bottom = 2131231044;

    public static final int img_left_top = 2131231045;

    public static final int img_main_bottom_bg = 2131231046;

    public static final int img_pop_jizhang = 2131231047;

    public static final int img_pop_savamoney = 2131231048;

    public static final int img_pop_zz = 2131231049;

    public static final int img_right = 2131231050;

    public static final int img_right_bottom = 2131231051;

    public static final int img_right_top = 2131231052;

    public static final int img_rili = 2131231053;

    public static final int img_rili2 = 2131231054;

    public static final int img_s1 = 2131231055;

    public static final int img_s10 = 2131231056;

    public static final int img_s10m = 2131231057;

    public static final int img_s10n = 2131231058;

    public static final int img_s1m = 2131231059;

    public static final int img_s1n = 2131231060;

    public static final int img_s2 = 2131231061;

    public static final int img_s2m = 2131231062;

    public static final int img_s2n = 2131231063;

    public static final int img_s3 = 2131231064;

    public static final int img_s3m = 2131231065;

    public static final int img_s3n = 2131231066;

    public static final int img_s4 = 2131231067;

    public static final int img_s4m = 2131231068;

    public static final int img_s4n = 2131231069;

    public static final int img_s5 = 2131231070;

    public static final int img_s5m = 2131231071;

    public static final int img_s5n = 2131231072;

    public static final int img_s6 = 2131231073;

    public static final int img_s6m = 2131231074;

    public static final int img_s6n = 2131231075;

    public static final int img_s7 = 2131231076;

    public static final int img_s7m = 2131231077;

    public static final int img_s7n = 2131231078;

    public static final int img_s8 = 2131231079;

    public static final int img_s8m = 2131231080;

    public static final int img_s8n = 2131231081;

    public static final int img_s9 = 2131231082;

    public static final int img_s9m = 2131231083;

    public static final int img_s9n = 2131231084;

    public static final int img_savamoney1 = 2131231085;

    public static final int img_savamoney2 = 2131231086;

    public static final int img_savamoney3 = 2131231087;

    public static final int img_savamoney4 = 2131231088;

    public static final int img_savamoney5 = 2131231089;

    public static final int img_savamoney6 = 2131231090;

    public static final int img_setting = 2131231091;

    public static final int img_st = 2131231092;

    public static final int img_sure_save_money = 2131231093;

    public static final int img_wc = 2131231094;

    public static final int img_xq1 = 2131231095;

    public static final int img_xzj = 2131231096;

    public static final int img_zb3 = 2131231097;

    public static final int img_zhankai = 2131231098;

    public static final int img_zz_tag = 2131231099;

    public static final int iv_delete = 2131231100;

    public static final int maintab_text_selector = 2131231115;

    public static final int open = 2131231152;

    public static final int progress_bar_horizontal = 2131231153;

    public static final int progressbar_bg1 = 2131231154;

    public static final int progressbar_bg2 = 2131231155;

    public static final int progressbar_bg3 = 2131231156;

    public static final int progressbar_bg4 = 2131231157;

    public static final int progressbar_bg5 = 2131231158;

    public static final int progressbar_bg6 = 2131231159;

    public static final int progressbar_horizontal = 2131231160;

    public static final int round_rectangle = 2131231163;

    public static final int select_text_1 = 2131231164;

    public static final int select_text_2 = 2131231165;

    public static final int selector_maintab_1 = 2131231166;

    public static final int selector_maintab_2 = 2131231167;

    public static final int selector_maintab_3 = 2131231168;

    public static final int selector_maintab_4 = 2131231169;

    public static final int selector_shape_brown_btn_1 = 2131231171;

    public static final int selector_shape_btn_1 = 2131231172;

    public static final int selector_shape_btn_2 = 2131231173;

    public static final int selector_shape_btn_3 = 2131231174;

    public static final int selector_shape_btn_4 = 2131231175;

    public static final int selector_shape_btn_5 = 2131231176;

    public static final int selector_shape_btn_6 = 2131231177;

    public static final int selector_shape_btn_blue = 2131231178;

    public static final int selector_shape_btn_brown = 2131231179;

    public static final int selector_shape_btn_brown3 = 2131231180;

    public static final int selector_shape_btn_white = 2131231181;

    public static final int selector_shape_btn_white_2 = 2131231182;

    public static final int selector_shape_btn_white_3 = 2131231183;

    public static final int selector_shape_btn_white_4 = 2131231184;

    public static final int selector_shape_btn_white_5 = 2131231185;

    public static final int selector_shape_btn_white_6 = 2131231186;

    public static final int selector_shape_btn_white_7 = 2131231187;

    public static final int selector_shape_btn_white_8 = 2131231188;

    public static final int selector_shape_btn_white_9 = 2131231189;

    public static final int selector_shape_center = 2131231190;

    public static final int selector_shape_item = 2131231191;

    public static final int selector_shape_left = 2131231192;

    public static final int selector_shape_right = 2131231193;

    public static final int selector_tab_1 = 2131231194;

    public static final int selector_tab_2 = 2131231195;

    public static final int selector_tab_3 = 2131231196;

    public static final int selector_tab_4 = 2131231197;

    public static final int selector_tab_5 = 2131231198;

    public static final int selector_update_btn_blue = 2131231199;

    public static final int selector_update_btn_cyan = 2131231200;

    public static final int selector_update_btn_yellow = 2131231201;

    public static final int selector_update_text_color = 2131231202;

    public static final int shape_activity_bg1 = 2131231203;

    public static final int shape_activity_bg2 = 2131231204;

    public static final int shape_activity_bg3 = 2131231205;

    public static final int shape_activity_bg4 = 2131231206;

    public static final int shape_activity_bg5 = 2131231207;

    public static final int shape_activity_bg6 = 2131231208;

    public static final int shape_activity_btn_bg1 = 2131231209;

    public static final int shape_activity_btn_bg2 = 2131231210;

    public static final int shape_activity_btn_bg3 = 2131231211;

    public static final int shape_activity_btn_bg4 = 2131231212;

    public static final int shape_activity_btn_bg5 = 2131231213;

    public static final int shape_activity_btn_bg6 = 2131231214;

    public static final int shape_dialog_button = 2131231215;

    public static final int shape_dialog_white_bg = 2131231216;

    public static final int shape_dialog_white_bg2 = 2131231217;

    public static final int shape_ed_bg = 2131231218;

    public static final int shape_ed_bg2 = 2131231219;

    public static final int shape_ed_cursor = 2131231220;

    public static final int shape_item_normal = 2131231221;

    public static final int shape_item_normal1 = 2131231222;

    public static final int shape_item_normal2 = 2131231223;

    public static final int shape_item_normal3 = 2131231224;

    public static final int shape_item_normal4 = 2131231225;

    public static final int shape_item_normal5 = 2131231226;

    public static final int shape_item_normal6 = 2131231227;

    public static final int shape_item_press = 2131231228;

    public static final int shape_item_press1 = 2131231229;

    public static final int shape_item_press2 = 2131231230;

    public static final int shape_item_press3 = 2131231231;

    public static final int shape_item_press4 = 2131231232;

    public static final int shape_item_press5 = 2131231233;

    public static final int shape_item_press6 = 2131231234;

    public static final int shape_pop_white_bg2 = 2131231235;

    public static final int shape_progressbar_bg = 2131231236;

    public static final int shape_progressbar_bg2 = 2131231237;

    public static final int shape_progressbar_mini = 2131231238;

    public static final int shape_progressbar_progress = 2131231239;

    public static final int shape_view_bg = 2131231240;

    public static final int shape_view_bg2 = 2131231241;

    public static final int shape_white_bg = 2131231242;

    public static final int tabbar_normal_1 = 2131231371;

    public static final int tabbar_normal_2 = 2131231372;

    public static final int tabbar_normal_3 = 2131231373;

    public static final int tabbar_normal_4 = 2131231374;

    public static final int tabbar_press_1 = 2131231375;

    public static final int tabbar_press_2 = 2131231376;

    public static final int tabbar_press_3 = 2131231377;

    public static final int tabbar_press_4 = 2131231378;

    public static final int text_selector = 2131231380;

    public static final int top_defaults_view_pickerview_selected_item = 2131231383;

    private drawable() {}
  }
  public static final class id {
    public static final int all = 2131296327;

    public static final int apply = 2131296331;

    public static final int banner = 2131296339;

    public static final int bottom = 2131296354;

    public static final int bottom_gallery = 2131296355;

    public static final int bt_set_wlan = 2131296357;

    public static final int btn_about = 2131296361;

    public static final int btn_account = 2131296362;

    public static final int btn_add = 2131296363;

    public static final int btn_agreement = 2131296364;

    public static final int btn_ali = 2131296365;

    public static final int btn_alipay = 2131296366;

    public static final int btn_archive = 2131296367;

    public static final int btn_back = 2131296368;

    public static final int btn_cancel = 2131296369;

    public static final int btn_cancle = 2131296370;

    public static final int btn_close = 2131296371;

    public static final int btn_continue = 2131296372;

    public static final int btn_copy = 2131296373;

    public static final int btn_course = 2131296375;

    public static final int btn_custom = 2131296376;

    public static final int btn_cxk = 2131296377;

    public static final int btn_delete = 2131296378;

    public static final int btn_details = 2131296379;

    public static final int btn_endtime = 2131296382;

    public static final int btn_export1 = 2131296383;

    public static final int btn_export2 = 2131296384;

    public static final int btn_fankui = 2131296385;

    public static final int btn_hb = 2131296386;

    public static final int btn_help = 2131296387;

    public static final int btn_item = 2131296389;

    public static final int btn_item1 = 2131296390;

    public static final int btn_item2 = 2131296391;

    public static final int btn_item3 = 2131296392;

    public static final int btn_item4 = 2131296393;

    public static final int btn_jb = 2131296394;

    public static final int btn_jdbt = 2131296395;

    public static final int btn_jizhang = 2131296396;

    public static final int btn_left = 2131296397;

    public static final int btn_login = 2131296398;

    public static final int btn_login1 = 2131296399;

    public static final int btn_login2 = 2131296400;

    public static final int btn_modle = 2131296401;

    public static final int btn_moth = 2131296402;

    public static final int btn_notify = 2131296404;

    public static final int btn_ok = 2131296405;

    public static final int btn_pay = 2131296408;

    public static final int btn_play = 2131296409;

    public static final int btn_privacy = 2131296410;

    public static final int btn_qq = 2131296411;

    public static final int btn_qq_grou = 2131296412;

    public static final int btn_quit = 2131296413;

    public static final int btn_realse = 2131296414;

    public static final int btn_refresh = 2131296415;

    public static final int btn_right = 2131296416;

    public static final int btn_right2 = 2131296417;

    public static final int btn_rili = 2131296418;

    public static final int btn_rl1 = 2131296419;

    public static final int btn_rl2 = 2131296420;

    public static final int btn_savamoney = 2131296421;

    public static final int btn_select = 2131296422;

    public static final int btn_select_time = 2131296423;

    public static final int btn_share = 2131296424;

    public static final int btn_share_qq = 2131296425;

    public static final int btn_share_wechat = 2131296426;

    public static final int btn_starttime = 2131296428;

    public static final int btn_sure = 2131296430;

    public static final int btn_tixing = 2131296431;

    public static final int btn_type = 2131296433;

    public static final int btn_updata = 2131296434;

    public static final int btn_update = 2131296435;

    public static final int btn_verify = 2131296436;

    public static final int btn_view = 2131296437;

    public static final int btn_wechat = 2131296438;

    public static final int btn_week = 2131296439;

    public static final int btn_wx = 2131296440;

    public static final int btn_xyk = 2131296441;

    public static final int btn_xz = 2131296442;

    public static final int btn_year = 2131296443;

    public static final int btn_zx = 2131296444;

    public static final int btn_zz = 2131296445;

    public static final int c_title3 = 2131296447;

    public static final int c_top_line = 2131296448;

    public static final int cancel = 2131296450;

    public static final int changeGesture = 2131296457;

    public static final int chart = 2131296458;

    public static final int close = 2131296474;

    public static final int content = 2131296486;

    public static final int crop_panel = 2131296495;

    public static final int dateHourMinute = 2131296499;

    public static final int dateTime = 2131296500;

    public static final int dialog_line = 2131296515;

    public static final int display_view = 2131296522;

    public static final int ed_contact = 2131296534;

    public static final int ed_content = 2131296535;

    public static final int ed_custom = 2131296536;

    public static final int ed_desc = 2131296537;

    public static final int ed_input = 2131296538;

    public static final int ed_keep_time = 2131296539;

    public static final int ed_money = 2131296540;

    public static final int ed_money2 = 2131296541;

    public static final int ed_name = 2131296542;

    public static final int ed_phone = 2131296543;

    public static final int ed_plan = 2131296544;

    public static final int ed_ratios = 2131296545;

    public static final int ed_time = 2131296546;

    public static final int ed_verify = 2131296547;

    public static final int error_msg = 2131296554;

    public static final int fifteen = 2131296562;

    public static final int fingerprintCL = 2131296567;

    public static final int fingerprintImg = 2131296568;

    public static final int fingerprintTV = 2131296569;

    public static final int five = 2131296571;

    public static final int gestureImg = 2131296582;

    public static final int gestureLock = 2131296583;

    public static final int gestureLockCL = 2131296584;

    public static final int gesture_view = 2131296585;

    public static final int grid = 2131296592;

    public static final int grid_view = 2131296593;

    public static final int group = 2131296594;

    public static final int hintTV = 2131296611;

    public static final int ic_ali = 2131296617;

    public static final int ic_recort = 2131296618;

    public static final int ic_title = 2131296619;

    public static final int ic_wx = 2131296620;

    public static final int icon = 2131296621;

    public static final int img_back = 2131296632;

    public static final int img_right = 2131296634;

    public static final int iv = 2131296641;

    public static final int iv_account = 2131296643;

    public static final int iv_account2 = 2131296644;

    public static final int iv_alipay = 2131296645;

    public static final int iv_bg = 2131296648;

    public static final int iv_delete = 2131296652;

    public static final int iv_eidt = 2131296653;

    public static final int iv_heard = 2131296654;

    public static final int iv_icon = 2131296655;

    public static final int iv_icon1 = 2131296656;

    public static final int iv_icon2 = 2131296657;

    public static final int iv_kg = 2131296658;

    public static final int iv_logo = 2131296659;

    public static final int iv_press = 2131296660;

    public static final int iv_right = 2131296661;

    public static final int iv_select = 2131296662;

    public static final int iv_tag = 2131296663;

    public static final int iv_tz = 2131296664;

    public static final int iv_vip_status = 2131296665;

    public static final int iv_wechat = 2131296666;

    public static final int left = 2131296681;

    public static final int list_item = 2131296687;

    public static final int llItem1 = 2131296688;

    public static final int llItem2 = 2131296689;

    public static final int ll_add = 2131296692;

    public static final int ll_day = 2131296694;

    public static final int ll_delete = 2131296695;

    public static final int ll_dot = 2131296696;

    public static final int ll_hw = 2131296697;

    public static final int ll_icon = 2131296698;

    public static final int ll_item0 = 2131296699;

    public static final int ll_item1 = 2131296700;

    public static final int ll_item2 = 2131296701;

    public static final int ll_item3 = 2131296702;

    public static final int ll_item4 = 2131296703;

    public static final int ll_item5 = 2131296704;

    public static final int ll_item6 = 2131296705;

    public static final int ll_item7 = 2131296706;

    public static final int ll_item8 = 2131296707;

    public static final int ll_item9 = 2131296708;

    public static final int ll_op = 2131296709;

    public static final int ll_qt = 2131296713;

    public static final int ll_reduce = 2131296714;

    public static final int ll_select = 2131296716;

    public static final int ll_sure = 2131296717;

    public static final int ll_surplus = 2131296718;

    public static final int ll_view = 2131296719;

    public static final int ll_view1 = 2131296720;

    public static final int ll_view2 = 2131296721;

    public static final int ll_xm = 2131296723;

    public static final int ly_top_bar = 2131296724;

    public static final int main_image = 2131296725;

    public static final int message = 2131296747;

    public static final int middleLine = 2131296749;

    public static final int name = 2131296788;

    public static final int negativeButton = 2131296794;

    public static final int one = 2131296804;

    public static final int pieView = 2131296823;

    public static final int positiveButton = 2131296827;

    public static final int progressBar = 2131296829;

    public static final int progressbar = 2131296832;

    public static final int progressbar1 = 2131296833;

    public static final int progressbar2 = 2131296834;

    public static final int progressbar3 = 2131296835;

    public static final int progressbar4 = 2131296836;

    public static final int progressbar5 = 2131296837;

    public static final int progressbar6 = 2131296838;

    public static final int provinceAndCity = 2131296839;

    public static final int reSet = 2131296875;

    public static final int recyView = 2131296877;

    public static final int refresh = 2131296878;

    public static final int right = 2131296880;

    public static final int rl = 2131296884;

    public static final int rlItem = 2131296885;

    public static final int rlTitle = 2131296887;

    public static final int rl_ali_type = 2131296888;

    public static final int rl_item = 2131296890;

    public static final int rl_login = 2131296891;

    public static final int rl_money = 2131296893;

    public static final int rl_no_amr = 2131296894;

    public static final int rl_notify = 2131296895;

    public static final int rl_tz = 2131296896;

    public static final int rl_view = 2131296897;

    public static final int rl_wx_type = 2131296898;

    public static final int rl_zqd = 2131296899;

    public static final int scrollView = 2131296911;

    public static final int setting_hint = 2131296927;

    public static final int start_time = 2131296970;

    public static final int surfaceview = 2131296977;

    public static final int tabmain_indicator = 2131296979;

    public static final int tabmain_viewPager = 2131296980;

    public static final int tag = 2131296981;

    public static final int tc_content = 2131296995;

    public static final int ten = 2131296996;

    public static final int text = 2131297001;

    public static final int thirty = 2131297019;

    public static final int top = 2131297026;

    public static final int tv = 2131297037;

    public static final int tv_1 = 2131297040;

    public static final int tv_2 = 2131297041;

    public static final int tv_3 = 2131297042;

    public static final int tv_4 = 2131297043;

    public static final int tv_5 = 2131297044;

    public static final int tv_6 = 2131297045;

    public static final int tv_account = 2131297046;

    public static final int tv_account1 = 2131297047;

    public static final int tv_account2 = 2131297048;

    public static final int tv_back = 2131297050;

    public static final int tv_backup_time = 2131297051;

    public static final int tv_content = 2131297055;

    public static final int tv_creatid = 2131297058;

    public static final int tv_cunqian = 2131297059;

    public static final int tv_custom = 2131297060;

    public static final int tv_date = 2131297061;

    public static final int tv_day = 2131297062;

    public static final int tv_desc = 2131297063;

    public static final int tv_desc2 = 2131297064;

    public static final int tv_end = 2131297067;

    public static final int tv_end_title = 2131297068;

    public static final int tv_income = 2131297070;

    public static final int tv_income_money = 2131297071;

    public static final int tv_input_money1 = 2131297072;

    public static final int tv_input_money2 = 2131297073;

    public static final int tv_item1 = 2131297075;

    public static final int tv_item2 = 2131297076;

    public static final int tv_item3 = 2131297077;

    public static final int tv_item_desc = 2131297078;

    public static final int tv_item_money = 2131297079;

    public static final int tv_item_title = 2131297080;

    public static final int tv_jizhang = 2131297081;

    public static final int tv_lj_money = 2131297083;

    public static final int tv_modle = 2131297084;

    public static final int tv_money = 2131297085;

    public static final int tv_money1 = 2131297086;

    public static final int tv_money2 = 2131297087;

    public static final int tv_month = 2131297088;

    public static final int tv_name = 2131297089;

    public static final int tv_name1 = 2131297090;

    public static final int tv_name2 = 2131297091;

    public static final int tv_num = 2131297093;

    public static final int tv_pay = 2131297094;

    public static final int tv_pay_money = 2131297095;

    public static final int tv_progress = 2131297100;

    public static final int tv_recort = 2131297101;

    public static final int tv_result = 2131297103;

    public static final int tv_right = 2131297104;

    public static final int tv_save_money = 2131297105;

    public static final int tv_start = 2131297106;

    public static final int tv_sure = 2131297107;

    public static final int tv_surplus = 2131297108;

    public static final int tv_sy_money = 2131297109;

    public static final int tv_sz = 2131297110;

    public static final int tv_tag = 2131297111;

    public static final int tv_text = 2131297113;

    public static final int tv_text1 = 2131297114;

    public static final int tv_text2 = 2131297115;

    public static final int tv_text3 = 2131297116;

    public static final int tv_time = 2131297117;

    public static final int tv_tips = 2131297118;

    public static final int tv_title = 2131297119;

    public static final int tv_total_money = 2131297120;

    public static final int tv_type = 2131297121;

    public static final int tv_typename = 2131297122;

    public static final int tv_userid = 2131297124;

    public static final int tv_version = 2131297125;

    public static final int tv_week = 2131297127;

    public static final int tv_year = 2131297128;

    public static final int tv_zb = 2131297129;

    public static final int twenty = 2131297130;

    public static final int v = 2131297136;

    public static final int view = 2131297139;

    public static final int view1 = 2131297140;

    public static final int view2 = 2131297141;

    public static final int view3 = 2131297142;

    public static final int view_bg = 2131297143;

    public static final int view_line = 2131297144;

    public static final int view_line2 = 2131297145;

    public static final int view_line3 = 2131297146;

    public static final int viewpager = 2131297151;

    public static final int webview = 2131297155;

    public static final int work_space = 2131297158;

    public static final int yearMonthDay = 2131297163;

    public static final int yearMonthDayHourMinute = 2131297164;

    private id() {}
  }
  public static final class layout {
    public static final int activity_about_me = 2131492892;

    public static final int activity_account_details = 2131492893;

    public static final int activity_add_account = 2131492894;

    public static final int activity_agreement = 2131492895;

    public static final int activity_backup_file = 2131492896;

    public static final int activity_course = 2131492897;

    public static final int activity_custom = 2131492898;

    public static final int activity_custom2 = 2131492899;

    public static final int activity_fingerprint_login = 2131492900;

    public static final int activity_gesture_lock = 2131492901;

    public static final int activity_gesture_login = 2131492902;

    public static final int activity_help = 2131492903;

    public static final int activity_image = 2131492904;

    public static final int activity_image_edit = 2131492905;

    public static final int activity_login = 2131492906;

    public static final int activity_login_setting = 2131492907;

    public static final int activity_main = 2131492908;

    public static final int activity_money = 2131492909;

    public static final int activity_mx_details = 2131492910;

    public static final int activity_mx_details2 = 2131492911;

    public static final int activity_notify = 2131492912;

    public static final int activity_permissions = 2131492913;

    public static final int activity_proposal = 2131492914;

    public static final int activity_record_details = 2131492915;

    public static final int activity_record_details2 = 2131492916;

    public static final int activity_record_statistics = 2131492917;

    public static final int activity_record_surplus = 2131492918;

    public static final int activity_rigister = 2131492919;

    public static final int activity_save_main = 2131492920;

    public static final int activity_save_money = 2131492921;

    public static final int activity_save_money_archive = 2131492922;

    public static final int activity_save_record = 2131492923;

    public static final int activity_setting = 2131492924;

    public static final int activity_typename_record = 2131493127;

    public static final int activity_video = 2131492925;

    public static final int activity_vip = 2131492926;

    public static final int activity_web = 2131492927;

    public static final int activity_welcome = 2131492928;

    public static final int bucketitem = 2131492929;

    public static final int dialog_abnormal_update = 2131492946;

    public static final int dialog_agreement_tips = 2131492947;

    public static final int dialog_delete_data = 2131492948;

    public static final int dialog_download_progress = 2131492949;

    public static final int dialog_exit_login = 2131492950;

    public static final int dialog_exit_tips = 2131492951;

    public static final int dialog_export_excel = 2131492952;

    public static final int dialog_login = 2131492953;

    public static final int dialog_open_vip = 2131492954;

    public static final int dialog_pay_vip = 2131492955;

    public static final int dialog_permisss = 2131492956;

    public static final int dialog_progress = 2131492957;

    public static final int dialog_save_success = 2131492958;

    public static final int dialog_set_wlan = 2131492959;

    public static final int dialog_update = 2131492960;

    public static final int fingerprint_dialog = 2131492961;

    public static final int fragment_asset = 2131492962;

    public static final int fragment_edit_image_crop = 2131492963;

    public static final int fragment_home = 2131492964;

    public static final int fragment_jz = 2131492965;

    public static final int fragment_me = 2131492966;

    public static final int fragment_record = 2131492967;

    public static final int fragment_zhichu = 2131492968;

    public static final int fragment_zhichu_details = 2131492969;

    public static final int fragment_zz = 2131492970;

    public static final int gallery = 2131492971;

    public static final int imageitem = 2131492972;

    public static final int layout_bookkeeping_item = 2131492981;

    public static final int layout_img_item = 2131492982;

    public static final int layout_not_data = 2131492983;

    public static final int layout_savemoney_type = 2131492984;

    public static final int layout_top_title = 2131492985;

    public static final int list_account = 2131492986;

    public static final int list_account_item = 2131492987;

    public static final int list_backup_item = 2131492988;

    public static final int list_bookking_item1 = 2131492989;

    public static final int list_bookking_item2 = 2131492990;

    public static final int list_bookking_item2_2 = 2131492991;

    public static final int list_bookking_item3 = 2131492992;

    public static final int list_crop_item = 2131492993;

    public static final int list_custom_image = 2131492994;

    public static final int list_custom_item = 2131492995;

    public static final int list_custom_item2 = 2131492996;

    public static final int list_help = 2131492997;

    public static final int list_img_item = 2131492998;

    public static final int list_img_item2 = 2131492999;

    public static final int list_money_item = 2131493000;

    public static final int list_money_item2 = 2131493001;

    public static final int list_record_item = 2131493002;

    public static final int list_record_item2 = 2131493003;

    public static final int list_salarm_item = 2131493004;

    public static final int list_sava_money_item = 2131493005;

    public static final int list_sava_money_item2 = 2131493006;

    public static final int list_setting_item = 2131493007;

    public static final int list_type_item = 2131493008;

    public static final int list_vip_item = 2131493009;

    public static final int pop_alarm = 2131493062;

    public static final int pop_backup = 2131493063;

    public static final int pop_custom_image = 2131493064;

    public static final int pop_custom_record = 2131493065;

    public static final int pop_data_list = 2131493066;

    public static final int pop_data_list2 = 2131493067;

    public static final int pop_data_list3 = 2131493068;

    public static final int pop_data_list4 = 2131493069;

    public static final int pop_data_molde = 2131493070;

    public static final int pop_export_excel = 2131493071;

    public static final int pop_main_bottom = 2131493072;

    public static final int pop_onoff_voice = 2131493073;

    public static final int pop_plan_savemoney = 2131493074;

    public static final int pop_plan_savemoney2 = 2131493075;

    public static final int pop_plan_savemoney3 = 2131493076;

    public static final int pop_savemoney = 2131493077;

    public static final int pop_select_img = 2131493078;

    public static final int pop_select_img2 = 2131493079;

    public static final int pop_select_img3 = 2131493080;

    public static final int pop_share = 2131493081;

    public static final int pop_sure_savemoney = 2131493082;

    public static final int pop_sure_savemoney2 = 2131493083;

    public static final int pop_text = 2131493084;

    public static final int pop_transfer_money = 2131493085;

    public static final int pop_wheel_time = 2131493086;

    public static final int pop_wheel_time2 = 2131493087;

    public static final int pop_wheel_time3 = 2131493088;

    public static final int tab_main = 2131493107;

    public static final int tab_main_center = 2131493108;

    public static final int tab_top = 2131493109;

    public static final int view_custom_dialog = 2131493125;

    public static final int widget_layout2 = 2131493126;

    private layout() {}
  }
  public static final class mipmap {
    public static final int banner = 2131558400;

    public static final int dialog_update_top = 2131558401;

    public static final int fail_icon = 2131558402;

    public static final int hw1 = 2131558403;

    public static final int hw2 = 2131558404;

    public static final int hw3 = 2131558405;

    public static final int hw4 = 2131558406;

    public static final int hw5 = 2131558407;

    public static final int ic_launcher = 2131558408;

    public static final int icon_excel = 2131558409;

    public static final int img_about = 2131558410;

    public static final int img_add = 2131558411;

    public static final int img_arry_right = 2131558412;

    public static final int img_back = 2131558413;

    public static final int img_back_white = 2131558414;

    public static final int img_backup = 2131558415;

    public static final int img_backup_down = 2131558416;

    public static final int img_backup_up = 2131558417;

    public static final int img_btn_bg_2 = 2131558418;

    public static final int img_btn_pay = 2131558419;

    public static final int img_checkbox_normal = 2131558420;

    public static final int img_checkbox_press = 2131558421;

    public static final int img_close = 2131558422;

    public static final int img_close2 = 2131558423;

    public static final int img_cqfm = 2131558424;

    public static final int img_delete = 2131558425;

    public static final int img_excel = 2131558426;

    public static final int img_fk = 2131558427;

    public static final int img_gd = 2131558428;

    public static final int img_help = 2131558429;

    public static final int img_help_tag = 2131558430;

    public static final int img_jy = 2131558431;

    public static final int img_jzfm = 2131558432;

    public static final int img_ling = 2131558433;

    public static final int img_login_qq_icon = 2131558434;

    public static final int img_login_wx_icon = 2131558435;

    public static final int img_main_bg = 2131558436;

    public static final int img_main_bg1 = 2131558437;

    public static final int img_main_bg2 = 2131558438;

    public static final int img_main_bg3 = 2131558439;

    public static final int img_main_bg4 = 2131558440;

    public static final int img_main_bg5 = 2131558441;

    public static final int img_main_bg6 = 2131558442;

    public static final int img_main_middle_bg1 = 2131558443;

    public static final int img_main_middle_bg2 = 2131558444;

    public static final int img_main_middle_bg3 = 2131558445;

    public static final int img_main_middle_bg4 = 2131558446;

    public static final int img_main_middle_bg5 = 2131558447;

    public static final int img_main_middle_bg6 = 2131558448;

    public static final int img_main_small_bg1 = 2131558449;

    public static final int img_main_small_bg2 = 2131558450;

    public static final int img_main_small_bg3 = 2131558451;

    public static final int img_main_small_bg4 = 2131558452;

    public static final int img_main_small_bg5 = 2131558453;

    public static final int img_main_small_bg6 = 2131558454;

    public static final int img_mainbg_select_press = 2131558455;

    public static final int img_me_bg = 2131558456;

    public static final int img_msg = 2131558457;

    public static final int img_not_net = 2131558458;

    public static final int img_notdata_bg = 2131558459;

    public static final int img_off = 2131558460;

    public static final int img_on = 2131558461;

    public static final int img_pay_alipay = 2131558462;

    public static final int img_pay_select_normal = 2131558463;

    public static final int img_pay_select_press = 2131558464;

    public static final int img_pay_wechat = 2131558465;

    public static final int img_progress = 2131558466;

    public static final int img_qy1 = 2131558467;

    public static final int img_qy2 = 2131558468;

    public static final int img_qy3 = 2131558469;

    public static final int img_qy4 = 2131558470;

    public static final int img_qy5 = 2131558471;

    public static final int img_qy6 = 2131558472;

    public static final int img_qy7 = 2131558473;

    public static final int img_qy8 = 2131558474;

    public static final int img_qy9 = 2131558475;

    public static final int img_right = 2131558476;

    public static final int img_right_tips = 2131558477;

    public static final int img_sava_success = 2131558478;

    public static final int img_save_fail = 2131558479;

    public static final int img_save_main = 2131558480;

    public static final int img_save_success = 2131558481;

    public static final int img_select_all_normal = 2131558482;

    public static final int img_select_all_press = 2131558483;

    public static final int img_setting = 2131558484;

    public static final int img_share = 2131558485;

    public static final int img_share_qq = 2131558486;

    public static final int img_share_wechat = 2131558487;

    public static final int img_start_play = 2131558488;

    public static final int img_stop_play = 2131558489;

    public static final int img_update_fail_bg = 2131558490;

    public static final int img_user_nornal = 2131558491;

    public static final int img_version = 2131558492;

    public static final int img_view_refresh = 2131558493;

    public static final int img_vip_bg = 2131558494;

    public static final int img_vip_item1 = 2131558495;

    public static final int img_vip_item2 = 2131558496;

    public static final int img_vip_item_normal = 2131558497;

    public static final int img_vip_item_press = 2131558498;

    public static final int img_vip_normal = 2131558499;

    public static final int img_vip_press = 2131558500;

    public static final int img_vip_qy = 2131558501;

    public static final int img_vip_tag = 2131558502;

    public static final int img_vip_tag1 = 2131558503;

    public static final int img_vip_tag2 = 2131558504;

    public static final int img_voice = 2131558505;

    public static final int img_ys = 2131558506;

    public static final int img_zbgl = 2131558507;

    public static final int img_zcgl = 2131558508;

    public static final int iv_delete = 2131558509;

    public static final int jihuazhong = 2131558510;

    public static final int logo = 2131558511;

    public static final int oppo1 = 2131558512;

    public static final int oppo2 = 2131558513;

    public static final int oppo3 = 2131558514;

    public static final int oppo4 = 2131558515;

    public static final int oppo5 = 2131558516;

    public static final int oppo6 = 2131558517;

    public static final int oppo7 = 2131558518;

    public static final int qq_group = 2131558519;

    public static final int qq_num = 2131558520;

    public static final int tuichu = 2131558521;

    public static final int vivo1 = 2131558522;

    public static final int vivo2 = 2131558523;

    public static final int vivo3 = 2131558524;

    public static final int vivo4 = 2131558525;

    public static final int vivo5 = 2131558526;

    public static final int vivo6 = 2131558527;

    public static final int vivo7 = 2131558528;

    public static final int welcome = 2131558529;

    public static final int xm1 = 2131558530;

    public static final int xm2 = 2131558531;

    public static final int xm3 = 2131558532;

    public static final int xm4 = 2131558533;

    public static final int xm5 = 2131558534;

    public static final int xm6 = 2131558535;

    public static final int xm7 = 2131558536;

    private mipmap() {}
  }
  public static final class string {
    public static final int app_name = 2131755035;

    /**
     * 自动换行
     */
    public static final int auto_newline = 2131755037;

    public static final int cancel = 2131755042;

    public static final int confirm = 2131755048;

    public static final int degree_centigrade = 2131755049;

    public static final int exit_without_save = 2131755051;

    public static final int fingerprintLogin = 2131755055;

    public static final int fingerprint_hint = 2131755056;

    public static final int gestureLogin = 2131755057;

    public static final int handing = 2131755058;

    public static final int help = 2131755059;

    public static final int images = 2131755062;

    public static final int input_hint = 2131755065;

    public static final int login = 2131755071;

    public static final int loginSetting = 2131755072;

    public static final int more = 2131755099;

    public static final int moreLanguage = 2131755100;

    public static final int net_fail = 2131755136;

    public static final int no_choose = 2131755137;

    public static final int no_images = 2131755138;

    public static final int pay_failed = 2131755144;

    public static final int pay_success = 2131755145;

    public static final int quit = 2131755164;

    public static final int save_error = 2131755177;

    public static final int saving_image = 2131755178;

    public static final int settings = 2131755180;

    public static final int string_help_text = 2131755591;

    private string() {}
  }
  public static final class style {
    public static final int AppTheme = 2131820552;

    public static final int StyleProgressBarMini = 2131820846;

    public static final int StyleProgressBarMini2 = 2131820847;

    public static final int StyleProgressBarMini3 = 2131820848;

    public static final int TranslucentTheme = 2131821070;

    public static final int customDialog = 2131821278;

    public static final int mProgressBar1 = 2131821280;

    private style() {}
  }
  public static final class styleable {
    public static final int[] CircleProgressView = {
      2130969156, 2130969293, 2130969294
    };
    public static final int CircleProgressView_location_start = 0;
    public static final int CircleProgressView_progress_color = 1;
    public static final int CircleProgressView_progress_width = 2;
    /**
     * DateTimePickerView属性
     */
    public static final int[] DateTimePickerView = {
      2130969205, 2130969538
    };
    public static final int DateTimePickerView_minutesInterval = 0;
    public static final int DateTimePickerView_type = 1;
    public static final int[] DivisionPickerView = {
      2130968882
    };
    public static final int DivisionPickerView_divisionPickerType = 0;
    public static final int[] PickerView = {
      2130968630, 2130968851, 2130969031, 2130969039, 2130969285, 2130969468,
      2130969475
    };
    public static final int[] PickerViewGroup = {
      2130968630, 2130968851, 2130969039, 2130969285, 2130969468, 2130969475
    };
    /**
     * 每列宽高是否随着视图变化自动调整尺寸
     */
    public static final int PickerViewGroup_autoFitSize = 0;
    public static final int PickerViewGroup_curved = 1;
    /**
     * 每项Item的高度
     */
    public static final int PickerViewGroup_itemHeight = 2;
    public static final int PickerViewGroup_preferredMaxOffsetItemCount = 3;
    public static final int PickerViewGroup_textColor = 4;
    public static final int PickerViewGroup_textSize = 5;
    /**
     * 每列宽高是否随着视图变化自动调整尺寸
     */
    public static final int PickerView_autoFitSize = 0;
    /**
     * 是否是曲线的
     */
    public static final int PickerView_curved = 1;
    /**
     * 是否是循环的
     */
    public static final int PickerView_isCyclic = 2;
    /**
     * 每项Item的高度
     */
    public static final int PickerView_itemHeight = 3;
    /**
     * 理想最大偏移Item数量
     */
    public static final int PickerView_preferredMaxOffsetItemCount = 4;
    public static final int PickerView_textColor = 5;
    public static final int PickerView_textSize = 6;

    private styleable() {}
  }
  public static final class xml {
    public static final int app_widget_provider = 2131951616;

    public static final int file_paths = 2131951617;

    public static final int network_security_config = 2131951619;

    private xml() {}
  }
}
