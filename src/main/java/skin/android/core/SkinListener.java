package skin.android.core;

/** Repaints one view of type T for a skin. */
public interface SkinListener<T> {
    void onSkinChanged(SkinView view, T t, Skin skin);
}
