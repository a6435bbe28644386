/*
 * Contract for views that show loading state and error messages.
 */
package drarevia.me.akaka.base.basemvp;

public interface BaseView {

    void showLoading();

    void hideLoading();

    void showErrorMessage(String msg);
}
