/*
 * Tests the order in which ResponseCharsetConverter picks a charset for a response body. A
 * configured charCode name comes first, then the Content-Type header, then a meta tag or XML
 * prolog in the bytes, then detection from the bytes, and a UTF-8 byte order mark is dropped. The
 * second test checks that this converter and HtmlCharsetConverter both treat a meta tag without a
 * charset, and the word encoding in body text, as no declaration.
 */
package app.net;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import app.net2.HtmlConverterFactory;
import app.net2.HtmlCharsetConverter;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseCharsetConverterTest {

    /**
     * Builds the converter from a factory that carries the charCode; a null contentType gives a
     * body with no media type at all.
     */
    private static String decode(String charCode, String contentType, byte[] bytes) throws IOException {
        MediaType type = contentType == null ? null : MediaType.get(contentType);
        return (String) new ResponseCharsetConverter(new ResponseConverterFactory(charCode))
                .convert(ResponseBody.create(type, bytes));
    }

    /**
     * Concatenates two byte arrays, so a declaration in one charset can sit in front of text in
     * another.
     */
    private static byte[] join(byte[] a, byte[] b) {
        byte[] all = new byte[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    @Test
    public void charsetComesFromCharCodeThenHeaderThenDeclarationThenDetection() throws IOException {
        String text = "<p>扫描二维码生成记录</p>";
        byte[] gbk = text.getBytes("GBK");
        byte[] koi8Meta = "<meta charset=\"koi8-r\">".getBytes("US-ASCII");

        // charCode first, over the header
        assertEquals(text, decode("GBK", "text/html; charset=utf-8", gbk));
        // an unknown charCode is skipped; the header goes before the document's declaration
        assertEquals("<meta charset=\"koi8-r\">" + text,
                decode("no-such-charset", "text/html; charset=GBK", join(koi8Meta, gbk)));
        // the declaration (meta tag or XML prolog) before detection
        String russian = "<p>Привет</p>";
        // The header names no charset, so the koi8-r meta tag decides, and the tag stays in the
        // decoded text.
        assertEquals("<meta charset=\"koi8-r\">" + russian,
                decode(null, "text/html", join(koi8Meta, russian.getBytes("KOI8-R"))));
        String prolog = "<?xml version=\"1.0\" encoding=\"KOI8-R\"?>";
        // With neither a charCode nor a header, the KOI8-R named in the XML prolog decodes the
        // rest.
        assertEquals(prolog + russian, decode(null, null, (prolog + russian).getBytes("KOI8-R")));
        // nothing declared: detected from the bytes
        assertEquals(text, decode(null, null, gbk));
        // a UTF-8 byte order mark is dropped
        byte[] bom = {(byte) 0xef, (byte) 0xbb, (byte) 0xbf};
        // EF BB BF is the UTF-8 byte order mark; the expected text lacks it, so the converter
        // strips it.
        assertEquals(text, decode(null, "text/html; charset=utf-8", join(bom, text.getBytes("UTF-8"))));
    }

    /** Pages that declare no charset are detected, by both converters. */
    @Test
    public void aMetaWithOnlyAMediaTypeOrTheWordEncodingInTheTextDeclaresNoCharset() throws IOException {
        // The first page's meta tag holds only a media type, and the second page's body mentions
        // the word encoding; neither counts as a charset, so both pages are left to detection.
        String[] pages = {"<meta http-equiv=\"Content-Type\" content=\"text/html\"><p>扫描二维码生成记录</p>",
                "<p>encoding \"auto\" 扫描二维码生成记录</p>"};
        for (String page : pages) {
            // A separate body for HtmlCharsetConverter, because decode builds its own body from
            // the bytes.
            ResponseBody body = ResponseBody.create(null, page.getBytes("GBK"));
            assertEquals(page, decode(null, null, page.getBytes("GBK")));
            assertEquals(page, new HtmlCharsetConverter(new HtmlConverterFactory()).convert(body));
        }
    }
}
