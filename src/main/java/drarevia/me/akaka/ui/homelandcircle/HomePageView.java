/*
 * Adds one callback to the base view, through which the presenter delivers the loaded feed items.
 */
package drarevia.me.akaka.ui.homelandcircle;

import drarevia.me.akaka.base.basemvp.BaseView;
import drarevia.me.akaka.bean.HomelandCirlceList;

import java.util.List;

public interface HomePageView extends BaseView{

    public void addHomelandCircle(List<HomelandCirlceList.HomelandCirlceBean> homelandCirlceBeen);

}
