/*
 * Lists the topics of one chapter of a notes subject in a RecyclerView. onViewCreated reads a
 * "path" string from the fragment arguments and passes it to loadTopics. Only when topics is
 * non-null afterwards does it give the array to a TopicAdapter with a vertical
 * LinearLayoutManager. loadTopics splits the path at its first slash into a subject and a chapter
 * key and matches both against fixed string switches. A match builds a Topic array that pairs each
 * title with an asset path derived from the path; no match is only logged, and topics is the state
 * the two methods share.
 */
package com.garnero.data_structures_concise_notes.ui.topics;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.R;

import java.util.Objects;

import adapter.TopicAdapter;
import chapters.Topic;
import util.AssetPaths;

public class TopicsFragment extends Fragment
{
    /**
     * Null until loadTopics matches both a subject and a chapter. No branch resets it, so a later
     * call that matches nothing leaves the previous array in place.
     */
    public Topic[] topics;

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // This only inflates the layout, with attachToRoot false because the fragment host adds
        // the returned view itself; the list is filled in onViewCreated, once the view exists to
        // search.
        return layoutInflater.inflate(R.layout.fragment_topics, viewGroup, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle bundle) {
        // The arguments must hold a "path" string made of a subject, a slash and a chapter. With
        // no arguments, or no such key, this chain or the indexOf call in loadTopics throws a
        // NullPointerException.
        final String string = this.getArguments().getString("path");
        // loadTopics has to run before the adapter is built, because it is what fills topics.
        this.loadTopics(string);
        // When the path matched nothing, list setup is skipped and the RecyclerView gets no
        // adapter.
        if (this.topics != null) {
            final RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view_topics);
            // A new TopicAdapter is made on each view creation, over whatever array topics holds
            // at that moment.
            recyclerView.setAdapter(new TopicAdapter(this.topics));
            // LinearLayoutManager lays items out vertically by default and takes the host activity
            // as its Context.
            recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        }
    }

    // Fills topics from a "subject/chapter/" path, or logs when nothing matches.
    public final void loadTopics(final String s) {
        // 47 is the char code of '/', so index is the position of the first slash. A path with no
        // slash gives -1, and the substring call below then throws
        // StringIndexOutOfBoundsException.
        final int index = s.indexOf(47);
        // The subject is everything before the first slash, for example "os" from a path beginning
        // "os/".
        final String substring = s.substring(0, index);
        Objects.requireNonNull(substring);
        // This log text covers an unknown subject; the inner default cases overwrite it when the
        // subject is known but the chapter is not.
        String str = "No matching topics!";
        // A String switch compares with equals, so matching is exact and case-sensitive. "os2" and
        // "os" are the only subjects recognised, and their branches build the same titles and file
        // names, differing only in the base path.
        switch (substring) {
            case "os2": {
                // a is built from the whole path and is the prefix of every asset path in this
                // branch.
                final String a = AssetPaths.concat(s, "/");
                // index + 1 is one past the first slash of s, so reading the chapter key from a at
                // that offset assumes a starts with s. Every case label ends in "/", so the key
                // must carry that trailing slash to match.
                final String substring2 = a.substring(index + 1);
                Objects.requireNonNull(substring2);
                // Matching is exact here too, so a key such as "ch4" without the slash, or "CH4/",
                // falls through to default.
                switch (substring2) {
                    case "ch1/": {
                        // Chapter 1 has six topics, with files os1 to os6 that carry no chapter
                        // digit, unlike every later chapter.
                        this.topics = new Topic[] { new Topic("What is operating system?", AssetPaths.concat(a, "os1.html")), new Topic("Types of operating system", AssetPaths.concat(a, "os2.html")), new Topic("Services of operating system", AssetPaths.concat(a, "os3.html")), new Topic("What is System Call?", AssetPaths.concat(a, "os4.html")), new Topic("Kernel", AssetPaths.concat(a, "os5.html")), new Topic("Operating System Structure", AssetPaths.concat(a, "os6.html")) };
                        // Each matched case returns at once, so the log call at the end of the
                        // method runs only when nothing matched.
                        return;
                    }
                    case "ch2/": {
                        // From chapter 2 on, a file name is "os" plus the chapter number plus the
                        // topic's position, for example os24.html for the fourth topic here.
                        this.topics = new Topic[] { new Topic("Introduction of process", AssetPaths.concat(a, "os21.html")), new Topic("Process scheduling and scheduling queues", AssetPaths.concat(a, "os22.html")), new Topic("Process Scheduler", AssetPaths.concat(a, "os23.html")), new Topic("Operation on process", AssetPaths.concat(a, "os24.html")), new Topic("The Fork() System Call", AssetPaths.concat(a, "os25.html")), new Topic("Independent processes and cooperating processes", AssetPaths.concat(a, "os26.html")), new Topic("Inter process communication (IPC)", AssetPaths.concat(a, "os27.html")) };
                        return;
                    }
                    case "ch3/": {
                        // Seven topics, files os31 to os37.
                        this.topics = new Topic[] { new Topic("What is Thread?", AssetPaths.concat(a, "os31.html")), new Topic("Benefits of Multithreading", AssetPaths.concat(a, "os32.html")), new Topic("Process VS Thread", AssetPaths.concat(a, "os33.html")), new Topic("User level thread VS Kernel level thread", AssetPaths.concat(a, "os34.html")), new Topic("Difference b/w User level thread VS Kernel level thread", AssetPaths.concat(a, "os35.html")), new Topic("Thread models", AssetPaths.concat(a, "os36.html")), new Topic("Thread issues", AssetPaths.concat(a, "os37.html")) };
                        return;
                    }
                    case "ch4/": {
                        // Ten topics, so the last file is os410.html: position 10 is appended
                        // after the chapter digit 4.
                        this.topics = new Topic[] { new Topic("What is CPU scheduling?", AssetPaths.concat(a, "os41.html")), new Topic("Scheduling criteria and time terms of scheduling algorithm", AssetPaths.concat(a, "os42.html")), new Topic("Scheduling Algorithms", AssetPaths.concat(a, "os43.html")), new Topic("Shortest Job First (SJF)", AssetPaths.concat(a, "os44.html")), new Topic("Shortest Remaining Time First (SRTF)", AssetPaths.concat(a, "os45.html")), new Topic("Priority Scheduling Algorithm", AssetPaths.concat(a, "os46.html")), new Topic("Round Robin Scheduling", AssetPaths.concat(a, "os47.html")), new Topic("Multilevel Queue Scheduling", AssetPaths.concat(a, "os48.html")), new Topic("Highest Response Ratio Next (HRRN)", AssetPaths.concat(a, "os49.html")), new Topic("Starvation and Aging", AssetPaths.concat(a, "os410.html")) };
                        return;
                    }
                    case "ch5/": {
                        // Seven topics, files os51 to os57.
                        this.topics = new Topic[] { new Topic("Process Synchronization", AssetPaths.concat(a, "os51.html")), new Topic("Synchronization Hardware", AssetPaths.concat(a, "os52.html")), new Topic("Mutex Locks: Process Synchronization Tool", AssetPaths.concat(a, "os53.html")), new Topic("Semaphores: Process Synchronization Tool", AssetPaths.concat(a, "os54.html")), new Topic("Mutex VS Semaphore", AssetPaths.concat(a, "os55.html")), new Topic("Classic Problems of Synchronization", AssetPaths.concat(a, "os56.html")), new Topic("General Questions: Semaphore & Mutex", AssetPaths.concat(a, "os57.html")) };
                        return;
                    }
                    case "ch6/": {
                        // Five topics, files os61 to os65.
                        this.topics = new Topic[] { new Topic("Deadlock", AssetPaths.concat(a, "os61.html")), new Topic("Resource Allocation Graph (RAG)", AssetPaths.concat(a, "os62.html")), new Topic("Methods for Handling Deadlocks", AssetPaths.concat(a, "os63.html")), new Topic("Bankers Algorithm", AssetPaths.concat(a, "os64.html")), new Topic("Deadlock Detection", AssetPaths.concat(a, "os65.html")) };
                        return;
                    }
                    case "ch7/": {
                        // Eight topics, files os71 to os78.
                        this.topics = new Topic[] { new Topic("Introduction to Memory Management", AssetPaths.concat(a, "os71.html")), new Topic("Logical- Versus Physical-Address Space", AssetPaths.concat(a, "os72.html")), new Topic("Swapping", AssetPaths.concat(a, "os73.html")), new Topic("Contiguous Memory Allocation", AssetPaths.concat(a, "os74.html")), new Topic("Fragmentation", AssetPaths.concat(a, "os75.html")), new Topic("Segmentation", AssetPaths.concat(a, "os76.html")), new Topic("Paging", AssetPaths.concat(a, "os77.html")), new Topic("Multi-Level Paging", AssetPaths.concat(a, "os78.html")) };
                        return;
                    }
                    case "ch8/": {
                        // Seven topics, files os81 to os87.
                        this.topics = new Topic[] { new Topic("Virtual Memory", AssetPaths.concat(a, "os81.html")), new Topic("Demand Paging", AssetPaths.concat(a, "os82.html")), new Topic("Comparison of different memory management techniques", AssetPaths.concat(a, "os83.html")), new Topic("Page Replacement Algorithms", AssetPaths.concat(a, "os84.html")), new Topic("Optimal Replacement Algorithm", AssetPaths.concat(a, "os85.html")), new Topic("Least Recently Used", AssetPaths.concat(a, "os86.html")), new Topic("Frame allocation", AssetPaths.concat(a, "os87.html")) };
                        return;
                    }
                    case "ch9/": {
                        // Two entries share one title but point at different files, os91.html and
                        // os92.html.
                        this.topics = new Topic[] { new Topic("Directory Structures", AssetPaths.concat(a, "os91.html")), new Topic("Directory Structures", AssetPaths.concat(a, "os92.html")) };
                        return;
                    }
                    case "ch10/": {
                        // Chapter 10 numbers its four files os101 to os104, the chapter number
                        // followed by the position.
                        this.topics = new Topic[] { new Topic("Input Output System", AssetPaths.concat(a, "os101.html")), new Topic("Disk Interleaving", AssetPaths.concat(a, "os102.html")), new Topic("Disk Scheduling Algorithm", AssetPaths.concat(a, "os103.html")), new Topic("Examples of Disk Scheduling Algorithms", AssetPaths.concat(a, "os104.html")) };
                        return;
                    }
                    case "ch11/": {
                        // Six topics, os111 to os116: chapter number 11 followed by positions 1 to
                        // 6.
                        this.topics = new Topic[] { new Topic("Computer Security", AssetPaths.concat(a, "os111.html")), new Topic("Authentication", AssetPaths.concat(a, "os112.html")), new Topic("One Time passwords", AssetPaths.concat(a, "os113.html")), new Topic("Program Threats", AssetPaths.concat(a, "os114.html")), new Topic("System Threats", AssetPaths.concat(a, "os115.html")), new Topic("Computer Security Classifications", AssetPaths.concat(a, "os116.html")) };
                        return;
                    }
                    case "ch12/": {
                        // Five topics, os121 to os125.
                        this.topics = new Topic[] { new Topic("Introduction to Linux", AssetPaths.concat(a, "os121.html")), new Topic("Shell", AssetPaths.concat(a, "os122.html")), new Topic("Linux Basic Commands", AssetPaths.concat(a, "os123.html")), new Topic("DOS : Internal Commands", AssetPaths.concat(a, "os124.html")), new Topic("DOS :External commands", AssetPaths.concat(a, "os125.html")) };
                        return;
                    }
                    default: {
                        // A known subject with an unknown chapter leaves topics unchanged and only
                        // changes the message that gets logged.
                        str = "No matching sub-topics!";
                        break;
                    }
                }
                // Leaves the outer switch so control reaches the log call.
                break;
            }
            // This holds the same chapter table as the "os2" branch, rebuilt against a2. The two
            // branches are separate copies, so editing one list leaves the other unchanged.
            case "os": {
                final String a2 = AssetPaths.concat(s, "/");
                // This slices the same way as the "os2" branch: index comes from s, so a2 must
                // begin with s for the chapter key to line up.
                final String substring3 = a2.substring(index + 1);
                Objects.requireNonNull(substring3);
                switch (substring3) {
                    case "ch1/": {
                        // Six topics, files os1 to os6 under a2.
                        this.topics = new Topic[] { new Topic("What is operating system?", AssetPaths.concat(a2, "os1.html")), new Topic("Types of operating system", AssetPaths.concat(a2, "os2.html")), new Topic("Services of operating system", AssetPaths.concat(a2, "os3.html")), new Topic("What is System Call?", AssetPaths.concat(a2, "os4.html")), new Topic("Kernel", AssetPaths.concat(a2, "os5.html")), new Topic("Operating System Structure", AssetPaths.concat(a2, "os6.html")) };
                        return;
                    }
                    case "ch2/": {
                        this.topics = new Topic[] { new Topic("Introduction of process", AssetPaths.concat(a2, "os21.html")), new Topic("Process scheduling and scheduling queues", AssetPaths.concat(a2, "os22.html")), new Topic("Process Scheduler", AssetPaths.concat(a2, "os23.html")), new Topic("Operation on process", AssetPaths.concat(a2, "os24.html")), new Topic("The Fork() System Call", AssetPaths.concat(a2, "os25.html")), new Topic("Independent processes and cooperating processes", AssetPaths.concat(a2, "os26.html")), new Topic("Inter process communication (IPC)", AssetPaths.concat(a2, "os27.html")) };
                        return;
                    }
                    case "ch3/": {
                        this.topics = new Topic[] { new Topic("What is Thread?", AssetPaths.concat(a2, "os31.html")), new Topic("Benefits of Multithreading", AssetPaths.concat(a2, "os32.html")), new Topic("Process VS Thread", AssetPaths.concat(a2, "os33.html")), new Topic("User level thread VS Kernel level thread", AssetPaths.concat(a2, "os34.html")), new Topic("Difference b/w User level thread VS Kernel level thread", AssetPaths.concat(a2, "os35.html")), new Topic("Thread models", AssetPaths.concat(a2, "os36.html")), new Topic("Thread issues", AssetPaths.concat(a2, "os37.html")) };
                        return;
                    }
                    case "ch4/": {
                        // Ten entries, ending at os410.html as in the other branch.
                        this.topics = new Topic[] { new Topic("What is CPU scheduling?", AssetPaths.concat(a2, "os41.html")), new Topic("Scheduling criteria and time terms of scheduling algorithm", AssetPaths.concat(a2, "os42.html")), new Topic("Scheduling Algorithms", AssetPaths.concat(a2, "os43.html")), new Topic("Shortest Job First (SJF)", AssetPaths.concat(a2, "os44.html")), new Topic("Shortest Remaining Time First (SRTF)", AssetPaths.concat(a2, "os45.html")), new Topic("Priority Scheduling Algorithm", AssetPaths.concat(a2, "os46.html")), new Topic("Round Robin Scheduling", AssetPaths.concat(a2, "os47.html")), new Topic("Multilevel Queue Scheduling", AssetPaths.concat(a2, "os48.html")), new Topic("Highest Response Ratio Next (HRRN)", AssetPaths.concat(a2, "os49.html")), new Topic("Starvation and Aging", AssetPaths.concat(a2, "os410.html")) };
                        return;
                    }
                    case "ch5/": {
                        this.topics = new Topic[] { new Topic("Process Synchronization", AssetPaths.concat(a2, "os51.html")), new Topic("Synchronization Hardware", AssetPaths.concat(a2, "os52.html")), new Topic("Mutex Locks: Process Synchronization Tool", AssetPaths.concat(a2, "os53.html")), new Topic("Semaphores: Process Synchronization Tool", AssetPaths.concat(a2, "os54.html")), new Topic("Mutex VS Semaphore", AssetPaths.concat(a2, "os55.html")), new Topic("Classic Problems of Synchronization", AssetPaths.concat(a2, "os56.html")), new Topic("General Questions: Semaphore & Mutex", AssetPaths.concat(a2, "os57.html")) };
                        return;
                    }
                    case "ch6/": {
                        this.topics = new Topic[] { new Topic("Deadlock", AssetPaths.concat(a2, "os61.html")), new Topic("Resource Allocation Graph (RAG)", AssetPaths.concat(a2, "os62.html")), new Topic("Methods for Handling Deadlocks", AssetPaths.concat(a2, "os63.html")), new Topic("Bankers Algorithm", AssetPaths.concat(a2, "os64.html")), new Topic("Deadlock Detection", AssetPaths.concat(a2, "os65.html")) };
                        return;
                    }
                    case "ch7/": {
                        this.topics = new Topic[] { new Topic("Introduction to Memory Management", AssetPaths.concat(a2, "os71.html")), new Topic("Logical- Versus Physical-Address Space", AssetPaths.concat(a2, "os72.html")), new Topic("Swapping", AssetPaths.concat(a2, "os73.html")), new Topic("Contiguous Memory Allocation", AssetPaths.concat(a2, "os74.html")), new Topic("Fragmentation", AssetPaths.concat(a2, "os75.html")), new Topic("Segmentation", AssetPaths.concat(a2, "os76.html")), new Topic("Paging", AssetPaths.concat(a2, "os77.html")), new Topic("Multi-Level Paging", AssetPaths.concat(a2, "os78.html")) };
                        return;
                    }
                    case "ch8/": {
                        this.topics = new Topic[] { new Topic("Virtual Memory", AssetPaths.concat(a2, "os81.html")), new Topic("Demand Paging", AssetPaths.concat(a2, "os82.html")), new Topic("Comparison of different memory management techniques", AssetPaths.concat(a2, "os83.html")), new Topic("Page Replacement Algorithms", AssetPaths.concat(a2, "os84.html")), new Topic("Optimal Replacement Algorithm", AssetPaths.concat(a2, "os85.html")), new Topic("Least Recently Used", AssetPaths.concat(a2, "os86.html")), new Topic("Frame allocation", AssetPaths.concat(a2, "os87.html")) };
                        return;
                    }
                    case "ch9/": {
                        // Two entries with the same title and files os91.html and os92.html.
                        this.topics = new Topic[] { new Topic("Directory Structures", AssetPaths.concat(a2, "os91.html")), new Topic("Directory Structures", AssetPaths.concat(a2, "os92.html")) };
                        return;
                    }
                    case "ch10/": {
                        this.topics = new Topic[] { new Topic("Input Output System", AssetPaths.concat(a2, "os101.html")), new Topic("Disk Interleaving", AssetPaths.concat(a2, "os102.html")), new Topic("Disk Scheduling Algorithm", AssetPaths.concat(a2, "os103.html")), new Topic("Examples of Disk Scheduling Algorithms", AssetPaths.concat(a2, "os104.html")) };
                        return;
                    }
                    case "ch11/": {
                        this.topics = new Topic[] { new Topic("Computer Security", AssetPaths.concat(a2, "os111.html")), new Topic("Authentication", AssetPaths.concat(a2, "os112.html")), new Topic("One Time passwords", AssetPaths.concat(a2, "os113.html")), new Topic("Program Threats", AssetPaths.concat(a2, "os114.html")), new Topic("System Threats", AssetPaths.concat(a2, "os115.html")), new Topic("Computer Security Classifications", AssetPaths.concat(a2, "os116.html")) };
                        return;
                    }
                    case "ch12/": {
                        // Last known chapter for this subject; any later chapter key reaches the
                        // default case.
                        this.topics = new Topic[] { new Topic("Introduction to Linux", AssetPaths.concat(a2, "os121.html")), new Topic("Shell", AssetPaths.concat(a2, "os122.html")), new Topic("Linux Basic Commands", AssetPaths.concat(a2, "os123.html")), new Topic("DOS : Internal Commands", AssetPaths.concat(a2, "os124.html")), new Topic("DOS :External commands", AssetPaths.concat(a2, "os125.html")) };
                        return;
                    }
                    default: {
                        // Same handling as the other branch: topics is untouched and only the
                        // message changes.
                        str = "No matching sub-topics!";
                        break;
                    }
                }
                // Leaves the outer switch so control reaches the log call.
                break;
            }
        }
        // Reached only when no case returned. It writes the chosen message at debug level under
        // the tag "TopicsFragment", and onViewCreated then skips the adapter unless an earlier
        // call had already filled topics.
        Log.d("TopicsFragment", str);
    }
}
