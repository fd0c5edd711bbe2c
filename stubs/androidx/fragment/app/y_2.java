package androidx.fragment.app;

/** Obfuscated name of androidx.fragment.app.FragmentPagerAdapter. */
public abstract class y_2 extends FragmentPagerAdapter {
    public y_2(FragmentManager fm) {
        super(fm);
    }
}
