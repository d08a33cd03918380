// Stand-in for an androidx appcompat menu-builder callback: the same calls as menu.MenuCallback.
package androidx.appcompat.widget;

public interface c0 extends menu.MenuCallback {
}
