// Stands in for AndPermission's Action (com.yanzhenjie.permission.Action), which is not served.
package b.m.a;

import java.util.List;

/**
 * What a permission request does with its outcome.
 */
public interface a {
    /**
     * Called on the main thread with the permissions concerned (all of them when granted, the
     * missing ones when denied).
     */
    void onAction(List<String> permissions);
}
