/*
 * Declares success and failure callbacks for a presenter-driven view.
 */
package drarevia.me.akaka.ui.main;

import drarevia.me.akaka.base.basemvp.BaseView;

public interface MeView extends BaseView {
    public void success();
    public void failure();
}
