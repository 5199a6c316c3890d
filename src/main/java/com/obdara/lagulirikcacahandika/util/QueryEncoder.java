/*
 * URL-encodes UTF-8 text in form style; for example, "cinta lama" gives "cinta+lama".
 */
package com.obdara.lagulirikcacahandika.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class QueryEncoder {
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is guaranteed, so this should never be reached.
            throw new IllegalStateException(e);
        }
    }
}
