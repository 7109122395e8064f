// Stand-in for Gson's JsonSyntaxException under the obfuscated name the app catches (the app's
// shrunk Gson); L_2.h throws it for malformed JSON. Real Gson's class is final, so this extends its parent.
package com.google.gson;

public class v_2 extends JsonParseException {
    public v_2(Throwable cause) {
        super(cause);
    }
}
