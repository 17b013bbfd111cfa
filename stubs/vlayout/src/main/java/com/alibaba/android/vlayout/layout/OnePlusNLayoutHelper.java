// Stand-in for vlayout 1.2.x com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper: item 0 in a left column
// (colWeights[0] percent of the width), the others in the right column at item 0's height: item 1 on top
// (rowWeight percent of that height) and the rest side by side below it; 1+1 gives item 1 the whole column.
package com.alibaba.android.vlayout.layout;

import android.view.View;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

public class OnePlusNLayoutHelper extends LayoutHelper {
    private float[] mColWeights = new float[0];
    private float mRowWeight = Float.NaN;

    public OnePlusNLayoutHelper() {
    }

    public void setColWeights(float[] weights) {
        mColWeights = weights == null ? new float[0] : weights.clone();
    }

    public void setRowWeight(float weight) {
        mRowWeight = weight;
    }

    @Override
    protected int blockStart(int i) {
        return 0;
    }

    @Override
    protected int blockEnd(int start, int count) {
        return count;
    }

    @Override
    protected int layoutBlock(VirtualLayoutManager lm, View[] views, int left, int width, int top) {
        int n = views.length;
        int lw = n == 1 ? width : mColWeights.length > 0 && !Float.isNaN(mColWeights[0])
                ? Math.round(width * mColWeights[0] / 100f) : width / 2;
        int h = measure(lm, views[0], lw, -1, true);
        place(lm, views[0], left, top, left + lw, top + h);
        if (n == 1) return h;
        int rx = left + lw, rw = width - lw;
        int h1 = n == 2 ? h : Float.isNaN(mRowWeight) ? h / 2 : Math.round(h * mRowWeight / 100f);
        measure(lm, views[1], rw, h1, true);
        place(lm, views[1], rx, top, rx + rw, top + h1);
        for (int i = 2, k = n - 2; i < n; i++) {
            int x0 = rx + (i - 2) * rw / k, x1 = rx + (i - 1) * rw / k;
            measure(lm, views[i], x1 - x0, h - h1, true);
            place(lm, views[i], x0, top + h1, x1, top + h);
        }
        return h;
    }
}
