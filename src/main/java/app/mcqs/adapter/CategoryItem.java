/*
 * Holds the fixed catalogue of MCQ categories, each pairing a display number, a title and the name
 * of a CSV file. getCategories builds a fresh list of 40 entries on every call, numbered 1 to 40
 * in list order, so an entry's number is its index plus one. FilterableCategoryAdapter searches
 * the titles. On a click it passes fileName, number and title to the next screen under
 * mcq_chapter_file_name, category_id and category_name.
 */
package app.mcqs.adapter;

import java.util.ArrayList;
import java.util.List;

public class CategoryItem {
    /**
     * Sent as category_id on click; the row counter in the adapter is drawn from the adapter
     * position, not from this number.
     */
    public int number;
    /**
     * Shown as the row label and matched case-insensitively, as a substring, against the search
     * text.
     */
    public String title;
    /**
     * A CSV file name, passed on unchanged as mcq_chapter_file_name.
     */
    public String fileName;
    public CategoryItem(int number, String title, String fileName) {
        this.number = number;
        this.title = title;
        this.fileName = fileName;
    }
    /**
     * Returns a new mutable ArrayList on each call. FilterableCategoryAdapter clears and refills
     * the list it receives, and because each call gives a fresh list, that change stays with the
     * adapter that received it and does not reach later calls.
     */
    public static List<CategoryItem> getCategories() {
        List<CategoryItem> categories = new ArrayList<>();

        // Order matters: FilterableCategoryAdapter lets rows at positions 0 to 2 open without its
        // access check. With no filter active these are entries 1 to 3 here; after filtering, the
        // first three matches take those positions instead.
        categories.add(new CategoryItem(1, "Array & Stack Operations", "array_and_stack_operations.csv"));
        categories.add(new CategoryItem(2, "Queue & Linked Lists", "queue_and_linked_lists.csv"));
        categories.add(new CategoryItem(3, "Stack using Array & Linked Lists", "stack_using_array_and_linked_lists.csv"));
        categories.add(new CategoryItem(4, "Queue using Array & Linked Lists", "queue_using_array_and_linked_list.csv"));
        categories.add(new CategoryItem(5, "Priority Queue & Dequeue", "priority_queue_and_dequeue.csv"));
        categories.add(new CategoryItem(6, "Application of Stack", "application_of_stack.csv"));
        categories.add(new CategoryItem(7, "Bit, Dynamic & Parallel Array", "bit_dynamic_and_parallel_array.csv"));
        categories.add(new CategoryItem(8, "Sparse & Suffix Array", "sparse_and_suffix_array.csv"));
        categories.add(new CategoryItem(9, "Matrix & Sparse Matrix", "matrix_and_sparse_matrix.csv"));
        categories.add(new CategoryItem(10, "Rotation & Reversal Array Operations", "rotation_and_reversal_array_operations.csv"));
        categories.add(new CategoryItem(11, "Types of Lists", "types_of_lists.csv"));
        categories.add(new CategoryItem(12, "Binary Tree using Array & Linked Lists", "binary_tree_using_array_and_linked_list.csv"));
        categories.add(new CategoryItem(13, "Binary Tree Operations", "binary_tree_operations.csv"));
        categories.add(new CategoryItem(14, "Binary Search & Balanced Tree", "binary_search_and_balanced_tree.csv"));
        categories.add(new CategoryItem(15, "Randomized Search, AA & AVL Tree", "randomized_search_aa_and_avl_tree.csv"));
        categories.add(new CategoryItem(16, "Cartesian Balanced & Red Black Tree", "cartesian_balanced_and_red_black_tree.csv"));
        categories.add(new CategoryItem(17, "Top Free Splay Tree & Treap", "top_free_splay_tree_and_treap.csv"));
        categories.add(new CategoryItem(18, "Threaded Binary Tree, Tango Tree & Rope", "threaded_binary_tree_tango_tree_and_rope.csv"));
        categories.add(new CategoryItem(19, "B-Trees", "b_trees.csv"));
        categories.add(new CategoryItem(20, "Ternary & L-ary Tree", "ternary_and_l_ary_tree.csv"));
        categories.add(new CategoryItem(21, "Van Emde Boas Tree", "van_emde_boas_tree.csv"));
        categories.add(new CategoryItem(22, "Disjoint Set & Bin Data Structure", "disjoint_set_and_bin_data_structure.csv"));
        categories.add(new CategoryItem(23, "KD Tree & Expression Tree", "kd_tree_and_expression_tree.csv"));
        categories.add(new CategoryItem(24, "Heap, Binary Heap, Weak Heap", "heap_binary_heap_weak_heap.csv"));
        categories.add(new CategoryItem(25, "Binomial Fibonacci & D-ary Heap", "binomial_fibonacci_and_d_ary_heap.csv"));
        categories.add(new CategoryItem(26, "Ternary & Pairing Heap", "ternary_and_pairing_heap.csv"));
        categories.add(new CategoryItem(27, "Leftlist Skew & Min/Max Heap", "leftlist_skew_and_min_max_heap.csv"));
        categories.add(new CategoryItem(28, "Trie Suffix Tree", "trie_suffix_tree.csv"));
        categories.add(new CategoryItem(29, "Hash Tables", "hash_tables.csv"));
        categories.add(new CategoryItem(30, "Graphs", "graphs.csv"));
        categories.add(new CategoryItem(31, "Searching", "searching.csv"));
        categories.add(new CategoryItem(32, "Sorting", "sorting.csv"));
        categories.add(new CategoryItem(33, "String Matching", "string_matching.csv"));
        categories.add(new CategoryItem(34, "Number Theory", "number_theory.csv"));
        categories.add(new CategoryItem(35, "Computational Geometry", "computational_geometry.csv"));
        categories.add(new CategoryItem(36, "Graph Search", "graph_search.csv"));
        categories.add(new CategoryItem(37, "Minimum Spanning Tree", "minimum_spanning_tree.csv"));
        categories.add(new CategoryItem(38, "Shortest Path", "shortest_path.csv"));
        categories.add(new CategoryItem(39, "Bipartite Graphs", "bipartite_graphs.csv"));
        categories.add(new CategoryItem(40, "Recursion", "recursion.csv"));

        return categories;
    }
}
