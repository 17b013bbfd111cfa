/*
 * Tests two custom views on their own under Robolectric, using the application context. One test
 * checks that StateLayout shows exactly one of its loading, success, empty and error children at a
 * time and that the error state's retry button calls the reload listener. The other checks that
 * AmountView keeps its amount between 1 and the stock.
 */
package com.renlevio.shengqian;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renlevio.shengqian.ui.view.AmountView;
import com.renlevio.shengqian.ui.view.StateLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The custom views' own rules that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Depth-first search that returns the first Button found. It locates the retry button inside
     * the error child without relying on that child's layout.
     */
    private static Button button(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = button(((ViewGroup) view).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Which of the state layout's children show: "success", "empty", "loading" (the progress bar) or "other". */
    private static String shown(StateLayout layout, View success, View empty) {
        // Joins the names of all visible children, so two visible states show up as, for example,
        // "successempty" and fail the exact-match asserts. If nothing is visible, the result is
        // "".
        String out = "";
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                // The test holds no reference to the error child, so it shows as "other".
                out += child == success ? "success" : child == empty ? "empty" : child instanceof android.widget.ProgressBar ? "loading" : "other";
            }
        }
        return out;
    }

    @Test
    public void stateLayoutShowsOneStateAtATimeAndRetriesFromError() {
        StateLayout layout = new StateLayout(context);
        View success = new TextView(context);
        View empty = new TextView(context);
        layout.setSuccessView(success);
        layout.setEmptyView(empty);
        final int[] reloads = {0};
        layout.setOnReloadListener(() -> reloads[0]++);

        // A new StateLayout starts in the loading state before any show call.
        assertEquals("loading", shown(layout, success, empty));
        layout.showSuccessView();
        assertEquals("success", shown(layout, success, empty));
        layout.showEmptyView();
        assertEquals("empty", shown(layout, success, empty));
        layout.showErrorView();
        assertEquals("other", shown(layout, success, empty));

        Button retry = null;
        // Keeps the Button of the last visible child, which here is the error child alone.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                retry = button(layout.getChildAt(i));
            }
        }
        assertNotNull("the error state has a retry button", retry);
        retry.performClick();
        assertEquals(1, reloads[0]);
        // Retry both calls the listener once and switches the layout back to loading.
        assertEquals("retry shows loading again", "loading", shown(layout, success, empty));

        layout.showLoadingView();
        // showContent after loading leaves only the success child visible.
        layout.showContent();
        assertEquals("success", shown(layout, success, empty));
    }

    @Test
    public void amountViewStaysBetweenOneAndTheStock() {
        AmountView amount = new AmountView(context);
        amount.setGoodsStorage(3);
        // The children are used as minus at index 0, the amount text at 1 and plus at 2.
        View minus = amount.getChildAt(0);
        View plus = amount.getChildAt(2);
        assertEquals(1, amount.getAmount());
        minus.performClick();
        assertEquals("never below 1", 1, amount.getAmount());
        // Five presses with a stock of 3 would reach 6 without the limit; the amount stops at 3.
        for (int i = 0; i < 5; i++) {
            plus.performClick();
        }
        assertEquals("never above the stock", 3, amount.getAmount());
        assertEquals("3", ((TextView) amount.getChildAt(1)).getText().toString());
        minus.performClick();
        assertEquals(2, amount.getAmount());
        // Lowering the stock below the current amount of 2 clamps the amount down to the new stock
        // of 1.
        amount.setGoodsStorage(1);
        assertEquals("a smaller stock lowers the amount", 1, amount.getAmount());
    }
}
