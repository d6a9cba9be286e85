/*
 * Looks up Romanian county entries by numeric code. The table is sorted once when the class loads.
 * cautaJudete then pads a one-digit code with a leading zero, binary-searches the sorted table and
 * returns the first entry whose text starts with the code. When no entry starts with it, the code
 * itself comes back.
 */
package d213;

import java.util.Arrays;

public class Judet
{
    private Judet()
    {
    }

    private static String judete[] = new String[]{
            "01 -AB- Alba",
            "02 -AR- Arad",
            "03 -AG- Arges",
            "04 -BC- Bacau",
            "05 -BH- Bihor",
            "06 -BN- Bistrita-Nasaud",
            "07 -BT- Botosani",
            "08 -BV- Brasov",
            "09 -BR- Braila",
            "10 -BZ- Buzau",
            "11 -CS- Caras-Severin",
            "51 -CL- Calarasi",
            "12 -CJ- Cluj",
            "13 -CT- Constanta",
            "14 -CV- Covasna",
            "15 -DB- Dambovita",
            "16 -DJ- Dolj",
            "17 -GL- Galati",
            "52 -GR- Giurgiu",
            "18 -GJ- Gorj",
            "19 -HR- Harghita",
            "20 -HD- Hunedoara",
            "21 -IL- Ialomita",
            "22 -IS- Iasi",
            "23 -IF- Ilfov",
            "24 -MM- Maramures",
            "25 -MH- Mehedinti",
            "26 -MS- Mures",
            "27 -NT- Neamt",
            "28 -OT- Olt",
            "29 -PH- Prahova",
            "30 -SM- Satu Mare",
            "31 -SJ- Salaj",
            "32 -SI- Sibiu",
            "33 -SV- Suceava",
            "34 -TR- Teleorman",
            "35 -TM- Timis",
            "36 -TL- Tulcea",
            "37 -VS- Vaslui",
            "38 -VL- Valcea",
            "39 -VN- Vrancea",
            "40 -B- Municipiul Bucuresti"};

    static
    {
        // The literal lists 51 and 52 among lower numbers, and binarySearch needs sorted input, so
        // this sort must run before any lookup.
        Arrays.sort(judete);
    }

    public static String cautaJudete(String codJudet)
    {
        if (codJudet == null || codJudet.equals(""))
            return "";
        if (codJudet.length() == 1)
            codJudet = "0" + codJudet;
        if (!codJudet.equals(null) && !codJudet.equals(""))
        {
            int pos = Arrays.binarySearch(judete, codJudet);
            if (pos < 0)
            {
                // insertion point: first entry sorting after the code
                pos = -pos - 2;
                // The result equals -(pos+1), the insertion point: "05" sorts just before "05 -BH-
                // Bihor", which is returned; "99" sorts past every entry, giving the table length,
                // so "99" returns unchanged.
                pos++;
                if (pos < judete.length && judete[pos].startsWith(codJudet))
                    return judete[pos];
            }
        }
        return codJudet;
    }

}
