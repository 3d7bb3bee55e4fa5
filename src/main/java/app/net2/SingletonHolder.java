/*
 * Holds a static SingletonHolder reference, which is null until assigned.
 */
package app.net2;

/*
 * =============================================================================
 * 类／接口名称： 单例
 * 类说明：持有静态实例
 *=============================================================================
 */
public class SingletonHolder {
    public static SingletonHolder instance;
}
