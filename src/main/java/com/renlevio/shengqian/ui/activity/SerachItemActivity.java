/*
 * Shows a search box pre-filled from the "name" intent extra and closes itself with no transition
 * animation when the text is cleared or back is pressed. Whenever the screen resumes and whenever
 * the soft keyboard closes, focus is moved from the search view to its container. As a result, the
 * box keeps its text but does not keep the cursor or the keyboard. A reflective lookup clears the
 * search plate background, and if that fails only a stack trace is printed.
 */
package com.renlevio.shengqian.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;

import butterknife.BindView;

import com.renlevio.shengqian.R;
import com.renlevio.shengqian.base.BaseActivity;
import com.renlevio.shengqian.listener.SoftKeyBoardWatcher;

import java.lang.reflect.Field;

public class SerachItemActivity extends BaseActivity implements SearchView.OnQueryTextListener{
    @BindView(R.id.my_search_view)
    SearchView mySearchView;
    @BindView(R.id.shopping_cart_view)
    ImageView shoppingCartView;
    @BindView(R.id.search_linearlayout)
    LinearLayout searchLinearlayout;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search_item;
    }

    @Override
    protected void initView() {
        super.initView();

        String search = getIntent().getStringExtra("name");
        // Finds the platform SearchView's inner EditText by its full resource name; with a null
        // type and package, getIdentifier parses "android:id/..." itself.
        EditText edit = findViewById(mySearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
        edit.setText(search);
        // The intent must carry a "name" extra, because search.length() needs a non-null string.
        // The cursor lands after the last character, for example at position 5 for "shoes".
        edit.setSelection(search.length());
        mySearchView.clearFocus();

        // Clear the search plate's background through reflection
        try {
            // Reads a private field of the platform SearchView. If the field is absent or
            // inaccessible, the catch below prints the error and the plate keeps its default
            // background.
            Field field = mySearchView.getClass().getDeclaredField("mSearchPlate");
            field.setAccessible(true);
            View plate = (View) field.get(mySearchView);
            plate.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mySearchView.setOnQueryTextListener(this);
        mySearchView.setSubmitButtonEnabled(false);
        mySearchView.clearFocus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen with both animations set to 0, then still passes the event on
        // to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        requestSearchLayoutFocus();
        // A listener is registered on every resume, and only the keyboard-closed callback acts: it
        // takes focus away from the search box again.
        SoftKeyBoardWatcher.setOnSoftKeyBoardChangeListener(SerachItemActivity.this, new SoftKeyBoardWatcher.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyBoardOpened(int height) {

            }

            @Override
            public void onKeyBoardClosed(int height) {
                requestSearchLayoutFocus();
            }
        });
    }

    /**
     * Moves focus from the search view to its container.
     */
    private void requestSearchLayoutFocus() {
        if (mySearchView != null) {
            mySearchView.clearFocus();
        }
        // The container must be made focusable, and focusable in touch mode, before requestFocus()
        // can move focus onto it.
        searchLinearlayout.setFocusable(true);
        searchLinearlayout.setFocusableInTouchMode(true);
        searchLinearlayout.requestFocus();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView run its default submit handling, since this listener
        // does nothing with the query.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Clearing the box, for example by deleting its last character, closes the screen the same
        // way back does. TextUtils.isEmpty also treats null as empty.
        if (TextUtils.isEmpty(newText)) {
            finish();
            overridePendingTransition(0, 0);
        }
        return false;
    }

}
