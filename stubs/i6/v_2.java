// Stand-in for the in-app update manager provider (update is not rebuilt): always the same manager.
package i6;

import c6.b_2;
import c6.j_2;

public class v_2 {

    private final b_2 manager;

    public v_2(j_2 module) {
        this.manager = new b_2();
    }

    public Object zza_5() {
        return manager;
    }
}
