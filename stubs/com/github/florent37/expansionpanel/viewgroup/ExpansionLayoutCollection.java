/*
 * Stand-in for the expansion panel library's ExpansionLayoutCollection: a group of
 * ExpansionLayouts; with openOnlyOne(true), expanding one of them collapses the others.
 */
package com.github.florent37.expansionpanel.viewgroup;

import com.github.florent37.expansionpanel.ExpansionLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpansionLayoutCollection {
    private final List<ExpansionLayout> layouts = new ArrayList<>();
    private boolean openOnlyOne;

    private final ExpansionLayout.Listener listener = new ExpansionLayout.Listener() {
        @Override
        public void onExpansionChanged(ExpansionLayout expansionLayout, boolean expanded) {
            if (expanded && openOnlyOne) {
                for (ExpansionLayout other : layouts) {
                    if (other != expansionLayout) {
                        other.collapse(true);
                    }
                }
            }
        }
    };

    /** Adds the layout once; adding it again (a recycled holder) changes nothing. */
    public ExpansionLayoutCollection add(ExpansionLayout expansionLayout) {
        if (expansionLayout != null && !layouts.contains(expansionLayout)) {
            layouts.add(expansionLayout);
            expansionLayout.addListener(listener);
        }
        return this;
    }

    public ExpansionLayoutCollection openOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
        return this;
    }
}
