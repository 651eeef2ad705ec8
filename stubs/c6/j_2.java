// Stand-in for the in-app update module (update is not rebuilt): holds the context.
package c6;

import android.content.Context;

public class j_2 {

    public final Context context;

    public j_2(Context context, int flags) {
        this.context = context;
    }
}
