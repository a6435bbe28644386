/*
 * Inflates R.layout.fragment_teacher into the inherited mView during onCreate and leaves the
 * widget lookup and setup hooks empty, so nothing in the layout is bound.
 */
package drarevia.me.akaka.ui.contact;

import android.os.Bundle;
import android.view.LayoutInflater;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseFragment;

/**
 * 联系人中的老师
 *
 */

public class TeacherContactFragment extends BaseFragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null root, the inflater ignores the layout's own root layout params.
        mView = LayoutInflater.from(mContext).inflate(R.layout.fragment_teacher, null);
    }

    @Override
    protected void findWidgets() {

    }

    @Override
    protected void initComponent() {

    }

}
