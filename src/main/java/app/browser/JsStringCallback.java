/*
 * Turns the JSON-quoted string that a WebView JavaScript evaluation reports into plain text and
 * passes it to a Kotlin function. The result loses its first and last characters, is
 * Java-unescaped with Apache Commons Text, and the decoded string goes to listener.invoke.
 */
package app.browser;

import android.webkit.ValueCallback;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class JsStringCallback implements ValueCallback {

    public final Function1 listener;

    public JsStringCallback(Function1 listener) {
        this.listener = listener;
    }


    @Override
    public final void onReceiveValue(Object obj) {
        Function1 function1 = this.listener;
        // The cast assumes a String result; any other value type fails here with a
        // ClassCastException.
        String it = (String) obj;
        Intrinsics.checkNotNullParameter(function1, "$listener");
        // The value needs at least two characters: for an empty string the end index is -1, and
        // substring throws.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // Strip the surrounding quotes of the script result and unescape its content
        String substring = it.substring(1, StringsKt.getLastIndex(it));
        // Example: the six-character result "a\nb" with its quotes becomes the four characters
        // a\nb, and unescaping turns them into three characters with a real newline in the middle.
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
        org.apache.commons.text.translate.CharSequenceTranslator unescaper = org.apache.commons.text.StringEscapeUtils.UNESCAPE_JAVA;
        Objects.requireNonNull(unescaper);
        String unescaped;
        try {
            // The writer starts at twice the input length, and Java unescaping never lengthens
            // text, so the buffer does not have to grow.
            StringWriter stringWriter = new StringWriter(substring.length() * 2);
            unescaper.translate(substring, stringWriter);
            unescaped = stringWriter.toString();
        } catch (IOException e) {
            // translate declares IOException, which a StringWriter does not raise in practice;
            // rethrowing it unchecked keeps onReceiveValue's signature.
            throw new RuntimeException(e);
        }
        Intrinsics.checkNotNullExpressionValue(unescaped, "unescapeJava(it.substring(1, it.lastIndex))");
        function1.invoke(unescaped);
    }
}
