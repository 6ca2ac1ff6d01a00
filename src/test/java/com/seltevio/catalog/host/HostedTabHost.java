/*
 * Makes tabs whose content is an intent behave under Robolectric as on a device: setCurrentTab
 * starts the tab's activity in the host ActivityGroup's LocalActivityManager, keyed by the tab
 * tag, and swaps its window into the tabcontent frame. getCurrentView looks that activity up again
 * by the same tag, and setCurrentTabByTag routes through setCurrentTab, so a tab's activity exists
 * only after it has been selected once.
 */
package com.seltevio.catalog.host;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Host setting: Robolectric's TabHost keeps its tabs in a list and starts no activity; as on a device,
 * a tab whose content is an intent here runs that activity in the TabActivity's LocalActivityManager
 * and shows its window in the tab content.
 */
@Implements(TabHost.class)
public class HostedTabHost extends ShadowTabHost {
    @RealObject
    private TabHost tabHost;

    @Implementation
    @Override
    protected void setCurrentTab(int index) {
        super.setCurrentTab(index);
        // ShadowTabHost keeps its tab list private, so it is read by reflection; an index outside
        // it, such as -1 when there are no tabs, starts nothing.
        List<TabHost.TabSpec> specs = ReflectionHelpers.getField(this, "tabSpecs");
        if (getCurrentTab() < 0 || getCurrentTab() >= specs.size()) {
            return;
        }
        TabHost.TabSpec spec = getCurrentTabSpec();
        Intent intent = spec == null ? null : Shadow.<ShadowTabSpec>extract(spec).getContentAsIntent();
        if (intent == null || !(tabHost.getContext() instanceof ActivityGroup)) {
            return;
        }
        ActivityGroup group = (ActivityGroup) tabHost.getContext();
        View page = group.getLocalActivityManager().startActivity(getCurrentTabTag(), intent).getDecorView();
        FrameLayout content = (FrameLayout) group.findViewById(android.R.id.tabcontent);
        // Every page already in the frame is hidden first, so only the chosen tab's window stays
        // VISIBLE, which is what Ui.texts reads, since it skips hidden views.
        for (int i = 0; i < content.getChildCount(); i++) {
            content.getChildAt(i).setVisibility(View.GONE);
        }
        // A window already placed in the frame by an earlier visit is not added a second time,
        // only shown again.
        if (page.getParent() == null) {
            content.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        page.setVisibility(View.VISIBLE);
    }

    /** The shown tab's activity window (MyMainActivity animates it when tabs change). */
    @Implementation
    @Override
    protected View getCurrentView() {
        if (tabHost.getContext() instanceof ActivityGroup && getCurrentTabTag() != null) {
            android.app.Activity page = ((ActivityGroup) tabHost.getContext()).getLocalActivityManager().getActivity(getCurrentTabTag());
            if (page != null) {
                return page.getWindow().getDecorView();
            }
        }
        // Falls back to the list-based view when the host is not an ActivityGroup or the tab's
        // activity has not been started yet.
        return super.getCurrentView();
    }

    @Implementation
    @Override
    protected void setCurrentTabByTag(String tag) {
        List<TabHost.TabSpec> specs = ReflectionHelpers.getField(this, "tabSpecs");
        for (int i = 0; i < specs.size(); i++) {
            // The loop does not stop at a match, so with duplicate tags the last one ends up
            // selected, and an unknown tag changes nothing.
            if (specs.get(i).getTag().equals(tag)) {
                setCurrentTab(i);
            }
        }
    }
}
