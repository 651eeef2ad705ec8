/*
 * Only holds a nested callback interface; the class has no state or behaviour.
 */
package adapters;

/**
 * Holds the host interface of the category lists.
 */
public class ItemAdapter {

    /**
     * Implemented by the activity that hosts a category list.
     */
    public interface ItemClickListener {
        /**
         * Takes no arguments, so the call only signals that a selection happened.
         */
        void onCategorySelected();
    }
}
