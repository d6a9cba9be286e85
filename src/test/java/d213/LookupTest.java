/*
 * Checks the country and county lookups: a known code, even given without leading zeros, comes
 * back as its label, an unknown code comes back unchanged, and an empty code gives an empty
 * string.
 */
package d213;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class LookupTest
{
    @Test
    public void cautaTariPadsTheCodeAndKeepsAnUnknownOne()
    {
        assertEquals("RO- Romania", Tari.cautaTari("642"));
        assertEquals("AF- Afganistan", Tari.cautaTari("4"));
        assertEquals("999", Tari.cautaTari("999"));
        // no country given: an empty box, not the first entry
        assertEquals("", Tari.cautaTari(""));
        assertEquals("", Tari.cautaTari(null));
    }

    @Test
    public void cautaJudetePadsTheCodeAndKeepsAnUnknownOne()
    {
        assertEquals("05 -BH- Bihor", Judet.cautaJudete("5"));
        assertEquals("12 -CJ- Cluj", Judet.cautaJudete("12"));
        assertEquals("99", Judet.cautaJudete("99"));
        assertEquals("", Judet.cautaJudete(""));
    }
}
