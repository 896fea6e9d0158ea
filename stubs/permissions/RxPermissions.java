// Stand-in for the RxPermissions library (not served by any registry): asks for runtime permissions
// through the activity's requestPermissions, via a headless fragment that receives the result, and
// emits whether all were granted (RxJava 1).
package permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Each item through request or ensure triggers one check: if every permission is held, or the
 * activity is no FragmentActivity, the current state is emitted at once; otherwise a headless
 * fragment asks and emits true only when every returned grant succeeded.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable.Transformer<Object, Boolean> request(final String... permissions) {
        return trigger -> trigger.flatMap(o -> requestNow(permissions));
    }

    public Observable.Transformer<Object, Boolean> ensure(final String... permissions) {
        return request(permissions);
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private Observable<Boolean> requestNow(String... permissions) {
        boolean all = true;
        for (String p : permissions) {
            all &= isGranted(p);
        }
        if (all || !(mActivity instanceof FragmentActivity)) {
            return Observable.just(all);
        }
        FragmentManager fm = ((FragmentActivity) mActivity).getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        PublishSubject<Boolean> result = PublishSubject.create();
        fragment.mResult = result;
        fragment.requestPermissions(permissions, REQUEST_CODE);
        return result.take(1);
    }

    public static class PermissionsFragment extends Fragment {
        PublishSubject<Boolean> mResult;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || mResult == null) {
                return;
            }
            boolean all = grantResults.length > 0;
            for (int r : grantResults) {
                all &= r == PackageManager.PERMISSION_GRANTED;
            }
            mResult.onNext(all);
            mResult.onCompleted();
        }
    }
}
