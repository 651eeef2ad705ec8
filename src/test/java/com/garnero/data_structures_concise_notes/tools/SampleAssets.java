/*
 * Generates the app's bundled sample data: multiple-choice question files, glossary files and
 * chapter notes, all under one assets root. main builds each group in turn and hands every
 * finished object to write, which serializes exactly one object per file. Question and glossary
 * entries are each wrapped in a SealedObject, using one DES cipher that is initialised once and
 * shared by both groups. Notes are handled differently: their HTML is encrypted with AES, stored
 * as Base64 text, and the Notes object itself is written without sealing. The AES key must be set
 * through ViewBindingHelper.setKey before the AES cipher reads ViewBindingHelper.secretKey.
 */
package com.garnero.data_structures_concise_notes.tools;

import com.garnero.data_structures_concise_notes.glossary.Glossary;
import com.garnero.data_structures_concise_notes.mcqs_quiz.McqQuestion;
import com.garnero.data_structures_concise_notes.model.Notes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

import app.mcqs.adapter.CategoryItem;
import security.CipherKeyProvider;
import util.ViewBindingHelper;

/**
 * Writes the app's sample assets into src/main/assets from the short sample content below:
 * mcqs_2/<chapter file> (sealed McqQuestion lists), glossary_2/*_gl.txt (sealed Glossary lists)
 * and notes/dsch1..12 (a Notes whose content is Base64 of AES over the chapter's HTML).
 * Run from the project root: see README.
 */
public class SampleAssets {

    /**
     * Per chapter, in CategoryItem order: {question, right answer, three wrong answers}.
     * Chapter 1 holds 25 questions, so the count and range choices of a quiz show; the others hold
     * 4, so a quiz's first minutes choice is at least 1.
     */
    static final String[][][] MCQS = {
        {
            {"Which operation adds an element on top of a stack?", "Push", "Pop", "Peek", "Enqueue"},
            {"Which operation removes the top element of a stack?", "Pop", "Push", "Insert", "Append"},
            {"A stack follows which order?", "Last in, first out", "First in, first out", "Sorted order", "Random order"},
            {"What is the index of the first element of an array in C and Java?", "0", "1", "-1", "It depends on the size"},
            {"Accessing an array element by its index takes:", "O(1)", "O(n)", "O(log n)", "O(n log n)"},
            {"Popping from an empty stack causes:", "Underflow", "Overflow", "A rotation", "Nothing"},
            {"Pushing onto a full array-based stack causes:", "Overflow", "Underflow", "A rehash", "A merge"},
            {"Which operation returns the top of a stack without removing it?", "Peek", "Pop", "Push", "Clear"},
            {"Inserting at the front of an array of n elements takes:", "O(n)", "O(1)", "O(log n)", "O(n^2)"},
            {"An array stores its elements in:", "Contiguous memory", "Scattered nodes", "A hash table", "A tree"},
            {"The top of an empty array-based stack is usually set to:", "-1", "0", "n", "null"},
            {"Which structure checks balanced parentheses best?", "Stack", "Queue", "Heap", "Graph"},
            {"Linear search in an unsorted array takes, in the worst case:", "O(n)", "O(1)", "O(log n)", "O(n^2)"},
            {"Binary search needs the array to be:", "Sorted", "Reversed", "Of even length", "Made of strings"},
            {"Push and pop on an array-based stack take:", "O(1)", "O(n)", "O(log n)", "O(n log n)"},
            {"Which is not a stack operation?", "Dequeue", "Push", "Pop", "Peek"},
            {"The address of A[i] in a 0-based array is:", "Base + i * size", "Base + i", "Base * i", "Base - i * size"},
            {"Reversing a string with a stack uses:", "Push all, then pop all", "Pop all, then push all", "Only peek", "Two queues"},
            {"How many elements does int a[10] hold?", "10", "9", "11", "20"},
            {"Deleting the last element of an array takes:", "O(1)", "O(n)", "O(log n)", "O(n^2)"},
            {"A two-dimensional array is stored row after row in:", "Row-major order", "Column-major order", "Heap order", "Tree order"},
            {"Which stack use keeps function calls?", "The call stack", "The ready queue", "The free list", "The page table"},
            {"After push 1, push 2, pop, push 3, the top is:", "3", "1", "2", "Empty"},
            {"Merging two sorted arrays of sizes m and n takes:", "O(m + n)", "O(m * n)", "O(log(m + n))", "O(1)"},
            {"An array's size in C is fixed:", "When it is declared", "At each insertion", "At each deletion", "Never"},
        },
        {
            {"A queue follows which order?", "First in, first out", "Last in, first out", "Sorted order", "Random order"},
            {"Each node of a singly linked list holds data and:", "A pointer to the next node", "Two pointers", "An index", "A hash"},
            {"Inserting at the head of a singly linked list takes:", "O(1)", "O(n)", "O(log n)", "O(n^2)"},
            {"Removing from a queue is called:", "Dequeue", "Push", "Pop", "Peek"},
        },
        {
            {"In a linked-list stack, push inserts at:", "The head", "The tail", "The middle", "A random node"},
            {"An array stack can overflow; a linked-list stack grows until:", "Memory runs out", "It holds 10 items", "It is sorted", "Never"},
            {"Pop on a linked-list stack takes:", "O(1)", "O(n)", "O(log n)", "O(n^2)"},
            {"A linked-list stack keeps its top at:", "The head node", "The tail node", "The middle node", "An array index"},
        },
        {
            {"A circular array queue reuses space by taking indices:", "Modulo the capacity", "Times two", "In reverse", "At random"},
            {"In a linked-list queue, enqueue adds at:", "The rear", "The front", "The middle", "The head only"},
            {"Dequeue on a linked-list queue with front and rear pointers takes:", "O(1)", "O(n)", "O(log n)", "O(n^2)"},
            {"An array queue is full when rear + 1 modulo the capacity equals:", "Front", "Rear", "Zero", "The capacity"},
        },
        {
            {"A priority queue removes first the element with:", "The highest priority", "The oldest entry", "The newest entry", "The smallest index"},
            {"A deque allows insertion and deletion at:", "Both ends", "The front only", "The rear only", "The middle only"},
            {"The usual structure behind a priority queue is:", "A binary heap", "A stack", "A linked list of arrays", "A trie"},
            {"An input-restricted deque allows insertion at:", "One end only", "Both ends", "The middle", "No end"},
        },
        {
            {"Converting infix to postfix uses a stack for:", "Operators", "Operands", "Brackets only", "Numbers only"},
            {"The postfix form of A + B * C is:", "A B C * +", "A B + C *", "+ A * B C", "A + B C *"},
            {"Undo in an editor is usually kept on:", "A stack", "A queue", "A heap", "A hash table"},
            {"Evaluating a postfix expression uses:", "A stack of operands", "A queue of operators", "A heap", "A trie"},
        },
        {
            {"A bit array stores each boolean in:", "One bit", "One byte", "One word", "Four bytes"},
            {"A dynamic array grows when full, usually by:", "Doubling its capacity", "Adding one slot", "Halving", "Sorting"},
            {"Parallel arrays keep the fields of a record:", "In separate arrays at the same index", "In one string", "In a tree", "In a stack"},
            {"Appending to a dynamic array takes, amortised:", "O(1)", "O(n)", "O(log n)", "O(n^2)"},
        },
        {
            {"A sparse array mostly holds:", "Default (zero) values", "Unique keys", "Sorted strings", "Pointers"},
            {"A suffix array lists the suffixes of a string in:", "Sorted order", "Insertion order", "Reverse order", "Random order"},
            {"A suffix array helps most with:", "Substring search", "Stack reversal", "Heap sort", "Graph coloring"},
            {"A suffix array of a string of length n has:", "n entries", "2n entries", "n^2 entries", "log n entries"},
        },
        {
            {"Adding two m x n matrices takes:", "O(mn)", "O(m + n)", "O(1)", "O(n^3)"},
            {"A sparse matrix is often stored as:", "Triplets (row, column, value)", "A full 2D array", "A stack", "A single integer"},
            {"The transpose of an m x n matrix has size:", "n x m", "m x n", "m x m", "n x n"},
            {"Multiplying two n x n matrices the usual way takes:", "O(n^3)", "O(n^2)", "O(n)", "O(log n)"},
        },
        {
            {"Rotating [1,2,3,4,5] left by 2 gives:", "[3,4,5,1,2]", "[4,5,1,2,3]", "[2,3,4,5,1]", "[5,4,3,2,1]"},
            {"Reversing an array in place takes:", "O(n)", "O(1)", "O(n log n)", "O(n^2)"},
            {"Rotation by reversal reverses parts, then:", "The whole array", "Nothing more", "Only the first half", "Sorts it"},
            {"Reversing [1,2,3,4] gives:", "[4,3,2,1]", "[2,1,4,3]", "[1,2,3,4]", "[3,4,1,2]"},
        },
        {
            {"In a doubly linked list each node points to:", "The next and previous nodes", "The next node only", "The head only", "Its children"},
            {"In a circular linked list the last node points to:", "The first node", "null", "Itself", "The middle node"},
            {"Which list can be walked backwards?", "Doubly linked list", "Singly linked list", "Array of pointers", "None"},
            {"A linked list whose nodes each hold several elements is:", "An unrolled linked list", "A skip list", "A circular list", "A stack"},
        },
        {
            {"In an array binary tree at index i (0-based), the left child is at:", "2i + 1", "2i", "i / 2", "i + 1"},
            {"In an array binary tree at index i (0-based), the parent is at:", "(i - 1) / 2", "2i", "i - 1", "i + 2"},
            {"A linked binary tree node holds data and:", "Left and right pointers", "One pointer", "An index", "A queue"},
            {"A complete binary tree of n nodes fits in an array of size:", "n", "2n", "n^2", "log n"},
        },
        {
            {"In-order traversal visits:", "Left, root, right", "Root, left, right", "Left, right, root", "Right, root, left"},
            {"Level-order traversal uses:", "A queue", "A stack", "A heap", "A hash table"},
            {"The height of a tree with only a root is:", "0", "1", "-1", "2"},
            {"Pre-order traversal visits:", "Root, left, right", "Left, root, right", "Left, right, root", "Right, left, root"},
        },
        {
            {"In a binary search tree, the left subtree holds keys:", "Smaller than the root", "Larger than the root", "Equal to the root", "Of any value"},
            {"Searching a balanced BST takes:", "O(log n)", "O(n)", "O(1)", "O(n log n)"},
            {"In-order traversal of a BST gives keys in:", "Sorted order", "Reverse insertion order", "Random order", "Level order"},
            {"Searching a degenerate (list-shaped) BST takes:", "O(n)", "O(log n)", "O(1)", "O(n^2)"},
        },
        {
            {"An AVL tree keeps the heights of sibling subtrees within:", "1", "2", "0", "log n"},
            {"An AA tree is a simplified form of:", "A red-black tree", "A heap", "A trie", "A B-tree of order 5"},
            {"A randomized search tree balances itself through:", "Random priorities", "Sorting", "Hashing keys", "Counting nodes"},
            {"After an insertion an AVL tree restores balance with:", "Rotations", "Rehashing", "Sorting", "Recolouring only"},
        },
        {
            {"In a red-black tree, a red node's children are:", "Black", "Red", "Missing", "Of any colour"},
            {"A Cartesian tree is a heap on priorities and a BST on:", "Keys", "Heights", "Depths", "Colours"},
            {"The root of a red-black tree is:", "Black", "Red", "Either", "Uncoloured"},
            {"Every path from a red-black node to its null leaves has the same number of:", "Black nodes", "Red nodes", "Keys", "Rotations"},
        },
        {
            {"A splay tree moves an accessed node to:", "The root", "A leaf", "The left spine", "Nowhere"},
            {"A treap combines a BST with:", "A heap", "A queue", "A stack", "A hash table"},
            {"The amortised cost of a splay tree operation is:", "O(log n)", "O(1)", "O(n)", "O(n log n)"},
            {"The basic steps of splaying are zig, zig-zig and:", "Zig-zag", "Zag-zig-zag", "Split", "Merge"},
        },
        {
            {"A threaded binary tree uses empty child pointers to point to:", "In-order neighbours", "The root", "null", "Siblings"},
            {"A rope is a tree suited to storing:", "Long strings", "Integers", "Graphs", "Matrices"},
            {"A tango tree is a kind of:", "Binary search tree", "Heap", "Trie", "Graph"},
            {"A rope concatenates two strings in:", "O(log n) or less", "O(n^2)", "O(n)", "O(n log n)"},
        },
        {
            {"B-trees are designed for:", "Disk and block storage", "Stacks", "Small arrays", "Bit sets"},
            {"All leaves of a B-tree are at:", "The same depth", "Different depths", "The root", "Random depths"},
            {"In a B+ tree the data records are kept in:", "The leaves", "The root only", "Internal nodes only", "A stack"},
            {"A B-tree grows in height by splitting:", "The root", "A leaf only", "Every node", "Nothing"},
        },
        {
            {"Each node of a ternary tree has at most:", "3 children", "2 children", "4 children", "1 child"},
            {"An L-ary tree allows each node at most:", "L children", "2 children", "L parents", "One child"},
            {"A full ternary tree with i internal nodes has how many leaves?", "2i + 1", "i + 1", "3i", "2i"},
            {"A binary tree is an L-ary tree with L equal to:", "2", "1", "3", "4"},
        },
        {
            {"A van Emde Boas tree stores keys from a universe of size:", "u", "n", "log n", "2"},
            {"Its search and successor operations take:", "O(log log u)", "O(log u)", "O(1)", "O(u)"},
            {"It is suited to keys that are:", "Integers in a fixed range", "Strings", "Real numbers", "Graphs"},
            {"A van Emde Boas tree splits its universe into clusters of size about:", "sqrt(u)", "u / 2", "log u", "2"},
        },
        {
            {"The two disjoint-set operations are:", "Union and find", "Push and pop", "Insert and rotate", "Split and sort"},
            {"Path compression in find makes nodes point:", "Closer to the root", "To their siblings", "To null", "To leaves"},
            {"A bin data structure groups items by:", "Region or value range", "Insertion time", "Name length", "Colour"},
            {"Union by rank attaches:", "The shorter tree under the taller", "The taller tree under the shorter", "Both under a new root", "Leaves to leaves"},
        },
        {
            {"A k-d tree splits points by:", "One coordinate per level", "Their distance", "Their colour", "Random keys"},
            {"In an expression tree, leaves hold:", "Operands", "Operators", "Brackets", "Nothing"},
            {"Post-order traversal of an expression tree gives the:", "Postfix expression", "Infix expression", "Prefix expression", "Value only"},
            {"In an expression tree, internal nodes hold:", "Operators", "Operands", "Brackets", "Nothing"},
        },
        {
            {"In a max-heap, each parent is:", "At least its children", "At most its children", "Equal to its children", "Unrelated"},
            {"Inserting into a binary heap takes:", "O(log n)", "O(1)", "O(n)", "O(n log n)"},
            {"A weak heap relaxes the heap order to:", "One subtree of each node", "No node", "Leaves only", "The root only"},
            {"Building a binary heap from n items takes:", "O(n)", "O(n log n)", "O(n^2)", "O(log n)"},
        },
        {
            {"A binomial heap is a collection of:", "Binomial trees", "Stacks", "Queues", "Red-black trees"},
            {"Decrease-key in a Fibonacci heap takes amortised:", "O(1)", "O(log n)", "O(n)", "O(n log n)"},
            {"Each node of a d-ary heap has at most:", "d children", "2 children", "d parents", "One child"},
            {"A binomial tree of order k has:", "2^k nodes", "k nodes", "k^2 nodes", "2k nodes"},
        },
        {
            {"A pairing heap is a kind of:", "Self-adjusting heap", "Balanced BST", "Hash table", "Queue"},
            {"Each node of a ternary heap has at most:", "3 children", "2 children", "4 children", "1 child"},
            {"Find-min in a pairing heap takes:", "O(1)", "O(log n)", "O(n)", "O(n^2)"},
            {"Delete-min in a pairing heap merges the children in:", "Pairs", "Threes", "A stack", "Sorted order"},
        },
        {
            {"A leftist heap keeps the shorter path to a null on:", "The right side", "The left side", "Both sides", "Neither side"},
            {"A skew heap merges by always:", "Swapping children", "Sorting keys", "Hashing", "Rotating left"},
            {"A min-max heap alternates levels between:", "Min and max order", "Red and black", "Left and right", "Keys and values"},
            {"Merging two leftist heaps takes:", "O(log n)", "O(n)", "O(1)", "O(n log n)"},
        },
        {
            {"A trie stores strings by:", "Their characters along paths", "Their hash", "Their length", "Their sorted order"},
            {"A suffix tree of a string holds all of its:", "Suffixes", "Prefixes only", "Characters only", "Vowels"},
            {"Searching a word of length m in a trie takes:", "O(m)", "O(n)", "O(log n)", "O(1)"},
            {"A compressed trie merges chains of nodes with:", "One child each", "Two children each", "No keys", "Equal keys"},
        },
        {
            {"Two keys mapping to the same slot is called:", "A collision", "A rotation", "An overflow", "A split"},
            {"Separate chaining resolves collisions with:", "Lists per slot", "Rotations", "Sorting", "Stacks"},
            {"The average search time in a good hash table is:", "O(1)", "O(n)", "O(log n)", "O(n log n)"},
            {"Open addressing resolves collisions by:", "Probing other slots", "Chaining lists", "Sorting keys", "Resizing always"},
        },
        {
            {"A graph is a set of vertices and:", "Edges", "Roots", "Leaves", "Keys"},
            {"An adjacency matrix of V vertices uses:", "O(V^2) space", "O(V) space", "O(E) space", "O(1) space"},
            {"A graph whose edges have directions is:", "Directed", "Undirected", "Complete", "Empty"},
            {"The sum of the degrees of an undirected graph equals:", "Twice the number of edges", "The number of edges", "The number of vertices", "Zero"},
        },
        {
            {"Binary search halves the search range:", "At each step", "Once", "Never", "Every other step"},
            {"Interpolation search works best on data that is:", "Uniformly distributed", "Unsorted", "Random", "Empty"},
            {"Jump search on n sorted items uses a step of about:", "sqrt(n)", "n / 2", "log n", "1"},
            {"Binary search on n sorted items takes, in the worst case:", "O(log n)", "O(n)", "O(1)", "O(n log n)"},
        },
        {
            {"Which sort is stable?", "Merge sort", "Heap sort", "Quick sort", "Selection sort"},
            {"The worst case of quick sort is:", "O(n^2)", "O(n log n)", "O(n)", "O(log n)"},
            {"Counting sort suits keys that are:", "Small integers", "Strings", "Real numbers", "Objects"},
            {"Insertion sort on an already sorted array takes:", "O(n)", "O(n^2)", "O(log n)", "O(n log n)"},
        },
        {
            {"The KMP algorithm avoids rechecking characters by using:", "A failure (prefix) table", "A hash", "A heap", "Recursion only"},
            {"Rabin-Karp compares substrings through:", "Rolling hashes", "Sorting", "Tries", "Stacks"},
            {"The naive matcher's worst case for text n and pattern m is:", "O(nm)", "O(n + m)", "O(n)", "O(m)"},
            {"The Boyer-Moore matcher compares the pattern:", "From right to left", "From left to right", "At random", "In the middle first"},
        },
        {
            {"Euclid's algorithm computes the:", "Greatest common divisor", "Least prime factor", "Square root", "Factorial"},
            {"The sieve of Eratosthenes finds:", "Prime numbers", "Perfect squares", "Even numbers", "Divisors of one number"},
            {"Fast exponentiation computes a^n in:", "O(log n) multiplications", "O(n) multiplications", "O(1)", "O(n^2)"},
            {"gcd(12, 18) is:", "6", "3", "36", "12"},
        },
        {
            {"The convex hull of points is the smallest convex:", "Polygon containing them all", "Circle through them", "Line through two", "Triangle"},
            {"Graham scan finds a convex hull in:", "O(n log n)", "O(n^2)", "O(n)", "O(log n)"},
            {"The sign of a cross product tells whether a turn is:", "Left or right", "Long or short", "Fast or slow", "Open or closed"},
            {"Three points are collinear when their cross product is:", "Zero", "Positive", "Negative", "One"},
        },
        {
            {"Breadth-first search uses:", "A queue", "A stack", "A heap", "A trie"},
            {"Depth-first search can use:", "A stack or recursion", "A queue only", "A heap only", "A hash only"},
            {"BFS on an unweighted graph finds:", "Shortest paths in edges", "Longest paths", "Spanning trees only", "Cycles only"},
            {"BFS and DFS on a graph with adjacency lists take:", "O(V + E)", "O(V^2)", "O(E log V)", "O(1)"},
        },
        {
            {"Kruskal's algorithm adds edges in order of:", "Increasing weight", "Decreasing weight", "Vertex number", "Random choice"},
            {"Prim's algorithm grows the tree from:", "A start vertex", "All edges at once", "The heaviest edge", "A leaf"},
            {"A spanning tree of V vertices has how many edges?", "V - 1", "V", "V + 1", "2V"},
            {"Kruskal's algorithm detects cycles with:", "A disjoint-set structure", "A stack", "A trie", "A deque"},
        },
        {
            {"Dijkstra's algorithm needs edge weights that are:", "Non-negative", "Negative", "Equal", "Prime"},
            {"Bellman-Ford can detect:", "Negative cycles", "Bipartite graphs", "Bridges", "Cliques"},
            {"Floyd-Warshall finds shortest paths between:", "All pairs of vertices", "One pair", "Leaves only", "Neighbours only"},
            {"Dijkstra's algorithm usually picks the next vertex with:", "A priority queue", "A stack", "A plain queue", "A trie"},
        },
        {
            {"A bipartite graph's vertices split into two sets with edges only:", "Between the sets", "Inside one set", "To themselves", "Nowhere"},
            {"A graph is bipartite if and only if it has no:", "Odd cycle", "Even cycle", "Edge", "Vertex of degree 1"},
            {"Checking bipartiteness can use:", "BFS with two colours", "Sorting", "Hashing", "A max-heap"},
            {"Every tree is:", "Bipartite", "Complete", "Cyclic", "Directed"},
        },
        {
            {"A recursive function must have:", "A base case", "A loop", "Two parameters", "A global variable"},
            {"Too deep recursion can cause:", "Stack overflow", "Heap sort", "A collision", "Underflow of a queue"},
            {"The recursive Fibonacci without memo takes:", "Exponential time", "O(n)", "O(log n)", "O(1)"},
            {"Recursion that makes its call as the last step is called:", "Tail recursion", "Head recursion", "Tree recursion", "Mutual recursion"},
        },
    };

    /**
     * Glossary words per file, category 0 (numbers) then A..Z: {term, description}.
     */
    static final String[][][] GLOSSARY = {
        {{"2-3 tree", "A balanced search tree whose nodes hold one or two keys and have two or three children."},
         {"0-1 BFS", "A breadth-first search with a deque for graphs whose edge weights are 0 or 1."}},
        {{"Array", "A fixed-size sequence of elements stored next to each other and reached by index."},
         {"AVL tree", "A binary search tree that keeps the heights of sibling subtrees within one."},
         {"Adjacency list", "A graph stored as a list of neighbours for each vertex."}},
        {{"B-tree", "A balanced tree with many keys per node, made for disks."},
         {"Binary heap", "A complete binary tree in which each parent is ordered before its children."}},
        {{"Circular queue", "A queue in an array whose indices wrap around."},
         {"Collision", "Two keys that hash to the same slot."}},
        {{"Deque", "A queue that allows insertion and removal at both ends."},
         {"Depth-first search", "A graph walk that goes as deep as it can before backing up."}},
        {{"Edge", "A connection between two vertices of a graph."},
         {"Enqueue", "Adding an element at the rear of a queue."}},
        {{"FIFO", "First in, first out: the order of a queue."},
         {"Fibonacci heap", "A heap with very cheap decrease-key, used in fast shortest-path algorithms."}},
        {{"Graph", "A set of vertices joined by edges."},
         {"Greedy algorithm", "An algorithm that takes the best local choice at each step."}},
        {{"Hash table", "A table that maps keys to slots with a hash function."},
         {"Heap", "A tree that keeps every parent ordered before its children."}},
        {{"In-order traversal", "Visiting the left subtree, the node, then the right subtree."},
         {"Index", "The position of an element in an array."}},
        {{"Jump search", "A search on sorted data that jumps ahead in blocks, then scans one block."},
         {"Johnson's algorithm", "All-pairs shortest paths on sparse graphs by reweighting edges."}},
        {{"Key", "The value by which an element is stored and found."},
         {"Kruskal's algorithm", "Builds a minimum spanning tree by adding the lightest safe edges."}},
        {{"LIFO", "Last in, first out: the order of a stack."},
         {"Linked list", "A chain of nodes, each pointing to the next."}},
        {{"Max-heap", "A heap in which each parent is at least as large as its children."},
         {"Merge sort", "A stable sort that splits the data, sorts the halves and merges them."}},
        {{"Node", "One element of a linked structure, with its data and links."},
         {"Null pointer", "A link that points to no node."}},
        {{"Open addressing", "Resolving collisions by probing other slots of the same table."},
         {"Overflow", "Adding to a structure that is already full."}},
        {{"Pop", "Removing the top element of a stack."},
         {"Priority queue", "A queue that always removes the element of highest priority."}},
        {{"Queue", "A first-in, first-out list with a front and a rear."},
         {"Quick sort", "A sort that partitions around a pivot and sorts each part."}},
        {{"Recursion", "A function that solves a problem by calling itself on smaller parts."},
         {"Red-black tree", "A binary search tree kept balanced by colouring its nodes."}},
        {{"Stack", "A last-in, first-out list with one open end, the top."},
         {"Sparse matrix", "A matrix whose entries are mostly zero."}},
        {{"Tree", "A connected graph without cycles, usually with a root."},
         {"Trie", "A tree that stores strings one character per level."}},
        {{"Underflow", "Removing from a structure that is empty."},
         {"Union-find", "A structure that merges sets and finds the set of an element."}},
        {{"Vertex", "A point of a graph, joined to others by edges."},
         {"Van Emde Boas tree", "A tree for integer keys with very fast successor queries."}},
        {{"Weighted graph", "A graph whose edges carry costs."},
         {"Worst case", "The largest running time over all inputs of a size."}},
        {{"XOR linked list", "A doubly linked list that stores the XOR of both neighbour addresses in one field."}},
        {{"Y-fast trie", "A structure for integer keys built from a trie and balanced trees."}},
        {{"Zero-based index", "Numbering the first element of an array as 0."},
         {"Z algorithm", "Finds pattern matches in linear time from the lengths of common prefixes."}},
    };

    /**
     * One HTML string per chapter note; the entry at index n becomes the file notes/dsch(n+1), so
     * these twelve entries give dsch1 to dsch12 and adding an entry adds a file. The markup is
     * encrypted as written, after UTF-8 encoding, so any tags or entities here reach the reader
     * unchanged.
     */
    static final String[] NOTES = {
        "<h2>Introduction</h2><p>A data structure is a way to store and organise data so that it can be used well.</p>"
            + "<p>Linear structures: arrays, stacks, queues, linked lists. Non-linear: trees and graphs.</p>",
        "<h2>Array</h2><p>An array holds elements of one type in contiguous memory. Element i is reached in O(1).</p>"
            + "<p>Inserting or deleting in the middle shifts the elements after it: O(n).</p>",
        "<h2>Stack</h2><p>A stack is a LIFO list. <b>push</b> adds on top, <b>pop</b> removes the top, <b>peek</b> reads it.</p>"
            + "<p>Uses: function calls, undo, checking brackets, evaluating postfix expressions.</p>",
        "<h2>Queue</h2><p>A queue is a FIFO list. <b>enqueue</b> adds at the rear, <b>dequeue</b> removes at the front.</p>"
            + "<p>A circular queue reuses the array by wrapping its indices.</p>",
        "<h2>Linked List</h2><p>A linked list is a chain of nodes, each with data and a link to the next node.</p>"
            + "<p>Doubly linked lists also link back; circular lists link the last node to the first.</p>",
        "<h2>Trees</h2><p>A tree is a hierarchy of nodes with one root. A binary tree node has at most two children.</p>"
            + "<p>Traversals: pre-order, in-order, post-order and level order.</p>",
        "<h2>Graph</h2><p>A graph is a set of vertices joined by edges, directed or not, weighted or not.</p>"
            + "<p>It is stored as an adjacency matrix or adjacency lists.</p>",
        "<h2>Recursion</h2><p>A recursive function calls itself on a smaller problem and stops at a base case.</p>"
            + "<p>Each call takes a frame on the call stack.</p>",
        "<h2>Algorithms</h2><p>An algorithm is a finite list of steps that solves a problem.</p>"
            + "<p>Its cost is measured with big-O notation, as time and space.</p>",
        "<h2>Searching</h2><p>Linear search checks each element: O(n). Binary search halves a sorted range: O(log n).</p>",
        "<h2>Sorting I</h2><p>Bubble, selection and insertion sort take O(n<sup>2</sup>) in the worst case.</p>"
            + "<p>Insertion sort is fast on data that is almost sorted.</p>",
        "<h2>Sorting II</h2><p>Merge sort and heap sort take O(n log n). Quick sort is O(n log n) on average.</p>"
            + "<p>Merge sort is stable; heap sort sorts in place.</p>",
    };

    /**
     * Runs the three generation passes in a fixed order: questions, then glossary, then notes. Any
     * exception stops the run. Files written before the failure stay on disk, so a failed run can
     * leave a mix of new and old assets.
     */
    public static void main(String[] args) throws Exception {
        // The optional first argument replaces the output root. The default is a relative path,
        // resolved against the working directory, which is why the run has to start from the
        // project root.
        File assets = new File(args.length > 0 ? args[0] : "src/main/assets");
        // This single DES cipher seals every question and every glossary entry. A SealedObject
        // ends its encryption with doFinal, which returns the cipher to its initialised state, so
        // the same instance can be reused for each entry without calling init again.
        Cipher des = Cipher.getInstance("DES");
        // init throws InvalidKeyException unless CipherKeyProvider.getKey() returns a key usable
        // for DES. In that case nothing is written, because this runs before the first file.
        des.init(Cipher.ENCRYPT_MODE, CipherKeyProvider.getKey());

        // The category list fixes both the output file names and the order in which MCQS rows are
        // read: row c of MCQS goes to the file named by category c.
        List<CategoryItem> categories = CategoryItem.getCategories();
        // The loop is bounded by the number of categories, not by MCQS. So MCQS needs at least as
        // many rows as there are categories, or MCQS[c] throws ArrayIndexOutOfBoundsException, and
        // any extra rows are silently skipped.
        for (int c = 0; c < categories.size(); c++) {
            // A fresh list per chapter means each file holds only that chapter's questions.
            List<SealedObject> sealed = new ArrayList<>();
            // The count comes from each chapter's own row, 25 for the first and 4 for the rest.
            // Question ids therefore restart at 1 in every file.
            for (int q = 0; q < MCQS[c].length; q++) {
                // Row layout: index 0 is the question, 1 the right answer, and 2 to 4 the wrong
                // answers. A row shorter than five strings fails with an index error.
                String[] row = MCQS[c][q];
                // The right answer takes each position in turn.
                List<String> options = new ArrayList<>(Arrays.asList(row[2], row[3], row[4]));
                // Inserting into the three wrong answers at q % 4 uses every legal position of a
                // three-element list, 0 through 3. For example, q = 0 puts the right answer first,
                // q = 3 appends it last, q = 5 gives 5 % 4 = 1 and places it second, and q = 8
                // returns to first.
                options.add(q % 4, row[1]);
                // The question object is serialized and encrypted immediately, so later changes to
                // options would not affect the sealed copy. The right answer appears twice: once
                // inside options and once as the last argument. SealedObject throws
                // NotSerializableException if McqQuestion is not serializable.
                sealed.add(new SealedObject(new McqQuestion(q + 1, row[0], options, row[1]), des));
            }
            // The cast is needed only because sealed is typed as List; the ArrayList behind it and
            // every SealedObject inside are serializable. If two categories share a fileName, the
            // later chapter overwrites the earlier one's file.
            write(new File(assets, "mcqs_2/" + categories.get(c).fileName), (Serializable) sealed);
        }

        // This loop runs over GLOSSARY itself, not the categories. Its 27 rows map to one numbers
        // file plus one file per letter from a to z.
        for (int c = 0; c < GLOSSARY.length; c++) {
            // Each glossary file gets its own list, so entries never cross between letter files.
            List<SealedObject> sealed = new ArrayList<>();
            // Entry numbering restarts per file, the same way question numbering does.
            for (int w = 0; w < GLOSSARY[c].length; w++) {
                // The fourth argument is always 0, and the last is the row index c, so every entry
                // carries the index of the file it is written to. Each Glossary is sealed with the
                // same DES cipher as the questions.
                sealed.add(new SealedObject(new Glossary(w + 1, GLOSSARY[c][w][0], GLOSSARY[c][w][1], 0, c), des));
            }
            // Row 0 gets its own name; any other row c maps to a letter by offset from 'a'. For
            // example, c = 1 gives 'a' and "a_gl.txt", and c = 26 gives "z_gl.txt". The char is
            // joined to the String by concatenation, so the result is text, not a number.
            String name = c == 0 ? "num_gl.txt" : (char) ('a' + c - 1) + "_gl.txt";
            // The whole list of sealed entries is written as one object, so a reader gets all of a
            // letter's entries back in a single readObject call.
            write(new File(assets, "glossary_2/" + name), (Serializable) sealed);
        }

        // This call must come before the AES cipher is initialised. init reads the static field
        // ViewBindingHelper.secretKey, so whatever setKey leaves in that field is the key the
        // notes are encrypted with.
        ViewBindingHelper.setKey("YOUR_NOTES_KEY");
        // ECB mode takes no initialisation vector, so the key alone is enough to decrypt a note
        // and nothing else needs to be stored beside the content. PKCS5 padding always adds
        // between 1 and 16 bytes to reach a multiple of the 16-byte AES block.
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5PADDING");
        // init fails with InvalidKeyException if secretKey is not a valid AES key. At that point
        // all question and glossary files have already been written.
        aes.init(Cipher.ENCRYPT_MODE, ViewBindingHelper.secretKey);
        // One notes file is written per NOTES entry, so the file count follows the array length.
        for (int n = 0; n < NOTES.length; n++) {
            // A new Notes per chapter, with only its content set; every other field keeps whatever
            // default Notes gives it.
            Notes note = new Notes();
            // Each doFinal encrypts one whole note and resets the cipher for the next note.
            // Example: 150 UTF-8 bytes pad to 160 bytes of ciphertext, and Base64 turns 160 bytes
            // into 54 groups of four, or 216 characters. An input of exactly 160 bytes would grow
            // to 176.
            note.setContent(Base64.getEncoder().encodeToString(aes.doFinal(NOTES[n].getBytes(StandardCharsets.UTF_8))));
            // The file name is 1-based from n, so index 0 becomes dsch1. Unlike the other two
            // groups, the Notes object is not wrapped in a SealedObject: only its content string
            // is encrypted.
            write(new File(assets, "notes/dsch" + (n + 1)), note);
        }
    }

    /**
     * Serializes one object into one file, creating missing parent directories first. Every
     * generated asset goes through here, so each file holds exactly one Java serialization stream.
     */
    static void write(File file, Serializable object) throws IOException {
        // The boolean from mkdirs is ignored. If the directory cannot be created, the
        // FileOutputStream below throws FileNotFoundException instead. getParentFile is never null
        // here because every caller builds the file under the assets root.
        file.getParentFile().mkdirs();
        // FileOutputStream truncates an existing file, so rerunning replaces old assets rather
        // than appending to them. The try-with-resources block closes and flushes the stream even
        // when writeObject throws.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            // writeObject serializes the whole object graph. For the lists, that means each
            // SealedObject with its already-encrypted bytes; for notes, the Notes object with its
            // Base64 content.
            out.writeObject(object);
        }
    }
}
