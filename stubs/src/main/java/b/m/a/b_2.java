// Stands in for AndPermission (com.yanzhenjie.permission.AndPermission and its request), which is not served.
package b.m.a;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runtime permission requests: {@code b_2.a.a(source).a(perms...).b(granted).c(denied).start()}.
 */
public final class b_2 {

    /**
     * Makes requests.
     */
    public static final Factory a = new Factory();

    private b_2() {
    }

    /**
     * Makes a request that runs through the given activity.
     */
    public static final class Factory {
        public Request a(b.m.a.h.a_2 source) {
            return new Request(source);
        }
    }

    /**
     * One request: the permissions, what to do when granted and what to do when denied.
     */
    public static final class Request {
        /** Keeps the result registry keys apart. */
        private static final AtomicInteger sequence = new AtomicInteger();

        public final b.m.a.h.a_2 source;
        public String[] permissions = new String[0];
        public b.m.a.a granted;
        public b.m.a.a denied;

        public Request(b.m.a.h.a_2 source) {
            this.source = source;
        }

        /** Sets the permissions to ask for. */
        public Request a(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /** Sets the action run when every permission is granted. */
        public Request b(b.m.a.a granted) {
            this.granted = granted;
            return this;
        }

        /** Sets the action run with the denied ones when any is denied. */
        public Request c(b.m.a.a denied) {
            this.denied = denied;
            return this;
        }

        /**
         * Runs the granted action at once when nothing is missing; otherwise asks the system
         * through the activity and answers when its result comes back.
         */
        public void start() {
            final FragmentActivity activity = source.activity;
            if (missing(activity, null).isEmpty()) {
                if (granted != null) {
                    granted.onAction(Arrays.asList(permissions));
                }
                return;
            }
            final ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<String[]> launcher = activity.getActivityResultRegistry().register(
                    "b.m.a.b_2#" + sequence.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    new ActivityResultCallback<Map<String, Boolean>>() {
                        @Override
                        public void onActivityResult(Map<String, Boolean> result) {
                            holder[0].unregister();
                            List<String> deniedList = missing(activity, result);
                            if (deniedList.isEmpty()) {
                                if (granted != null) {
                                    granted.onAction(Arrays.asList(permissions));
                                }
                            } else if (denied != null) {
                                denied.onAction(deniedList);
                            }
                        }
                    });
            holder[0] = launcher;
            launcher.launch(permissions);
        }

        /**
         * The permissions neither in the result as granted nor granted to the app now.
         */
        private List<String> missing(FragmentActivity activity, Map<String, Boolean> result) {
            List<String> list = new ArrayList<>();
            for (String permission : permissions) {
                boolean ok = (result != null && Boolean.TRUE.equals(result.get(permission)))
                        || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
                if (!ok) {
                    list.add(permission);
                }
            }
            return list;
        }
    }
}
