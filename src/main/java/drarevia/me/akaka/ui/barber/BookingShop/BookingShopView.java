/*
 * Outcome callbacks for a booking request, added to BaseView's loading and error hooks.
 */
package drarevia.me.akaka.ui.barber.BookingShop;

import drarevia.me.akaka.base.basemvp.BaseView;

public interface BookingShopView extends BaseView {
    void success();
    void failure();
}
