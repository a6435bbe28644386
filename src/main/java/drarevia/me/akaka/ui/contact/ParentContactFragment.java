/*
 * Inflates R.layout.fragment_parent in onCreate, finds its AnimatedExpandableListView in
 * findWidgets, and attaches a child-click listener in initListener. The list field is assigned
 * only in findWidgets, so initListener depends on that lookup having run first or the listener
 * call fails on null.
 */
package drarevia.me.akaka.ui.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseFragment;
import drarevia.me.akaka.widget.AnimatedExpandableListView;

/**
 * 联系人中的家长
 */

public class ParentContactFragment extends BaseFragment {


    /**
     * Assigned in findWidgets and used by initListener.
     */
    private AnimatedExpandableListView contactsListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView = LayoutInflater.from(mContext).inflate(R.layout.fragment_parent, null);
    }

    @Override
    protected void findWidgets() {
        contactsListView= findView(R.id.contacts_expandaList_view);
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        contactsListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // Returning false reports the child click as not handled, so the list's default
                // child-click behaviour still runs.
                return false;
            }
        });
    }
}
