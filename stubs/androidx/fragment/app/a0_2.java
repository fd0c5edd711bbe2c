package androidx.fragment.app;

/** Obfuscated name of androidx.fragment.app.FragmentStatePagerAdapter. */
public abstract class a0_2 extends FragmentStatePagerAdapter {
    public a0_2(FragmentManager fm) {
        super(fm);
    }
}
