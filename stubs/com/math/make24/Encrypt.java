// Stand-in for the level answer decoder: returns its input. This project's own level data keeps
// its answers plain; no decoder is written here.
package com.math.make24;

import android.content.Context;

public class Encrypt {

    public static String decode(Context context, String content) {
        return content;
    }
}
