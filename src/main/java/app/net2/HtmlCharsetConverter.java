/*
 * A Retrofit converter that turns a response body into a String using the page's own encoding.
 * convert strips a leading UTF-8 byte order mark. decode then picks a charset in this order: the
 * Content-Type header, an XML declaration's encoding, a meta charset or http-equiv content-type
 * tag, and finally detection over the first 2000 bytes.
 */
package app.net2;

import android.text.TextUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Comment;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import retrofit2.Converter;

/*
 * =============================================================================
 * 类／接口名称： 网页转码
 * 类说明：Converter
 *=============================================================================
 */
public final class HtmlCharsetConverter implements Converter {
    public final HtmlConverterFactory converter;

    public HtmlCharsetConverter(HtmlConverterFactory converterBase) {
        this.converter = converterBase;
    }

    @Override
    public final Object convert(Object body) throws IOException {
        ResponseBody responseBody = (ResponseBody) body;
        byte[] bytes = responseBody.bytes();
        boolean hasUtf8Bom = true;
        // A body of three bytes or fewer keeps its bytes; a longer one is stripped only when all
        // three of its first bytes match the mark.
        if (bytes.length <= 3) {
            hasUtf8Bom = false;
        } else if (!(bytes[0] == Constants.utf8Bom[0] && bytes[1] == Constants.utf8Bom[1] && bytes[2] == Constants.utf8Bom[2])) {
            hasUtf8Bom = false;
        }
        if (hasUtf8Bom) {
            byte[] newBytes = new byte[(bytes.length - 3)];
            System.arraycopy(bytes, 3, newBytes, 0, bytes.length - 3);
            bytes = newBytes;
        }
        return decode(responseBody.contentType(), bytes);
    }

    private String decode(MediaType contentType, byte[] bytes) {
        if (!TextUtils.isEmpty(null)) {
            try {
                return new String(bytes, Charset.forName(null));
            } catch (Exception unused) {
            }
        }
        if (contentType != null) {
            Charset charset = contentType.charset();
            if (charset != null) {
                return new String(bytes, charset);
            }
        }
        String charsetName = null;
        try {
            Document document = Jsoup.parse(new String(bytes, "UTF-8"));
            // For <?xml version="1.0" encoding="GBK"?>, the text from encoding onward is
            // encoding="GBK"?>, and the name between its first two double quotes is GBK. Single
            // quotes make substring throw; the catch then leaves the name null and detection
            // decides.
            if (document.childNode(0) instanceof Comment && ((Comment) document.childNode(0)).isXmlDeclaration()
                    && document.childNode(0).toString().indexOf("encoding") > 0) {
                String fromEncoding = document.childNode(0).toString().substring(document.childNode(0).toString().indexOf("encoding"));
                int firstQuote = fromEncoding.indexOf("\"");
                charsetName = fromEncoding.substring(firstQuote + 1, fromEncoding.indexOf("\"", firstQuote + 1));
            } else {
                Iterator<Element> it = document.getElementsByTag("meta").iterator();
                while (it.hasNext()) {
                    Element meta = it.next();
                    String content = meta.attr("content");
                    String httpEquiv = meta.attr("http-equiv");
                    String charset = meta.attr("charset");
                    // A meta with a charset attribute wins at once; otherwise only an http-equiv
                    // of content-type is considered, and other metas are skipped.
                    if (charset.isEmpty() || TextUtils.isEmpty(charset)) {
                        if (httpEquiv.toLowerCase().equals("content-type")) {
                            if (content.toLowerCase().contains("charset")) {
                                // Skips charset and the one character after it, so text/html;
                                // charset=gbk gives gbk.
                                content = content.substring(content.toLowerCase().indexOf("charset") + 8);
                            } else {
                                // A content with no ';' names only a media type and no charset.
                                content = content.indexOf(";") < 0 ? "" : content.substring(content.indexOf(";") + 1);
                            }
                            if (!TextUtils.isEmpty(content)) {
                                charsetName = content;
                                break;
                            }
                        } else {
                            continue;
                        }
                    } else {
                        charsetName = charset;
                        break;
                    }
                }
            }
        } catch (Exception unused2) {
        }
        // 网页未声明编码时，根据前2000字节探测编码
        if (charsetName == null) {
            // detect returns an index into CharsetDetector.charsets.
            int length = bytes.length > 2000 ? 2000 : bytes.length;
            byte[] head = new byte[length];
            System.arraycopy(bytes, 0, head, 0, length);
            charsetName = CharsetDetector.charsets[new CharsetDetector().detect(head)];
            // A head that starts with byte 0xFF is taken as a little-endian byte order mark.
            if ("Unicode".equals(charsetName) && head[0] == -1) {
                charsetName = "UTF-16LE";
            }
        }
        // An unsupported or malformed name makes Charset.forName throw, and that exception leaves
        // convert.
        return new String(bytes, Charset.forName(charsetName));
    }
}
