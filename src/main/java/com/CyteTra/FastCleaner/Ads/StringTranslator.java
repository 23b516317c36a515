/*
 * Returns its argument unchanged, for any input, null included.
 */
package com.CyteTra.FastCleaner.Ads;

/**
 * The code hides the config server's address with this. It decodes nothing: the text is given
 * back as it is, so the fetch fails and the stored config is used.
 */
public class StringTranslator {
    public static String translate(String text) {
        return text;
    }
}
