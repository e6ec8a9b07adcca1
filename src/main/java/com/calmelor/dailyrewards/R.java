package com.calmelor.dailyrewards;

public final class R {
  private R() {}

  public static final class anim {
    public static final int enter=0x7f01001c;

    public static final int exit=0x7f01001d;

    private anim() {}
  }

  public static final class array {
    public static final int com_google_android_gms_fonts_certs=0x7f030002;

    public static final int com_google_android_gms_fonts_certs_dev=0x7f030003;

    public static final int com_google_android_gms_fonts_certs_prod=0x7f030004;

    public static final int preloaded_fonts=0x7f030005;

    private array() {}
  }

  public static final class bool {
    public static final int test_mode=0x7f050007;

    private bool() {}
  }

  public static final class color {
    public static final int bg=0x7f060043;

    public static final int black=0x7f060044;

    public static final int blue=0x7f060045;

    public static final int colorAccent=0x7f060059;

    public static final int colorPrimary=0x7f06005a;

    public static final int colorPrimaryDark=0x7f06005b;

    public static final int end_color=0x7f0600a6;

    public static final int endhome=0x7f0600a7;

    public static final int green_light=0x7f0600ad;

    public static final int light_gray=0x7f0600b2;

    public static final int purple_200=0x7f060334;

    public static final int purple_500=0x7f060335;

    public static final int purple_700=0x7f060336;

    public static final int start_color=0x7f060340;

    public static final int teal_200=0x7f060348;

    public static final int teal_700=0x7f060349;

    public static final int textColor=0x7f06034b;

    public static final int textColorLight=0x7f06034c;

    public static final int white=0x7f06035c;

    private color() {}
  }

  public static final class dimen {
    public static final int activity_vertical_margin=0x7f070349;

    public static final int nav_header_height=0x7f070634;

    public static final int nav_header_vertical_spacing=0x7f070635;

    private dimen() {}
  }

  public static final class drawable {
    public static final int bg=0x7f08010c;

    public static final int btn_bg=0x7f080110;

    public static final int button_empty_bg=0x7f08011c;

    public static final int card_shadow=0x7f08011f;

    public static final int coin=0x7f080123;

    public static final int congo=0x7f08014e;

    public static final int daily_checkin=0x7f080150;

    public static final int dialog_bg=0x7f080156;

    public static final int donee=0x7f080157;

    public static final int drop_shadow=0x7f080159;

    public static final int first_scratch=0x7f08015c;

    public static final int firstimg=0x7f08015d;

    public static final int home=0x7f080258;

    public static final int home_end=0x7f080259;

    public static final int ic_back=0x7f08025b;

    public static final int ic_close=0x7f080268;

    public static final int ic_communication=0x7f080269;

    public static final int ic_contact=0x7f08026a;

    public static final int ic_error=0x7f08026b;

    public static final int ic_exit=0x7f08026c;

    public static final int ic_fac=0x7f08026d;

    public static final int ic_home=0x7f08026f;

    public static final int ic_internet=0x7f080270;

    public static final int ic_launcher_background=0x7f080272;

    public static final int ic_launcher_foreground=0x7f080273;

    public static final int ic_more=0x7f080278;

    public static final int ic_navigation_bg=0x7f08027e;

    public static final int ic_paypal=0x7f080280;

    public static final int ic_people=0x7f080281;

    public static final int ic_points_bg=0x7f080282;

    public static final int ic_privacy=0x7f080283;

    public static final int ic_rate=0x7f080285;

    public static final int ic_refer=0x7f080286;

    public static final int ic_refer_my=0x7f080287;

    public static final int ic_share=0x7f08028b;

    public static final int ic_upi=0x7f08028e;

    public static final int ic_video=0x7f08028f;

    public static final int ic_wallet=0x7f080290;

    public static final int logo=0x7f080299;

    public static final int logoscratch=0x7f08029a;

    public static final int logox=0x7f08029b;

    public static final int offerwall=0x7f0802ed;

    public static final int paytm_logo=0x7f0802f1;

    public static final int qureka_logo=0x7f0802f7;

    public static final int redeem_bg=0x7f0802f8;

    public static final int refer_and_earn=0x7f0802f9;

    public static final int refer_bg=0x7f0802fa;

    public static final int refer_earn=0x7f0802fb;

    public static final int sad=0x7f080308;

    public static final int scratch=0x7f080309;

    public static final int second_scratch=0x7f08030a;

    public static final int secondimg=0x7f08030b;

    public static final int spin_border=0x7f08031a;

    public static final int spin_border_lights=0x7f08031b;

    public static final int spin_to_win=0x7f08031c;

    public static final int spinning_wheel=0x7f08031e;

    public static final int surveys=0x7f08031f;

    public static final int target=0x7f080320;

    public static final int third_scratch=0x7f080322;

    public static final int thirdimg=0x7f080323;

    public static final int toolbar_bg=0x7f080324;

    public static final int upi=0x7f080329;

    public static final int wallet=0x7f08032a;

    public static final int watched=0x7f08032b;

    public static final int wheel=0x7f08032d;

    private drawable() {}
  }

  public static final class font {
    public static final int autour_one=0x7f090006;

    public static final int belgrano=0x7f090008;

    public static final int berkshire_swash=0x7f090009;

    public static final int cantata_one=0x7f09000a;

    public static final int carter_one=0x7f09000b;

    public static final int nunito=0x7f09000c;

    public static final int nunito_bold=0x7f09000d;

    private font() {}
  }

  public static final class id {
    public static final int Adds=0x7f0a0003;

    public static final int Qureka=0x7f0a0033;

    public static final int QurekaCardView=0x7f0a0034;

    public static final int about=0x7f0a0053;

    public static final int add_btn=0x7f0a0094;

    public static final int animation_view=0x7f0a00d0;

    public static final int app_ic=0x7f0a00d3;

    public static final int app_name=0x7f0a00d4;

    public static final int banner_container=0x7f0a00f7;

    public static final int bg=0x7f0a0100;

    public static final int bottomNavigationView=0x7f0a0104;

    public static final int btnSpin=0x7f0a010f;

    public static final int btn_login=0x7f0a0110;

    public static final int cancel_btn=0x7f0a0122;

    public static final int coins_to_currency=0x7f0a013b;

    public static final int coins_to_usd_currency=0x7f0a013c;

    public static final int countryCode_picker=0x7f0a0157;

    public static final int desc=0x7f0a0169;

    public static final int descOne=0x7f0a016a;

    public static final int descSecond=0x7f0a016b;

    public static final int descThird=0x7f0a016c;

    public static final int description=0x7f0a016d;

    public static final int divider=0x7f0a017e;

    public static final int edt_email=0x7f0a019b;

    public static final int edt_mobile=0x7f0a019c;

    public static final int email_edit_text_redeem=0x7f0a019e;

    public static final int firstImage=0x7f0a01b9;

    public static final int flFragment=0x7f0a01c5;

    public static final int frame_layout_refer=0x7f0a01cd;

    public static final int gold_img=0x7f0a01d6;

    public static final int gold_third_img=0x7f0a01d7;

    public static final int home=0x7f0a01eb;

    public static final int hooray_text=0x7f0a01ee;

    public static final int how=0x7f0a01f0;

    public static final int imageCardView=0x7f0a01f9;

    public static final int imageSecondCardView=0x7f0a01fa;

    public static final int imageThirdCardView=0x7f0a01fb;

    public static final int imageView2=0x7f0a01fd;

    public static final int img=0x7f0a0201;

    public static final int invite=0x7f0a020d;

    public static final int ivTarget=0x7f0a0212;

    public static final int ivWheel=0x7f0a0213;

    public static final int limit_text=0x7f0a0221;

    public static final int loginbannerads=0x7f0a022f;

    public static final int minimum_redeem_text=0x7f0a0256;

    public static final int more=0x7f0a025e;

    public static final int more_text=0x7f0a025f;

    public static final int name_edit_text_redeem=0x7f0a027d;

    public static final int number_edit_text_redeem=0x7f0a02a9;

    public static final int pay_lyt=0x7f0a02c9;

    public static final int points=0x7f0a02d1;

    public static final int points_edit_text_redeem=0x7f0a02d2;

    public static final int points_image=0x7f0a02d3;

    public static final int points_layout=0x7f0a02d4;

    public static final int points_lyt=0x7f0a02d5;

    public static final int points_scored=0x7f0a02d6;

    public static final int points_textView=0x7f0a02d7;

    public static final int points_text_in_toolbar=0x7f0a02d8;

    public static final int privacy=0x7f0a02dd;

    public static final int qureka=0x7f0a02e5;

    public static final int qureka_bottom=0x7f0a02e6;

    public static final int qureka_img=0x7f0a02e7;

    public static final int radio_paypal=0x7f0a02ee;

    public static final int radio_paytm=0x7f0a02ef;

    public static final int radio_upi=0x7f0a02f0;

    public static final int rate=0x7f0a02f1;

    public static final int redeem_btn=0x7f0a02f7;

    public static final int redeem_email_lyt=0x7f0a02f8;

    public static final int redeem_number_lyt=0x7f0a02f9;

    public static final int scratchCardView=0x7f0a031b;

    public static final int scratchThirdCardView=0x7f0a031c;

    public static final int scratch_view_layout=0x7f0a031d;

    public static final int secondImage=0x7f0a033d;

    public static final int secondScratchCardView=0x7f0a033e;

    public static final int second_gold_img=0x7f0a0341;

    public static final int spinCardView=0x7f0a0361;

    public static final int spin_border=0x7f0a0363;

    public static final int spin_img=0x7f0a0364;

    public static final int swipe=0x7f0a037f;

    public static final int textView=0x7f0a039a;

    public static final int textView_points_show=0x7f0a039e;

    public static final int thirdImage=0x7f0a03ab;

    public static final int title=0x7f0a03af;

    public static final int titleOne=0x7f0a03b1;

    public static final int titleSecond=0x7f0a03b2;

    public static final int titleThird=0x7f0a03b3;

    public static final int title_sign=0x7f0a03b5;

    public static final int title_text_points=0x7f0a03b7;

    public static final int toolbar=0x7f0a03bb;

    public static final int toolbarParent=0x7f0a03bc;

    public static final int toolbarText=0x7f0a03bd;

    public static final int txtinvite=0x7f0a03d1;

    public static final int wallet=0x7f0a03e6;

    public static final int webView=0x7f0a03e8;

    private id() {}
  }

  public static final class layout {
    public static final int activity_bottom_navigation=0x7f0d001c;

    public static final int activity_login=0x7f0d001d;

    public static final int activity_policy=0x7f0d001f;

    public static final int activity_refer=0x7f0d0021;

    public static final int activity_splash=0x7f0d0022;

    public static final int activity_tutorial=0x7f0d0023;

    public static final int fragment_first_scratch=0x7f0d0055;

    public static final int fragment_home=0x7f0d0056;

    public static final int fragment_refer=0x7f0d0057;

    public static final int fragment_second_scratch=0x7f0d0058;

    public static final int fragment_setting=0x7f0d0059;

    public static final int fragment_spinning_wheel=0x7f0d005a;

    public static final int fragment_third_scratch=0x7f0d005b;

    public static final int fragment_wallet=0x7f0d005c;

    public static final int show_points_dialog=0x7f0d00c9;

    public static final int toolbar=0x7f0d00cd;

    public static final int watch_media_layout=0x7f0d00cf;

    private layout() {}
  }

  public static final class menu {
    public static final int bottom_nav_menu=0x7f0f0001;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher=0x7f100000;

    public static final int ic_launcher_round=0x7f100001;

    private mipmap() {}
  }

  public static final class raw {
    public static final int loader=0x7f12002c;

    public static final int loading=0x7f12002d;

    private raw() {}
  }

  public static final class string {
    public static final int about_link=0x7f13001b;

    public static final int add_to_wallet=0x7f13001d;

    public static final int app_name=0x7f130056;

    public static final int applovin=0x7f130058;

    public static final int applovin_reward_ad_unit=0x7f130078;

    public static final int banner_id=0x7f13007b;

    public static final int better_luck=0x7f13007c;

    public static final int cancel=0x7f13008a;

    public static final int coins_to_currency=0x7f130090;

    public static final int coins_to_uscurrency=0x7f130091;

    public static final int com_google_firebase_crashlytics_mapping_file_id=0x7f130092;

    public static final int comunicate=0x7f1300bd;

    public static final int descOne=0x7f1300c0;

    public static final int descSecond=0x7f1300c1;

    public static final int descThird=0x7f1300c2;

    public static final int descapp=0x7f1300c3;

    public static final int doc_name=0x7f1300c7;

    public static final int enter_name=0x7f1300d0;

    public static final int enter_number=0x7f1300d1;

    public static final int enter_payment_details=0x7f1300d2;

    public static final int enter_ph_number=0x7f1300d3;

    public static final int enter_points=0x7f1300d4;

    public static final int enter_referal_code=0x7f1300d5;

    public static final int exit=0x7f1300d8;

    public static final int exit_text=0x7f1300d9;

    public static final int facebook_app_id=0x7f1300dd;

    public static final int facebook_client_token=0x7f1300de;

    public static final int fail_to_connect=0x7f1300df;

    public static final int faq=0x7f1300e3;

    public static final int fb=0x7f1300e4;

    public static final int fb_inter_placement_id=0x7f1300e5;

    public static final int fb_reward_placement_id=0x7f1300e6;

    public static final int first_scratch_desc=0x7f1300eb;

    public static final int first_scratch_title=0x7f1300ec;

    public static final int game_id=0x7f1300ef;

    public static final int gcm_defaultSenderId=0x7f1300f0;

    public static final int google_api_key=0x7f1300f1;

    public static final int google_app_id=0x7f1300f2;

    public static final int google_crash_reporting_api_key=0x7f1300f3;

    public static final int google_login_number=0x7f1300f5;

    public static final int google_storage_bucket=0x7f1300f6;

    public static final int hooray=0x7f1300f9;

    public static final int how_to=0x7f1300fa;

    public static final int interstitial_id=0x7f1300fc;

    public static final int jackpot=0x7f1300fe;

    public static final int lose=0x7f130105;

    public static final int menu_about=0x7f13012c;

    public static final int menu_contact=0x7f13012d;

    public static final int menu_home=0x7f13012e;

    public static final int menu_my_wallet=0x7f13012f;

    public static final int menu_my_wallet_desc=0x7f130130;

    public static final int menu_refer=0x7f130131;

    public static final int min_10_digits=0x7f130136;

    public static final int minimum_points=0x7f130138;

    public static final int minimum_redeem_points=0x7f13013a;

    public static final int more_text=0x7f13013b;

    public static final int nav_header_desc=0x7f13017d;

    public static final int navigation_drawer_close=0x7f13017e;

    public static final int navigation_drawer_open=0x7f13017f;

    public static final int no=0x7f130180;

    public static final int no_internet_connection=0x7f130181;

    public static final int no_points=0x7f130182;

    public static final int not_watch_full_video=0x7f130185;

    public static final int offerWall_desc=0x7f13018a;

    public static final int offerwall_title=0x7f13018b;

    public static final int okk=0x7f13018c;

    public static final int path_name=0x7f130191;

    public static final int play_qureka=0x7f13019a;

    public static final int points_won=0x7f13019b;

    public static final int privacy_policy=0x7f13019d;

    public static final int privacy_policy_link=0x7f13019e;

    public static final int project_id=0x7f13019f;

    public static final int qureka=0x7f1301a0;

    public static final int qureka_desc=0x7f1301a1;

    public static final int rate=0x7f1301a2;

    public static final int redeem=0x7f1301a3;

    public static final int redeem_successfully=0x7f1301a4;

    public static final int redeem_tag_line_1=0x7f1301a5;

    public static final int redeem_tag_line_2=0x7f1301a6;

    public static final int redeem_tag_line_3=0x7f1301a7;

    public static final int redeem_tag_line_4=0x7f1301a8;

    public static final int refer=0x7f1301a9;

    public static final int refer_more=0x7f1301aa;

    public static final int refer_more_desc=0x7f1301ab;

    public static final int refer_points=0x7f1301ac;

    public static final int rewarded_and_interstitial_ads_between_count=0x7f1301af;

    public static final int rewarded_id=0x7f1301b0;

    public static final int second_scratch_desc=0x7f1301b8;

    public static final int second_scratch_title=0x7f1301b9;

    public static final int select_method=0x7f1301bb;

    public static final int share=0x7f1301be;

    public static final int share_text=0x7f1301bf;

    public static final int singup_bonus_points=0x7f1301c2;

    public static final int slow_internet_connection=0x7f1301c4;

    public static final int spin_desc=0x7f1301c5;

    public static final int spin_title=0x7f1301c6;

    public static final int survey_desc=0x7f1301cc;

    public static final int survey_title=0x7f1301cd;

    public static final int tap_copy=0x7f1301ce;

    public static final int third_scratch_desc=0x7f1301d4;

    public static final int third_scratch_title=0x7f1301d5;

    public static final int titleOne=0x7f1301d6;

    public static final int titleSecond=0x7f1301d7;

    public static final int titleThird=0x7f1301d8;

    public static final int today_chance_over=0x7f1301d9;

    public static final int today_checkin_over=0x7f1301da;

    public static final int total_availiable_points=0x7f1301db;

    public static final int video_desc=0x7f1301e3;

    public static final int video_title=0x7f1301e4;

    public static final int yes=0x7f1301e7;

    public static final int you_are_blocked=0x7f1301e8;

    public static final int you_won=0x7f1301e9;

    public static final int your_refer_code=0x7f1301ea;

    private string() {}
  }

  public static final class style {
    public static final int AppFullScreenTheme=0x7f14000b;

    public static final int AppTheme=0x7f14002d;

    public static final int AppTheme_AppBarOverlay=0x7f14002e;

    public static final int AppTheme_NoActionBar=0x7f14002f;

    public static final int AppTheme_PopupOverlay=0x7f140030;

    public static final int LoginTextInputLayoutStyle=0x7f140149;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules=0x7f160000;

    public static final int data_extraction_rules=0x7f160001;

    private xml() {}
  }
}
