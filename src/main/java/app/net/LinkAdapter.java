package app.net;

/**
 * Holds the view holder type that UrlTransformFilter is built for.
 */
public class LinkAdapter {

    /**
     * A row of links; UrlTransformFilter takes one but needs nothing from it.
     */
    public static class Holder {
    }
}
