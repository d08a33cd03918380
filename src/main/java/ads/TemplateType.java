package ads;

/** The native-ad templates, each a layout rooted in a TemplateView. */
public enum TemplateType {
    SMALL(app.R.layout.template_small);

    public final int layoutId;

    TemplateType(int layoutId) {
        this.layoutId = layoutId;
    }
}
