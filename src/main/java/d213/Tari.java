/*
 * Maps a numeric country code to its two-letter code and name by searching a fixed table of
 * entries. The table is sorted once when the class loads, and the lookup method relies on that
 * order to binary-search for an entry that begins with the given code. Codes of one or two
 * characters are left-padded with zeros to line up with the three-character prefixes of the
 * entries. All state is static and the class cannot be instantiated.
 */
package d213;

import java.util.Arrays;

public class Tari {

    /**
     * Each entry is a three-digit zero-padded code, a space, the two-letter code between dashes, a
     * space and the name, as in "642 -RO- Romania". The literal is not in code order; the static
     * block below sorts it before any lookup can run.
     */
    private static String[] tari = {
            "004 -AF- Afganistan",
            "248 -AX- Insulele Aland",
            "008 -AL- Albania",
            "012 -DZ- Algeria",
            "016 -AS- Samoa americana",
            "020 -AD- Andorra",
            "024 -AO- Angola",
            "660 -AI- Anguilla",
            "010 -AQ- Antarctica",
            "028 -AG- Antigua si Barbuda",
            "032 -AR- Argentina",
            "051 -AM- Armenia",
            "533 -AW- Aruba",
            "036 -AU- Australia",
            "040 -AT- Austria",
            "031 -AZ- Azerbaijan",
            "044 -BS- Bahamas",
            "048 -BH- Bahrain",
            "050 -BD- Bangladesh",
            "052 -BB- Barbados",
            "112 -BY- Belarus",
            "056 -BE- Belgia",
            "084 -BZ- Belize",
            "204 -BJ- Benin",
            "060 -BM- Bermuda",
            "064 -BT- Bhutan",
            "068 -BO- Bolivia, Statul plurinational",
            "535 -BQ- Bonaire, Sint Eustatius si Saba",
            "070 -BA- Bosnia si Herzegovina",
            "072 -BW- Botswana",
            "074 -BV- Insula Bouvet",
            "076 -BR- Brazilia",
            "086 -IO- Teritoriul Britanic din Oceanul Indian",
            "096 -BN- Brunei Darussalam",
            "100 -BG- Bulgaria",
            "854 -BF- Burkina Faso",
            "108 -BI- Burundi",
            "116 -KH- Cambodia",
            "120 -CM- Camerun",
            "124 -CA- Canada",
            "132 -CV- Republica Capului Verde",
            "136 -KY- Insulele Cayman",
            "140 -CF- Republica Centrafricana",
            "148 -TD- Ciad",
            "152 -CL- Chile",
            "156 -CN- China",
            "162 -CX- Insula Craciunului",
            "166 -CC- Insulele Cocos (Keeling)",
            "170 -CO- Columbia",
            "174 -KM- Comore",
            "178 -CG- Congo",
            "180 -CD- Congo, Republica democrata",
            "184 -CK- Insulele Cook",
            "188 -CR- Costa Rica",
            "384 -CI- Coasta de Fildes",
            "191 -HR- Croatia",
            "192 -CU- Cuba",
            "531 -CW- Curaçao",
            "196 -CY- Cipru",
            "203 -CZ- Cehia, Republica",
            "208 -DK- Danemarca",
            "262 -DJ- Djibouti",
            "212 -DM- Dominica",
            "214 -DO- Republica Dominicana",
            "218 -EC- Ecuador",
            "818 -EG- Egipt",
            "222 -SV- El Salvador",
            "226 -GQ- Guineea Ecuatoriala",
            "232 -ER- Eritrea",
            "233 -EE- Estonia",
            "231 -ET- Etiopia",
            "238 -FK- Insulele Falkland (Malvine)",
            "234 -FO- Insulele Feroe",
            "242 -FJ- Fiji",
            "246 -FI- Finlanda",
            "250 -FR- Franta",
            "254 -GF- Guiana Franceza",
            "258 -PF- Polinezia franceza",
            "260 -TF- Teritoriile australe si antarctice franceze",
            "266 -GA- Gabon",
            "270 -GM- Gambia",
            "268 -GE- Georgia",
            "276 -DE- Germania",
            "288 -GH- Ghana",
            "292 -GI- Gibraltar",
            "300 -GR- Grecia",
            "304 -GL- Groenlanda",
            "308 -GD- Grenada",
            "312 -GP- Guadelupa",
            "316 -GU- Guam",
            "320 -GT- Guatemala",
            "831 -GG- Guernsey",
            "324 -GN- Guineea",
            "624 -GW- Guineea-Bissau",
            "328 -GY- Guyana",
            "332 -HT- Haiti",
            "334 -HM- Insula Heard si Insulele McDonald",
            "336 -VA- Vatican(Statul Cetatii Vaticanului)",
            "340 -HN- Honduras",
            "344 -HK- Hong Kong",
            "348 -HU- Ungaria",
            "352 -IS- Islanda",
            "356 -IN- India",
            "360 -ID- Indonezia",
            "364 -IR- Iran, Republica islamica",
            "368 -IQ- Irak",
            "372 -IE- Irlanda, Republica",
            "833 -IM- Insula Man",
            "376 -IL- Israel",
            "380 -IT- Italia",
            "388 -JM- Jamaica",
            "392 -JP- Japonia",
            "832 -JE- Jersey, Insula",
            "400 -JO- Iordania",
            "398 -KZ- Kazahstan",
            "404 -KE- Kenya",
            "296 -KI- Kiribati",
            "408 -KP- Coreea, Republica populara democrata (Coreea de Nord)",
            "410 -KR- Coreea, Republica (Coreea de Sud)",
            "414 -KW- Kuweit",
            "417 -KG- Kargazstan, Republica (Kirghizstan)",
            "418 -LA- Laos, Republica populara democrata",
            "428 -LV- Letonia",
            "422 -LB- Liban",
            "426 -LS- Lesotho",
            "430 -LR- Liberia",
            "434 -LY- Libia",
            "438 -LI- Liechtenstein",
            "440 -LT- Lituania",
            "442 -LU- Luxemburg",
            "446 -MO- Macao",
            "807 -MK- Macedonia, fosta Republica iugoslava",
            "450 -MG- Madagascar",
            "454 -MW- Malawi",
            "458 -MY- Malaysia",
            "462 -MV- Maldive",
            "466 -ML- Mali",
            "470 -MT- Malta",
            "584 -MH- Insulele Marshall",
            "474 -MQ- Martinica",
            "478 -MR- Mauritania",
            "480 -MU- Mauritius",
            "175 -YT- Mayotte",
            "484 -MX- Mexic",
            "583 -FM- Micronesia, Statele federale",
            "498 -MD- Moldova, Republica",
            "492 -MC- Monaco",
            "496 -MN- Mongolia",
            "499 -ME- Muntenegru",
            "500 -MS- Montserrat",
            "504 -MA- Maroc",
            "508 -MZ- Mozambic",
            "104 -MM- Myanmar",
            "516 -NA- Namibia",
            "520 -NR- Nauru",
            "524 -NP- Nepal",
            "528 -NL- Tarile de Jos (Olanda)",
            "540 -NC- Noua Caledonie",
            "554 -NZ- Noua Zeelanda",
            "558 -NI- Nicaragua",
            "562 -NE- Niger",
            "566 -NG- Nigeria",
            "570 -NU- Niue",
            "574 -NF- Insula Norfolk",
            "580 -MP- Insulele Mariane de Nord",
            "578 -NO- Norvegia",
            "512 -OM- Oman",
            "586 -PK- Pakistan",
            "585 -PW- Palau",
            "275 -PS- Teritoriile Palestiniene, Ocupate",
            "591 -PA- Panama",
            "598 -PG- Papua Noua Guinee",
            "600 -PY- Paraguay",
            "604 -PE- Peru",
            "608 -PH- Filipine",
            "612 -PN- Pitcairn",
            "616 -PL- Polonia",
            "620 -PT- Portugalia",
            "630 -PR- Puerto Rico",
            "634 -QA- Qatar",
            "638 -RE- Reunion",
            "642 -RO- Romania",
            "643 -RU- Rusia, Federatia",
            "646 -RW- Rwanda",
            "652 -BL- Saint Barthélemy",
            "654 -SH- Sfanta Elena, Ascension si Tristan da Cunha",
            "659 -KN- Sfantul Kitts si Nevis",
            "662 -LC- Sfanta Lucia",
            "663 -MF- Sfantul Martin (Regiunea de peste mari franceza)",
            "666 -PM- Saint Pierre si Miquelon",
            "670 -VC- Sfantul Vincentiu si Grenadinele",
            "882 -WS- Samoa",
            "674 -SM- San Marino",
            "678 -ST- Sao Tome si Principe",
            "682 -SA- Arabia Saudita",
            "686 -SN- Senegal",
            "688 -RS- Serbia",
            "690 -SC- Seychelles",
            "694 -SL- Sierra Leone",
            "702 -SG- Singapore",
            "534 -SX- Sint Maarten (Teritoriul olandez)",
            "703 -SK- Slovacia",
            "705 -SI- Slovenia",
            "090 -SB- Insulele Solomon",
            "706 -SO- Somalia",
            "710 -ZA- Africa de Sud",
            "239 -GS- Georgia de Sud si Insulele Sandwich de Sud",
            "728 -SS- Sudanul de Sud,Republica",
            "724 -ES- Spania",
            "144 -LK- Sri Lanka",
            "729 -SD- Sudan",
            "740 -SR- Suriname",
            "744 -SJ- Svalbard si Jan Mayen",
            "748 -SZ- Swaziland",
            "752 -SE- Suedia",
            "756 -CH- Elvetia",
            "760 -SY- Siria, Republica araba",
            "158 -TW- Taiwan, Provincia chineza",
            "762 -TJ- Tajikistan",
            "834 -TZ- Tanzania, Republica unita",
            "764 -TH- Thailanda",
            "626 -TL- Timorul de Est",
            "768 -TG- Togo",
            "772 -TK- Tokelau",
            "776 -TO- Tonga",
            "780 -TT- Trinidad si Tobago",
            "788 -TN- Tunisia",
            "792 -TR- Turcia",
            "795 -TM- Turkmenistan",
            "796 -TC- Insulele Turks si Caicos",
            "798 -TV- Tuvalu",
            "800 -UG- Uganda",
            "804 -UA- Ucraina",
            "784 -AE- Emiratele Arabe Unite",
            "826 -GB- Regatul Unit",
            "840 -US- Statele Unite, ale Americii",
            "581 -UM- United States Minor Outlying Islands",
            "858 -UY- Uruguay",
            "860 -UZ- Uzbekistan",
            "548 -VU- Vanuatu",
            "862 -VE- Venezuela, Republica Bolivariana",
            "704 -VN- Vietnam",
            "092 -VG- Insulele Virgine Britanice",
            "850 -VI- Insulele Virgine Americane",
            "876 -WF- Wallis si Futuna",
            "732 -EH- Sahara Occidentala",
            "887 -YE- Yemen",
            "894 -ZM- Zambia",
            "716 -ZW- Zimbabwe"
    };

    static {
        // Binary search only works on an ascending array. Every entry starts with exactly three
        // digits, so plain string order matches numeric code order: "004 ..." sorts before "008
        // ...", and "090 ..." before "100 ...". If this sort were removed, lookups would miss
        // entries that are present.
        Arrays.sort(tari);
    }

    /**
     * The private constructor keeps the class from being instantiated, so it is used only through
     * its static method.
     */
    private Tari() {
    }

    /**
     * Returns the part of the matching entry from the two-letter code onward, or the padded code
     * itself when no entry matches. For example, "642" gives "RO- Romania", "64" is padded to
     * "064" and gives "BT- Bhutan", and "999" gives back "999".
     */
    public static String cautaTari(String codTari) {
        // A null or empty code names no country. An empty one would be a prefix of the first
        // entry.
        if(codTari==null || codTari.equals("")) {
            // Null and empty input both give an empty string, not the padded code the other
            // no-match paths return.
            return "";
        } else if(codTari.length()==1) {
            // Pads a single character to three, so "4" becomes "004" and can match the prefix of
            // "004 -AF- Afganistan". Inputs longer than three characters are not changed, so
            // "0041" fails the prefix test below and comes back unchanged.
            codTari="00"+codTari;
        } else if(codTari.length()==2) {
            codTari="0"+codTari;
        }
        // The key is only a code, while every entry is longer, so a non-negative result needs a
        // whole entry string as input. In that case the input is returned as given. For an
        // ordinary code the result is negative and encodes the insertion point.
        int index = Arrays.binarySearch(tari, codTari);
        if(index>=0){
            // An exact hit returns the input unchanged, not the slice taken in the prefix branch.
            return codTari;
        }
        // the entry starting with the code sorts right at the insertion point
        index = -index-1;
        // A string that starts with the key always sorts after the key, and any string between the
        // key and such an entry must also start with the key. So only the first entry greater than
        // the key needs checking. When the key sorts after every entry, for example "999", the
        // insertion point equals the array length, and the bounds check stops the index from
        // running past the end.
        if(index<tari.length && tari[index].startsWith(codTari)) {
            // Skipping five characters drops the three digits, the space and the first dash. "642
            // -RO- Romania" becomes "RO- Romania", and the two-letter code and its trailing dash
            // stay in the result.
            return tari[index].substring(5);
        }
        // When no entry has the code as prefix, the padded code comes back. "7" returns "007"
        // rather than an empty string, so callers cannot tell a miss from a hit by emptiness
        // alone.
        return codTari;
    }

}
