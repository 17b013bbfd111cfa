/*
 * Builds the update prompt in code as a vertical layout with a title carrying the new version
 * number, the release notes and an update button. Unless the update is forced, it adds a second
 * button that only dismisses. The update button opens the download URL with whatever handles
 * ACTION_VIEW and leaves the dialog showing.
 */
package com.renlevio.shengqian.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlevio.shengqian.bean.UpdateBean;

/**
 * Tells of a new version: its number and notes, and an update button that opens the download URL.
 * A forced update can't be dismissed.
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(final Context context, boolean forceUpdate, final UpdateBean bean) {
        super(context);
        final UpdateBean.DatabodyBean body = bean.getDatabody();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels, e.g. 48 px at density 3.0.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText("\u53d1\u73b0\u65b0\u7248\u672c " + body.getAppVersion());
        layout.addView(title);
        TextView content = new TextView(context);
        content.setText(body.getContent());
        layout.addView(content);
        Button update = new Button(context);
        update.setText("\u7acb\u5373\u66f4\u65b0");
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(body.getDownloadUrl()));
                // Needed when context is not an Activity, since starting an activity from any
                // other context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        layout.addView(update);
        if (!forceUpdate) {
            Button later = new Button(context);
            later.setText("\u4ee5\u540e\u518d\u8bf4");
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            layout.addView(later);
        }
        setContentView(layout);
        // With forceUpdate, neither back nor a touch outside cancels, and without the second
        // button the dialog offers no way to close.
        setCancelable(!forceUpdate);
        setCanceledOnTouchOutside(!forceUpdate);
    }
}
