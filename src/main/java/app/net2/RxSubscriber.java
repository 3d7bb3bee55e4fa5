package app.net2;

import c.a.t;

/*
 * =============================================================================
 * 类／接口名称： 自定义抽象类
 * 类说明：t
 *=============================================================================
 */
public abstract class RxSubscriber<T> implements t<T> {
    /**
     * Empty defaults, so subclasses only implement the remaining callbacks.
     */
    @Override
    public void onComplete() {
    }

    /**
     * The disposable is not kept, so this subscriber cannot cancel itself.
     */
    @Override
    public void onSubscribe(c.a.z.b_2 disposable) {
    }
}
