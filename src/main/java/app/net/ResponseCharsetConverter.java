/*
 * Decodes a response body into a String, choosing the charset in a fixed order. First comes the
 * factory's charCode if it names a usable charset, then the Content-Type header's charset. Next is
 * an encoding declared in an XML prolog or HTML meta tag, and last a CharsetDetector guess over at
 * most the first 2000 bytes. A leading UTF-8 byte order mark is removed before any decoding.
 */
package app.net;

import android.text.TextUtils;

import app.net2.CharsetDetector;
import app.net2.Constants;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Comment;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import retrofit2.Converter;

public final class ResponseCharsetConverter implements Converter {

    public final ResponseConverterFactory converterConfig;

    public ResponseCharsetConverter(ResponseConverterFactory responseConverterFactory) {
        this.converterConfig = responseConverterFactory;
    }

    @Override
    public final Object convert(Object value) throws IOException {
        ResponseBody body = (ResponseBody) value;
        // Reads the whole body into memory once; every later step works on this array.
        byte[] datas = body.bytes();

        // strip a leading UTF-8 byte order mark
        boolean hasByteOrderMark = datas.length > 3 && datas[0] == Constants.utf8Bom[0]
                && datas[1] == Constants.utf8Bom[1]
                && datas[2] == Constants.utf8Bom[2];

        // The check needs more than three bytes, so a body made of exactly the three mark bytes is
        // kept as is.
        if (hasByteOrderMark) {
            byte[] datasWithoutBom = new byte[datas.length - 3];
            System.arraycopy(datas, 3, datasWithoutBom, 0, datas.length - 3);
            datas = datasWithoutBom;
        }

        if (!TextUtils.isEmpty(converterConfig.charCode)) {
            // A charCode that Charset.forName rejects is ignored, and the header is tried next.
            try {
                return new String(datas, Charset.forName(converterConfig.charCode));
            } catch (Exception ignored) {
            }
        }

        MediaType mediaType = body.contentType();
        if (mediaType != null) {
            Charset charset = mediaType.charset();
            if (charset != null) {
                return new String(datas, charset);
            }
        }

        String charsetName = null;
        try {
            // This UTF-8 text is only searched for a declaration; the returned String is decoded
            // again below with the chosen charset.
            Document document = Jsoup.parse(new String(datas, "UTF-8"));
            // Looks in the first node when it is an XML prolog, so encoding="GBK" yields GBK. A
            // match at index 0 is not taken.
            final int encodingIndex = document.childNode(0).toString().indexOf("encoding");
            if (document.childNode(0) instanceof Comment && ((Comment) document.childNode(0)).isXmlDeclaration() && encodingIndex > 0) {
                String s = document.childNode(0).toString().substring(encodingIndex);
                int first = s.indexOf('"') + 1;
                charsetName = s.substring(first, s.indexOf('"', first));
            } else {
                // The first meta tag that yields a name wins: its charset attribute if set,
                // otherwise the content of a tag whose http-equiv is content-type.
                for (Element element : document.getElementsByTag("meta")) {
                    final String content = element.attr("content");
                    final String httpEquiv = element.attr("http-equiv");
                    String charset = element.attr("charset");
                    if (charset.isEmpty() || TextUtils.isEmpty(charset)) {
                        if (httpEquiv.toLowerCase().equals("content-type")) {
                            if (content.toLowerCase().contains("charset")) {
                                // Skips the word and the one character after it, so content
                                // text/html; charset=gbk yields gbk.
                                charset = content.substring(content.toLowerCase().indexOf("charset") + 8);
                            } else {
                                // Without "charset", everything after the first ';' is used. With
                                // no ';' at all the content names only a media type, and the tag
                                // is skipped.
                                charset = content.indexOf(";") < 0 ? "" : content.substring(content.indexOf(";") + 1);
                            }
                            if (TextUtils.isEmpty(charset)) continue;
                        } else {
                            continue;
                        }
                    }
                    charsetName = charset;
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when no rule above found a name, including when parsing threw.
        if (charsetName == null) {
            // guess the charset from the first bytes of the body
            int realSize = datas.length > 2000 ? 2000 : datas.length;
            byte[] realDatas = new byte[realSize];
            System.arraycopy(datas, 0, realDatas, 0, realSize);
            CharsetDetector detector = new CharsetDetector();
            charsetName = CharsetDetector.charsets[detector.detect(realDatas)];
            // A first byte of 0xFF starts a little-endian UTF-16 byte order mark, so the generic
            // Unicode result is narrowed to UTF-16LE.
            if ("Unicode".equals(charsetName) && realDatas[0] == -1) {
                charsetName = "UTF-16LE";
            }
        }
        // A found name that Java does not know makes Charset.forName throw here, and that
        // exception leaves convert.
        return new String(datas, Charset.forName(charsetName));
    }
}
