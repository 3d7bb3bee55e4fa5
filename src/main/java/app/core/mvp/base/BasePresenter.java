package app.core.mvp.base;

/**
 * Presenter base: holds the view between attachView and detachView.
 */
public class BasePresenter {
    public BaseView view;

    public void attachView(BaseView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
