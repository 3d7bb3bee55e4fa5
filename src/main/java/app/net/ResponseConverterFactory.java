package app.net;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter factory whose response bodies are decoded to a String by
 * ResponseCharsetConverter, trying charCode first.
 */
public class ResponseConverterFactory extends Converter.Factory {

    /**
     * Charset name to decode with; null or empty lets the converter find one.
     */
    public String charCode;

    public ResponseConverterFactory(String charCode) {
        this.charCode = charCode;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new ResponseCharsetConverter(this);
    }
}
