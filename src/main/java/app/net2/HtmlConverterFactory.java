/*
 * Gives Retrofit a response converter that turns each response body into text through
 * HtmlCharsetConverter, whatever return type the call declares.
 */
package app.net2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/*
 * =============================================================================
 * 类／接口名称： 网页转码工厂
 * 类说明：Converter.Factory
 *=============================================================================
 */
public class HtmlConverterFactory extends Converter.Factory {

    /**
     * Every response body is decoded to a String by HtmlCharsetConverter.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Type, annotations and retrofit are not read; each call builds a new converter and hands
        // it this factory.
        return new HtmlCharsetConverter(this);
    }
}
