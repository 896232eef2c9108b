package skin.android.core;

/** Repaints one view of type T for a skin. */
public interface SkinListener<T> {
    /**
     * Called on each skin change and, with applyNow, once when the view is bound.
     */
    void onSkinChanged(SkinView skinView, T view, Skin skin);
}
