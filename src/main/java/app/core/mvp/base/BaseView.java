package app.core.mvp.base;

/**
 * Marker for the views (activities and fragments) a presenter is attached to.
 */
public interface BaseView {
}
