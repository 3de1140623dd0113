/*
 * Builds a plain dialog that lists the names of the given FilterWords as a vertical column of text
 * rows. Tapping a row dismisses the dialog and then passes that word to the listener set through
 * setOnDislikeItemClick, if there is one.
 */
package com.xm.newcmysdk.ad.na;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.List;

/**
 * 自定义样式的 dislike 弹窗：列出不喜欢的原因，选中一条后关闭弹窗并通知 OnDislikeItemClick
 */
public class DislikeDialog extends Dialog {

    private OnDislikeItemClick onDislikeItemClick;

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // An empty list gives an empty dialog. Each row's click listener captures its own word.
        for (FilterWord word : words) {
            TextView item = new TextView(context);
            item.setText(word.getName());
            item.setOnClickListener(v -> {
                // The dialog is dismissed before notifying. The listener field is read at click
                // time, so a listener set after construction still applies.
                dismiss();
                if (onDislikeItemClick != null) {
                    onDislikeItemClick.onItemClick(word);
                }
            });
            list.addView(item);
        }
        setContentView(list);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
