// Stand-in for the androidx FragmentManager: counts the prepare-menu passes it is asked for.
package androidx.fragment.app;

public class FragmentManager {
    public int menuPreparations;

    /** Prepares the options menu of the fragments it manages. */
    public void t() {
        menuPreparations++;
    }
}
