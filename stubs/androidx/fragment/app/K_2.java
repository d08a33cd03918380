// Stand-in for the androidx fragment menu provider that hands menu events to its FragmentManager.
package androidx.fragment.app;

public class K_2 {
    public final FragmentManager a;

    public K_2(FragmentManager a) {
        this.a = a;
    }
}
