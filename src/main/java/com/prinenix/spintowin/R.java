package com.prinenix.spintowin;

/** Application-specific resources. */
public final class R {
    private R() {}

    public static final class anim {
        /**
         * Spin rotate animation.
         */
        public static final int spinrotate = 2130772019;
        private anim() {}
    }

    public static final class color {
        public static final int black = 0x7f060044;
        public static final int brown = 0x7f06004c;
        public static final int colorAccent = 0x7f060059;
        public static final int colorPrimary = 0x7f06005a;
        public static final int colorPrimaryDark = 0x7f06005b;
        public static final int color_323232 = 0x7f06005d;
        public static final int gray = 0x7f0600ac;
        public static final int light_blue = 0x7f0600b1;
        public static final int light_pink = 0x7f0600b3;
        public static final int light_white = 0x7f0600b4;
        public static final int line_color = 0x7f0600b5;
        public static final int navigation_back = 0x7f060325;
        public static final int orange = 0x7f060329;
        public static final int purple = 0x7f060333;
        public static final int purple_200 = 0x7f060334;
        public static final int purple_500 = 0x7f060335;
        public static final int purple_700 = 0x7f060336;
        public static final int red = 0x7f060337;
        public static final int splash = 0x7f06033f;
        public static final int teal_200 = 0x7f060348;
        public static final int teal_700 = 0x7f060349;
        public static final int white = 0x7f06035c;
        private color() {}
    }

    public static final class drawable {
        public static final int black_border = 0x7f08010e;
        public static final int blue_bg = 0x7f08010f;
        public static final int button_corner_bg = 0x7f08011b;
        public static final int button_round_bg = 0x7f08011e;
        public static final int half_primary = 0x7f080257;
        public static final int ic_communication = 0x7f080269;
        public static final int ic_contact = 0x7f08026a;
        public static final int ic_fac = 0x7f08026d;
        public static final int ic_home = 0x7f08026f;
        public static final int ic_launcher_background = 0x7f080272;
        public static final int ic_menu = 0x7f080277;
        public static final int ic_name = 0x7f08027d;
        public static final int ic_privacy = 0x7f080283;
        public static final int ic_profile = 0x7f080284;
        public static final int ic_rate = 0x7f080285;
        public static final int ic_refer_my = 0x7f080287;
        public static final int ic_return = 0x7f080288;
        public static final int ic_rupee = 0x7f080289;
        public static final int ic_share = 0x7f08028b;
        public static final int ic_trophy = 0x7f08028d;
        public static final int ic_wallet = 0x7f080290;
        public static final int ic_whatsapp = 0x7f080291;
        public static final int icon_exit = 0x7f080292;
        public static final int invite_img = 0x7f080293;
        public static final int light_white_corner_bg = 0x7f080296;
        public static final int login = 0x7f080297;
        public static final int login_bg = 0x7f080298;
        public static final int logo = 0x7f080299;
        public static final int logox = 0x7f08029b;
        public static final int nav_header_bg = 0x7f0802df;
        public static final int phone_icon = 0x7f0802f2;
        public static final int pink_bg = 0x7f0802f3;
        public static final int pp = 0x7f0802f4;
        public static final int primary_btn = 0x7f0802f5;
        public static final int profile_ico = 0x7f0802f6;
        public static final int reward = 0x7f0802fc;
        public static final int roundx = 0x7f0802fd;
        public static final int rzp = 0x7f0802fe;
        public static final int secured_by_bg = 0x7f08030c;
        public static final int security = 0x7f08030d;
        public static final int sett_money = 0x7f08030e;
        public static final int sett_privacy_polcy = 0x7f08030f;
        public static final int sett_terms_conditions = 0x7f080310;
        public static final int setti_logout = 0x7f080311;
        public static final int setti_whatsapp = 0x7f080312;
        public static final int share_code_border_bg = 0x7f080313;
        public static final int slide1 = 0x7f080314;
        public static final int slide2 = 0x7f080315;
        public static final int slide3 = 0x7f080316;
        public static final int sp = 0x7f080317;
        public static final int spin = 0x7f080318;
        public static final int spin_arrow_img = 0x7f080319;
        public static final int spin_win = 0x7f08031d;
        public static final int upi = 0x7f080329;
        public static final int wallet = 0x7f08032a;
        public static final int whatsapp_img = 0x7f08032c;
        public static final int white_background = 0x7f08032e;
        private drawable() {}
    }

    public static final class font {
        public static final int aileron_black = 0x7f090000;
        public static final int aileron_bold = 0x7f090001;
        public static final int aileron_heavy = 0x7f090002;
        public static final int aileron_light = 0x7f090003;
        public static final int aileron_regular = 0x7f090004;
        public static final int albertus_bold = 0x7f090005;
        public static final int avenir_medium = 0x7f090007;
        private font() {}
    }

    public static final class id {
        public static final int addMoney = 0x7f0a0093;
        public static final int add_btn = 0x7f0a0094;
        public static final int amount = 0x7f0a00c6;
        public static final int btn_paytm = 0x7f0a0111;
        public static final int btn_spin_more = 0x7f0a0112;
        public static final int btn_upi = 0x7f0a0113;
        public static final int cancel_btn = 0x7f0a0122;
        public static final int depositBalance = 0x7f0a0165;
        public static final int depositLayout = 0x7f0a0166;
        public static final int deposit_edit_text = 0x7f0a0167;
        public static final int deposit_text_input = 0x7f0a0168;
        public static final int drawerLayout = 0x7f0a018b;
        public static final int fifth_deposit = 0x7f0a01b4;
        public static final int first_deposit = 0x7f0a01ba;
        public static final int first_discount = 0x7f0a01bb;
        public static final int fourth_deposit = 0x7f0a01c9;
        public static final int fourth_discount = 0x7f0a01ca;
        public static final int frameLayout = 0x7f0a01cc;
        public static final int heading_layout = 0x7f0a01e7;
        public static final int invite = 0x7f0a020d;
        public static final int inviteImg = 0x7f0a020e;
        public static final int label = 0x7f0a0216;
        public static final int line_paytm = 0x7f0a0224;
        public static final int line_upi = 0x7f0a0225;
        public static final int menu_btn = 0x7f0a0250;
        public static final int navView = 0x7f0a0281;
        public static final int nav_about = 0x7f0a0282;
        public static final int nav_btn_logout = 0x7f0a0283;
        public static final int nav_btn_privacy_policy = 0x7f0a0284;
        public static final int nav_btn_terms = 0x7f0a0285;
        public static final int nav_btn_whatsapp_support = 0x7f0a0286;
        public static final int nav_contact = 0x7f0a0287;
        public static final int nav_exit = 0x7f0a0289;
        public static final int nav_faq = 0x7f0a028a;
        public static final int nav_home = 0x7f0a028b;
        public static final int nav_policy = 0x7f0a028d;
        public static final int nav_profile_image = 0x7f0a028e;
        public static final int nav_rate = 0x7f0a028f;
        public static final int nav_refer = 0x7f0a0290;
        public static final int nav_share = 0x7f0a0291;
        public static final int nav_terms = 0x7f0a0292;
        public static final int nav_wallet = 0x7f0a0293;
        public static final int paidSuccess = 0x7f0a02bc;
        public static final int pay_btn = 0x7f0a02c8;
        public static final int pay_options_layout = 0x7f0a02ca;
        public static final int payment_layout = 0x7f0a02cb;
        public static final int points = 0x7f0a02d1;
        public static final int points_image = 0x7f0a02d3;
        public static final int progress_bar = 0x7f0a02e2;
        public static final int redeemNow = 0x7f0a02f5;
        public static final int redeemWalletAddress = 0x7f0a02f6;
        public static final int redeembannerads = 0x7f0a02fa;
        public static final int rel_wallet = 0x7f0a02fb;
        public static final int return_back = 0x7f0a02fe;
        public static final int second_deposit = 0x7f0a033f;
        public static final int second_discount = 0x7f0a0340;
        public static final int sixth_deposit = 0x7f0a0350;
        public static final int spinBtn = 0x7f0a0360;
        public static final int spinWheel = 0x7f0a0362;
        public static final int spin_layout = 0x7f0a0365;
        public static final int text1 = 0x7f0a0391;
        public static final int text2 = 0x7f0a0392;
        public static final int textOne = 0x7f0a0394;
        public static final int textTwo = 0x7f0a0399;
        public static final int third_deposit = 0x7f0a03ac;
        public static final int third_discount = 0x7f0a03ad;
        public static final int title_main = 0x7f0a03b4;
        public static final int title_text_points = 0x7f0a03b7;
        public static final int title_wallet_balance = 0x7f0a03b9;
        public static final int toolbar = 0x7f0a03bb;
        public static final int top_image = 0x7f0a03c0;
        public static final int txt_amount = 0x7f0a03cc;
        public static final int txt_email = 0x7f0a03cd;
        public static final int txt_paytm = 0x7f0a03ce;
        public static final int txt_phone = 0x7f0a03cf;
        public static final int txt_upi = 0x7f0a03d0;
        public static final int userBalance = 0x7f0a03da;
        public static final int view1 = 0x7f0a03dd;
        public static final int wallet = 0x7f0a03e6;
        public static final int walletImg = 0x7f0a03e7;
        public static final int withdraw = 0x7f0a03ef;
        private id() {}
    }

    public static final class layout {
        public static final int activity_main = 0x7f0d001e;
        public static final int activity_redeem = 0x7f0d0020;
        public static final int fragment_add_money = 0x7f0d0054;
        public static final int layout_progress_dialog = 0x7f0d0060;
        public static final int nav_header_main = 0x7f0d00ad;
        public static final int other_diolouge = 0x7f0d00bf;
        public static final int show_dialog = 0x7f0d00c8;
        private layout() {}
    }

    public static final class menu {
        public static final int activity_main_drawer = 0x7f0f0000;
        private menu() {}
    }

    public static final class raw {
        public static final int spin_sound = 0x7f120030;
        public static final int winner = 0x7f120031;
        private raw() {}
    }

    public static final class string {
        public static final int add_money = 0x7f13001c;
        public static final int amount = 0x7f130054;
        public static final int app_name = 0x7f130056;
        public static final int cancel = 0x7f13008a;
        public static final int communicate = 0x7f1300bc;
        public static final int current_amt = 0x7f1300bf;
        public static final int doc_name = 0x7f1300c7;
        public static final int enter_amount = 0x7f1300cf;
        public static final int exit = 0x7f1300d8;
        public static final int exit_text = 0x7f1300d9;
        public static final int facebook_app_id = 0x7f1300dd;
        public static final int facebook_client_token = 0x7f1300de;
        public static final int fail_to_connect = 0x7f1300df;
        public static final int faq = 0x7f1300e3;
        public static final int fb_inter_placement_id = 0x7f1300e5;
        public static final int fifth_deposit = 0x7f1300e8;
        public static final int first_deposit = 0x7f1300e9;
        public static final int first_deposit_option = 0x7f1300ea;
        public static final int fourth_deposit = 0x7f1300ed;
        public static final int fourth_deposit_option = 0x7f1300ee;
        public static final int google_login = 0x7f1300f4;
        public static final int leaderboard = 0x7f1300ff;
        public static final int less_money_to_withdraw = 0x7f130100;
        public static final int max_limit = 0x7f13012b;
        public static final int menu_about = 0x7f13012c;
        public static final int menu_contact = 0x7f13012d;
        public static final int menu_home = 0x7f13012e;
        public static final int menu_my_wallet = 0x7f13012f;
        public static final int menu_refer = 0x7f130131;
        public static final int menu_whatsapp_support = 0x7f130132;
        public static final int min_deposit = 0x7f130137;
        public static final int minimum_redeem = 0x7f130139;
        public static final int name = 0x7f13017a;
        public static final int no = 0x7f130180;
        public static final int not_enough_money = 0x7f130184;
        public static final int onesignal_app_id = 0x7f13018d;
        public static final int paid_success = 0x7f13018e;
        public static final int path_name = 0x7f130191;
        public static final int ph_number = 0x7f130199;
        public static final int privacy_policy = 0x7f13019d;
        public static final int rate = 0x7f1301a2;
        public static final int second_deposit = 0x7f1301b6;
        public static final int second_deposit_option = 0x7f1301b7;
        public static final int share = 0x7f1301be;
        public static final int share_text = 0x7f1301bf;
        public static final int sixth_deposit = 0x7f1301c3;
        public static final int spinwin = 0x7f1301c7;
        public static final int tech_glitch = 0x7f1301cf;
        public static final int terms = 0x7f1301d0;
        public static final int test_login = 0x7f1301d1;
        public static final int third_deposit = 0x7f1301d2;
        public static final int third_deposit_option = 0x7f1301d3;
        public static final int upi_id = 0x7f1301dc;
        public static final int upi_name = 0x7f1301dd;
        public static final int upi_not_found = 0x7f1301de;
        public static final int upi_note = 0x7f1301df;
        public static final int whatsapp_support = 0x7f1301e6;
        public static final int yes = 0x7f1301e7;
        private string() {}
    }

    public static final class style {
        public static final int AppFullScreenTheme = 0x7f14000b;
        public static final int AppTheme = 0x7f14002d;
        public static final int AppTheme_AppBarOverlay = 0x7f14002e;
        public static final int AppTheme_NoActionBar = 0x7f14002f;
        public static final int AppTheme_PopupOverlay = 0x7f140030;
        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 0x7f160000;
        public static final int data_extraction_rules = 0x7f160001;
        private xml() {}
    }
}
