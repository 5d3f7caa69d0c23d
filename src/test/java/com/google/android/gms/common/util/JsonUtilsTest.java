/*
 * Robolectric tests of JsonUtils.escapeString and JsonUtils.jsonEquals, using literal inputs and
 * exact expected results.
 */
package com.google.android.gms.common.util;

import static org.junit.Assert.*;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void escapeStringEscapesQuotesSlashesBackslashesAndControlCharacters() {
        // The quote, slash and backslash each gain a backslash, and newline, tab, backspace, form
        // feed and carriage return become their two-character escapes.
        assertEquals("say \\\"hi\\\" a\\/b c\\\\d\\n\\t\\b\\f\\r", JsonUtils.escapeString("say \"hi\" a/b c\\d\n\t\b\f\r"));
        String plain = "plain text 123";
        // assertSame: text that needs no escaping comes back as the very same instance, not a
        // copy.
        assertSame(plain, JsonUtils.escapeString(plain));
        assertEquals("", JsonUtils.escapeString(""));
        // Empty input stays empty and null passes through as null instead of throwing.
        assertNull(JsonUtils.escapeString(null));
    }

    @Test
    public void jsonEqualsComparesNestedObjectsAndArrays() throws Exception {
        JSONObject one = new JSONObject("{\"a\":1,\"b\":{\"c\":[1,{\"d\":\"x\"}]}}");
        // Key order does not matter; nested objects and arrays are compared value by value, so one
        // changed leaf makes the objects unequal.
        assertTrue(JsonUtils.jsonEquals(one, new JSONObject("{\"b\":{\"c\":[1,{\"d\":\"x\"}]},\"a\":1}")));
        assertFalse(JsonUtils.jsonEquals(one, new JSONObject("{\"a\":1,\"b\":{\"c\":[1,{\"d\":\"y\"}]}}")));
        assertFalse("a missing key", JsonUtils.jsonEquals(one, new JSONObject("{\"a\":1,\"e\":{}}")));
        assertFalse("another length", JsonUtils.jsonEquals(new JSONArray("[1,2]"), new JSONArray("[1,2,3]")));
        // An object never equals an array, two nulls are equal, and an object never equals null.
        assertFalse(JsonUtils.jsonEquals(one, new JSONArray("[1]")));
        assertTrue(JsonUtils.jsonEquals(null, null));
        assertFalse(JsonUtils.jsonEquals(one, null));
    }
}
