/*
 * Keeps two lists, tab views and fragments, matched by index, and the open index in selectPos.
 * Every tab change goes through toPage, which runs one fragment transaction and then repaints the
 * tabs. setTabData must run before toPage can switch fragments, because it supplies the fragment
 * manager and the container id.
 */
package com.solraro.ys.ran.custom.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's bottom bar: one tab per fragment. A tapped tab asks the listener first; a tab's
 * fragment is added to the container the first time it opens and is hidden, not removed, when
 * another tab opens. A page chosen before the tabs exist opens once they are set.
 */
public class BottomNavigationView extends LinearLayout {
    private final List<BottomBaseItemView> items = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private FragmentManager manager;
    private int containerId;
    /**
     * Index of the open tab. It starts at 0, holds a requested page while no tabs exist, and is -1
     * only briefly inside setTabData.
     */
    private int selectPos;
    private BottomNavigationListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(List<CustomTabEntity> tabs, List<Fragment> fragmentList, FragmentActivity activity, int containerId) {
        this.manager = activity.getSupportFragmentManager();
        this.containerId = containerId;
        removeAllViews();
        items.clear();
        fragments.clear();
        fragments.addAll(fragmentList);
        for (int i = 0; i < tabs.size(); i++) {
            final int pos = i;
            final BottomBaseItemView item = new BottomBaseItemView(getContext(), tabs.get(i));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(item, pos);
                }
            });
            items.add(item);
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // A page asked for earlier, or the one open before a rebuild, is kept if the new tabs
        // reach it; otherwise the first tab opens. For example, a stored 4 with three tabs opens
        // tab 0.
        int pos = selectPos < items.size() ? selectPos : 0;
        // Cleared so that toPage does not mistake the kept index for the tab already open and skip
        // it.
        selectPos = -1;
        toPage(pos);
    }

    public void setListener(BottomNavigationListener listener) {
        this.listener = listener;
    }

    private void onTabClick(BottomBaseItemView item, final int pos) {
        // Tapping the open tab does nothing, and the listener is not asked.
        if (pos == selectPos) {
            return;
        }
        if (listener == null) {
            toPage(pos);
            return;
        }
        // The tab opens only if the listener calls next(), at once or later; cancel() leaves
        // everything as it is.
        listener.onSelectItem(item, pos, new Executor() {
            @Override
            public void next() {
                toPage(pos);
            }

            @Override
            public void cancel() {
            }
        });
    }

    public int getSelectPos() {
        return selectPos;
    }

    /**
     * Opens the tab at pos without asking the listener.
     */
    public void toPage(int pos) {
        if (items.isEmpty()) {
            selectPos = pos;
            return;
        }
        if (pos < 0 || pos >= items.size() || pos == selectPos) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // Walks the fragment list, not the tabs. The chosen fragment is added on its first opening
        // and shown afterwards, and every other added fragment is hidden, so pages keep their
        // state.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == pos) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    transaction.add(containerId, fragment);
                }
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // Runs the transaction at once, so the fragment has changed before the tabs repaint and
        // selectPos moves; it also does not throw after the activity's state was saved.
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setTabSelected(i == pos);
        }
        selectPos = pos;
    }

    public void showMsg(int pos, int num) {
        if (pos >= 0 && pos < items.size()) {
            items.get(pos).showMsg(num);
        }
    }

    /**
     * Puts another fragment on the tab at pos; it shows at once when that tab is open.
     */
    public void fragmentChange(Fragment fragment, int pos) {
        if (pos < 0 || pos >= fragments.size()) {
            return;
        }
        Fragment old = fragments.set(pos, fragment);
        FragmentTransaction transaction = manager.beginTransaction();
        if (old.isAdded()) {
            transaction.remove(old);
        }
        // A fragment for a closed tab is only stored; toPage adds it when that tab opens.
        if (pos == selectPos) {
            transaction.add(containerId, fragment);
        }
        transaction.commitNowAllowingStateLoss();
    }
}
