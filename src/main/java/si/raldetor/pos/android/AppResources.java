/*
 * Holds integer resource identifiers, grouped into sixteen static nested classes by resource kind:
 * arrays, attributes, colours, dimensions, drawables, fonts, view and navigation IDs, layouts,
 * menus, mipmaps, navigation graphs, raw files, strings, styles, styleables and XML files. No type
 * here can be instantiated, and none holds state beyond its static fields, so reading a value is a
 * plain static field access with no setup or call order. The same name can appear in several
 * groups with different numbers, so the enclosing group decides which resource a name refers to.
 * The styleable group ties six attribute IDs to array positions for the NumericKeyboard attribute
 * set.
 */
package si.raldetor.pos.android;

/**
 * Final with a private constructor, so the class serves only as a namespace. Callers reach each ID
 * through a qualified path such as AppResources.string.cancel, and nothing can subclass or
 * instantiate it.
 */
public final class AppResources {
    /**
     * Private and empty, so no instance can be created from outside. Every member is static, so an
     * instance would hold nothing anyway.
     */
    private AppResources() {
    }

    /**
     * Array resource IDs. Three entries whose values run consecutively from 2130903040 to
     * 2130903042, rising in the same order as the names sort alphabetically.
     */
    public static final class array {
        /**
         * Same private-constructor pattern as every other nested group here, keeping the group a
         * pure holder of static values.
         */
        private array() {
        }

        /**
         * Fields in these groups are public static but not final, so they are not compile-time
         * constants. Java rejects them as switch case labels or annotation arguments, so compare
         * them with if/else instead. An assignment anywhere would also change the value that every
         * later reader sees.
         */
        public static int en = 2130903040;
        public static int languages = 2130903041;
        public static int sl = 2130903042;
    }

    /**
     * Custom attribute IDs. The same six numbers reappear as literals, in the same order, inside
     * styleable.NumericKeyboard. That array does not reference these fields, so a value changed
     * here must be changed in the matching array slot too, or the index constants will resolve to
     * a different ID than this group reports.
     */
    public static final class attr {
        private attr() {
        }

        /**
         * Equals styleable.NumericKeyboard[NumericKeyboard_field], which is slot 0 and holds
         * 2130969023.
         */
        public static int field = 2130969023;
        /**
         * One above field at 2130969024, and it fills slot 1 of the styleable array.
         */
        public static int fieldMaxLength = 2130969024;
        /**
         * Jumps to 2130969166, and keySpecial then skips to 2130969168. The attribute IDs are
         * therefore not a contiguous run, and one cannot be computed from another by an offset.
         */
        public static int keyHeight = 2130969166;
        public static int keySpecial = 2130969168;
        public static int keyTextColor = 2130969169;
        /**
         * Last of the six, in slot 5 of the styleable array.
         * NumericKeyboard[NumericKeyboard_keyTextSize] reads NumericKeyboard[5], which is
         * 2130969170, the value here.
         */
        public static int keyTextSize = 2130969170;
    }

    /**
     * Colour IDs. Some names also exist in other groups with different values. For example,
     * ic_launcher_background is 2131099770 here but 2131230938 under drawable, so a lookup that
     * needs the colour must use this group's field.
     */
    public static final class color {
        private color() {
        }

        public static int basic_edittext_color = 2131099681;
        public static int black = 2131099682;
        /**
         * The three accent and primary entries are consecutive, 2131099697 to 2131099699,
         * following the alphabetical order of their names.
         */
        public static int colorAccent = 2131099697;
        public static int colorPrimary = 2131099698;
        public static int colorPrimaryDark = 2131099699;
        public static int cyan = 2131099700;
        public static int dark_grey = 2131099701;
        public static int drawer_item_color = 2131099744;
        public static int drawer_text_color = 2131099745;
        /**
         * Start and end colours come in pairs for each gradient name: black, cyan, green, grey,
         * methoddesc, red, whitegrey and yellow. The end entry sorts first and gets the lower
         * value, for example 2131099750 for end and 2131099751 for start here.
         */
        public static int gradient_black_end = 2131099750;
        public static int gradient_black_start = 2131099751;
        public static int gradient_cyan_end = 2131099752;
        public static int gradient_cyan_start = 2131099753;
        public static int gradient_green_end = 2131099754;
        public static int gradient_green_start = 2131099755;
        public static int gradient_grey_end = 2131099756;
        public static int gradient_grey_start = 2131099757;
        public static int gradient_methoddesc_end = 2131099758;
        public static int gradient_methoddesc_start = 2131099759;
        public static int gradient_red_end = 2131099760;
        public static int gradient_red_start = 2131099761;
        public static int gradient_whitegrey_end = 2131099762;
        public static int gradient_whitegrey_start = 2131099763;
        public static int gradient_yellow_end = 2131099764;
        public static int gradient_yellow_start = 2131099765;
        public static int green = 2131099766;
        public static int grey = 2131099767;
        public static int ic_launcher_background = 2131099770;
        public static int keyboard_grey = 2131099771;
        public static int keyboard_pressed = 2131099772;
        /**
         * The capital R is part of the name. Java identifiers are case-sensitive, so light_red
         * would not resolve against this group.
         */
        public static int light_Red = 2131099773;
        public static int light_cyan = 2131099774;
        public static int light_green = 2131099775;
        public static int light_grey = 2131099776;
        /**
         * The value jumps from 2131099776 at light_grey to 2131100242 here, so colour IDs cannot
         * be walked by incrementing from one to the next.
         */
        public static int method_grey = 2131100242;
        public static int method_white = 2131100243;
        public static int red = 2131100314;
        public static int tint_item = 2131100327;
        public static int yellow = 2131100330;
    }

    /**
     * Dimension IDs. There are only two entries, with consecutive values 2131165341 and
     * 2131165342.
     */
    public static final class dimen {
        private dimen() {
        }

        /**
         * A different ID from attr.keyHeight (2130969166). This one names a dimension resource,
         * while that one names an attribute, so one cannot stand in for the other where a call
         * expects a specific resource kind.
         */
        public static int keyboard_row_height = 2131165341;
        public static int keyboard_text_size = 2131165342;
    }

    /**
     * Drawable IDs. Seven gradient names here (black, cyan, green, grey, red, whitegrey and
     * yellow) share names with the colour start/end pairs, but the numbers are unrelated. Only the
     * names line up.
     */
    public static final class drawable {
        private drawable() {
        }

        public static int background_amount = 2131230863;
        public static int background_main = 2131230864;
        public static int background_paymethods = 2131230865;
        public static int bottom_rounded = 2131230866;
        public static int bottom_rounded_corners = 2131230867;
        public static int button_accept = 2131230876;
        public static int ellypos_primary_logo = 2131230882;
        public static int gocrypto_logo_primary_bw_2 = 2131230883;
        public static int gradient_black = 2131230884;
        public static int gradient_cyan = 2131230885;
        public static int gradient_green = 2131230886;
        public static int gradient_grey = 2131230887;
        public static int gradient_red = 2131230888;
        public static int gradient_whitegrey = 2131230889;
        public static int gradient_yellow = 2131230890;
        public static int grey_bottom_rounded_button = 2131230892;
        public static int grey_rounded_corners = 2131230893;
        public static int ic_arrow_icon_copy = 2131230895;
        public static int ic_at_sign_2_icon = 2131230896;
        public static int ic_baseline_alternate_email_24 = 2131230897;
        public static int ic_baseline_check_24 = 2131230898;
        public static int ic_baseline_error_24 = 2131230899;
        public static int ic_baseline_list_24 = 2131230900;
        public static int ic_bch_40px_icon = 2131230901;
        public static int ic_binance_48px_icon = 2131230902;
        public static int ic_bitcoin_48px_icon = 2131230903;
        public static int ic_call_doctor = 2131230910;
        public static int ic_credit_card = 2131230913;
        public static int ic_elly_48px_icon = 2131230914;
        public static int ic_elly_pos_logo = 2131230915;
        public static int ic_ellypos_elephant = 2131230916;
        public static int ic_eth_usdt_icon = 2131230917;
        public static int ic_gocrypto_logo_primary_bw_1 = 2131230918;
        public static int ic_icon_arrows_right_arrow_2 = 2131230919;
        public static int ic_icon_close_black = 2131230920;
        public static int ic_icon_erase = 2131230921;
        public static int ic_icon_error = 2131230922;
        /**
         * The trailing underscore is part of the identifier and must be kept when referring to it.
         */
        public static int ic_icon_error_64px_ = 2131230923;
        public static int ic_icon_menu_balance = 2131230924;
        public static int ic_icon_menu_language = 2131230925;
        public static int ic_icon_menu_new_payment = 2131230926;
        public static int ic_icon_open = 2131230927;
        public static int ic_icon_password = 2131230928;
        public static int ic_icon_password_hide = 2131230929;
        public static int ic_icon_pos = 2131230930;
        public static int ic_icon_print_black = 2131230931;
        public static int ic_icon_settings = 2131230932;
        public static int ic_icon_support = 2131230933;
        public static int ic_icon_ticker_64px_2_copy = 2131230934;
        public static int ic_icon_time_out_64px = 2131230935;
        /**
         * Same name as color.ic_launcher_background but a different number: 2131230938 against
         * 2131099770.
         */
        public static int ic_launcher_background = 2131230938;
        /**
         * Also named in mipmap with the value 2131755009. The two groups hold separate resources
         * under the same name.
         */
        public static int ic_launcher_foreground = 2131230939;
        public static int ic_lightning_icon = 2131230940;
        public static int ic_menu_icon_billing = 2131230944;
        public static int ic_menu_icon_help = 2131230945;
        public static int ic_menu_icon_refund = 2131230946;
        public static int ic_menu_print = 2131230947;
        public static int ic_menu_refund = 2131230948;
        public static int ic_my_app = 2131230953;
        public static int ic_nimiq_32px_icon = 2131230954;
        public static int ic_outline_backspace_24 = 2131230956;
        public static int ic_ply_usdt_icon = 2131230957;
        public static int ic_trx_usdt_icon = 2131230959;
        public static int ic_unsufficient_funds_icon = 2131230960;
        public static int ic_usdt_ethereum = 2131230961;
        public static int ic_usdt_icon = 2131230962;
        public static int ic_usdt_polygon = 2131230963;
        public static int ic_usdt_tron = 2131230964;
        /**
         * One of four keyboard entries across the groups: drawable 2131230965, id 2131362125,
         * layout 2131558463 and xml 2132213760. The group a caller picks decides which resource it
         * gets.
         */
        public static int keyboard = 2131230965;
        public static int keyboard_all_rounded = 2131230966;
        public static int keypad_button = 2131230967;
        /**
         * loader likewise appears three times, with separate values: drawable 2131230968, id
         * 2131362154 and layout 2131558469.
         */
        public static int loader = 2131230968;
        public static int logo_gocrypto_secondary_2 = 2131230969;
        public static int logo_raldetor = 2131230970;
        public static int method_selection_bottom = 2131230992;
        public static int method_selection_top = 2131230993;
        public static int non_rounded_corners = 2131231032;
        public static int payment_progress_colors = 2131231046;
        public static int qr_code_scanner = 2131231053;
        public static int rounded_corners = 2131231054;
        public static int rounded_corners_snackbar = 2131231055;
        public static int rounded_corners_transparent = 2131231056;
        public static int rounded_corners_yellow = 2131231057;
        public static int top_rounded_corners = 2131231062;
        public static int yellow_bottom_rounded_button = 2131231063;
    }

    /**
     * Font IDs in two sets. Four plain names run from 2131296256 to 2131296259, and eight ttf_
     * names follow from 2131296260 to 2131296267, consecutive in declaration order.
     */
    public static final class font {
        private font() {
        }

        public static int maax_bold = 2131296256;
        public static int maax_light = 2131296257;
        public static int maax_medium = 2131296258;
        public static int maax_regular = 2131296259;
        /**
         * The ttf_ set has styles the plain set lacks, such as black and the italics, so a plain
         * counterpart cannot be assumed for every ttf_ name.
         */
        public static int ttf_maax_black = 2131296260;
        public static int ttf_maax_bold = 2131296261;
        public static int ttf_maax_bold_italic = 2131296262;
        public static int ttf_maax_italic = 2131296263;
        public static int ttf_maax_light = 2131296264;
        public static int ttf_maax_medium = 2131296265;
        public static int ttf_maax_medium_italic = 2131296266;
        public static int ttf_maax_regular = 2131296267;
    }

    /**
     * IDs for views, navigation destinations and navigation actions share this one group. Action
     * names follow the form action_source_to_target, destinations end in Fragment, and the rest
     * name views. All three kinds are plain ints, so the compiler cannot catch a view ID passed
     * where an action ID is expected.
     */
    public static final class id {
        private id() {
        }

        /**
         * Action IDs run from 2131361843 to 2131361900 in declaration order, with gaps such as
         * 2131361845 to 2131361855. Neighbouring actions therefore cannot be derived from one
         * another by arithmetic.
         */
        public static int action_advertFragment_to_statusFragment = 2131361843;
        public static int action_amountFragment_to_gratuityFragment = 2131361844;
        public static int action_amountFragment_to_paymentMethodsFragment = 2131361845;
        public static int action_couponFragment_to_languageFragment = 2131361855;
        public static int action_couponFragment_to_paymentMethodsFragment = 2131361856;
        public static int action_couponFragment_to_statusFragment = 2131361857;
        public static int action_gratuityAmountFragment_to_languageFragment = 2131361859;
        public static int action_gratuityAmount_to_paymentMethodsFragment = 2131361860;
        public static int action_gratuityFragment_to_gratuityAmount = 2131361861;
        public static int action_gratuityFragment_to_languageFragment = 2131361862;
        public static int action_gratuityFragment_to_paymentMethodsFragment = 2131361863;
        public static int action_kycFragment_to_advertFragment = 2131361865;
        public static int action_kycFragment_to_languageFragment = 2131361866;
        public static int action_kycFragment_to_paymentFragment = 2131361867;
        public static int action_loadingFragment_to_amountFragment = 2131361868;
        public static int action_loadingFragment_to_gratuityFragment = 2131361869;
        /**
         * Differs from the next field only in the case of one letter, and the two carry different
         * values, 2131361870 and 2131361871. A caller has to spell the one it means exactly.
         */
        public static int action_loadingFragment_to_onBoardingFragment = 2131361870;
        public static int action_loadingFragment_to_onboardingFragment = 2131361871;
        public static int action_loadingFragment_to_refundFragment = 2131361872;
        public static int action_loadingFragment_to_tormeTraFragment = 2131361873;
        public static int action_networkSelectorFragment_to_languageFragment = 2131361879;
        public static int action_networkSelectorFragment_to_networkWarningFragment = 2131361880;
        public static int action_networkWarningFragment_to_kycFragment = 2131361881;
        public static int action_networkWarningFragment_to_languageFragment = 2131361882;
        public static int action_onBoardingFragment_to_pinFragment = 2131361883;
        public static int action_onboardingFragment_to_amountFragment = 2131361884;
        public static int action_onboardingFragment_to_settingsFragment = 2131361885;
        public static int action_paymentFragment_to_advertFragment = 2131361886;
        public static int action_paymentFragment_to_languageFragment = 2131361887;
        public static int action_paymentMethodsFragment_to_couponFragment = 2131361888;
        public static int action_paymentMethodsFragment_to_languageFragment = 2131361889;
        public static int action_paymentMethodsFragment_to_paymentFragment = 2131361890;
        public static int action_paymentMethodsFragment_to_walletSelectorFragment = 2131361891;
        public static int action_refundFragment_to_statusFragment = 2131361892;
        public static int action_tormeTraFragment_to_pinFragment = 2131361894;
        public static int action_tormeTraFragment_to_statusFragment = 2131361895;
        public static int action_walletSelectorFragment_to_kycFragment = 2131361896;
        public static int action_walletSelectorFragment_to_languageFragment = 2131361897;
        public static int action_walletSelectorFragment_to_networkSelectorFragment = 2131361898;
        public static int action_walletSelectorFragment_to_networkWarningFragment = 2131361899;
        public static int action_walletSelectorFragment_to_paymentFragment = 2131361900;
        /**
         * Destination and view IDs begin here at 2131361904, after the block of action IDs.
         */
        public static int advertFragment = 2131361904;
        public static int amount = 2131361910;
        public static int amountFragment = 2131361911;
        public static int amountTV = 2131361912;
        public static int amount_entry = 2131361913;
        /**
         * This is a view ID, 2131361914. layout.amount_topbar, 2131558432, is a separate resource
         * of the same name.
         */
        public static int amount_topbar = 2131361914;
        public static int applyOnAllTerminals = 2131361920;
        public static int barcode_view = 2131361928;
        public static int binanceWallet = 2131361934;
        public static int bitcoinCashWallet = 2131361935;
        public static int bitfinexTermsLink = 2131361936;
        public static int bluetoothPrinter = 2131361938;
        public static int bottomBar = 2131361940;
        public static int cancelButton = 2131361950;
        public static int cardImage = 2131361952;
        public static int codeIsReady = 2131361971;
        public static int contactFragment = 2131361976;
        public static int continueButton = 2131361981;
        public static int couponCode = 2131361986;
        public static int couponFragment = 2131361987;
        public static int couponStatusFragment = 2131361988;
        public static int coupon_balance = 2131361989;
        public static int currency = 2131361991;
        /**
         * The disable_ view IDs share their names with string entries, for example 2131362016 here
         * against string.disable_adverts at 2132017250. Each group's field resolves only within
         * its own resource kind.
         */
        public static int disable_adverts = 2131362016;
        public static int disable_manual_payment = 2131362017;
        public static int disable_manual_void = 2131362018;
        public static int drawer = 2131362028;
        public static int ellyWallet = 2131362037;
        public static int ellyposVersion = 2131362038;
        public static int errorMsg = 2131362044;
        public static int finishLayout = 2131362053;
        public static int gratuityAmountFragment = 2131362071;
        public static int gratuityEnabled = 2131362072;
        public static int gratuityFragment = 2131362073;
        public static int gratuity_grid = 2131362074;
        public static int gratuity_text = 2131362075;
        public static int guideline = 2131362079;
        public static int header = 2131362080;
        public static int helpFragment = 2131362082;
        public static int high_print_density = 2131362085;
        public static int imageView = 2131362096;
        public static int installLayout = 2131362103;
        public static int instructions = 2131362104;
        /**
         * key0 to key9 run consecutively: key0 is 2131362112, and 2131362112 + 9 = 2131362121,
         * which is key9. Any code that derives a digit key's ID by adding the digit to key0
         * depends on this run staying unbroken.
         */
        public static int key0 = 2131362112;
        public static int key1 = 2131362113;
        public static int key2 = 2131362114;
        public static int key3 = 2131362115;
        public static int key4 = 2131362116;
        public static int key5 = 2131362117;
        public static int key6 = 2131362118;
        public static int key7 = 2131362119;
        public static int key8 = 2131362120;
        public static int key9 = 2131362121;
        /**
         * keyBackspace, keyComma and keySpecial continue the run at 2131362122 to 2131362124,
         * right after key9.
         */
        public static int keyBackspace = 2131362122;
        public static int keyComma = 2131362123;
        /**
         * A different ID from attr.keySpecial (2130969168) despite the shared name. This one is a
         * view ID and that one is an attribute ID.
         */
        public static int keySpecial = 2131362124;
        public static int keyboard = 2131362125;
        public static int kioskMode = 2131362126;
        public static int kycFragment = 2131362127;
        public static int kycText = 2131362128;
        public static int kycTitle = 2131362129;
        public static int languageCloseButton = 2131362131;
        public static int languageFragment = 2131362132;
        public static int languageItemTitle = 2131362133;
        public static int language_bottombar = 2131362134;
        public static int languagesListView = 2131362135;
        public static int lastOperatorButton = 2131362136;
        public static int lastSlipGrid = 2131362137;
        public static int left_guideline = 2131362141;
        public static int license = 2131362143;
        public static int licenseHeader = 2131362144;
        public static int licenseItemTitle = 2131362145;
        public static int licenseText = 2131362146;
        public static int licensesListView = 2131362147;
        public static int lightningWallet = 2131362148;
        public static int loader = 2131362154;
        public static int loadingFragment = 2131362155;
        public static int logo = 2131362157;
        public static int logoImageView = 2131362158;
        public static int mainLayout = 2131362162;
        public static int manual_code_entry = 2131362163;
        public static int menu_bottom = 2131362189;
        public static int menu_top = 2131362190;
        public static int methodIcon = 2131362193;
        public static int methodLogo = 2131362194;
        public static int methodName = 2131362195;
        public static int methodRightArrow = 2131362196;
        public static int methodType = 2131362197;
        public static int navHostFragment = 2131362231;
        public static int navView = 2131362232;
        /**
         * Shares its name with navigation.nav_graph but not its value: 2131362234 here and
         * 2131820544 there. Which one a call needs depends on whether it expects a view ID or a
         * navigation graph resource.
         */
        public static int nav_graph = 2131362234;
        public static int networkIcon = 2131362245;
        public static int networkList = 2131362246;
        public static int networkSelectorFragment = 2131362247;
        public static int networkWarningFragment = 2131362248;
        public static int networkWarningText = 2131362249;
        public static int networkWarningTitle = 2131362250;
        public static int nimiqWallet = 2131362254;
        public static int onboardingFragment = 2131362268;
        public static int only_cards = 2131362269;
        public static int operatorButton = 2131362270;
        public static int outlinedTextField = 2131362272;
        public static int paymentFragment = 2131362284;
        public static int paymentMethodsFragment = 2131362285;
        public static int paymentTooLowLayout = 2131362286;
        public static int paymentTooLowText = 2131362287;
        public static int paymentmethods_grid = 2131362288;
        public static int phoneImage = 2131362294;
        public static int pinEditText = 2131362296;
        public static int pinFragment = 2131362297;
        public static int pinSubtitle = 2131362298;
        public static int pinTitle = 2131362299;
        public static int posInfoFragment = 2131362300;
        public static int preparingLayout = 2131362305;
        public static int printButton = 2131362307;
        public static int printCopyButton = 2131362308;
        public static int printerCompatibityMode = 2131362309;
        public static int printerIcon = 2131362310;
        public static int progressBar = 2131362311;
        public static int progress_overlay = 2131362314;
        public static int qrCode = 2131362315;
        public static int qrCodeImageView = 2131362316;
        public static int qrSlips = 2131362317;
        public static int refundFragment = 2131362321;
        public static int remoteCashRegister = 2131362322;
        public static int resultSubtext = 2131362323;
        public static int resultText = 2131362324;
        public static int rightArrow = 2131362327;
        public static int right_guideline = 2131362329;
        /**
         * row1 to row4 are consecutive, 2131362334 to 2131362337.
         */
        public static int row1 = 2131362334;
        public static int row2 = 2131362335;
        public static int row3 = 2131362336;
        public static int row4 = 2131362337;
        public static int scanButton = 2131362344;
        public static int scanLayout = 2131362345;
        public static int settings = 2131362379;
        public static int settingsFragment = 2131362380;
        public static int settingsSave = 2131362381;
        public static int settingsScan = 2131362382;
        public static int settingsTitle = 2131362383;
        public static int snackbar_action = 2131362396;
        public static int snackbar_text = 2131362397;
        public static int spacer = 2131362401;
        public static int status = 2131362419;
        public static int statusFragment = 2131362420;
        public static int statusImageLayout = 2131362421;
        public static int statusLayout = 2131362422;
        public static int terminalData = 2131362442;
        public static int textHolder = 2131362446;
        public static int thirdPartyPay = 2131362461;
        public static int timer = 2131362463;
        public static int toolbar = 2131362468;
        public static int toolbarHolder = 2131362469;
        public static int topLayout = 2131362471;
        public static int transactionReportFragment = 2131362474;
        public static int transactionSlipFragment = 2131362475;
        public static int usdtWallet = 2131362493;
        public static int video = 2131362496;
        public static int voidMethodAmount = 2131362505;
        public static int voidMethodItemArrow = 2131362506;
        /**
         * Out of alphabetical order with its neighbours, yet its value still fits the rising
         * sequence. 2131362507 follows voidMethodItemArrow at 2131362506, so values in this
         * stretch track declaration order rather than name order.
         */
        public static int tormeTraFragment = 2131362507;
        public static int walletSelectorFragment = 2131362508;
        public static int warningIcon = 2131362509;
        public static int webView = 2131362510;
        public static int webviewFragment = 2131362511;
        public static int welcomeToEllypos = 2131362512;
    }

    /**
     * Layout IDs. Several share names with id entries (amount_topbar, keyboard, loader,
     * language_bottombar and toolbar) but carry different numbers. Pass this group's value where a
     * layout is expected and the id group's value where a view is expected.
     */
    public static final class layout {
        private layout() {
        }

        public static int activity_main = 2131558429;
        public static int advert_frag = 2131558430;
        public static int amount_frag = 2131558431;
        public static int amount_topbar = 2131558432;
        public static int bitfinex_terms_dialog = 2131558433;
        public static int contact_frag = 2131558434;
        public static int coupon_frag = 2131558435;
        public static int coupon_status_frag = 2131558436;
        public static int custom_barcode = 2131558437;
        public static int gratuity_amount_frag = 2131558457;
        public static int gratuity_frag = 2131558458;
        public static int gratuity_option_item = 2131558459;
        public static int image_dialog = 2131558460;
        public static int keyboard = 2131558463;
        public static int kyc_frag = 2131558464;
        public static int language_bottombar = 2131558465;
        public static int language_frag = 2131558466;
        public static int language_item = 2131558467;
        public static int license_item = 2131558468;
        public static int loader = 2131558469;
        public static int loading_frag = 2131558470;
        public static int nav_header = 2131558522;
        public static int network_selector_frag = 2131558523;
        public static int network_warning_frag = 2131558524;
        public static int onboarding_frag = 2131558531;
        public static int payment_frag = 2131558532;
        public static int payment_method_item = 2131558533;
        public static int payment_method_item_big = 2131558534;
        public static int payment_methods_frag = 2131558535;
        public static int pin_frag = 2131558538;
        public static int posinfo_frag = 2131558539;
        public static int refund_frag = 2131558540;
        public static int settings_frag = 2131558544;
        public static int snackbar = 2131558545;
        public static int status_frag = 2131558546;
        public static int toolbar = 2131558548;
        public static int transaction_report_frag = 2131558549;
        public static int transaction_slip_frag = 2131558550;
        public static int transaction_slip_item = 2131558551;
        public static int void_method_item = 2131558555;
        public static int void_methods_frag = 2131558556;
        public static int wallet_selector_frag = 2131558557;
        public static int webview = 2131558558;
    }

    /**
     * A single menu ID, 2131689472.
     */
    public static final class menu {
        private menu() {
        }

        public static int drawer_actions = 2131689472;
    }

    /**
     * Launcher icon IDs. ic_launcher_foreground also appears under drawable as 2131230939, a
     * separate resource from this one at 2131755009.
     */
    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131755008;
        public static int ic_launcher_foreground = 2131755009;
        public static int ic_launcher_round = 2131755010;
    }

    /**
     * A single navigation graph ID. It names the graph resource itself, not the view-level
     * id.nav_graph.
     */
    public static final class navigation {
        private navigation() {
        }

        public static int nav_graph = 2131820544;
    }

    /**
     * A single raw resource. On Android, raw IDs name files kept as unprocessed bytes, which are
     * opened as a stream rather than parsed into a typed value.
     */
    public static final class raw {
        private raw() {
        }

        public static int payment_success_sound = 2131951616;
    }

    /**
     * String IDs. Android resolves a string against the current locale at lookup time, so the same
     * field can yield different text under different language settings.
     */
    public static final class string {
        private string() {
        }

        public static int about_device = 2132017179;
        public static int access_code = 2132017180;
        public static int account_statement = 2132017181;
        public static int amount = 2132017183;
        public static int amount_too_low = 2132017184;
        /**
         * Has three siblings, app_name_debug, app_name_production and app_name_staging, each with
         * its own value from 2132017187 to 2132017189.
         */
        public static int app_name = 2132017186;
        public static int app_name_debug = 2132017187;
        public static int app_name_production = 2132017188;
        public static int app_name_staging = 2132017189;
        public static int authentication_failed = 2132017192;
        public static int backspace = 2132017193;
        public static int binance_min_amount_exceeded = 2132017194;
        public static int binance_wallet = 2132017195;
        public static int bitcoin_cash_wallet = 2132017196;
        public static int bitcoin_lightning = 2132017197;
        public static int bitfinex_terms = 2132017198;
        public static int bitfinex_terms_consent = 2132017199;
        public static int bitfinex_terms_link = 2132017200;
        public static int bitfinex_terms_scan = 2132017201;
        public static int bluetoothPrinter = 2132017202;
        public static int bluetooth_printer_error = 2132017203;
        public static int camera_permissions_missing = 2132017217;
        public static int cancel = 2132017218;
        public static int cancel_payment = 2132017219;
        public static int card_payment = 2132017220;
        public static int card_payment_moto = 2132017221;
        public static int cash_payment = 2132017222;
        public static int choose_network = 2132017226;
        public static int choose_wallet = 2132017227;
        public static int choose_wallet_subtext = 2132017228;
        public static int close = 2132017230;
        public static int code_is_ready = 2132017231;
        public static int config = 2132017233;
        public static int confirm = 2132017234;
        public static int contact = 2132017235;
        public static int contact_email = 2132017236;
        public static int contact_phone_number = 2132017237;
        public static int contact_working_time = 2132017238;
        /**
         * The trailing underscore is needed because continue is a reserved word in Java and cannot
         * be used as a field name.
         */
        public static int continue_ = 2132017239;
        public static int copy = 2132017240;
        public static int coupon_balance = 2132017241;
        public static int coupon_balance_too_low = 2132017242;
        public static int coupon_expired = 2132017243;
        public static int coupon_not_found = 2132017244;
        public static int data_loading_error = 2132017245;
        public static int decline = 2132017246;
        public static int default_cents = 2132017247;
        public static int diners_installments = 2132017249;
        public static int disable_adverts = 2132017250;
        public static int disable_manual_payment = 2132017251;
        public static int disable_manual_void = 2132017252;
        public static int elly_wallet = 2132017253;
        public static int empty = 2132017254;
        public static int enable_gratuity = 2132017255;
        public static int end_payment = 2132017256;
        public static int enter_amount = 2132017257;
        public static int enter_coupon_code = 2132017258;
        public static int enter_password = 2132017259;
        public static int enter_pin = 2132017260;
        public static int enter_tip = 2132017261;
        public static int error = 2132017262;
        public static int ethereum_network = 2132017265;
        public static int ethereum_warning = 2132017266;
        public static int finish_timeout = 2132017270;
        public static int force_qr_slips = 2132017271;
        public static int general_printer_error = 2132017272;
        public static int goToStore = 2132017273;
        public static int gratuity = 2132017274;
        public static int gratuity_custom = 2132017275;
        public static int gratuity_options = 2132017276;
        public static int gratuity_round = 2132017277;
        public static int gratuity_type = 2132017278;
        public static int grey_level = 2132017279;
        public static int help = 2132017280;
        public static int high = 2132017282;
        public static int high_print_density = 2132017283;
        public static int install_in_progress = 2132017285;
        public static int invalid_config = 2132017286;
        public static int invalid_config_contact_support = 2132017287;
        public static int invalid_coupon = 2132017288;
        public static int invalid_credentials = 2132017289;
        public static int invalid_void_pin = 2132017290;
        public static int kioskMode = 2132017292;
        public static int kyc_text = 2132017293;
        public static int kyc_title = 2132017294;
        public static int language = 2132017295;
        public static int last_transaction_slip = 2132017296;
        public static int last_transaction_slip_subtext = 2132017297;
        public static int licenses = 2132017307;
        public static int lightning_warning = 2132017308;
        public static int logo = 2132017309;
        public static int manual_configuration = 2132017321;
        public static int manual_entry_disabled = 2132017322;
        public static int manual_void_disabled = 2132017323;
        public static int max_amount_exceeded = 2132017346;
        public static int merchant_logotype = 2132017347;
        public static int min_amount_exceeded = 2132017348;
        public static int missing_values = 2132017349;
        public static int mobile_payment = 2132017350;
        public static int mpas_fds_info = 2132017351;
        public static int mpas_handshake = 2132017352;
        public static int mpas_hw_info = 2132017353;
        public static int mpas_sync = 2132017354;
        public static int nav_bar_seperator = 2132017419;
        public static int new_payment = 2132017420;
        public static int nimiq_wallet = 2132017421;
        public static int no = 2132017422;
        public static int no_connectivity = 2132017423;
        public static int no_gratuity = 2132017424;
        public static int normal = 2132017425;
        public static int offline_error = 2132017426;
        public static int offline_mode = 2132017427;
        public static int only_cards = 2132017428;
        public static int operators = 2132017429;
        public static int original = 2132017430;
        public static int out_of_paper = 2132017431;
        public static int password = 2132017432;
        public static int payment_failed = 2132017438;
        public static int payment_overpayment = 2132017439;
        public static int payment_overpayment_subtext = 2132017440;
        public static int payment_success = 2132017443;
        public static int payment_too_low = 2132017444;
        public static int payment_too_low_subtext = 2132017445;
        public static int payment_too_low_text = 2132017446;
        public static int payment_underpayment = 2132017447;
        public static int payment_underpayment_subtext = 2132017448;
        public static int percent = 2132017449;
        public static int polygon_network = 2132017457;
        public static int polygon_warning = 2132017458;
        public static int pos_version = 2132017459;
        public static int poskenirajte_qr_kodo_ali_prislonite_brezsti_no_kartico = 2132017460;
        public static int price = 2132017461;
        public static int print = 2132017462;
        public static int print_copy = 2132017463;
        public static int print_transaction_report_time = 2132017464;
        public static int printer = 2132017465;
        public static int printerCompatibilityMode = 2132017466;
        public static int printer_battery_low = 2132017467;
        public static int printer_not_available = 2132017468;
        public static int public_key = 2132017469;
        public static int public_key_fingerprint = 2132017470;
        public static int push_to_all_terminals = 2132017471;
        public static int qrcode = 2132017472;
        public static int refund_failed = 2132017473;
        public static int refund_payment = 2132017474;
        public static int refund_payment_subtext = 2132017475;
        public static int refund_success = 2132017476;
        public static int remaining_amount = 2132017477;
        public static int remoteCashRegister = 2132017478;
        public static int request_secret = 2132017479;
        public static int save = 2132017480;
        public static int scan = 2132017481;
        public static int scan_error = 2132017482;
        public static int scan_qr_or_use_nfc = 2132017483;
        public static int scan_qr_slip = 2132017484;
        public static int select_operator = 2132017489;
        public static int select_slip_type = 2132017490;
        public static int set_language_subtext = 2132017491;
        public static int set_payment_language_subtext = 2132017492;
        public static int settings = 2132017493;
        public static int settings_saved = 2132017494;
        public static int settings_subtitle = 2132017495;
        public static int slip = 2132017498;
        public static int slip_type = 2132017499;
        public static int softpos_install = 2132017500;
        public static int softpos_install_intro = 2132017501;
        public static int special_functions = 2132017502;
        public static int status = 2132017503;
        public static int store_install_error = 2132017505;
        public static int strong = 2132017506;
        public static int terminal_id = 2132017507;
        public static int terminal_secret = 2132017508;
        public static int tether_usdt = 2132017509;
        public static int timeout_reached = 2132017510;
        public static int transaction = 2132017511;
        public static int transaction_report = 2132017512;
        public static int transaction_report_cut_time = 2132017513;
        public static int tron_network = 2132017514;
        public static int tron_warning = 2132017515;
        public static int unreported_transactions = 2132017516;
        public static int usdt_ethereum = 2132017517;
        public static int usdt_polygon = 2132017518;
        public static int usdt_tron = 2132017519;
        public static int view = 2132017520;
        public static int void_failed = 2132017521;
        public static int void_not_available = 2132017522;
        public static int void_not_available_offline = 2132017523;
        public static int void_payment = 2132017524;
        public static int void_payment_subtext = 2132017525;
        public static int void_pin_subtitle = 2132017526;
        public static int void_success = 2132017527;
        public static int welcome_screen_text = 2132017528;
        public static int welcome_to_elly_pos = 2132017529;
        public static int wrong_password = 2132017530;
        public static int yes = 2132017531;
    }

    /**
     * Style IDs. Keyboard, Keyboard_Key and Keyboard_Row sit together at 2132082976 to 2132082978.
     */
    public static final class style {
        private style() {
        }

        /**
         * AppTheme and LightAppTheme are separate entries, 2132082697 and 2132082979.
         */
        public static int AppTheme = 2132082697;
        public static int CustomAlertDialogTheme = 2132082973;
        public static int CustomSnackbar = 2132082974;
        public static int Keyboard = 2132082976;
        public static int Keyboard_Key = 2132082977;
        public static int Keyboard_Row = 2132082978;
        public static int LightAppTheme = 2132082979;
        public static int NavigationDrawerStyle = 2132083000;
        public static int customToolbar = 2132083791;
    }

    /**
     * Index constants plus one int array for the NumericKeyboard attribute set. Each index names a
     * position in the array, and each position holds an attribute ID equal to one in the attr
     * group, in the order field, fieldMaxLength, keyHeight, keySpecial, keyTextColor, keyTextSize.
     */
    public static final class styleable {
        private styleable() {
        }

        /**
         * A position, not a resource ID. The six index constants are 0 to 5, while every other int
         * in this file is an ID. Index 0 selects the slot holding 2130969023, the value of
         * attr.field.
         */
        public static int NumericKeyboard_field = 0;
        public static int NumericKeyboard_fieldMaxLength = 1;
        public static int NumericKeyboard_keyHeight = 2;
        /**
         * Slot 3 holds 2130969168, which matches attr.keySpecial. id.keySpecial is a different
         * number, 2131362124.
         */
        public static int NumericKeyboard_keySpecial = 3;
        public static int NumericKeyboard_keyTextColor = 4;
        public static int NumericKeyboard_keyTextSize = 5;
        /**
         * The array has length 6, so the index constants 0 to 5 are the only valid positions, and
         * index 6 would throw ArrayIndexOutOfBoundsException. Example:
         * NumericKeyboard[NumericKeyboard_keyHeight] is NumericKeyboard[2], which is 2130969166,
         * equal to attr.keyHeight. The field is not final and its elements can be written, so a
         * change to either would shift what the index constants resolve to.
         */
        public static int[] NumericKeyboard = new int[]{2130969023, 2130969024, 2130969166, 2130969168, 2130969169, 2130969170};
    }

    /**
     * XML resource IDs. There is one entry.
     */
    public static final class xml {
        private xml() {
        }

        /**
         * The fourth keyboard value, 2132213760, distinct from those under drawable, id and
         * layout. Only this one names the XML resource.
         */
        public static int keyboard = 2132213760;
    }
}
