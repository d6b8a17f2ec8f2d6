package com.talvotra;

/**
 * Auto-generated symbol ids per resource type.
 */
public final class R {
    private R() {}

    public static final class anim {
        private anim() {}
        public static int fade_in     = 0x7f01001c;
        public static int rotate      = 0x7f010021;
        public static int scale_up    = 0x7f010022;
    }

    public static final class color {
        private color() {}
        public static int black                  = 0x7f050021;
        public static int disabled_gray          = 0x7f05005b;
        public static int green                  = 0x7f050060;
        public static int green_lite             = 0x7f050061;
        public static int ic_launcher_background = 0x7f050064;
        public static int white                  = 0x7f050255;
    }

    public static final class dimen {
        private dimen() {}
        public static int _10sdp = 0x7f060000;
        public static int _20sdp = 0x7f060001;
        public static int _30sdp = 0x7f060002;
    }

    public static final class drawable {
        private drawable() {}

        public static int baseline_account_balance_wallet_24 = 0x7f070058;
        public static int baseline_arrow_forward_24          = 0x7f070059;
        public static int baseline_business_24               = 0x7f07005a;
        public static int baseline_home_24                   = 0x7f07005b;
        public static int baseline_logout_24                 = 0x7f07005c;
        public static int baseline_phone_android_24          = 0x7f07005d;
        public static int baseline_search_24                 = 0x7f07005e;
        public static int baseline_shopping_bag_24           = 0x7f07005f;
        public static int bg_itembox                         = 0x7f070060;
        public static int bg_used_btn                        = 0x7f070061;
        public static int bg_verify_btn                      = 0x7f070062;
        public static int bg_view_button                     = 0x7f070063;
        public static int burgerfarm                         = 0x7f07006c;
        public static int button_shape                       = 0x7f07006d;
        public static int ic_launcher_background             = 0x7f07007b;
        public static int ic_launcher_foreground             = 0x7f07007c;
        public static int ic_qr                              = 0x7f070084;
        public static int logo                               = 0x7f070085;
        public static int otp_edittext                       = 0x7f0700b0;
        public static int outline_arrow_back_24              = 0x7f0700b1;
        public static int rounded_white_bg                   = 0x7f0700b2;
        public static int scan                               = 0x7f0700b3;
        public static int top_background                     = 0x7f0700b8;
        public static int top_background1                    = 0x7f0700b9;
        public static int top_background2                    = 0x7f0700ba;
        public static int top_background3                    = 0x7f0700bb;
        public static int top_backgrounds                    = 0x7f0700bc;
        public static int top_shape                          = 0x7f0700bd;
    }

    public static final class font {
        private font() {}
        public static int metropolis_medium     = 0x7f080000;
        public static int metropolis_regular    = 0x7f080001;
        public static int metropolis_semi_bold  = 0x7f080002;
        public static int montserrat_bold       = 0x7f080003;
        public static int montserrat_light      = 0x7f080004;
        public static int montserrat_semibold   = 0x7f080005;
    }

    public static final class id {
        private id() {}

        public static int account     = 0x7f090030;
        public static int allpackages = 0x7f09004c;
        public static int animation   = 0x7f090051;
        public static int bg_dim      = 0x7f090061;
        public static int bottom_navigation = 0x7f090064;
        public static int btn_verify_item   = 0x7f090069;
        public static int btn_view_menu     = 0x7f09006a;
        public static int category_name     = 0x7f090070;
        public static int cd_view           = 0x7f090071;
        public static int cl_logo           = 0x7f090082;
        public static int date              = 0x7f09009a;
        public static int editText          = 0x7f0900bc;
        public static int et_number         = 0x7f0900c4;
        public static int fragment_container = 0x7f0900d4;
        public static int home              = 0x7f0900e6;
        public static int imageView         = 0x7f0900f0;
        public static int img_package       = 0x7f0900f1;
        public static int iv_back           = 0x7f0900fb;
        public static int iv_login          = 0x7f0900fc;
        public static int iv_logo           = 0x7f0900fd;
        public static int iv_logout         = 0x7f0900fe;
        public static int iv_scan_qr        = 0x7f0900ff;
        public static int iv_view           = 0x7f090100;
        public static int iv_wallet         = 0x7f090101;
        public static int li_pack           = 0x7f090109;
        public static int li_toolbar        = 0x7f09010a;
        public static int loader_layout     = 0x7f090110;
        public static int loding            = 0x7f090111;
        public static int main              = 0x7f090113;
        public static int nodata            = 0x7f090158;
        public static int paymet_status     = 0x7f09016e;
        public static int rt_otp            = 0x7f090184;
        public static int rv_pack           = 0x7f090185;
        public static int secondtext        = 0x7f09019a;
        public static int shop_img          = 0x7f0901a0;
        public static int textView          = 0x7f0901df;
        public static int tv_available      = 0x7f0901f9;
        public static int tv_balance        = 0x7f0901fa;
        public static int tv_code           = 0x7f0901fb;
        public static int tv_handoveritem   = 0x7f0901fc;
        public static int tv_item           = 0x7f0901fd;
        public static int tv_limitTime      = 0x7f0901fe;
        public static int tv_packageName    = 0x7f0901ff;
        public static int tv_package_name   = 0x7f090200;
        public static int tv_price          = 0x7f090201;
        public static int tv_resend         = 0x7f090202;
        public static int tv_resend_otp     = 0x7f090203;
        public static int tv_restorentName  = 0x7f090204;
        public static int tv_retailernaem   = 0x7f090205;
        public static int tv_type           = 0x7f090206;
        public static int tv_useTime        = 0x7f090207;
        public static int tv_verify         = 0x7f090208;
        public static int tv_viery          = 0x7f090209;
        public static int tv_visitTotal     = 0x7f09020a;
        public static int webView           = 0x7f09021a;
    }

    public static final class layout {
        private layout() {}

        public static int activity_login          = 0x7f0c001c;
        public static int activity_main           = 0x7f0c001d;
        public static int activity_otp            = 0x7f0c001e;
        public static int activity_policy_vender  = 0x7f0c001f;
        public static int activity_splesh_screen  = 0x7f0c0020;
        public static int activity_total_visite   = 0x7f0c0021;
        public static int activity_view_items     = 0x7f0c0022;
        public static int activity_wallet         = 0x7f0c0023;
        public static int activity_webs           = 0x7f0c0024;
        public static int fragment_about          = 0x7f0c0035;
        public static int fragment_home_fragmnet  = 0x7f0c0036;
        public static int fragment_wallet         = 0x7f0c0037;
        public static int item_list               = 0x7f0c003a;
        public static int list_view               = 0x7f0c003b;
        public static int wallet_list             = 0x7f0c0083;
    }

    public static final class menu {
        private menu() {}
        public static int bottom__navigation_menu = 0x7f0d0000;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher            = 0x7f0e0000;
        public static int ic_launcher_foreground = 0x7f0e0001;
        public static int ic_launcher_round      = 0x7f0e0002;
    }

    public static final class raw {
        private raw() {}
        public static int nodata  = 0x7f100000;
        public static int oading  = 0x7f100001;
        public static int verifyma = 0x7f100002;
    }

    public static final class string {
        private string() {}
        public static int app_name = 0x7f11001c;
        public static int hello_blank_fragment = 0x7f110037;
    }

    public static final class style {
        private style() {}
        public static int Base_Theme_VenderApp = 0x7f120073;
        public static int Theme_VenderApp      = 0x7f120242;
    }

    public static final class xml {
        private xml() {}
        public static int backup_rules          = 0x7f140000;
        public static int data_extraction_rules = 0x7f140001;
    }
}
