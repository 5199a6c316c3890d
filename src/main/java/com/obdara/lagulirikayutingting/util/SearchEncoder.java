/*
 * URL-encodes text as UTF-8 form data; for example, "aku rindu" becomes "aku+rindu".
 */
package com.obdara.lagulirikayutingting.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SearchEncoder {
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
