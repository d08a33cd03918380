// Stand-in for the androidx MenuHostHelper: the list of menu providers of a menu host.
package androidx.core.view;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MenuHostHelper {
    public final List<Object> b = new CopyOnWriteArrayList<>();
}
