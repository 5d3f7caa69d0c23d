/*
 * Escapes the characters that JSON strings use backslash escapes for, and compares JSON values by
 * structure. escapeString walks the regex matches and builds a new string only when something
 * needs escaping. jsonEquals recurses through JSONObject and JSONArray values and uses equals for
 * anything else. Both methods are static and share no mutable state.
 */
package com.google.android.gms.common.util;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    /**
     * Matches any one of eight characters: backslash, double quote, forward slash, backspace, form
     * feed, newline, carriage return and tab. Each has its own case in the switch below.
     */
    private static final Pattern ESCAPE_CHARACTER_PATTERN = Pattern.compile("[\\\\\"/\b\f\n\r\t]");
    private static final Pattern ESCAPE_SEQUENCE_PATTERN = Pattern.compile("\\\\.");

    public static String escapeString(String src) {
        if (TextUtils.isEmpty(src)) {
            return src;
        }else {
            Matcher matcher = ESCAPE_CHARACTER_PATTERN.matcher(src);

            StringBuffer stringBuffer = null;
            char unescapedEscapeChar;
            while (matcher.find()){
                // The buffer is created on the first match only, so input with nothing to escape
                // is returned as the same instance without copying.
                if(stringBuffer==null){
                    stringBuffer = new StringBuffer();
                }
                unescapedEscapeChar = matcher.group().charAt(0);
                switch (unescapedEscapeChar){
                    case '\b':
                        // appendReplacement treats backslash as an escape inside the replacement,
                        // so the doubled Java literal leaves one real backslash: a backspace
                        // becomes the two characters backslash and b.
                        matcher.appendReplacement(stringBuffer,"\\\\b");
                        break;
                    case '\t':
                        matcher.appendReplacement(stringBuffer,"\\\\t");
                        break;
                    case '\n':
                        matcher.appendReplacement(stringBuffer,"\\\\n");
                        break;
                    case '\f':
                        matcher.appendReplacement(stringBuffer,"\\\\f");
                        break;
                    case '\r':
                        matcher.appendReplacement(stringBuffer,"\\\\r");
                        break;
                    case '/':
                        matcher.appendReplacement(stringBuffer,"\\\\/");
                        break;
                    case '\\':
                        matcher.appendReplacement(stringBuffer,"\\\\\\\\");
                        break;
                    case '\"':
                        // This replacement yields a backslash and then a quote, so the input a"b
                        // comes out as a\"b.
                        matcher.appendReplacement(stringBuffer,"\\\\\\\"");
                        break;

                }

            }
            if (stringBuffer == null) {
                return src;
            }
            // Copies the text after the last match; without this call the end of the input would
            // be dropped.
            matcher.appendTail(stringBuffer);
            return stringBuffer.toString();

        }

    }

    public static boolean jsonEquals(Object o1, Object o2) {
        if (o1 == null && o2 == null)
            return true;
        if (o1 == null || o2 == null)
            return false;
        if (o1 instanceof JSONObject && o2 instanceof JSONObject) {
            JSONObject jsonObject1 = (JSONObject) o1;
            JSONObject jsonObject2 = (JSONObject) o2;
            // Equal sizes, plus every key of the first object being present in the second, mean
            // both objects have the same keys, so keys are checked in one direction only.
            if (jsonObject1.length() != jsonObject2.length())
                return false;
            Iterator<String> iterator = jsonObject1.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (!jsonObject2.has(key))
                    return false;
                boolean equals = false;
                try {
                    equals = jsonEquals(jsonObject1.get(key), jsonObject2.get(key));
                } catch (JSONException e) {
                    return false;
                }
                if (!equals)
                    return false;
            }
            return true;
        }
        if (o1 instanceof JSONArray && o2 instanceof JSONArray) {
            JSONArray ja1 = (JSONArray) o1;
            JSONArray ja2 = (JSONArray) o2;
            // Elements are compared pairwise in order, so [1,2] and [2,1] are unequal.
            if (ja1.length() != ja2.length()) {
                return false;
            } else {
                for (int i = 0; i < ja1.length(); ++i) {
                    boolean elementsEqual = false;

                    try {
                        elementsEqual = jsonEquals(ja1.get(i), ja2.get(i));
                    } catch (JSONException e) {
                        return false;
                    }

                    if (!elementsEqual) {
                        return false;
                    }
                }

                return true;
            }
        } else {
            // Leaf values, and pairs of different container types, go to equals, so boxed types
            // matter: Integer 1 and Long 1 are unequal, and a JSONObject against a JSONArray gives
            // false.
            return o1.equals(o2);
        }
    }
}
