// Stand-in for the in-app update component factory (update is not rebuilt).
package c6;

import i6.v_2;

public class e_2 {

    /** The provider of the update manager. */
    public final v_2 g;

    public e_2(j_2 module) {
        this.g = new v_2(module);
    }
}
