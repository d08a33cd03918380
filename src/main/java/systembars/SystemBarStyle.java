package systembars;

/** The system bar look the peer asks for; null or 0 means not given. */
public final class SystemBarStyle {
    public Integer statusBarColor;
    public int statusBarIconBrightness;
    public Boolean systemStatusBarContrastEnforced;
    public Integer systemNavigationBarColor;
    public int systemNavigationBarIconBrightness;
    public Integer systemNavigationBarDividerColor;
    public Boolean systemNavigationBarContrastEnforced;
}
