// Stand-in for the support library's ContextCompat, which support-v4 r7 lacks: only getColor.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    /**
     * Needs API 23. The library falls back to the one-argument getColor below that level.
     */
    public static int getColor(Context context, int id) {
        return context.getResources().getColor(id, context.getTheme());
    }
}
