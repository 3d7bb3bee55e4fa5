/*
 * A base Observer that ignores subscription and completion, so subclasses implement only onNext
 * and onError.
 */
package app.net2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/*
 * =============================================================================
 * 类／接口名称： 自定义抽象类
 * 类说明：Observer
 *=============================================================================
 */
public abstract class RxSubscriber<T> implements Observer<T> {
    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }
}
