package menu;

/** The menu being built or shown. */
public interface MenuModel {
}
