/*
 * Holds a view of type T between attach and dettach, which resets it to null.
 */
package drarevia.me.akaka.base.basemvp;

public abstract class BasePresenter<T> {
    public T mBaseView;

    public void attach(T mView) {
        mBaseView = mView;
    }

    public void dettach() {
        mBaseView = null;
    }

    public void showErrorMessage() {
    }
}
