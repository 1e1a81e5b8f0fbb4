/*
 * Defines a fixed table of regions, each with a two-letter code, a three-letter code, a numeric
 * code, an optional parent code and an ordered set of languages. Static lazies build alpha2,
 * alpha3, numeric and parent-to-children maps from values() on first use, through the separate
 * Function0 index classes. A parent is resolved only when getParent() is first called, by looking
 * the stored parent code up through LOOKUP. Lookup turns a Country, code text, Number or Locale
 * into a constant, and it can hand a miss to a RemoteService. currency() and displayName() work
 * from a Locale that pairs the first listed language with the two-letter code.
 */
package app.event;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import app.client.Handlers;

import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public enum Country {
    /**
     * Four-argument form: it goes through the five-parameter varargs constructor with no extra
     * languages, then the parent-taking constructor with a null parent. So languages is {"ps"},
     * the parent code is null and languageAbsent is true.
     */
    Afghanistan("AF",
            "AFG",
            4,
            "ps"),
    /**
     * Six-argument form with a parent code. The parent-taking constructor stores "FI" as the
     * parent code, so getParent() returns Finland, languages is {"sv"} and languageAbsent is
     * false.
     */
    AlandIslands("AX",
            "ALA",
            248,
            "FI",
            "sv",
            new String[0]),
    Albania("AL",
            "ALB",
            8,
            "sq"),
    Algeria("DZ",
            "DZA",
            12,
            "ar"),
    AmericanSamoa("AS",
            "ASM",
            16,
            "US",
            "en",
            new String[]{"sm"}),
    Andorra("AD",
            "AND",
            20,
            "ca"),
    Angola("AO",
            "AGO",
            24,
            "pt"),
    Anguilla("AI",
            "AIA",
            660,
            "GB",
            "en",
            new String[0]),
    /**
     * Calls the primary constructor directly. This gives a null parent code and languageAbsent
     * false, and the empty array yields the one-element languages set used when no language is
     * listed.
     */
    Antarctica("AQ",
            "ATA",
            10,
            null,
            false,
            new String[0]),
    AntiguaAndBarbuda("AG",
            "ATG",
            28,
            "en"),
    Argentina("AR",
            "ARG",
            32,
            "es"),
    Armenia("AM",
            "ARM",
            51,
            "hy"),
    Aruba("AW",
            "ABW",
            533,
            "NL",
            "nl",
            new String[0]),
    Australia("AU",
            "AUS",
            36,
            "en"),
    Austria("AT",
            "AUT",
            40,
            "de"),
    Azerbaijan("AZ",
            "AZE",
            31,
            "az"),
    Bahamas("BS",
            "BHS",
            44,
            "en"),
    /**
     * Five-argument form with an extra array. languages keeps the given order, {"ar", "en"}, so
     * resolveLocale$default picks "ar" and builds ar_BH.
     */
    Bahrain("BH",
            "BHR",
            48,
            "ar",
            new String[]{"en"}),
    Bangladesh("BD",
            "BGD",
            50,
            "bn"),
    Barbados("BB",
            "BRB",
            52,
            "en"),
    Belarus("BY",
            "BLR",
            112,
            "be",
            new String[]{"ru"}),
    Belgium("BE",
            "BEL",
            56,
            "nl",
            new String[]{"fr"}),
    Belize("BZ",
            "BLZ",
            84,
            "en"),
    Benin("BJ",
            "BEN",
            204,
            "fr"),
    Bermuda("BM",
            "BMU",
            60,
            "GB",
            "en",
            new String[0]),
    Bhutan("BT",
            "BTN",
            64,
            "dz"),
    Bolivia("BO",
            "BOL",
            68,
            "es"),
    Bonaire("BQ",
            "BES",
            535,
            "NL",
            "nl",
            new String[0]),
    BosniaAndHerzegovina("BA",
            "BIH",
            70,
            "sr"),
    Botswana("BW",
            "BWA",
            72,
            "en"),
    BouvetIsland("BV",
            "BVT",
            74,
            "NO",
            "no",
            new String[0]),
    Brazil("BR",
            "BRA",
            76,
            "pt"),
    BritishIndianOceanTerritory("IO",
            "IOT",
            86,
            "GB",
            "en",
            new String[0]),
    Brunei("BN",
            "BRN",
            96,
            "ms"),
    Bulgaria("BG",
            "BGR",
            100,
            "bg"),
    BurkinaFaso("BF",
            "BFA",
            854,
            "fr"),
    Burundi("BI",
            "BDI",
            108,
            "rn",
            new String[]{"fr"}),
    CaboVerde("CV",
            "CPV",
            132,
            "pt"),
    Cambodia("KH",
            "KHM",
            116,
            "km"),
    Cameroon("CM",
            "CMR",
            120,
            "fr",
            new String[]{"en"}),
    Canada("CA",
            "CAN",
            124,
            "en",
            new String[]{"fr"}),
    CaymanIslands("KY",
            "CYM",
            136,
            "GB",
            "en",
            new String[0]),
    CentralAfricanRepublic("CF",
            "CAF",
            140,
            "fr",
            new String[]{"sg"}),
    Chad("TD",
            "TCD",
            148,
            "ar",
            new String[]{"fr"}),
    Chile("CL",
            "CHL",
            152,
            "es"),
    China("CN",
            "CHN",
            156,
            "zh"),
    ChristmasIsland("CX",
            "CXR",
            162,
            "AU",
            "en",
            new String[0]),
    CocosIslands("CC",
            "CCK",
            166,
            "AU",
            "en",
            new String[0]),
    Colombia("CO",
            "COL",
            170,
            "es"),
    Comoros("KM",
            "COM",
            174,
            "fr",
            new String[]{"ar"}),
    Congo("CG",
            "COG",
            178,
            "fr"),
    CookIslands("CK",
            "COK",
            184,
            "NZ",
            "en",
            new String[0]),
    CostaRica("CR",
            "CRI",
            188,
            "es"),
    Croatia("HR",
            "HRV",
            191,
            "hr"),
    Cuba("CU",
            "CUB",
            192,
            "es"),
    Curacao("CW",
            "CUW",
            531,
            "NL",
            "nl",
            new String[]{"en"}),
    Cyprus("CY",
            "CYP",
            196,
            "el"),
    Czechia("CZ",
            "CZE",
            203,
            "cs"),
    DemocraticRepublicOfCongo("CD",
            "COD",
            180,
            "fr"),
    Denmark("DK",
            "DNK",
            208,
            "da"),
    Djibouti("DJ",
            "DJI",
            262,
            "ar",
            new String[]{"fr"}),
    Dominica("DM",
            "DMA",
            212,
            "en"),
    DominicanRepublic("DO",
            "DOM",
            214,
            "es"),
    Ecuador("EC",
            "ECU",
            218,
            "es"),
    Egypt("EG",
            "EGY",
            818,
            "ar"),
    ElSalvador("SV",
            "SLV",
            222,
            "es"),
    EquatorialGuinea("GQ",
            "GNQ",
            226,
            "es",
            new String[]{"fr", "pt"}),
    Eritrea("ER",
            "ERI",
            232),
    Estonia("EE",
            "EST",
            233,
            "et"),
    Eswatini("SZ",
            "SWZ",
            748,
            "ss",
            new String[]{"en"}),
    Ethiopia("ET",
            "ETH",
            231,
            "aa",
            new String[]{"am", "om", "so"}),
    FalklandIslands("FK",
            "FLK",
            238,
            "GB",
            "en",
            new String[0]),
    FaroeIslands("FO",
            "FRO",
            234,
            "DK",
            "fo",
            new String[]{"da"}),
    Fiji("FJ",
            "FJI",
            242,
            "fj",
            new String[]{"en"}),
    Finland("FI",
            "FIN",
            246,
            "fi"),
    France("FR",
            "FRA",
            250,
            "fr"),
    FrenchGuiana("GF",
            "GUF",
            254,
            "FR",
            "fr",
            new String[0]),
    FrenchPolynesia("PF",
            "PYF",
            258,
            "FR",
            "fr",
            new String[0]),
    FrenchSouthernTerritories("TF",
            "ATF",
            260,
            "FR",
            "fr",
            new String[0]),
    Gabon("GA",
            "GAB",
            266,
            "fr"),
    Gambia("GM",
            "GMB",
            270,
            "en"),
    Georgia("GE",
            "GEO",
            268,
            "ka"),
    Germany("DE",
            "DEU",
            276,
            "de"),
    Ghana("GH",
            "GHA",
            288,
            "en"),
    Gibraltar("GI",
            "GIB",
            292,
            "GB",
            "en",
            new String[0]),
    Greece("GR",
            "GRC",
            300,
            "el"),
    Greenland("GL",
            "GRL",
            304,
            "DK",
            "kl",
            new String[]{"da"}),
    Grenada("GD",
            "GRD",
            308,
            "en"),
    Guadeloupe("GP",
            "GLP",
            312,
            "FR",
            "fr",
            new String[0]),
    Guam("GU",
            "GUM",
            316,
            "US",
            "en",
            new String[]{"ch"}),
    Guatemala("GT",
            "GTM",
            320,
            "es"),
    Guernsey("GG",
            "GGY",
            831,
            "GB",
            "en",
            new String[0]),
    Guinea("GN",
            "GIN",
            324,
            "fr"),
    GuineaBissau("GW",
            "GNB",
            624,
            "pt"),
    Guyana("GY",
            "GUY",
            328,
            "en"),
    Haiti("HT",
            "HTI",
            332,
            "fr"),
    HeardIslandAndMcDonaldIslands("HM",
            "HMD",
            334,
            "AU",
            "en",
            new String[0]),
    HolySee("VA",
            "VAT",
            336),
    Honduras("HN",
            "HND",
            340,
            "es"),
    HongKong("HK",
            "HKG",
            344,
            "CN",
            "zh",
            new String[]{"en"}),
    Hungary("HU",
            "HUN",
            348,
            "hu"),
    Iceland("IS",
            "ISL",
            352,
            "is"),
    India("IN",
            "IND",
            356,
            "hi",
            new String[]{"en"}),
    Indonesia("ID",
            "IDN",
            360,
            "in"),
    Iran("IR",
            "IRN",
            364,
            "fa"),
    Iraq("IQ",
            "IRQ",
            368,
            "ar",
            new String[]{"ku"}),
    Ireland("IE",
            "IRL",
            372,
            "en",
            new String[]{"ga"}),
    IsleOfMan("IM",
            "IMN",
            833,
            "GB",
            "en",
            new String[0]),
    Israel("IL",
            "ISR",
            376,
            "iw"),
    Italy("IT",
            "ITA",
            380,
            "it"),
    IvoryCoast("CI",
            "CIV",
            384,
            "fr"),
    Jamaica("JM",
            "JAM",
            388,
            "en"),
    Japan("JP",
            "JPN",
            392,
            "ja"),
    Jersey("JE",
            "JEY",
            832,
            "GB",
            "en",
            new String[0]),
    Jordan("JO",
            "JOR",
            400,
            "ar"),
    Kazakhstan("KZ",
            "KAZ",
            398,
            "kk",
            new String[]{"ru"}),
    Kenya("KE",
            "KEN",
            404,
            "en",
            new String[]{"sw"}),
    Kiribati("KI",
            "KIR",
            296,
            "en"),
    Korea("KR",
            "KOR",
            410,
            "ko"),
    Kuwait("KW",
            "KWT",
            414,
            "ar"),
    Kyrgyzstan("KG",
            "KGZ",
            417,
            "ky",
            new String[]{"ru"}),
    Laos("LA",
            "LAO",
            418,
            "lo"),
    Latvia("LV",
            "LVA",
            428,
            "lv"),
    Lebanon("LB",
            "LBN",
            422,
            "ar"),
    Lesotho("LS",
            "LSO",
            426,
            "st",
            new String[]{"en"}),
    Liberia("LR",
            "LBR",
            430,
            "en"),
    Libya("LY",
            "LBY",
            434,
            "ar"),
    Liechtenstein("LI",
            "LIE",
            438,
            "de"),
    Lithuania("LT",
            "LTU",
            440,
            "lt"),
    Luxembourg("LU",
            "LUX",
            442,
            "de",
            new String[]{"fr"}),
    Macao("MO",
            "MAC",
            446,
            "CN",
            "zh",
            new String[]{"pt"}),
    Madagascar("MG",
            "MDG",
            450,
            "mg",
            new String[]{"fr"}),
    Malawi("MW",
            "MWI",
            454,
            "en"),
    Malaysia("MY",
            "MYS",
            458,
            "ms"),
    Maldives("MV",
            "MDV",
            462,
            "dv"),
    Mali("ML",
            "MLI",
            466,
            "fr"),
    Malta("MT",
            "MLT",
            470,
            "mt",
            new String[]{"en"}),
    MarshallIslands("MH",
            "MHL",
            584,
            "en"),
    Martinique("MQ",
            "MTQ",
            474,
            "FR",
            "fr",
            new String[0]),
    Mauritania("MR",
            "MRT",
            478,
            "ar"),
    Mauritius("MU",
            "MUS",
            480),
    Mayotte("YT",
            "MYT",
            175,
            "FR",
            "fr",
            new String[0]),
    Mexico("MX",
            "MEX",
            484,
            "es"),
    Micronesia("FM",
            "FSM",
            583,
            "en"),
    Moldova("MD",
            "MDA",
            498,
            "ro"),
    Monaco("MC",
            "MCO",
            492,
            "fr"),
    Mongolia("MN",
            "MNG",
            496,
            "mn"),
    Montenegro("ME",
            "MNE",
            499,
            "sr"),
    Montserrat("MS",
            "MSR",
            500,
            "GB",
            "en",
            new String[0]),
    Morocco("MA",
            "MAR",
            504,
            "ar"),
    Mozambique("MZ",
            "MOZ",
            508,
            "pt"),
    Myanmar("MM",
            "MMR",
            104,
            "my"),
    Namibia("NA",
            "NAM",
            516,
            "en"),
    Nauru("NR",
            "NRU",
            520,
            "na",
            new String[]{"en"}),
    Nepal("NP",
            "NPL",
            524,
            "ne"),
    Netherlands("NL",
            "NLD",
            528,
            "nl"),
    NewCaledonia("NC",
            "NCL",
            540,
            "FR",
            "fr",
            new String[0]),
    NewZealand("NZ",
            "NZL",
            554,
            "en"),
    Nicaragua("NI",
            "NIC",
            558,
            "es"),
    Niger("NE",
            "NER",
            562,
            "fr"),
    Nigeria("NG",
            "NGA",
            566,
            "en"),
    Niue("NU",
            "NIU",
            570,
            "NZ",
            "en",
            new String[0]),
    NorfolkIsland("NF",
            "NFK",
            574,
            "AU",
            "en",
            new String[0]),
    NorthernMarianaIslands("MP",
            "MNP",
            580,
            "US",
            "en",
            new String[]{"ch"}),
    NorthKorea("KP",
            "PRK",
            408,
            "ko"),
    NorthMacedonia("MK",
            "MKD",
            807,
            "mk"),
    /**
     * Two extra languages follow the first, giving {"no", "nb", "nn"}; only "no" ever reaches the
     * locale built by resolveLocale$default.
     */
    Norway("NO",
            "NOR",
            578,
            "no",
            new String[]{"nb", "nn"}),
    Oman("OM",
            "OMN",
            512,
            "ar"),
    Pakistan("PK",
            "PAK",
            586,
            "ur",
            new String[]{"en"}),
    Palau("PW",
            "PLW",
            585,
            "en",
            new String[]{"ja"}),
    Palestine("PS",
            "PSE",
            275,
            "ar"),
    Panama("PA",
            "PAN",
            591,
            "es"),
    PapuaNewGuinea("PG",
            "PNG",
            598,
            "en",
            new String[]{"ho"}),
    Paraguay("PY",
            "PRY",
            600,
            "es"),
    Peru("PE",
            "PER",
            604,
            "es"),
    Philippines("PH",
            "PHL",
            608,
            "en"),
    Pitcairn("PN",
            "PCN",
            612,
            "GB",
            "en",
            new String[0]),
    Poland("PL",
            "POL",
            616,
            "pl"),
    Portugal("PT",
            "PRT",
            620,
            "pt"),
    /**
     * Parent "US" with "es" listed first, so currency() and displayName() work from es_PR while
     * getParent() returns UnitedStatesOfAmerica.
     */
    PuertoRico("PR",
            "PRI",
            630,
            "US",
            "es",
            new String[]{"en"}),
    Qatar("QA",
            "QAT",
            634,
            "ar"),
    Reunion("RE",
            "REU",
            638,
            "FR",
            "fr",
            new String[0]),
    Romania("RO",
            "ROU",
            642,
            "ro"),
    Russia("RU",
            "RUS",
            643,
            "ru"),
    Rwanda("RW",
            "RWA",
            646,
            "rw",
            new String[]{"fr", "en", "sw"}),
    SaintBarthelemy("BL",
            "BLM",
            652,
            "FR",
            "fr",
            new String[0]),
    SaintHelena("SH",
            "SHN",
            654,
            "GB",
            "en",
            new String[0]),
    SaintKittsAndNevis("KN",
            "KNA",
            659,
            "en"),
    SaintLucia("LC",
            "LCA",
            662,
            "en"),
    SaintMartin("MF",
            "MAF",
            663,
            "FR",
            "fr",
            new String[0]),
    SaintPierreAndMiquelon("PM",
            "SPM",
            666,
            "FR",
            "fr",
            new String[0]),
    SaintVincentAndTheGrenadines("VC",
            "VCT",
            670,
            "en"),
    Samoa("WS",
            "WSM",
            882,
            "sm",
            new String[]{"en"}),
    SanMarino("SM",
            "SMR",
            674,
            "it"),
    SaoTomeAndPrincipe("ST",
            "STP",
            678,
            "pt"),
    SaudiArabia("SA",
            "SAU",
            682,
            "ar"),
    Senegal("SN",
            "SEN",
            686,
            "fr"),
    Serbia("RS",
            "SRB",
            688,
            "sr"),
    Seychelles("SC",
            "SYC",
            690,
            "en",
            new String[]{"fr"}),
    SierraLeone("SL",
            "SLE",
            694,
            "en"),
    Singapore("SG",
            "SGP",
            702,
            "zh",
            new String[]{"en"}),
    /**
     * Here the first language is "en" although the parent is "NL", so the resolved locale is en_SX
     * and the parent is Netherlands.
     */
    SintMaarten("SX",
            "SXM",
            534,
            "NL",
            "en",
            new String[]{"nl"}),
    Slovakia("SK",
            "SVK",
            703,
            "sk"),
    Slovenia("SI",
            "SVN",
            705,
            "sl"),
    SolomonIslands("SB",
            "SLB",
            90,
            "en"),
    Somalia("SO",
            "SOM",
            706,
            "so",
            new String[]{"ar"}),
    SouthAfrica("ZA",
            "ZAF",
            710,
            "en",
            new String[]{"af"}),
    SouthGeorgiaAndTheSouthSandwichIslands("GS",
            "SGS",
            239,
            "GB",
            "en",
            new String[0]),
    SouthSudan("SS",
            "SSD",
            728,
            "ar",
            new String[]{"en"}),
    Spain("ES",
            "ESP",
            724,
            "es"),
    SriLanka("LK",
            "LKA",
            144,
            "si",
            new String[]{"ta"}),
    Sudan("SD",
            "SDN",
            729,
            "ar",
            new String[]{"en"}),
    Suriname("SR",
            "SUR",
            740,
            "nl"),
    Svalbard("SJ",
            "SJM",
            744,
            "NO",
            "no",
            new String[0]),
    Sweden("SE",
            "SWE",
            752,
            "sv"),
    Switzerland("CH",
            "CHE",
            756,
            "de",
            new String[]{"fr", "it"}),
    SyrianArabRepublic("SY",
            "SYR",
            760,
            "ar"),
    Taiwan("TW",
            "TWN",
            158,
            "zh",
            new String[]{"en"}),
    Tajikistan("TJ",
            "TJK",
            762,
            "tg",
            new String[]{"ru"}),
    Tanzania("TZ",
            "TZA",
            834,
            "sw",
            new String[]{"en"}),
    Thailand("TH",
            "THA",
            764,
            "th"),
    TimorLeste("TL",
            "TLS",
            626,
            "pt"),
    Togo("TG",
            "TGO",
            768,
            "fr"),
    Tokelau("TK",
            "TKL",
            772,
            "NZ",
            "en",
            new String[0]),
    Tonga("TO",
            "TON",
            776,
            "to",
            new String[]{"en"}),
    TrinidadAndTobago("TT",
            "TTO",
            780,
            "en"),
    Tunisia("TN",
            "TUN",
            788,
            "ar"),
    Turkey("TR",
            "TUR",
            792,
            "tr"),
    Turkmenistan("TM",
            "TKM",
            795,
            "tk"),
    TurksAndCaicosIslands("TC",
            "TCA",
            796,
            "GB",
            "en",
            new String[0]),
    Tuvalu("TV",
            "TUV",
            798,
            "en"),
    Uganda("UG",
            "UGA",
            800,
            "en",
            new String[]{"sw"}),
    Ukraine("UA",
            "UKR",
            804,
            "uk"),
    UnitedArabEmirates("AE",
            "ARE",
            784,
            "ar"),
    UnitedKingdom("GB",
            "GBR",
            826,
            "en"),
    UnitedStatesMinorOutlyingIslands("UM",
            "UMI",
            581,
            "US",
            "en",
            new String[0]),
    UnitedStatesOfAmerica("US",
            "USA",
            840,
            "en",
            new String[]{"es"}),
    Uruguay("UY",
            "URY",
            858,
            "es"),
    Uzbekistan("UZ",
            "UZB",
            860,
            "uz"),
    Vanuatu("VU",
            "VUT",
            548,
            "bi",
            new String[]{"en", "fr"}),
    Venezuela("VE",
            "VEN",
            862,
            "es"),
    Vietnam("VN",
            "VNM",
            704,
            "vi"),
    VirginIslandsGB("VG",
            "VGB",
            92,
            "GB",
            "en",
            new String[0]),
    VirginIslandsUS("VI",
            "VIR",
            850,
            "US",
            "en",
            new String[0]),
    WallisAndFutuna("WF",
            "WLF",
            876,
            "FR",
            "fr",
            new String[0]),
    WesternSahara("EH",
            "ESH",
            732),
    Yemen("YE",
            "YEM",
            887,
            "ar"),
    Zambia("ZM",
            "ZMB",
            894,
            "en"),
    Zimbabwe("ZW",
            "ZWE",
            716,
            "en");

    /**
     * Initialized only after every constant above has been constructed, so it is still null inside
     * the constructors. This is why parent resolution is wrapped in a Lazy instead of running in
     * the constructor.
     */
    public static final Lookup  LOOKUP         = new Lookup(null);
    /**
     * PUBLICATION mode lets threads racing on the first access each run Alpha2Index, but only the
     * first completed map is kept. Every caller sees that map, and later accesses reuse it.
     */
    public static final Lazy<Map<String, Country>>    byAlpha2       = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, Alpha2Index.INSTANCE);
    public static final Lazy<Map<String, Country>>    byAlpha3       = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, Alpha3Index.INSTANCE);
    /**
     * Keys are boxed numeric codes. Lookup.fromNumeric filters the range 0 to 999 before it reads
     * this map.
     */
    public static final Lazy<Map<Integer, Country>>    byNumeric      = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, NumericIndex.INSTANCE);
    /**
     * Building this map calls getParent() on every constant, so it forces every parent code
     * through requireByCode. An unknown code would throw here.
     */
    public static final Lazy<HashMap<Country, List<Country>>>    childrenByParent = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ChildrenIndex.INSTANCE);
    public static final ConcurrentHashMap<Currency, List<Country>> currencyCache = new ConcurrentHashMap<>();

    public static final ConcurrentHashMap<String, List<String>> lookupCache = new ConcurrentHashMap<>();
    /**
     * Key in byAlpha2, the value returned by toString(), and the country half of every Locale this
     * enum builds.
     */
    public final String  alpha2;
    public final String  alpha3;
    /**
     * Set to true by the three-argument constructor and when the parent-taking constructor gets a
     * null parent. It is false when a parent code is given, and for Antarctica, which passes false
     * directly.
     */
    public final boolean languageAbsent;
    /**
     * Holds the parent code passed through the constructors, such as "GB" for Anguilla, or null.
     * languageOf and ParentLookup read it to resolve the parent; none of the constructor paths
     * stores a language value here.
     */
    public final String  language;
    /**
     * Lazy over ParentLookup in NONE mode, so no locking is done. getParent() casts its value to
     * Country.
     */
    public final Lazy    parent;
    /**
     * Insertion-ordered set, so the first listed language stays first and is the one
     * resolveLocale$default picks. A repeated language would be kept only once.
     */
    public final Set<String> languages;
    /**
     * Key in byNumeric; fromNumeric reaches it only for values 0 through 999.
     */
    public final int     numericCode;

    /**
     * No parent, languageAbsent true, and languages comes from SetsKt.setOf("") because no language
     * list is given. Eritrea, HolySee, Mauritius and WesternSahara use this form.
     */
    Country(String alpha2, String alpha3, int numericCode) {
        this(alpha2, alpha3, numericCode, null, true, new String[0]);
    }

    /**
     * Every other constructor ends here. l becomes the parent code kept in the language field, and
     * b becomes languageAbsent.
     */
    Country(String alpha2, String alpha3, int numericCode, String l, boolean b, String... langs) {
        this.alpha2 = alpha2;
        this.alpha3 = alpha3;
        this.numericCode = numericCode;
        this.languageAbsent = b;
        this.language = l;
        // Created for each constant but run only on the first getParent(). Running the lookup now
        // would dereference the LOOKUP field, which is still null while constants are being built.
        this.parent = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ParentLookup());
        boolean z = langs.length == 0;
        // An empty language array becomes a one-element set holding an empty string. The set is
        // therefore never empty, and firstOrNull in resolveLocale$default never returns null for
        // it.
        this.languages = z ? SetsKt.setOf("") : new LinkedHashSet(ArraysKt.toList(langs));
    }

    Country(String alpha2, String alpha3, int numericCode, String language, String... langs) {
        // Used by constants written with one language and optional extras. It passes a null parent
        // to the parent-taking constructor, and Arrays.copyOf hands that constructor a copy of the
        // extras array.
        this(alpha2, alpha3, numericCode, null, language, Arrays.copyOf(langs, langs.length));
    }

    Country(String alpha2, String alpha3, int numericCode, String parent, String firstLanguage, String... otherLanguages) {
        // The boolean becomes parent == null, and ArraysKt.plus puts firstLanguage ahead of the
        // rest. For example, AmericanSamoa passes "US", "en" and {"sm"}, which gives
        // languageAbsent false and languages {"en", "sm"}.
        this(alpha2, alpha3, numericCode, parent, parent == null, (String[]) ArraysKt.plus(new String[]{firstLanguage}, otherLanguages));
    }

    /**
     * Returns the Lazy itself, not the map. Calling getValue() on it builds the map on first use,
     * which Lookup.getByAlpha2 does for callers.
     */
    public static final Lazy getByAlpha2() {
        return byAlpha2;
    }

    public static final Lazy getByAlpha3() {
        return byAlpha3;
    }

    public static final Lazy getByNumeric() {
        return byNumeric;
    }

    /**
     * Returns the stored parent code, or null for entries without one. ParentLookup uses it to
     * decide whether to look a parent up.
     */
    public static final String languageOf(Country country) {
        return country.language;
    }

    /**
     * Builds the locale from the first listed language and the two-letter code, then asks
     * CurrencyUtils for its currency. If none comes back, it throws IllegalStateException with the
     * locale text as the message, for example "en_CA" for Canada, whose languages are {"en",
     * "fr"}.
     */
    public final Currency currency() {
        Currency currency = CurrencyUtils.currencyFor$default(resolveLocale$default(this, null, 1, null), null, 2, null);
        if (currency == null) {
            throw new IllegalStateException(resolveLocale$default(this, null, 1, null).toString());
        }
        return currency;
    }

    public final String displayName(Locale locale) {
        // getDisplayCountry reads only the country half of the resolved locale, so the chosen
        // language does not change the name. The name is localized to the locale argument and
        // passed with that locale to Handlers.capitalize.
        return Handlers.capitalize(resolveLocale$default(this, null, 1, null).getDisplayCountry(locale), locale);
    }

    public final String getAlpha2() {
        return this.alpha2;
    }

    public final String getAlpha3() {
        return this.alpha3;
    }

    public final Set<String> getLanguages() {
        return this.languages;
    }

    public final Country getParent() {
        // Runs ParentLookup on the first call and keeps the result. It gives null when no parent
        // code is stored and Finland for AlandIslands, and it throws IllegalArgumentException from
        // requireByCode when the stored code matches no constant.
        return (Country) this.parent.getValue();
    }

    public final int getNumericCode() {
        return this.numericCode;
    }

    @Override
    public String toString() {
        // Returns the two-letter code, so string concatenation and logging show "CA" for Canada.
        // name() and valueOf() still use the constant name "Canada".
        return alpha2;
    }

    public final Locale localeFor(String language) {
        String str;
        String str2 = alpha2;
        // A null language becomes an empty string, giving a Locale that carries only the country.
        // For example, Canada.localeFor("fr") gives fr_CA.
        str = language == null ? "" : language;
        return new Locale(str, str2);
    }

    /**
     * Holds no state of its own: every lookup reads the enum's static lazies, and LOOKUP is the
     * instance the enum itself uses.
     */
    public static final class Lookup {
        public Lookup() {}

        public final Map<String, Country> getByAlpha2() {
            // The first call here runs Alpha2Index through the lazy; later calls return the same
            // map.
            Map value = (Map) Country.getByAlpha2().getValue();
            return value;
        }

        public final Map<String, Country> getByAlpha3() {
            Map value = (Map) Country.getByAlpha3().getValue();
            return value;
        }

        public final Map<Integer, Country> getByNumeric() {
            // Forces byNumeric on first use, so the map is built only when fromNumeric gets an
            // in-range value.
            Map value = (Map) Country.getByNumeric().getValue();
            return value;
        }

        public final Country fromNumeric(int i) {
            // Out-of-range values return null before the map is touched, so they never force
            // byNumeric to be built. For example, 36 gives Australia, while 1000 and -1 give null;
            // an in-range code that no constant uses also gives null.
            return i < 0 || i >= 1000 ? null : (Country) getByNumeric().get(Integer.valueOf(i));
        }

        public static Country find$default(Lookup lookup, Object obj, RemoteService remoteService, int i, Object obj2) {
            // Only bit 2 of the mask is honored, and it resets remoteService to null. obj is
            // always forwarded, and the last argument is ignored.
            if ((i & 2) != 0) {
                remoteService = null;
            }
            return lookup.find(obj, remoteService);
        }

        // Accepts a Country, a numeric or alphabetic code, a Number or a Locale; falls back to the given provider
        public final Country find(Object obj, RemoteService remoteService) {
            // A Country input is returned unchanged and never reaches the fallback. A null obj
            // fails every instanceof test below and ends as a miss.
            Country country = obj instanceof Country ? (Country) obj : null;
            if (country == null) {
                if (obj instanceof CharSequence) {
                    CharSequence charSequence = (CharSequence) obj;
                    // When the text is all digits, the text is read as a numeric code,
                    // and a NumberFormatException becomes an ordinary miss. Otherwise the text
                    // goes to findByCode.
                    if (android.text.TextUtils.isDigitsOnly(charSequence)) {
                        try {
                            // Leading zeros are accepted, so "036" parses to 36 and yields
                            // Australia. "12345678901" exceeds the int range and lands in the
                            // catch.
                            country = fromNumeric(Integer.parseInt(obj.toString()));
                        } catch (NumberFormatException e) {
                            country = null;
                        }
                    } else {
                        // Code text such as "deu" resolves to Germany, while a full name like
                        // "Germany" is too long for findByCode and misses.
                        country = findByCode(obj.toString());
                    }
                } else if (obj instanceof Number) {
                    // intValue() drops any fraction, so 840.9 is looked up as 840 and yields
                    // UnitedStatesOfAmerica.
                    country = fromNumeric(((Number) obj).intValue());
                } else {
                    if (obj instanceof Locale) {
                        // Recurses with the locale's country code and the same remoteService. When
                        // that code misses and fallback() returns null, the outer call sees null
                        // again and calls fallback() a second time.
                        country = find(((Locale) obj).getCountry(), remoteService);
                    } else {
                        country = null;
                    }
                }
            }
            if (country == null) {
                // Every miss, including unsupported types and out-of-range numbers, returns
                // whatever fallback() gives, or null when no service was passed.
                if (remoteService != null) {
                    return remoteService.fallback();
                }
                return null;
            }
            return country;
        }

        public final Country findByCode(String str) {
            String asciiUpperCase;
            // Only lengths 2 and 3 pass. A null str throws NullPointerException at length(), so
            // callers must pass non-null text.
            if (str.length() < 2 || str.length() >= 4) {
                return null;
            }
            asciiUpperCase = str.toUpperCase(Locale.US);
            Country country = getByAlpha2().get(asciiUpperCase);
            if (country == null) {
                // The alpha2 map is tried first and the alpha3 map second. A three-letter input
                // such as "FIN" misses the first map and finds Finland in the second.
                country = getByAlpha3().get(asciiUpperCase);
            }
            return country;
        }

        public final Country requireByCode(String str) {
            Country country = findByCode(str);
            if (country == null) {
                // The message is the input prefixed with "!", as in "!XX". ParentLookup depends on
                // this throw, so a bad parent code surfaces on the first getParent().
                throw new IllegalArgumentException("!" + str);
            }
            return country;
        }

        public Lookup(DefaultConstructorMarker marker) {
            // Marker form used with null by the LOOKUP initializer; it only delegates to the
            // no-argument constructor.
            this();
        }
    }

    public static Locale resolveLocale$default(Country country, String language, int mask, Object obj) {
        // Any non-null last argument throws before the locale is built; callers in this enum pass
        // null.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: locale");
        }
        if ((mask & 1) != 0) {
            // Bit 1 of the mask replaces language with the first listed language, so Switzerland
            // yields de_CH. With the bit clear, the given language is used, and localeFor turns
            // null into an empty string.
            language = (String) CollectionsKt.firstOrNull(country.languages);
        }
        return country.localeFor(language);
    }

    // Resolves the parent country from the stored parent code
    private final class ParentLookup extends Lambda<Country> implements Function0<Country> {
        public ParentLookup() {
            super(0);
        }

        @Override
        public final Country invoke() {
            // Country.this ties each lambda to the constant that created it. The parent code is
            // read twice through languageOf and, when present, must be a two- or three-letter code
            // found in byAlpha2 or byAlpha3.
            return Country.languageOf(Country.this) == null ? null : LOOKUP.requireByCode(Country.languageOf(Country.this));
        }
    }
}
