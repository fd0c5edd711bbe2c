package androidx.fragment.app;

/**
 * Obfuscated name of androidx.fragment.app.BackStackRecord (the FragmentTransaction that
 * FragmentManager.beginTransaction() gives): e = replace(containerViewId, fragment, tag),
 * h = commit(), i = commitAllowingStateLoss().
 */
public final class b_2 {
    public final FragmentTransaction real;

    public b_2(FragmentManager manager) {
        this.real = manager.beginTransaction();
    }

    public b_2 e(int containerViewId, Fragment fragment, String tag) {
        real.replace(containerViewId, fragment, tag);
        return this;
    }

    public int h() {
        return real.commit();
    }

    public int i() {
        return real.commitAllowingStateLoss();
    }
}
