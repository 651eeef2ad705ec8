// Stand-in for the in-app update factory holder (update is not rebuilt).
package c6;

public class d_2 {

    /** The process-wide factory, built once by MainActivity. */
    public static e_2 a;
}
