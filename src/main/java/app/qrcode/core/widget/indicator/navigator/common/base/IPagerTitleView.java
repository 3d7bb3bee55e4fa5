package app.qrcode.core.widget.indicator.navigator.common.base;

/**
 * A tab title of a navigator; told when its page becomes the selected one or stops being it.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
