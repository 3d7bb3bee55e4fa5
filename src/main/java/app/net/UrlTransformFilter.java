/*
 * Linkify transform filter that sets each link's URL to exactly the matched text, ignoring the url
 * argument; the holder is not stored.
 */
package app.net;

import android.text.util.Linkify;

import java.util.regex.Matcher;

public class UrlTransformFilter implements Linkify.TransformFilter {

    public UrlTransformFilter(LinkAdapter.Holder holder) {
    }

    @Override
    public final String transformUrl(Matcher match, String url) {
        return match.group();
    }
}
