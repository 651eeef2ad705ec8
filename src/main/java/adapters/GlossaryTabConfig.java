/*
 * Provides the strategy a TabLayoutMediator uses to label each glossary tab by its page position.
 */
package adapters;

import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Tab labels of the glossary pages: "#" for the numbers page, then 'A'..'Z'.
 */
public class GlossaryTabConfig {
    /**
     * Example: position 1 gives 'A' + 0, shown as "A", and position 26 gives "Z".
     */
    public static final TabLayoutMediator.TabConfigurationStrategy STRATEGY = (tab, position) ->
            tab.setText(position == 0 ? "#" : String.valueOf((char) ('A' + position - 1)));
}
